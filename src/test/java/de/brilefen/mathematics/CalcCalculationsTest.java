/*
 * Robolectric tests that drive the calculation list page and the calculation sheet through their
 * real views, and check the shared MathWorkspace behind them. Each test starts from a workspace
 * with no calculations. It builds Calculation objects whose named terms are parsed by
 * ExpressionParser, then opens the screen through the Screens helpers and performs clicks, menu
 * picks or dialog choices. Assertions cover the model (the workspace list, the current
 * calculation, term order, favorite indexes) as well as the visible rows and the activity that
 * gets started next.
 */
package de.brilefen.mathematics;

import static de.brilefen.mathematics.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import de.brilefen.mathematics.gui.activity.formula.CalculationsActivity;
import de.brilefen.mathematics.gui.activity.formula.FormulaActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathlib.views.display.NumericSegmentView;
import de.brilefen.mathlib.views.interaction.CustomOrderView;
import unnamed.AppState;
import unnamed.Calculation;
import unnamed.CalculationListFragment;
import unnamed.ExpressionParser;
import unnamed.FavoriteItem;
import unnamed.FormulaFolder;
import unnamed.MathWorkspace;
import unnamed.MenuItemClickListener3;
import unnamed.NamedExpression;
import unnamed.OrderFragment;
import unnamed.PopupMenuClickListener;

/** Page 1, the list of calculations, and the calculation sheet with its terms. */
@RunWith(RobolectricTestRunner.class)
public class CalcCalculationsTest {

    /**
     * Application context from Robolectric, used only to build the intents that open screens.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MathWorkspace workspace;

    @Before
    public void freshWorkspace() {
        // Clearing the calculations after the fresh workspace makes row counts and row indexes
        // depend only on what each test adds. For example, rowB is child 1 only because B is the
        // second calculation.
        workspace = Screens.freshWorkspace();
        workspace.getCalcs().clear();
    }

    /**
     * Builds a term from a name and formula text, so sheets can be filled without going through
     * the editor.
     */
    private static NamedExpression term(String name, String formula) {
        NamedExpression term = new NamedExpression();
        term.setName(name);
        term.setExpression(ExpressionParser.parse(formula));
        return term;
    }

