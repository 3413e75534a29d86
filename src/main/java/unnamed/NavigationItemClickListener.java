package unnamed;

import android.view.View;
import android.widget.AdapterView;

import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;

public class NavigationItemClickListener implements AdapterView.OnItemClickListener {
    public final SideNavigationActivity activity;

    public NavigationItemClickListener(SideNavigationActivity owner) {
        activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null page means the row opens no page, so the tap is ignored and the drawer stays
        // open.
        Integer actualPage = activity.titles.getItemIdAt(position);

        if (actualPage != null) {

            // The static currentPage is set first, because the entry lookup reads it. onIndexChanged
            // sets the title before it shows the page.
            SideNavigationActivity.currentPage = actualPage;
            activity.currentEntry = activity.titles.getItemById(Integer.valueOf(SideNavigationActivity.currentPage));
            activity.onIndexChanged(actualPage);

            // closing drawer on item click
            if (SideNavigationActivity.getDrawerLayout() != null)
                SideNavigationActivity.getDrawerLayout().closeDrawer(activity.drawerList);
        }
    }
}
