/*
 * Handles choices from a statistic series' popup menu: load, delete, save to a favorites folder,
 * add a home screen shortcut, or share. Each branch works through the fragment, series and anchor
 * view held by the ItemMenuButtonListener that built the menu. Any other id does nothing.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.brilefen.mathematics.gui.activity.ShareActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;

public class ItemMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ItemMenuButtonListener menuTarget;

    public ItemMenuItemClickListener(ItemMenuButtonListener menuTarget) {
        this.menuTarget = menuTarget;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_load:
                this.menuTarget.fragment.selectStatistic(menuTarget.item);
                break;
            case R.id.item_delete:
                menuTarget.fragment.deleteStatistic(menuTarget.item, menuTarget.anchorView);
                break;
            case R.id.item_save:
                // The array has one slot per favorites folder plus a last slot for the new-folder
                // label. With two folders, indexes 0 and 1 hold folder names and index 2 holds the
                // label. Each favorites entry is cast to FormulaFolder.
                String[] fItems = new String[StatisticsListFragment.storageOf(menuTarget.fragment).getFavorites().size() + 1];

                for (int i = 0; i < StatisticsListFragment.storageFor(menuTarget.fragment).getFavorites().size(); i++) {
                    fItems[i] = ((FormulaFolder) StatisticsListFragment.storageFrom(menuTarget.fragment).getFavorites().get(i)).name;
                }
                fItems[StatisticsListFragment.workspaceOf(menuTarget.fragment).getFavorites().size()] = menuTarget.fragment.getActivity().getString(R.string.new_folder);

                AlertDialog.Builder builder = new AlertDialog.Builder(menuTarget.fragment.getActivity());
                builder.setTitle(menuTarget.fragment.getActivity().getString(R.string.save_to_favorites));
                // The chosen index is handled by SaveToFavoritesListener, which is built with this
                // listener.
                builder.setItems(fItems, new SaveToFavoritesListener(this));
                builder.show();

                break;
            case R.id.item_createshortcut:
                // A name that is empty or only whitespace creates no shortcut.
                if (menuTarget.item.getName().trim().length() > 0) {
                    // The shortcut relaunches SideNavigationActivity with extras naming the
                    // statistic list screen and this series. NEW_TASK and CLEAR_TOP start it in
                    // its own task and drop any activities above an existing instance.
                    Intent shortcutIntent = new Intent(StatisticsListFragment.activityOf(menuTarget.fragment).getApplicationContext(), SideNavigationActivity.class);
                    shortcutIntent.putExtra("shortcut", "statisticlist");
                    shortcutIntent.putExtra("target", menuTarget.item.getName());

                    shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    Intent addIntent = new Intent();
                    addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                    addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, menuTarget.item.getName());

                    Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(StatisticsListFragment.activityFor(menuTarget.fragment).getApplicationContext(), R.drawable.icon_launcher);

                    addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

                    // Asks the launcher for the shortcut through the legacy INSTALL_SHORTCUT
                    // broadcast, which carries the target intent, the name and the icon as extras.
                    addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                    StatisticsListFragment.activityFrom(menuTarget.fragment).getApplicationContext().sendBroadcast(addIntent);
                }
                break;
            case R.id.item_share:
                // The series reaches ShareActivity through a static setter before the activity
                // opens.
                ShareActivity.setStatisticList(menuTarget.item);
                StatisticsListFragment.openActivityOf(menuTarget.fragment, ShareActivity.class);

                break;

        }
        // Returning false reports the click as not consumed.
        return false;
    }
}