    @Test
    public void listNewOpenDeleteAndRowMenu() {
        Calculation trip = new Calculation("Trip");
        trip.addTerm(term("km", "120"));
        workspace.getCalcs().add(trip);
        SideNavigationActivity a = Screens.page(1);
        // The list page is the fragment placed in R.id.body of the navigation activity opened on
        // page 1.
        CalculationListFragment page = (CalculationListFragment) a.getSupportFragmentManager().findFragmentById(R.id.body);
        ViewGroup list = page.getView().findViewById(R.id.calc_list);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        // The row title is the name followed by the term count in parentheses; Trip has one term,
        // so it reads "Trip (1)".
        assertEquals("Trip (1)", ((android.widget.TextView) row.findViewById(R.id.title_view)).getText().toString());
        // open: the sheet of that calculation
        row.findViewById(R.id.item_layout).performClick();
        // Clicking a row makes its calculation the current one and then starts the sheet; the
        // sheet reads the calculation from the workspace.
        assertSame(trip, workspace.getCurrentCalc());
        assertEquals(CalculationsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // "+": a new empty calculation is opened
        page.getView().findViewById(R.id.add_item).performClick();
        // "+" appends a second calculation and makes it current, and it starts with zero terms.
        assertEquals(2, workspace.getCalcs().size());
        assertEquals(0, workspace.getCurrentCalc().getTerms().size());
        assertEquals(CalculationsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the row menu: "delete" removes the calculation and hides its row
        new MenuItemClickListener3(new PopupMenuClickListener(page, trip, row)).onMenuItemClick(new RoboMenuItem(R.id.navigate));
        assertFalse(workspace.getCalcs().contains(trip));
        // The row is hidden with GONE rather than removed from the list view.
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void sheetShowsTermsWithValuesAndANewTermComesBackFromTheEditor() {
        Calculation trip = new Calculation("Trip");
        trip.addTerm(term("a", "2+3"));
        trip.addTerm(term("b", "1/0"));
        workspace.getCalcs().add(trip);
        workspace.setCurrentCalc(trip);
        ActivityController<CalculationsActivity> sheet = Screens.controller(CalculationsActivity.class,
                new Intent(context, CalculationsActivity.class).putExtra("index", 0));
        CalculationsActivity s = sheet.get();
        assertEquals("Trip", ((EditText) s.findViewById(R.id.edit_calc_name)).getText().toString());
        ViewGroup rows = s.findViewById(R.id.list);
        assertEquals("5", ((NumericSegmentView) rows.getChildAt(0).findViewById(R.id.text_sequence_value)).getText());
        assertEquals("-E-", ((NumericSegmentView) rows.getChildAt(1).findViewById(R.id.text_sequence_value)).getText());
        assertEquals(5.0, AppState.getInstance().getVariable("a"), 0);
        // "+" adds a term and opens the formula editor on it
        s.findViewById(R.id.button_scroll).performClick();
        Intent editor = shadowOf(s).getNextStartedActivity();
        assertEquals(FormulaActivity.class.getName(), editor.getComponent().getClassName());
        sheet.pause().stop();
        ActivityController<FormulaActivity> f = Screens.controller(FormulaActivity.class, editor);
        ((EditText) f.get().findViewById(R.id.focused_input)).setText("c");
        // The new term is named "c", and the keys build a×4; with a = 5 this gives 20, and "="
        // closes the editor.
        press(f.get().findViewById(R.id.keypad_table), "a", "×", "4", "=");
        assertTrue(f.get().isFinishing());
        f.pause().stop().destroy();
        sheet.restart().resume();
        Screens.idle();
        // Index 2, because a and b already held indexes 0 and 1.
        NamedExpression added = trip.getTerms().get(2);
        assertEquals("c", added.getName());
        assertEquals(20.0, added.getExpression().evaluate(), 0);
        rows = s.findViewById(R.id.list);
        assertEquals("20", ((NumericSegmentView) rows.getChildAt(2).findViewById(R.id.text_sequence_value)).getText());
        // reorder: the sheet's menu opens the order screen; a moved row moves the term, confirm returns
        s.presenter.onOptionsItemSelected(new RoboMenuItem(R.id.item_settings));
        Screens.idle();
        OrderFragment order = (OrderFragment) s.getSupportFragmentManager().findFragmentById(R.id.detailFragment);
        CustomOrderView.getListener(order.orderView).onItemMoved(2, 0);
        order.onOptionsItemSelected(new RoboMenuItem(R.id.confirm_action));
        Screens.idle();
        assertEquals("c", trip.getTerms().get(0).getName());
        rows = s.findViewById(R.id.list);
        assertEquals("20", ((NumericSegmentView) rows.getChildAt(0).findViewById(R.id.text_sequence_value)).getText());
    }

    /**
     * A favorite of formula type that points into the workspace's calculation list by position,
     * not by reference.
     */
    private static FavoriteItem favorite(int index) {
        FavoriteItem item = new FavoriteItem();
        item.type = FavoriteItem.TYPE_FORMULA;
        item.index = index;
        return item;
    }

    @Test
    public void deletingACalculationDropsItsFavoriteAndShiftsTheLaterOnes() {
        Calculation a = new Calculation("A"), b = new Calculation("B"), c = new Calculation("C");
        workspace.getCalcs().add(a);
        workspace.getCalcs().add(b);
        workspace.getCalcs().add(c);
        FormulaFolder folder = new FormulaFolder();
        FavoriteItem toA = favorite(0), toB = favorite(1), toC = favorite(2);
        folder.items.add(toA);
        folder.items.add(toB);
        folder.items.add(toC);
        workspace.getFavorites().add(folder);
        SideNavigationActivity s = Screens.page(1);
        CalculationListFragment page = (CalculationListFragment) s.getSupportFragmentManager().findFragmentById(R.id.body);
        // Rows follow list order, so child 1 is B's row.
        View rowB = ((ViewGroup) page.getView().findViewById(R.id.calc_list)).getChildAt(1);
        new MenuItemClickListener3(new PopupMenuClickListener(page, b, rowB)).onMenuItemClick(new RoboMenuItem(R.id.navigate));
        assertEquals(2, folder.items.size());
        assertEquals(0, toA.index);
        assertEquals(1, toC.index);
        assertSame(c, workspace.getCalcs().get(toC.index));
    }

    @Test
    public void termMovesToTheChosenCalculation() {
        Calculation from = new Calculation("From"), to = new Calculation("To");
        NamedExpression t = term("t", "6");
        from.addTerm(t);
        workspace.getCalcs().add(from);
        workspace.getCalcs().add(to);
        workspace.setCurrentCalc(from);
        CalculationsActivity s = Screens.start(CalculationsActivity.class);
        // The chooser is an AlertDialog that lists the calculations, and the presenter is its
        // click listener. Choice 1 is "To", the second calculation.
        s.presenter.showSequenceChooser(t);
        s.presenter.onClick(ShadowAlertDialog.getLatestAlertDialog(), 1);
        assertEquals(0, from.getTerms().size());
        assertSame(t, to.getTerms().get(0));
        assertSame(to, workspace.getCurrentCalc());
        assertEquals("To", ((EditText) s.findViewById(R.id.edit_calc_name)).getText().toString());
    }
}
