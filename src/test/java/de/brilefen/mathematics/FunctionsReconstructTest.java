package de.brilefen.mathematics;

import static de.brilefen.mathematics.FunctionsScreens.idle;
import static de.brilefen.mathematics.FunctionsScreens.key;
import static de.brilefen.mathematics.FunctionsScreens.press;
import static de.brilefen.mathematics.FunctionsScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.brilefen.mathematics.gui.activity.formula.FormulaActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.function.ReconstructExponentialActivity;
import de.brilefen.mathematics.gui.activity.function.ReconstructPointDirectionActivity;
import de.brilefen.mathematics.gui.activity.function.ReconstructPolynomActivity;
import de.brilefen.mathematics.gui.activity.function.ReconstructRationalActivity;
import de.brilefen.mathematics.gui.activity.function.ReconstructSinusActivity;
import de.brilefen.mathematics.gui.activity.function.ReconstructTwoPointsActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import unnamed.AppState;
import unnamed.Polynomial;

/** The reconstruction tools: each builds a function from values and opens it in the overview. */
@RunWith(RobolectricTestRunner.class)
public class FunctionsReconstructTest {

    @Before
    public void setUp() {
        FunctionsScreens.reset();
    }

    private static ActivityController<? extends Activity> launch(Class<? extends Activity> type) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type)).setup();
        idle();
        return controller;
    }

    /** Taps the value labelled so, types the value in the formula screen and comes back. */
    private static void enter(ActivityController<? extends Activity> screen, String label, String value) {
        Activity activity = screen.get();
        ((View) key(activity.getWindow().getDecorView(), label).getParent()).performClick();
        assertEquals(FormulaActivity.class.getName(), started(activity));
        AppState.getInstance().getEditor().typeText(value);
        screen.pause().stop().restart().start().resume();
        idle();
    }

    /** Saves and returns the function opened in the overview. */
    private static Polynomial save(Activity activity) {
        press(activity, activity.getString(R.string.reconstruct_save));
        assertEquals(FunctionMenuActivity.class.getName(), started(activity));
        assertNull(AppState.getInstance().getSecondFunction());
        return AppState.getInstance().getFunction();
    }

    private static double at(Polynomial f, double x) {
        AppState.getInstance().setVariable("x", x);
        return f.toFunction().evaluate();
    }

    @Test
    public void lineThroughTwoPoints() {
        ActivityController<? extends Activity> screen = launch(ReconstructTwoPointsActivity.class);
        enter(screen, "x1", "1");
        enter(screen, "y1", "3");
        enter(screen, "x2", "3");
        enter(screen, "y2", "7");
        Polynomial f = save(screen.get());
        assertEquals(1, at(f, 0), 1e-9);
        assertEquals(21, at(f, 10), 1e-9);
    }

    @Test
    public void lineThroughAPointWithASlope() {
        ActivityController<? extends Activity> screen = launch(ReconstructPointDirectionActivity.class);
        enter(screen, "x", "1");
        enter(screen, "y", "2");
        enter(screen, "slope m", "3");
        Polynomial f = save(screen.get());
        assertEquals(-1, at(f, 0), 1e-9);
        assertEquals(2, at(f, 1), 1e-9);
    }

    @Test
    public void sineThroughAMinimumAndAMaximum() {
        ActivityController<? extends Activity> screen = launch(ReconstructSinusActivity.class);
        enter(screen, "x1", "2");
        enter(screen, "y1", "-1");
        enter(screen, "x2", "0");
        enter(screen, "y2", "1");
        Polynomial f = save(screen.get());
        assertEquals(1, at(f, 0), 1e-6);
        assertEquals(0, at(f, 1), 1e-6);
        assertEquals(-1, at(f, 2), 1e-6);
    }

    @Test
    public void exponentialThroughTwoPoints() {
        ActivityController<? extends Activity> screen = launch(ReconstructExponentialActivity.class);
        enter(screen, "x1", "0");
        enter(screen, "y1", "3");
        enter(screen, "x2", "1");
        enter(screen, "y2", "1");
        Polynomial f = save(screen.get());
        // The solver rounds a and b to three decimals.
        assertEquals(3, at(f, 0), 0.01);
        assertEquals(1, at(f, 1), 0.01);
    }

    private static void fill(Activity activity, String button, String... values) {
        press(activity, button);
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.zerotab_linearlayout_list);
        if (rows == null) rows = ((ReconstructPolynomActivity) activity).reconstructor.wheel.getCurrentItem() == 0
                ? ((ReconstructPolynomActivity) activity).reconstructor.pointList
                : ((ReconstructPolynomActivity) activity).reconstructor.rootList;
        ViewGroup row = (ViewGroup) rows.getChildAt(rows.getChildCount() - 1);
        int v = 0;
        for (int i = 0; i < row.getChildCount(); i++)
            if (row.getChildAt(i) instanceof EditText) ((EditText) row.getChildAt(i)).setText(values[v++]);
    }

    @Test
    public void polynomialThroughPoints() {
        Activity activity = launch(ReconstructPolynomActivity.class).get();
        fill(activity, "+ point", "0", "1");
        fill(activity, "+ point", "1", "2");
        fill(activity, "+ point", "2", "5");
        Polynomial f = save(activity);
        assertEquals(2, f.getDegree(), 0);
        assertEquals(10, at(f, 3), 1e-9);
    }

    @Test
    public void rationalFromRootPoleAndValue() {
        Activity activity = launch(ReconstructRationalActivity.class).get();
        fill(activity, "+ root", "1");
        fill(activity, "+ pole", "-1");
        fill(activity, "+ y value", "2");
        Polynomial f = save(activity);
        assertEquals(2, at(f, 0), 1e-9);
        assertEquals(-1, at(f, 3), 1e-9);
        assertEquals(0, at(f, 1), 1e-9);
    }

    @Test
    public void toolsPageOpensEachTool() {
        SideNavigationActivity.currentPage = 4;
        SideNavigationActivity tools = Robolectric.buildActivity(SideNavigationActivity.class, RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage("de.brilefen.mathematics")).setup().get();
        idle();
        int[] buttons = {R.id.btn_reconstruct_from_two_points, R.id.btn_reconstruct_from_point_tangent_direction,
                R.id.btn_reconstruct_polynomial, R.id.btn_reconstruct_rational_function,
                R.id.btn_reconstruct_sinus_function, R.id.btn_reconstruct_exponential_function};
        Class<?>[] screens = {ReconstructTwoPointsActivity.class, ReconstructPointDirectionActivity.class,
                ReconstructPolynomActivity.class, ReconstructRationalActivity.class, ReconstructSinusActivity.class,
                ReconstructExponentialActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tools.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(tools));
        }
    }
}
