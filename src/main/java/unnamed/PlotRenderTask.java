/*
 * Runnable that renders a Plot3DView's primary function as a surface into the view's offscreen
 * bitmap, then asks the view to redraw. The view's animating flag blocks a second render while one
 * runs, and the listener's onShow and onHide bracket each render. View settings are copied into
 * the cached SurfacePlot on every run, so changes show on the next render.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import de.brilefen.mathlib.views.plot.Plot3DView;

public class PlotRenderTask implements Runnable {
    public final Plot3DView plotView;

    public PlotRenderTask(Plot3DView plotView) {
        this.plotView = plotView;
    }

    @Override
    public void run() {
        // Skips the run before layout, when either measured size is 0, or while another render
        // holds the flag.
        if (this.plotView.getMeasuredWidth() > 0 && this.plotView.getMeasuredHeight() > 0 && !Plot3DView.isAnimating(this.plotView)) {
            if (null != this.plotView.listener) this.plotView.listener.onShow();
            Plot3DView.setAnimating(this.plotView, true);
            // The bitmap is made once at the measured size and then reused, erased to transparent.
            if (this.plotView.bitmap == null) {
                this.plotView.bitmap = Bitmap.createBitmap(this.plotView.getMeasuredWidth(), this.plotView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            } else {
                this.plotView.bitmap.eraseColor(0);
            }

            Canvas c = new Canvas(this.plotView.bitmap);
            if (null != this.plotView.primaryFunction) {
                if (null == this.plotView.renderer) {
                    // The renderer is built only once; its last argument scales with screen
                    // density, so a density of 2 gives 1.25 * 2 = 2.5.
                    this.plotView.renderer = new SurfacePlot(c, this.plotView.getMeasuredWidth(), this.plotView.getMeasuredHeight(), 1.25F * this.plotView.getResources().getDisplayMetrics().density);
                }

                Plot3DView view = this.plotView;
                SurfacePlot plot = (SurfacePlot) view.renderer;

                try {
                    plot.setColorScheme(view.colorScheme);
                    plot.oblique = view.oblique;
                    plot.halfRangeX = plot.halfRangeY = view.range;
                    plot.showGrid = view.showGrid;
                    plot.showAxes = view.showAxes;
                    plot.showContours = view.showContours;
                    plot.swapAxes = view.swapAxes;
                    plot.highResolution = view.highResolution;
                    // Drawing errors are printed and swallowed, and the finally block draws the
                    // legend either way.
                    plot.drawCurve(c, this.plotView.primaryFunction, false, null, null, false);
                    plot.drawGrid(c, this.plotView.primaryFunction);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    plot.drawLegend(c);
                }
            }

            if (null != this.plotView.listener) this.plotView.listener.onHide();
            // postInvalidate can request the redraw from off the UI thread.
            this.plotView.postInvalidate();
            Plot3DView.setAnimating(this.plotView, false);
        }
    }
}
