/*
 * Builds each drawer row fresh from the MenuItemList and picks its layout by what the model holds
 * at that position: a page id first, then a left or right item, and a header otherwise.
 * convertView is never reused, so every call inflates a new view. The page passed in at
 * construction decides which entry gets the selected background. The button listeners receive this
 * adapter together with their entry.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.brilefen.mathematics.R;

/**
 * Rows of the navigation drawer, one per row of the MenuItemList: a section header, a pair of
 * buttons (ItemClickListener2 left, SaveClickListener right) or a single page entry with icon and
 * title. The entry of the page shown is highlighted.
 */
public class RowAdapter extends BaseAdapter {

    public final Context context;
    public final MenuItemList model;
    /**
     * Final, so the highlight changes only with a new adapter.
     */
    public final int currentPage;

    public RowAdapter(Context context, MenuItemList model, int currentPage) {
        this.context = context;
        this.model = model;
        this.currentPage = currentPage;
    }

    public static MenuItemList getModel(RowAdapter adapter) {
        return adapter.model;
    }

    @Override
    public int getCount() {
        return model.getItemCount();
    }

    @Override
    public Object getItem(int position) {
        return model.listA.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A non-null page id makes a page entry and takes precedence over the pair and header
        // checks.
        Integer page = model.getItemIdAt(position);
        if (page != null) {
            View row = inflater.inflate(R.layout.drawer_item, parent, false);
            ((ImageView) row.findViewById(R.id.drawer_icon)).setImageResource(model.getIconById(page));
            ((TextView) row.findViewById(R.id.drawer_title)).setText(model.getTitleById(page));
            // page is an Integer; == with the int currentPage unboxes it, so values are compared,
            // not references.
            row.setBackgroundResource(page == currentPage ? R.color.drawer_selected : android.R.color.transparent);
            return row;
        }
        if (model.hasLeftItem(position) || model.hasRightItem(position)) {
            View row = inflater.inflate(R.layout.drawer_pair, parent, false);
            Button left = (Button) row.findViewById(R.id.drawer_left);
            Button right = (Button) row.findViewById(R.id.drawer_right);
            // Both buttons are bound before any listener is set; a missing side turns INVISIBLE
            // and so keeps its space in the row.
            bindButton(left, model.getLeftItem(position));
            bindButton(right, model.getRightItem(position));
            if (model.hasLeftItem(position)) {
                left.setOnClickListener(new ItemClickListener2(this, model.getLeftItem(position)));
            }
            if (model.hasRightItem(position)) {
                right.setOnClickListener(new SaveClickListener(this, model.getRightItem(position)));
            }
            return row;
        }
        // Rows with neither a page id nor any item are headers.
        View row = inflater.inflate(R.layout.drawer_header, parent, false);
        ((TextView) row.findViewById(R.id.drawer_header)).setText(model.getTitleAt(position));
        return row;
    }

    /**
     * getMinValue is passed as the drawable resource drawn above the label; 0 there means no
     * drawable.
     */
    public final void bindButton(Button button, IndexedEntry entry) {
        if (entry == null) {
            button.setVisibility(View.INVISIBLE);
            return;
        }
        button.setText(entry.getName());
        button.setCompoundDrawablesWithIntrinsicBounds(0, entry.getMinValue(), 0, 0);
    }
}
