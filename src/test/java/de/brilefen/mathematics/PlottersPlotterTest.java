/*
 * Robolectric tests of the 2D plotter in its formula, pair, history and interval modes, chosen by
 * the intent extra start sets, and of zoom, panning, the default view, pi mode and the menu
 * actions. picture redraws the PlotView onto a bitmap canvas, which the recorder shadow turns into
 * line ops, and filters them by colour. assertCurve maps each segment back to graph coordinates
 * through toX and the renderer's toPixelY, then checks that it lies on the expected function and
 * covers the expected x interval. Functions are seeded in AppState or the workspace before the
 * screen starts, and each test begins with fresh state and an empty recorder.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.DoubleUnaryOperator;

import de.brilefen.mathematics.gui.activity.ShareActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.function.IntegralActivity;
import de.brilefen.mathematics.gui.activity.function.ValueTableActivity;
import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;
import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.plot.PlotView;
import unnamed.AppState;
import unnamed.EquationEditor;
import unnamed.GraphRenderer;
import unnamed.LabeledFunction;
import unnamed.MathWorkspace;
import unnamed.Polynomial;
import unnamed.Term;
import unnamed.ValueNode;

/** The 2D plotter: what PlotView draws in each mode, and its view controls and menu actions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlottersCanvasRecorder.class)
public class PlottersPlotterTest {

    /**
     * The application context; the intents and the workspace are built from it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clearState() {
        Screens.fresh();
        PlottersCanvasRecorder.ops.clear();
    }

    /**
     * The extra goes in as a boolean or a string; a null value starts the plotter with no extra,
     * which gives the pair mode the tests use.
     */
    private PlotterActivity start(String extra, Object value) {
        Intent intent = new Intent(context, PlotterActivity.class);
        if (value instanceof Boolean) intent.putExtra(extra, (Boolean) value);
        else if (value != null) intent.putExtra(extra, (String) value);
        return Screens.start(PlotterActivity.class, intent);
    }

    /** Draws the plot as the screen shows it; returns the lines drawn in the given colour. */
    private List<PlottersCanvasRecorder.Op> picture(PlotterActivity activity, int color) {
        // Cleared so the returned ops come from this draw alone.
        PlottersCanvasRecorder.ops.clear();
        PlotView view = activity.plotView;
        // The bitmap has the laid-out view's size, and draw runs on the test thread, so every op
        // is recorded by the time it returns.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return PlottersCanvasRecorder.withColor(color);
    }

    private static double toX(GraphRenderer r, float px) {
        // Inverse of the x mapping: pixel 0 is centerX − halfRangeX and pixel width is centerX +
        // halfRangeX; with centerX 0, halfRangeX 5, width 1000 and px 600 this gives −5 + 0.6·10 =
        // 1.
        return r.centerX - r.halfRangeX + px / r.width * 2 * r.halfRangeX;
    }

    private static Polynomial polynomial(String label, String... coefficientExponent) {
        // Arguments come in coefficient, exponent pairs, so ("1", "2") is x² and ("2", "1") is 2x.
        Polynomial p = new Polynomial();
        p.label = label;
        for (int i = 0; i < coefficientExponent.length; i += 2)
            p.addTerm(new Term(coefficientExponent[i], coefficientExponent[i + 1]));
        return p;
    }

    @Test
    public void formulaModeDrawsSineCrossingTheAxisAtMultiplesOfPi() {
        EquationEditor editor = AppState.getInstance().getEditor();
        // Builds sin(x): the named function first, then x as its argument.
        editor.reset();
        editor.insertNamedFunction("sin");
        editor.typeText("x");
        MathWorkspace.getInstance(context).setCurrentExpression(editor.getRoot());

        PlotterActivity activity = start("formula", true);
        // lightPalette[0] is the colour the first function is drawn in.
        List<PlottersCanvasRecorder.Op> curve = picture(activity, PlotView.lightPalette[0]);
        GraphRenderer r = activity.plotView.renderer;

        // More than 100 segments shows the curve is finely sampled rather than joined from a few
        // points.
        assertTrue(curve.size() > 100);
        // The pixel row of y = 0, that is the x axis.
        int axis = r.toPixelY(0);
        int crossings = 0;
        for (PlottersCanvasRecorder.Op segment : curve) {
            float[] p = segment.xy;
            // every drawn point lies on sin(x)
            assertEquals(r.toPixelY(Math.sin(toX(r, p[2]))), p[3], 2);
            // A crossing is a segment whose ends lie on opposite sides of the axis, making the
            // product of their offsets negative, or one that ends exactly on it; its end x must
            // lie within 0.05 of a multiple of π.
            if ((p[1] - axis) * (p[3] - axis) < 0 || p[3] == axis) {
                double x = toX(r, p[2]);
                assertEquals(0, Math.abs(x - Math.PI * Math.round(x / Math.PI)), 0.05);
                crossings++;
            }
        }
        // -pi, 0 and pi lie in the default view
        assertTrue(crossings >= 3);
    }

    /**
     * Asserts that the curve in this colour lies on y = f(x) and spans [from, to]. Each segment
     * ends at a freshly computed sample, so the end points are checked.
     */
    private static void assertCurve(GraphRenderer r, List<PlottersCanvasRecorder.Op> curve, DoubleUnaryOperator f,
                                    double from, double to) {
        // An empty list would let the loop below pass with nothing checked.
        assertFalse(curve.isEmpty());
        // max starts at −Double.MAX_VALUE rather than Double.MIN_VALUE, which is the smallest
        // positive double and would hide negative ends.
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (PlottersCanvasRecorder.Op segment : curve) {
            // The span runs from the smallest segment start to the largest segment end, so from
            // and to are the curve's drawn extent.
            double x = toX(r, segment.xy[2]);
            assertEquals(r.toPixelY(f.applyAsDouble(x)), segment.xy[3], 2);
            min = Math.min(min, toX(r, segment.xy[0]));
            max = Math.max(max, x);
        }
        assertEquals(from, min, 0.05);
        assertEquals(to, max, 0.05);
    }

    @Test
    public void pairModeListsAndDrawsPrimaryAndSecondaryFunction() {
        // f = x² is the primary function and g = 2x the secondary one.
        AppState.getInstance().setFunction(polynomial("f", "1", "2"));
        AppState.getInstance().setSecondFunction(polynomial("g", "2", "1"));

        PlotterActivity activity = start(null, null);
        // One listed row per function.
        assertEquals(2, activity.entryContainer.getChildCount());
        List<PlottersCanvasRecorder.Op> primary = picture(activity, PlotView.lightPalette[0]);
        GraphRenderer r = activity.plotView.renderer;
        // x² stays inside the default y half range of 5 only for |x| ≤ √5, so the curve runs from
        // −√5 to √5.
        assertCurve(r, primary, x -> x * x, -Math.sqrt(5), Math.sqrt(5));
        // the secondary function is the thin grey reference curve
        assertCurve(r, PlottersCanvasRecorder.withColor(r.referencePaint.getColor()), x -> 2 * x, -2.5, 2.5);
    }

    @Test
    public void historyModeDrawsEveryStoredFunctionInItsOwnColour() {
        // Two polynomials, x and −x, plus the constant function h = 3, which is no polynomial.
        AppState.getInstance().getPolynomials().add(polynomial("f1", "1", "1"));
        AppState.getInstance().getPolynomials().add(polynomial("f2", "-1", "1"));
        AppState.getInstance().getFunctions().add(new LabeledFunction(new ValueNode("3"), "h"));

        PlotterActivity activity = start("mode", "history");
        // Polynomials are listed first, each labelled with its name and "(x) =".
        assertEquals(3, activity.entryContainer.getChildCount());
        assertEquals("f1(x) =", ((MathView) activity.entryContainer.getChildAt(0).findViewById(R.id.name)).getRootNode().toString());
        // Colour 0 only triggers a redraw; each curve is then picked from the full recording by
        // its palette colour.
        picture(activity, 0);
        GraphRenderer r = activity.plotView.renderer;
        // The constant 3 stays in view everywhere and so spans the whole x range, while x and −x
        // leave the y range at ±5.
        double edge = r.halfRangeX;
        assertCurve(r, PlottersCanvasRecorder.withColor(PlotView.lightPalette[0]), x -> x, -5, 5);
        assertCurve(r, PlottersCanvasRecorder.withColor(PlotView.lightPalette[1]), x -> -x, -5, 5);
        assertCurve(r, PlottersCanvasRecorder.withColor(PlotView.lightPalette[2]), x -> 3, -edge, edge);
    }

    @Test
    public void intervalModeDrawsEachFunctionBetweenItsStartAndEndField() {
        AppState.getInstance().getPolynomials().add(polynomial("f1", "1", "1"));
        AppState.getInstance().getPolynomials().add(polynomial("f2", "1", "2"));

        PlotterActivity activity = start("mode", "interval");
        picture(activity, 0);
        GraphRenderer r = activity.plotView.renderer;
        // each function starts on [i, i + 1]
        assertCurve(r, PlottersCanvasRecorder.withColor(PlotView.lightPalette[0]), x -> x, 0, 1);
        assertCurve(r, PlottersCanvasRecorder.withColor(PlotView.lightPalette[1]), x -> x * x, 1, 2);

        // the start field moves the start, the end field the end; text that is no number opens the bound
        ((EditText) activity.entryContainer.getChildAt(0).findViewById(R.id.start)).setText("-2");
        ((EditText) activity.entryContainer.getChildAt(0).findViewById(R.id.end)).setText("3");
        ((EditText) activity.entryContainer.getChildAt(1).findViewById(R.id.end)).setText("");
        // This picture call redraws after the edits, and its recording serves both checks.
        assertCurve(r, picture(activity, PlotView.lightPalette[0]), x -> x, -2, 3);
        assertCurve(r, PlottersCanvasRecorder.withColor(PlotView.lightPalette[1]), x -> x * x, 1, Math.sqrt(5));
    }

    @Test
    public void zoomPanDefaultViewAndPiModeChangeWhatIsShown() {
        AppState.getInstance().setFunction(polynomial("f", "1", "1"));
        PlotterActivity activity = start(null, null);
        picture(activity, 0);
        GraphRenderer r = activity.plotView.renderer;
        double halfX = r.halfRangeX;

        // One zoomIn halves both half ranges: y goes from 5 to 2.5 and x from halfX to halfX / 2.
        activity.zoomIn(null);
        assertEquals(2.5, r.halfRangeY, 1e-9);
        assertEquals(halfX / 2, r.halfRangeX, 1e-9);
        // The factor stops at 0.125 after six zoomIns and at 16 after eight zoomOuts, so both ends
        // are bounded; one zoomOut from the bottom gives 0.25.
        for (int i = 0; i < 5; i++) activity.zoomIn(null);
        assertEquals(0.125, activity.plotView.getZoom(), 1e-9);
        activity.zoomOut(null);
        assertEquals(0.25, activity.plotView.getZoom(), 1e-9);
        for (int i = 0; i < 8; i++) activity.zoomOut(null);
        assertEquals(16, activity.plotView.getZoom(), 1e-9);

        // dragging right by a tenth of the width moves the view left by a tenth of its x range
        long t = SystemClock.uptimeMillis();
        activity.plotView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        activity.plotView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100 + r.width / 10f, 70, 0));
        activity.plotView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100 + r.width / 10f, 70, 0));
        // Moving width / 10 to the right shifts the centre by a tenth of the full range
        // 2·halfRangeX, so centerX becomes −0.2·halfRangeX; the 20 px move down raises centerY
        // above 0.
        assertEquals(-0.2 * r.halfRangeX, r.centerX, 0.01);
        assertTrue(r.centerY > 0);

        // The default view brings the centre back to 0 and the y half range back to 5, so x spans
        // [−5, 5] again.
        activity.defaultView(null);
        assertEquals(0, r.centerX, 0);
        assertEquals(5, r.halfRangeY, 1e-9);
        assertCurve(r, picture(activity, PlotView.lightPalette[0]), x -> x, -5, 5);

        // pi mode: the vertical grid lines stand at multiples of pi / 2
        activity.piMode(null);
        // Vertical grid lines are those with the same x at both ends; each must lie within 0.05 of
        // a multiple of π/2, and at least five must show.
        int grid = 0;
        for (PlottersCanvasRecorder.Op line : picture(activity, r.gridPaint.getColor()))
            if (line.xy[0] == line.xy[2]) {
                double x = toX(r, line.xy[0]);
                assertEquals(Math.PI / 2 * Math.round(x / (Math.PI / 2)), x, 0.05);
                grid++;
            }
        assertTrue(grid >= 5);
        // Clicking the pi-mode menu item must not leave the view loading.
        shadowOf(activity).clickMenuItem(R.id.action_pimode);
        assertFalse(activity.plotView.isLoading());
    }

    /**
     * Clicks the menu item and returns the class name of the screen it started, or null.
     */
    private static String started(PlotterActivity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        return Screens.started(activity);
    }

    @Test
    public void menuActionsOpenTheirScreensAndShareTheFunctionsOrThePicture() {
        AppState.getInstance().setFunction(polynomial("f", "1", "2"));
        AppState.getInstance().getPolynomials().add(polynomial("f1", "1", "1"));
        AppState.getInstance().getFunctions().add(new LabeledFunction(new ValueNode("3"), "h"));

        PlotterActivity pair = start(null, null);
        // Each call takes the next started intent away, so every check sees only what its own
        // click started.
        assertEquals(FunctionMenuActivity.class.getName(), started(pair, R.id.action_function));
        assertEquals(IntegralActivity.class.getName(), started(pair, R.id.action_integral));
        assertEquals(ValueTableActivity.class.getName(), started(pair, R.id.action_table));
        assertEquals(ShareActivity.class.getName(), started(pair, R.id.action_copy_all));
        // The copy-all action is expected to put exactly two functions in the shared list here.
        assertEquals(2, ShareActivity.functionList.size());
        assertEquals(ShareActivity.class.getName(), started(pair, R.id.action_picture));
        // The shared picture is as wide as the plot view.
        assertEquals(pair.plotView.getWidth(), ShareActivity.image.getWidth());

        // the history shows several functions, so there is no single one to integrate or tabulate
        PlotterActivity history = start("mode", "history");
        // null means the click started no screen.
        assertNull(started(history, R.id.action_integral));
        assertNull(started(history, R.id.action_table));
    }
}
