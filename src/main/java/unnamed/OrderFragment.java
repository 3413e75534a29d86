/*
 * Screen for reordering the terms of the current calculation by drag and drop. onStart fills a
 * CustomOrderView with one text item per term name, in term order, and registers this fragment as
 * its listener; onItemMoved then applies each move to the calculation's term list so both stay in
 * the same order. The confirm menu action calls clear2 on the listener when one is set.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.brilefen.mathlib.views.interaction.CustomOrderView;

import java.util.List;

public class OrderFragment extends BaseFragment implements ItemListener {

    public CustomOrderView orderView;

    @Override
    public void onItemAdded(MutableText item) {

    }

    @Override
    public void onItemRemoved(MutableText item) {

    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Removes the term, then inserts it at toPosition counted in the shortened list. Terms A,
        // B, C moved from 0 to 2 give B, C, A.
        NamedExpression term = (NamedExpression)storage.getCurrentCalc().getTerms().get(fromPosition);
        storage.getCurrentCalc().getTerms().remove(term);
        storage.getCurrentCalc().getTerms().add(toPosition, term);
    }

    @Override
    public void onCreateOptionsMenu(Menu arg0, MenuInflater arg1) {
        arg1.inflate(R.menu.save_back, arg0);
        super.onCreateOptionsMenu(arg0, arg1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_screen,
                container, false);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.confirm_action) {
            if (listener != null) {
                listener.clear2();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        TextView headerView = (TextView)activity.findViewById(R.id.custom_order_header_text_view);
        headerView.setText(storage.getCurrentCalc().getTitle());
        orderView = (CustomOrderView)activity.findViewById(R.id.custom_order_view);
        // Drag handle color and icon follow the dark-theme preference.
        if (Preferences.isDarkTheme(activity)) {
            orderView.setDragDrawable(getResources().getColor(R.color.holo_blue_light), getResources().getDrawable(R.drawable.ic_reorder_dark_gs));
        }
        else {
            orderView.setDragDrawable(getResources().getColor(R.color.HTMLGray), getResources().getDrawable(R.drawable.ic_reorder_light_gs));
        }

        // One text item per term name, in the calculation's current order, so view positions match
        // the term indices onItemMoved uses.
        TermCollection items = new TermCollection();
        for (NamedExpression term : (List<NamedExpression>) storage.getCurrentCalc().getTerms()) {
            MutableText item = new MutableText();
            item.setText(term.getName());
            items.addItem(item);
        }
        orderView.setModel(items);
        orderView.setListener(this);
        orderView.invalidate();
    }
}
