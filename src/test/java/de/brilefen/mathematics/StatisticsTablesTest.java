/*
 * Tests statistic tables end to end. It covers the overview, the editor, the read-only view, the
 * XML round trip, the χ² independence test and the linear regression. Tables are added straight to
 * a fresh workspace. The χ² and regression screens are given a table through their chooser dialog,
 * which opens when var is called with a null view. In that dialog the item position equals the
 * table's index in the workspace.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import javax.xml.parsers.DocumentBuilderFactory;

import java.io.ByteArrayInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticIndependencyActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticLinearRegressionActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticTableActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticTableEditorActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticTablesActivity;
import unnamed.AppState;
import unnamed.DataSeries;
import unnamed.LinearRegressionResult;
import unnamed.MathWorkspace;
import unnamed.StatisticXmlParser;

/** Tables (overview, editor, view) and what works on them: the χ² test and the linear regression. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTablesTest {

    /**
     * The per-test workspace whose table list the screens read and write.
     */
    private MathWorkspace storage;

    @Before
    public void empty() {
        storage = Screens.freshWorkspace();
    }

    /**
     * The varargs hold x, y pairs, so the length must be even; rows are labelled r1, r2 and so on
     * in pair order.
     */
    private static DataSeries table(String name, double... xy) {
        DataSeries t = new DataSeries();
        t.setName(name);
        t.setValues("X", "Y");
        for (int i = 0; i < xy.length; i += 2) {
            t.addPoint(xy[i], xy[i + 1], "r" + (i / 2 + 1));
        }
        return t;
    }

    @Test
    public void newTableIsEditedSavedAndShownWithTotals() {
        StatisticTablesActivity tables = Screens.start(StatisticTablesActivity.class);
        // The reload action creates a two-row table, makes it current and opens the editor on it.
        Screens.click(tables, R.id.action_reload);
        assertEquals(StatisticTableEditorActivity.class.getName(), Screens.started(tables));
        DataSeries table = storage.getCurrentTable();
        assertEquals(2, table.size());

        StatisticTableEditorActivity editor = Screens.start(StatisticTableEditorActivity.class);
        // Adds a third, empty row to the two the new table already has.
        shadowOf(editor).clickMenuItem(R.id.entrymenu_addentry);
        TableLayout rows = editor.findViewById(R.id.table_layout);
        assertEquals(3, rows.getChildCount());
        Screens.type(editor, R.id.nameview, "marks");
        Screens.type(editor, R.id.name_x_input, "boys");
        String[][] cells = {{"1", "2"}, {"2", "4"}, {"3", "9"}};
        for (int i = 0; i < 3; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.x_value)).setText(cells[i][0]);
            ((EditText) rows.getChildAt(i).findViewById(R.id.extremeview_value)).setText(cells[i][1]);
        }
        // This menu item saves the typed name, description and cells into the current table and
        // finishes the editor.
        shadowOf(editor).clickMenuItem(R.id.menu_clear);
        assertTrue(editor.isFinishing());
        assertEquals("marks", table.getName());
        assertEquals("boys", table.xDescription());
        // The third row got no label of its own, so it is named by its 1-based position.
        assertEquals("Row 3", table.labelAt(2));

        StatisticTableActivity view = Screens.start(StatisticTableActivity.class);
        TableLayout shown = view.findViewById(R.id.statistictablelayout);
        // Three data rows plus a totals row. Each row sums its x and y (row 3: 3+9 = 12). The
        // totals row holds the y total 2+4+9 = 15 and the grand total 6+15 = 21.
        assertEquals(4, shown.getChildCount());
        assertEquals("12", ((TextView) shown.getChildAt(2).findViewById(R.id.sumstats)).getText().toString());
        assertEquals("15", ((TextView) shown.getChildAt(3).findViewById(R.id.sumystats)).getText().toString());
        assertEquals("21", ((TextView) shown.getChildAt(3).findViewById(R.id.sumstats)).getText().toString());
        // covariance of x 1,2,3 and y 2,4,9 over n: 37/3 - 2 * 5
        assertEquals("2.33333", view.tableFragment.deviationSegment.getText());

        // Reopening the overview shows the saved table by name, and tapping it opens the table
        // view.
        StatisticTablesActivity again = Screens.start(StatisticTablesActivity.class);
        LinearLayout list = again.findViewById(R.id.table_list);
        assertEquals("marks", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.sub_content).performClick();
        assertEquals(StatisticTableActivity.class.getName(), Screens.started(again));
    }

    @Test
    public void tableSurvivesItsXmlWithEscapedNames() throws Exception {
        // The name mixes <, &, and quotes, and the label holds >, so the XML must escape them to
        // parse back.
        DataSeries table = table("a<b & \"c\"", 1, 2.5, -3, 4);
        table.setLabelAt(1, "x>y");
        // The serialized text is parsed with the standard DOM parser, and only the root element is
        // passed to StatisticXmlParser.
        DataSeries back = StatisticXmlParser.parseText(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(table.toXml().getBytes("UTF-8"))).getDocumentElement());
        // Comparing the full serialized forms shows that every field survives the round trip, not
        // just the ones asserted next.
        assertEquals(table.toXml(), back.toXml());
        assertEquals("x>y", back.labelAt(1));
        assertEquals(-3.0, back.xAt(1), 0);
    }

    private static void chooseTable(int position) {
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        chooser.getListView().performItemClick(null, position, position);
        Screens.idle();
    }

    @Test
    public void independenceTestOfAChosenTable() {
        // A second table is added, so choosing position 1 proves the chosen table is used rather
        // than the first.
        storage.getTables().add(table("other", 1, 1, 1, 1));
        // The rows (10,20) and (30,40) have totals 30 and 70, columns 40 and 60, out of 100. The
        // expected counts are 12, 18, 28, 42, and χ² = 4/12+4/18+4/28+4/42 ≈ 0.794, inside the
        // interval.
        storage.getTables().add(table("votes", 10, 20, 30, 40));
        StatisticIndependencyActivity screen = Screens.start(StatisticIndependencyActivity.class);
        screen.var(null);
        chooseTable(1);
        assertEquals("votes", Screens.text(screen, R.id.sequenceLabel));
        assertEquals("[ 0 ... 3.84 ]", Screens.text(screen, R.id.differenceView));
        assertEquals("0.794 (accepted)", Screens.text(screen, R.id.resultView2));
        // The exact option narrows the accepted interval from 3.84 to 2.71.
        Screens.click(screen, R.id.radioExact);
        assertEquals("[ 0 ... 2.71 ]", Screens.text(screen, R.id.differenceView));
        assertEquals("X = X, Y = Y", Screens.text(screen, R.id.coordinateView));
        // expected counts under independence decide: strongly dependent rows are rejected
        storage.getTables().set(1, table("votes", 50, 0, 0, 50));
        // Switching back recomputes from the table now stored at index 1.
        Screens.click(screen, R.id.radioApprox);
        // Every expected count is 25, so χ² = 4·50²/25 = 100, far outside the interval.
        assertEquals("100 (rejected)", Screens.text(screen, R.id.resultView2));
    }

    @Test
    public void regressionLineIsShownAndSavedAsFunction() {
        // The points (1,2), (2,4), (3,6) lie on y = 2x, hence m = 2 and a = 0.
        storage.getTables().add(table("line", 1, 2, 2, 4, 3, 6));
        StatisticLinearRegressionActivity screen = Screens.start(StatisticLinearRegressionActivity.class);
        screen.var(null);
        chooseTable(0);
        assertEquals("m = 2", Screens.text(screen, R.id.m_label));
        assertEquals("a = 0", Screens.text(screen, R.id.a_label));
        assertEquals("x = X, y = Y", Screens.text(screen, R.id.legend_label));
        // Saving the line as a function labels it with the table name, appends it to the workspace
        // functions and opens the function menu.
        shadowOf(screen).clickMenuItem(R.id.item_transform);
        assertEquals(FunctionMenuActivity.class.getName(), Screens.started(screen));
        assertEquals("line", storage.getFunctions().get(storage.getFunctions().size() - 1).label);
        AppState.getInstance().setVariable("x", 5);
        // With x set to 5, the current function evaluates to 2·5 = 10.
        assertEquals(10.0, AppState.getInstance().getFunction().toFunction().evaluate(), 1e-9);
        // a line that misses the origin: y = 2x + 1
        LinearRegressionResult shifted = new LinearRegressionResult(table("s", 0, 1, 1, 3, 2, 5));
        assertEquals(2.0, shifted.getSlope(), 1e-12);
        assertEquals(1.0, shifted.getIntercept(), 1e-12);
    }
}
