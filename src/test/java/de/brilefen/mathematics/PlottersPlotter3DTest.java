/*
 * Robolectric tests of the 3D plotter that plot x·y, record what PlotRenderTask draws through the
 * canvas shadow and compare whole pictures as sets of op keys. Setup types x then y into the
 * editor, stores its root as the workspace expression, starts Plotter3DActivity and waits until
 * rendering ends. press clears the recorder, runs a control, waits again and keeps only the ops
 * drawn off the UI thread, so only the rendered surface makes up the picture. Waiting samples
 * every thread's stack for PlotRenderTask frames, because the tests hold no handle on the render
 * threads.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

import de.brilefen.mathematics.gui.activity.ShareActivity;
import de.brilefen.mathematics.gui.activity.plot.Plotter3DActivity;
import unnamed.AppState;
import unnamed.EquationEditor;
import unnamed.MathWorkspace;
import unnamed.PlotRenderTask;
import unnamed.SurfacePlot;

/** The 3D plotter: the surface PlotRenderTask draws through SurfacePlot, and what its controls change. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlottersCanvasRecorder.class)
public class PlottersPlotter3DTest {

    private Plotter3DActivity activity;

    @Before
    public void plotXTimesY() throws InterruptedException {
        Screens.fresh();
        EquationEditor editor = AppState.getInstance().getEditor();
        editor.typeText("x");
        editor.typeText("y");
        MathWorkspace.getInstance(RuntimeEnvironment.getApplication()).setCurrentExpression(editor.getRoot());
        activity = Screens.start(Plotter3DActivity.class);
        awaitRenders();
    }

    /** Waits until no PlotRenderTask thread has run for 50 ms, running the UI thread's tasks meanwhile. */
    private static void awaitRenders() throws InterruptedException {
        // Stops after five quiet polls in a row, each about 10 ms apart, or after 1000 polls at
        // most; any busy poll resets the quiet count to 0.
        for (int quiet = 0, i = 0; quiet < 5 && i < 1000; i++) {
            // Running the main looper between polls lets UI work posted by the renderer, such as
            // closing the progress dialog, happen.
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = false;
            // A thread counts as busy while any frame on its stack belongs to PlotRenderTask.
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
                for (StackTraceElement frame : stack)
                    busy |= frame.getClassName().equals(PlotRenderTask.class.getName());
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(10);
        }
    }

    /** Presses a control and returns the picture it renders, as a set of drawn lines and paths. */
    private Set<String> press(Runnable control) throws InterruptedException {
        // Cleared first so the picture holds only what this control set off.
        PlottersCanvasRecorder.ops.clear();
        control.run();
        awaitRenders();
        Set<String> picture = new HashSet<String>();
        synchronized (PlottersCanvasRecorder.ops) {
            for (PlottersCanvasRecorder.Op op : PlottersCanvasRecorder.ops)
                if (op.background) picture.add(op.key());
        }
        // An empty picture would make the equality checks that follow pass without meaning, so it
        // fails here.
        assertFalse(picture.isEmpty());
        return picture;
    }

    @Test
    public void xTimesYIsDrawnAsASurfaceOfFilledCells() throws InterruptedException {
        Set<String> picture = press(() -> activity.plot3DView.startRendering());
        SurfacePlot plot = (SurfacePlot) activity.plot3DView.renderer;

        // one filled cell per grid square, from its corner (x, y) at height x * y, coloured by that height
        Set<String> expected = new HashSet<String>();
        // Corners from −5 to about 4.8 in steps of 0.2, 50 per axis; the bound 4.9 stops the
        // accumulated x before it reaches about 5, which would be a corner beyond the last cell.
        for (double x = -5; x < 4.9; x += 0.2)
            for (double y = -5; y < 4.9; y += 0.2) {
                // The height is rounded to 12 decimal places before its colour is looked up, so
                // accumulated floating error in x and y does not change it.
                double z = Math.round(x * y * 1e12) / 1e12;
                expected.add("P" + Integer.toHexString(plot.opaqueColor(z)) + Paint.Style.FILL + " "
                        + plot.projectX(x, y, z) + " " + plot.projectY(x, y, z));
            }
        // Only the style, colour and first point of each filled path are kept, so the comparison
        // rests on each cell's first corner alone.
        Set<String> cells = new HashSet<String>();
        for (String op : picture)
            if (op.startsWith("P") && op.contains("FILL")) {
                String[] p = op.split(" ");
                cells.add(p[0] + " " + p[1] + " " + p[2]);
            }
        assertEquals(expected, cells);
        // Rendering is over, so the progress dialog must have been closed.
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void everyControlChangesThePicture() throws InterruptedException {
        // Each of the four colour modes must change the picture, and ending on mode 0 must give
        // back the first picture.
        Set<String> base = press(() -> activity.plot3DView.startRendering());
        Set<String> last = base;
        for (Runnable colors : new Runnable[] {() -> activity.selectColorMode1(null), () -> activity.selectColorMode2(null),
                () -> activity.selectColorMode3(null), () -> activity.selectColorMode0(null)}) {
            Set<String> picture = press(colors);
            assertNotEquals(last, picture);
            last = picture;
        }
        assertEquals(base, last);

        // Each toggle must change the picture when pressed once and restore it when pressed again.
        for (Runnable toggle : new Runnable[] {() -> activity.changeAxis(null), () -> activity.changeDimension(null),
                () -> activity.changeGrid(null), () -> activity.changeHD(null), () -> activity.contour(null),
                () -> activity.swapAxis(null)}) {
            assertNotEquals(base, press(toggle));
            assertEquals(base, press(toggle));
        }

        // Opens the range dialog; clicking item 6 must set the range shown as [-25,25] and a half
        // range of 25.
        activity.changeSize(null);
        Set<String> range = press(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6));
        assertNotEquals(base, range);
        assertEquals("[-25,25]", activity.sizeButton.getText().toString());
        assertEquals(25, ((SurfacePlot) activity.plot3DView.renderer).halfRangeX, 0);
    }

    @Test
    public void menuSharesTheFormulaOrThePicture() {
        // Copy hands the editor's root to ShareActivity; picture hands a bitmap as tall as the 3D
        // view, and ShareActivity is the last screen started.
        shadowOf(activity).clickMenuItem(R.id.action_copy);
        assertEquals(AppState.getInstance().getEditor().getRoot(), ShareActivity.lfunction.node);
        shadowOf(activity).clickMenuItem(R.id.action_picture);
        assertEquals(activity.plot3DView.getHeight(), ShareActivity.image.getHeight());
        assertEquals(ShareActivity.class.getName(), Screens.started(activity));
    }
}
