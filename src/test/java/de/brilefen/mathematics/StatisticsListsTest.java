/*
 * Tests for the statistic list overview and for a single list screen, run under Robolectric
 * against a workspace that is emptied before each test. Helpers build series, append them to the
 * workspace and make one current before its screen is created. Tests then click views and confirm
 * dialogs. They check both what the screen shows and what it writes back into the series. Dialogs
 * are read only after the main looper has run its pending work.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import de.brilefen.mathematics.gui.activity.statistic.StatisticListActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticListsActivity;
import unnamed.FavoriteItem;
import unnamed.FormulaFolder;
import unnamed.ItemMenuButtonListener;
import unnamed.ItemMenuItemClickListener;
import unnamed.MathWorkspace;
import unnamed.StatisticSeries;
import unnamed.StatisticType;
import unnamed.StatisticsFragment;
import unnamed.StatisticsListFragment;

/** Statistic lists: the overview with its row menu, and one list with its statistics and chart. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsListsTest {

    /**
     * The fresh workspace for the current test; helpers add lists to it and set the current list,
     * and the asserts read it back.
     */
    private MathWorkspace storage;

    @Before
    public void empty() {
        // Replaced before every test, so lists left by an earlier test cannot change row counts,
        // sorting or indexes.
        storage = Screens.freshWorkspace();
    }

    /**
     * Idles first so that a dialog shown by posted work is already the latest one when it is
     * fetched.
     */
    private static Dialog dialog() {
        Screens.idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Appends the series to the workspace in call order, so its position in the lists is its
     * index; the favorites test relies on this.
     */
    private StatisticSeries list(String name, double... values) {
        StatisticSeries s = new StatisticSeries();
        s.setName(name);
        for (double v : values) {
            s.addValue(v);
        }
        storage.getLists().add(s);
        return s;
    }

    /**
     * The series is made current before the controller builds the screen, so the screen opens on
     * it; the controller is returned so a test can drive pause and stop later.
     */
    private ActivityController<StatisticListActivity> screen(StatisticSeries s) {
        storage.setCurrentList(s);
        return Screens.controller(StatisticListActivity.class);
    }

    private StatisticListActivity open(StatisticSeries s) {
        return screen(s).get();
    }

    /**
     * The add handler is called directly with a null view after typing. While a value is selected,
     * the same call replaces that value instead of appending (see the edit test).
     */
    private static void add(StatisticListActivity a, String value) {
        Screens.type(a, R.id.statistic_value, value);
        a.addNumber(null);
        Screens.idle();
    }

    @Test
    public void overviewListsSortedRowsAndOpensOrAddsALists() {
        // "b" is added first, so row 0 showing "a" proves the overview sorts by name rather than
        // keeping insertion order.
        list("b", 1, 2);
        StatisticSeries a = list("a", 1, 2, 3, 4);
        // With plot index 1 the preview of "a" shows its sum, 1+2+3+4 = 10, while "b" keeps its
        // default and shows its mean, (1+2)/2 = 1.5.
        a.setPlotIndex(1);
        StatisticListsActivity screen = Screens.start(StatisticListsActivity.class);
        LinearLayout rows = screen.findViewById(R.id.favorite_items_layout);
        assertEquals(2, rows.getChildCount());
        assertEquals("a", ((TextView) rows.getChildAt(0).findViewById(R.id.name_of_saved_item)).getText().toString());
        assertEquals("Sum: 10", ((TextView) rows.getChildAt(0).findViewById(R.id.favorite_item_expression_preview)).getText().toString());
        assertEquals("Mean: 1.5", ((TextView) rows.getChildAt(1).findViewById(R.id.favorite_item_expression_preview)).getText().toString());

        // Tapping a row makes that exact series current and starts the single-list screen.
        rows.getChildAt(0).findViewById(R.id.saved_item_layout).performClick();
        assertEquals(StatisticListActivity.class.getName(), Screens.started(screen));
        assertSame(a, storage.getCurrentList());

        // The add button appends a new series at index 2, makes it current and opens it.
        Screens.click(screen, R.id.statlist_add_button);
        assertEquals(3, storage.getLists().size());
        assertSame(storage.getLists().get(2), storage.getCurrentList());
        assertEquals(StatisticListActivity.class.getName(), Screens.started(screen));
    }

    @Test
    public void deletingAListShiftsTheFavoritesBehindIt() {
        StatisticSeries first = list("first", 1);
        list("second", 2);
        // Two favorites point at indexes 0 and 1. Deleting list 0 drops the first favorite and
        // moves the second from index 1 to index 0.
        FormulaFolder folder = new FormulaFolder();
        for (int index : new int[]{0, 1}) {
            FavoriteItem item = new FavoriteItem();
            item.type = FavoriteItem.TYPE_FUNCTION;
            item.index = index;
            folder.items.add(item);
        }
        storage.getFavorites().add(folder);
        StatisticListsActivity screen = Screens.start(StatisticListsActivity.class);
        StatisticsListFragment fragment = (StatisticsListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.detailFragment);
        View row = ((LinearLayout) screen.findViewById(R.id.favorite_items_layout)).getChildAt(0);
        // The menu listener is built by hand for the first row; clicking the row key opens its
        // menu, and the delete item is then chosen.
        ItemMenuButtonListener menu = new ItemMenuButtonListener(fragment, first, row);
        row.findViewById(R.id.saved_item_key).performClick();
        new ItemMenuItemClickListener(menu).onMenuItemClick(new RoboMenuItem(R.id.item_delete));

        assertEquals(1, storage.getLists().size());
        // The deleted row is hidden in place rather than removed from the layout.
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(1, folder.items.size());
        assertEquals(0, ((FavoriteItem) folder.items.get(0)).index);
    }

    @Test
    public void listShowsItsStatisticsAndValuesCanBeEdited() {
        // The list starts unnamed, so the name asserted at the end can only come from the typed
        // field.
        StatisticSeries s = list("");
        ActivityController<StatisticListActivity> c = screen(s);
        StatisticListActivity a = c.get();
        Screens.type(a, R.id.statistic_name, "heights");
        // For 4, 1, 3, 2 the mean is 10/4 = 2.5 and the median of 1, 2, 3, 4 is (2+3)/2 = 2.5. The
        // lower quartile is 1 + 0.75·(2−1) = 1.75. Squared deviations 2.25+2.25+0.25+0.25 = 5,
        // divided by 3, give 1.66667. Each check ends in "\n", so a longer number cannot match by
        // its prefix.
        for (String v : new String[]{"4", "1", "3", "2"}) {
            add(a, v);
        }
        String summary = Screens.text(a, R.id.statistic_summary);
        assertTrue(summary, summary.contains("Mean: 2.5\n"));
        assertTrue(summary, summary.contains("Median: 2.5\n"));
        assertTrue(summary, summary.contains("Lower quartile: 1.75\n"));
        assertTrue(summary, summary.contains("Sample variance s²: 1.66667\n"));

        // select the second value (1) and put 5 in its place
        LinearLayout values = a.findViewById(R.id.statistic_values);
        values.getChildAt(1).performClick();
        assertEquals("1", Screens.text(a, R.id.statistic_value));
        // The value 1 is selected, so this overwrites it: the size stays 4 and index 1 now holds
        // 5.
        add(a, "5");
        assertEquals(4, s.size());
        assertEquals(5.0, s.getValue(1), 0);

        // clear after confirming; stopping the screen keeps the typed name
        Screens.click(a, R.id.statistic_clear);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the clear, run by the confirmed dialog, has finished before the size and
        // summary are read.
        Screens.idle();
        assertEquals(0, s.size());
        assertTrue(Screens.text(a, R.id.statistic_summary).startsWith("n: 0\n"));
        // The typed name reaches the series only once the screen is paused and stopped.
        c.pause().stop();
        assertEquals("heights", s.getName());
    }

    @Test
    public void chartStylesAreSavedWithTheCodesTheFavoritesRead() {
        StatisticSeries s = list("s", 1, 2, 3);
        StatisticListActivity a = open(s);
        StatisticsFragment f = a.listFragment;
        int[][] presses = {{R.id.statistic_style_candles, 2}, {R.id.statistic_style_candles, 4},
                {R.id.statistic_style_lines, 1}, {R.id.statistic_style_lines, 3}, {R.id.statistic_style_lines, 5},
                {R.id.statistic_style_columns, 6}, {R.id.statistic_style_columns, 7},
                {R.id.statistic_style_distribution, 0}};
        for (int[] press : presses) {
            Screens.click(a, press[0]);
            assertEquals(press[1], s.getStyle());
            // The stored code indexes STYLES, which gives the plot style the chart must show.
            assertEquals(StatisticsFragment.STYLES[press[1]], f.plotView.getPlotStyle());
        }
        // a list saved with code 3 opens with filled lines, not with the enum's third style
        s.setStyle(3);
        assertEquals(StatisticType.statisticFilledLines, open(s).listFragment.plotView.getPlotStyle());
    }

    @Test
    public void cumulativeMovingAverageAndShownValue() {
        StatisticSeries s = list("s", 1, 2, 3);
        StatisticListActivity a = open(s);
        StatisticsFragment f = a.listFragment;
        // Cumulative values of 1, 2, 3 are 1, 3, 6, so the third plotted value is 6.
        Screens.click(a, R.id.statistic_cumulative);
        assertTrue(s.highlighted);
        assertEquals(6.0, f.plotView.data.getValue(2), 0);

        Screens.click(a, R.id.statistic_average);
        AlertDialog choose = (AlertDialog) dialog();
        // Choosing item 1 in the average dialog stores 5 in the series and in the plotted data
        // alike.
        choose.getListView().performItemClick(null, 1, 1);
        Screens.idle();
        assertEquals(5, s.axisIndex);
        assertEquals(5, f.plotView.data.axisIndex);

        Screens.click(a, R.id.statistic_choose_value);
        AlertDialog shown = (AlertDialog) dialog();
        // Item 3 of the value chooser becomes the series' plot index.
        shown.getListView().performItemClick(null, 3, 3);
        assertEquals(3, s.getPlotIndex());

        // The toggle hides the whole input panel.
        Screens.click(a, R.id.statistic_toggle_input);
        assertEquals(View.GONE, a.findViewById(R.id.statistic_input).getVisibility());
    }
}
