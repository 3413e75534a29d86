/*
 * Shows the workspace's saved statistic series as a sorted list of rows, each with a name and one
 * summary figure, rebuilt by refreshList on every onStart. Adding or selecting a series sets the
 * static selectedStatistic and the workspace's current list, then opens StatisticListActivity.
 * Removing a series also deletes or renumbers favorite entries that point at list positions. Each
 * row's tap and menu button get listeners that receive this fragment and the row's series.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticListActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class StatisticsListFragment extends BaseFragment {
	/**
	 * Static, so the chosen series stays reachable outside this fragment; it is set on select and
	 * add and cleared on remove.
	 */
	public static StatisticSeries selectedStatistic;

	public LinearLayout listLayout;

	public StatisticsListFragment() {
		DecimalFormat decimalformat = new DecimalFormat("0.###");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_stat_list_entries,
				container, false);

		// Only the add button is wired here; the rows and their listeners are built later in
		// refreshList.
		rootView.findViewById(R.id.statlist_add_button).setOnClickListener(
				new ButtonClickListener(this));

		setHasOptionsMenu(false);
		return rootView;
	}

	public final void refreshList() {
		// The container is looked up in the activity, not in this fragment's inflated view, so it
		// must already be in the activity's hierarchy when onStart calls this.
		listLayout = (LinearLayout) activity
				.findViewById(R.id.favorite_items_layout);
		listLayout.removeAllViews();
		// The pattern prints at most three decimals and drops trailing zeros: 4.0 shows as 4, 2.5
		// as 2.5 and 1/3 as 0.333.
		DecimalFormat decimalformat = new DecimalFormat("0.###");
		if(storage.getLists() == null)
			return;
		// Sorting a copy leaves the stored order alone, which matters because removeStatistic
		// works with positions in the stored list. Collections.sort requires StatisticSeries to be
		// Comparable.
		List list = new ArrayList();
		Iterator iterator = storage.getLists().iterator();
		while (iterator.hasNext()) {
			StatisticSeries series = (StatisticSeries) iterator.next();
			list.add(series);
		}

		Collections.sort(list);
		int i = 0;
		for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
			StatisticSeries series = (StatisticSeries) iterator1.next();
			LayoutInflater layoutinflater = (LayoutInflater) activity
					.getSystemService("layout_inflater");
			View view = layoutinflater.inflate(R.layout.favorite_items_entry,
					null);
			TextView textview = (TextView) view
					.findViewById(R.id.name_of_saved_item);
			String s = series.getName();
			// An unnamed series gets the entry label with its colons removed, plus a counter that
			// rises only for unnamed rows. Names "", "A", "" in sorted order show as label1, A,
			// label2.
			if (s.length() == 0)
				s = getResources().getString(R.string.statlist_entry).replace(
						":", "")
						+ ++i;
			textview.setText(s);
			String s1;
			// The plot index picks the summary: 1 gives the sum, 2 the count, 3 the last value,
			// and any other value, 0 included, the mean.
			switch (series.getPlotIndex()) {
			default:
				s1 = (new StringBuilder(String.valueOf(getString(R.string.mean))))
						.append(" ").toString();
				double d = series.mean();
				s1 = (new StringBuilder(String.valueOf(s1))).append(
						decimalformat.format(d)).toString();
				break;
			case 1:
				s1 = (new StringBuilder(String.valueOf(getString(R.string.sum))))
						.append(" ").toString();
				double d1 = series.sum();
				s1 = (new StringBuilder(String.valueOf(s1))).append(
						decimalformat.format(d1)).toString();
				break;
			case 2:
				s1 = (new StringBuilder(String
						.valueOf(getString(R.string.count)))).append(" ")
						.toString();
				// The size is widened to double so the same formatter prints it; 7 entries show as
				// 7.
				double d2 = series.size();
				s1 = (new StringBuilder(String.valueOf(s1))).append(
						decimalformat.format(d2)).toString();
				break;
			case 3:
				s1 = (new StringBuilder(String.valueOf(getString(R.string.lastval))))
						.append(" ").toString();
				double d3 = series.getLastValue();
				s1 = (new StringBuilder(String.valueOf(s1))).append(
						decimalformat.format(d3)).toString();
				break;
			}
			TextView textview1 = (TextView) view
					.findViewById(R.id.favorite_item_expression_preview);
			textview1.setText(s1);
			LinearLayout statsItem = (LinearLayout) view
					.findViewById(R.id.saved_item_layout);
			statsItem.setOnClickListener(new ItemClickListener3(this, series));

			ImageButton statsItemEdit = (ImageButton) view
					.findViewById(R.id.saved_item_key);
			statsItemEdit.setOnClickListener(new ItemMenuButtonListener(this, series,
					view));
			listLayout.addView(view);
		}

	}

	public void selectStatistic(StatisticSeries ie) {
		selectedStatistic = ie;
		storage.setCurrentList(selectedStatistic);
		openActivity(StatisticListActivity.class);
	}

	public void deleteStatistic(StatisticSeries ie, View view) {
		removeStatistic(ie, view);
	}

	public void addStatistic() {
		StatisticSeries ie = new StatisticSeries();
		storage.getLists().add(ie);
		selectedStatistic = ie;
		storage.setCurrentList(selectedStatistic);
		storage.saveToFile(activity);
		openActivity(StatisticListActivity.class);
	}

	public void removeStatistic(StatisticSeries ie, View view) {
		// i is the series' position in the stored list.
		int i = storage.getLists().indexOf(ie);
		Iterator iterator = storage.getFavorites().iterator();
		// The outer loop visits each folder once and ends when the iterator runs out.
		// Function-type favorites whose index equals i are dropped, and those above i move down by
		// one: deleting position 2 removes index 2 and turns 3 into 2. Other favorite types are
		// left untouched.
		do {
			if (!iterator.hasNext())
				break;
			FormulaFolder folder = (FormulaFolder) iterator.next();
			int j = 0;
			while (j < folder.items.size()) {
				FavoriteItem item = (FavoriteItem) folder.items.get(j);
				if (item.type == FavoriteItem.TYPE_FUNCTION) {
					if (item.index == i) {
						// the next entry moves into slot j, so j stays
						folder.items.remove(item);
						continue;
					} else if (item.index > i)
						item.index = item.index - 1;
					j++;
				} else
					j++;
			}
		} while (true);
		storage.getLists().remove(ie);
		selectedStatistic = null;
		// The row view is only hidden here; the next refreshList rebuilds the whole list from
		// storage.
		view.setVisibility(View.GONE);
		int res = R.string.statlist_entry_has_been_deleted;
		Toast.makeText(activity, ie.getName() + " " + getResources().getString(res), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStart() {
		super.onStart();
		refreshList();
	}

	/**
	 * Every static method below returns the given fragment's storage or activity field, except
	 * openActivityOf, which calls openActivity on it.
	 */
	public static MathWorkspace storageOf(StatisticsListFragment fragment) {
		return fragment.storage;
	}

	public static void openActivityOf(StatisticsListFragment fragment,
			Class class1) {
		fragment.openActivity(class1);
	}

	public static MathWorkspace storageFor(StatisticsListFragment fragment) {
		return fragment.storage;
	}

	public static MathWorkspace storageFrom(StatisticsListFragment fragment) {
		return fragment.storage;
	}

	public static MathWorkspace workspaceOf(StatisticsListFragment fragment) {
		return fragment.storage;
	}

	public static SimpleFragmentActivity activityOf(StatisticsListFragment fragment) {
		return fragment.activity;
	}

	public static SimpleFragmentActivity activityFor(StatisticsListFragment fragment) {
		return fragment.activity;
	}

	public static SimpleFragmentActivity activityFrom(StatisticsListFragment fragment) {
		return fragment.activity;
	}

	public static SimpleFragmentActivity hostActivityOf(StatisticsListFragment fragment) {
		return fragment.activity;
	}

	public static MathWorkspace workspaceFor(StatisticsListFragment fragment) {
		return fragment.storage;
	}

	public static MathWorkspace workspaceFrom(StatisticsListFragment fragment) {
		return fragment.storage;
	}

	public static MathWorkspace mathWorkspaceOf(StatisticsListFragment fragment) {
		return fragment.storage;
	}

	public static MathWorkspace mathWorkspaceFor(StatisticsListFragment fragment) {
		return fragment.storage;
	}

	public static MathWorkspace mathWorkspaceFrom(StatisticsListFragment fragment) {
		return fragment.storage;
	}

	public static MathWorkspace dataOf(StatisticsListFragment fragment) {
		return fragment.storage;
	}

	public static SimpleFragmentActivity hostActivityFor(StatisticsListFragment fragment) {
		return fragment.activity;
	}

	public static MathWorkspace dataFor(StatisticsListFragment fragment) {
		return fragment.storage;
	}
}
