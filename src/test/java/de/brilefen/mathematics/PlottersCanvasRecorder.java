/*
 * Robolectric shadow for Canvas that records every drawLine and drawPath call, instead of drawing
 * it, in the static ops list, together with the paint's colour and style and whether the call came
 * from off the main looper. Tests clear ops, let a view draw, and then filter the ops by colour
 * with withColor or compare their key strings as pictures. All canvases and threads share ops, so
 * it is a synchronized list and every iteration over it holds its lock.
 */
package de.brilefen.mathematics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test helper: under Robolectric's default (legacy) graphics no pixels are drawn, so this shadow
 * records the lines and paths that any Canvas is asked to draw, with the paint's colour and style,
 * from any thread. Tests read the plots from {@link #ops}.
 */
@Implements(Canvas.class)
public class PlottersCanvasRecorder extends ShadowLegacyCanvas {

    /** One drawn line (xy = x1, y1, x2, y2) or path (xy = its points in order). */
    public static final class Op {
        public final boolean path;
        /** Drawn off the UI thread, as the 3D plot is. */
        public final boolean background = Looper.myLooper() != Looper.getMainLooper();
        public final int color;
        public final Paint.Style style;
        public final float[] xy;

        /**
         * Colour and style are copied at once because the caller may change and reuse the same
         * Paint for its next draw call.
         */
        Op(boolean path, Paint paint, float[] xy) {
            this.path = path;
            this.color = paint.getColor();
            this.style = paint.getStyle();
            this.xy = xy;
        }

        /** The op rounded to whole pixels, to compare pictures. */
        public String key() {
            // Example: a red stroked line from (1.4, 2.6) to (3, 4) gives "Lffff0000STROKE 1 3 3
            // 4", so ops within half a pixel share a key.
            StringBuilder s = new StringBuilder((path ? "P" : "L") + Integer.toHexString(color) + style);
            for (float v : xy) s.append(' ').append(Math.round(v));
            return s.toString();
        }
    }

    /**
     * Static, so it collects from every Canvas instance and each test must clear it itself;
     * synchronized because the 3D plot draws from worker threads.
     */
    public static final List<Op> ops = Collections.synchronizedList(new ArrayList<Op>());

    @Implementation
    protected void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
        ops.add(new Op(false, paint, new float[] {x1, y1, x2, y2}));
    }

    @Implementation
    protected void drawPath(Path path, Paint paint) {
        // The points come from Robolectric's legacy Path shadow, so this works only in legacy
        // graphics mode.
        List<ShadowPath.Point> points = ((ShadowLegacyPath) Shadow.extract(path)).getPoints();
        // Flattened as x0, y0, x1, y1, … in the order the path was built.
        float[] xy = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            xy[2 * i] = points.get(i).getX();
            xy[2 * i + 1] = points.get(i).getY();
        }
        ops.add(new Op(true, paint, xy));
    }

    /** The ops drawn so far with the given colour. */
    public static List<Op> withColor(int color) {
        List<Op> found = new ArrayList<Op>();
        // Iterating a synchronized list without its lock can throw ConcurrentModificationException
        // when a worker adds an op meanwhile.
        synchronized (ops) {
            for (Op op : ops)
                if (op.color == color) found.add(op);
        }
        return found;
    }
}
