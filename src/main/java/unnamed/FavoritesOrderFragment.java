/*
 * Lets the user reorder the items of the current favorite folder by dragging. onStart sets the
 * title to the folder's name, picks drag colors for the theme and fills a CustomOrderView model
 * with one text per item label in list order, so view positions match list positions. Moves
 * reported by the view are applied to the stored list, while additions and removals are ignored.
 * The clear menu action is forwarded to the listener when there is one.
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

public class FavoritesOrderFragment extends BaseFragment implements ItemListener {

	public CustomOrderView orderView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_favorites_order, container, false);

		setHasOptionsMenu(true);

		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();

		((TextView) activity.findViewById(R.id.fragment_expression_list_textview_title))
				.setText(storage.getCurrentFavorite().name);

		// Views are found through the activity, not the inflated root, so they must already be in
		// the activity's hierarchy when onStart runs.
		orderView = (CustomOrderView) activity.findViewById(R.id.order_view);

		if (Preferences.isDarkTheme(activity))
			orderView.setDragDrawable(getResources().getColor(R.color.accent_dark), getResources().getDrawable(R.drawable.grey_round_rectangle));
		else
			orderView.setDragDrawable(getResources().getColor(R.color.text_primary), getResources().getDrawable(R.drawable.primary_round_rectangle));

		// fill order model with stored favorites
		TermCollection model = new TermCollection();
		for (FavoriteItem favorite : (List<FavoriteItem>) storage.getCurrentFavorite().items) {
			MutableText text;

			text = new MutableText();
			text.setText(favorite.getLabel(getActivity()));
			model.addItem(text);
		}
		orderView.setModel(model);
		orderView.setListener(this);
		orderView.invalidate();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_action_bar_clear_finished, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// For any menu item, the superclass handler still runs and its result is returned.
		if (item.getItemId() == R.id.menu_clear_finished) {
			if (listener != null)
				listener.clear2();

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemAdded(MutableText item) {
	}

	@Override
	public void onItemRemoved(MutableText item) {
	}

	@Override
	public void onItemMoved(int from, int to) {

		// The item is read at the old index before removal. After remove the list is one shorter,
		// so add at "to" puts it at the position the view reports, e.g. moving from 0 to 2 in [a,
		// b, c] gives [b, c, a].
		FavoriteItem item = (FavoriteItem) storage.getCurrentFavorite().items.get(from);

		// move also item in favorites manager
		storage.getCurrentFavorite().items.remove(item);
		storage.getCurrentFavorite().items.add(to, item);
	}
}
