/*
 * Opens drawer page 15 and clicks each of the statistics buttons in turn. After every click it
 * checks that the matching statistics screen was started.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticBinominalActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticGaussActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticIndependencyActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticLinearRegressionActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticListsActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticNormalActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticTActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticTablesActivity;
import unnamed.ListFragment;

/** Page 15, the statistics menu: each of its eight buttons opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsMenuTest {

    @Test
    public void eachButtonOpensItsScreen() {
        Screens.fresh();
        // Drawer page 15 must show a ListFragment in its body before any button is clicked.
        SideNavigationActivity nav = Screens.page(15);
        assertEquals(ListFragment.class, nav.getSupportFragmentManager().findFragmentById(R.id.body).getClass());
        // The buttons and the screens arrays are parallel: index i of one must match index i of
        // the other.
        int[] buttons = {R.id.statistic_lists, R.id.statistic_tables, R.id.statistic_binominal, R.id.statistic_normal,
                R.id.statistic_gauss, R.id.statistic_t, R.id.statistic_independency, R.id.statistic_regression};
        Class<?>[] screens = {StatisticListsActivity.class, StatisticTablesActivity.class,
                StatisticBinominalActivity.class, StatisticNormalActivity.class, StatisticGaussActivity.class,
                StatisticTActivity.class, StatisticIndependencyActivity.class, StatisticLinearRegressionActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Only the most recently started activity is compared, so each click is checked right
            // after it happens.
            Screens.click(nav, buttons[i]);
            assertEquals(screens[i].getName(), Screens.started(nav));
        }
    }
}
