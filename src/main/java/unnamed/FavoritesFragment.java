/*
 * Shows the stored favorite folders as a sorted list of rows in a scroll view. It opens a folder
 * either by starting the favorites activity or by reporting to a listener. onStart rebuilds the
 * rows from storage each time, and each row gets click handlers for its overflow button and its
 * body that carry that folder. Scrolling drives the navigation icon: scrolling down on a phone
 * hides it and records the offset in a static field. The next scroll start shows the icon again
 * only when the offset is back at zero and no hide was just recorded.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.brilefen.mathematics.R;

import de.brilefen.mathematics.gui.activity.FavoritesActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathematics.gui.views.scroll.ObservableScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoritesFragment extends BaseFragment implements ScrollListener {

	public FormulaFolder selectedGroup = null;
	public LinearLayout favoritesContainer, emptyContainer;
	public ObservableScrollView scrollView;
	public ImageView navigationIcon;
	/**
	 * Static, so the last vertical offset is shared by all instances and survives re-creation of
	 * the fragment. It is -1 until the first scroll event, so a scroll start before any scroll
	 * does not show the icon.
	 */
	public static int scrollOffset = -1;
	/**
	 * Set when hideView reports that it hid the icon. It is cleared at each scroll start after the
	 * show check, so the first scroll start after a hide leaves the icon hidden.
	 */
	public boolean scrolledAway = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_favorites, container, false);

		favoritesContainer = (LinearLayout) rootView.findViewById(R.id.favorites_container);
		emptyContainer = (LinearLayout) rootView.findViewById(R.id.empty_container);

		scrollView = (ObservableScrollView) rootView.findViewById(R.id.favorites_scroll_view);
		// Registers this fragment so the three scroll callbacks below drive the navigation icon.
		scrollView.setScrollListener(this);

		navigationIcon = (ImageView) rootView.findViewById(R.id.activity_side_navigation_imageview_icon);
		navigationIcon.setOnClickListener(new AddItemClickListener(this));

		setHasOptionsMenu(false);

		return rootView;
	}

	public void onStart() {
		super.onStart();
		// Rebuilt on every start, so the rows reflect changes made to storage while the fragment
		// was stopped.
		rebuildFavoriteViews();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Only a SideNavigationActivity host has its navigation state reset when the fragment
		// pauses.
		if (getActivity() instanceof SideNavigationActivity) {
			((SideNavigationActivity) getActivity()).initNavigationState();
		}
	}

	/**
	 * A new group is stored as current (the list is rebuilt when the view exists); the group is
	 * then opened with index -1.
	 */
	public void setSelectedGroup(FormulaFolder selectedGroup) {

		// Stays -1 unless the same group is set again while the view exists.
		int idx = -1;

		// emptyContainer is assigned only in onCreateView, so a non-null value is the test that
		// the view has been created.
		if (emptyContainer != null && this.selectedGroup == selectedGroup) {
			idx = this.selectedGroup.items.indexOf(selectedGroup);
		} else {
			this.selectedGroup = selectedGroup;
			storage.setCurrentFavorite(this.selectedGroup);
			if (emptyContainer != null) {
				rebuildFavoriteViews();
			}
		}

		// Both branches reach this call, so setting a group always ends in openFavorite.
		openFavorite(idx);
	}

	public final void rebuildFavoriteViews() {

		// Old rows are removed first; without this, each start would append another full set of
		// rows.
		favoritesContainer.removeAllViews();

		int index = 0;

		// Sorts a copy: shortcut ids and the "index" extras count positions in the stored list.
		List<FormulaFolder> favorites = new ArrayList<FormulaFolder>(storage.getFavorites());
		Collections.sort(favorites);
		for (final FormulaFolder favorite : favorites) {

			final View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.favorites_item, null);
			TextView titleView = (TextView) view.findViewById(R.id.favorite_title);

			String name = favorite.name;
			// A null or empty name falls back to a label numbered by sorted position, e.g. the
			// third row (index 2) shows "favorite3".
			if (name == null || name.length() == 0)
				name = "favorite" + (index + 1);

			// The title carries the folder's item count, e.g. "Physics (4)".
			titleView.setText(name + " (" + favorite.items.size() + ")");

			ImageView imageView = (ImageView) view.findViewById(R.id.pin_icon);
			// The pin shows only for an enabled folder whose name is not blank after trimming.
			imageView.setVisibility(
					favorite.enabled && favorite.name.trim().length() > 0 ? View.VISIBLE : View.GONE);

			ImageButton button = (ImageButton) view.findViewById(R.id.favorite_menu_button);
			button.setOnClickListener(new OverflowMenuClickListener(this, favorite));

			LinearLayout layout = (LinearLayout) view.findViewById(R.id.favorites_layout);
			layout.setOnClickListener(new ItemClickListener(this, favorite));

			favoritesContainer.addView(view);
			index++;
		}

	}

	@Override
	public void onScrollStarted(ObservableScrollView scrollView) {

		// show navigation drawer icon only if we scrolled to upper most position
		if (scrollOffset == 0 && !scrolledAway)
			SideNavigationActivity.showView(navigationIcon);

		scrolledAway = false;
	}

	@Override
	public void onScrollStopped(ObservableScrollView scrollView) {
	}

	@Override
	public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {

		// hide navigation drawer icon when scrolling down on non-tablet devices
		if (y > 0 && !AndroidUtils.isTablet(activity)) {
			if (SideNavigationActivity.hideView(navigationIcon))
				scrolledAway = true;

			// The offset is recorded only in this branch, so on tablets a positive y leaves the
			// last offset unchanged.
			scrollOffset = y;
		} else if (y == 0)
			scrollOffset = 0;

	}

	public final void openFavorite(int index) {

		// Without a listener, the favorites activity is started with the index as its "index"
		// extra. With a listener, the item is handed over through EquationListFragment's static
		// item field, and the listener is told under the key "favorite".
		if (listener == null) {
			Intent intent = new Intent(activity, FavoritesActivity.class);
			intent.putExtra("index", index);
			startActivity(intent);
		} else {
			// A negative index sets the static item to null instead of reading the list.
			EquationListFragment.item = index >= 0 ? (FavoriteItem) selectedGroup.items.get(index) : null;
			listener.put("favorite", index);
		}
	}
}
