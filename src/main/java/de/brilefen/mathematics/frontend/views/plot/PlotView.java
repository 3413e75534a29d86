/*
 * Plots formulas on a canvas through a PlotContext engine. onMeasure records the view size, and
 * the first onDraw creates the engine. Each draw paints a nine-patch background, the optional
 * origin and the axes, and then either every stored expression or the single expression with its
 * overlay and mirror. Pinch gestures go through a ScaleGestureDetector into setZoom, which turns
 * zoom into rangeX and rangeY. A one-finger drag moves centerX and centerY relative to the center
 * saved at touch-down.
 */
package de.brilefen.mathematics.frontend.views.plot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import de.brilefen.mathematics.R;
import unnamed.AppContainer;
import unnamed.CalcException;
import unnamed.Equation;
import unnamed.ExpressionHolder;
import unnamed.Formula;
import unnamed.Glyph;
import unnamed.MatrixException;
import unnamed.PlotContext;
import unnamed.PlotListener;
import unnamed.Trace;

/**
 *	Implements a PlotView. To use it, the user should use the xml tag &lt;de.brilefen.mathematics.frontend.views.plot.PlotView /&gt;.
 */
public class PlotView extends View implements ScaleGestureDetector.OnScaleGestureListener {
    protected Context context;
    public Formula expression = null;
    protected Formula overlayExpression = null;
    public PlotContext plotEngine = null;
    public PlotListener plotListener;

    public int viewWidth = 0;
    public int viewHeight = 0;
    public boolean plotAll = false;
    protected boolean highQuality = false;

    private List<Trace> items = new ArrayList<Trace>();
    private Formula mirrorExpression = null;
    private float zoom = 1.0f;
    private int downX = 0, downY = 0;
    private double startCenterX = 0, startCenterY = 0;

    private ScaleGestureDetector scaleDetector;
    public Bitmap buffer = null;
    protected Paint paint = new Paint();
    protected boolean dirty = false;
    private boolean scaling = false;
    private boolean panning = false;
    public boolean drawEnabled = true;

    /**
     * Ten colors used in turn. The main expression takes index 0 and the overlay index 1; in
     * plot-all mode the index wraps, so the eleventh expression is blue again.
     */
    public static int[] palette = {
        Color.BLUE,
        Color.RED,
        Color.rgb(0, 128, 0),
        Color.rgb(255, 128, 0),
        Color.MAGENTA,
        Color.rgb(0, 160, 174),
        Color.rgb(72, 0, 255),
        Color.GRAY,
        Color.DKGRAY,
        Color.BLACK,
    };

    private void init(Context context) {
        setPadding(5, 5, 5, 5);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(this.context, this);
    }

    public PlotView(Context context) {
        super(context);
        init(context);
    }

    public PlotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setCenter(double centerX, double centerY) {
        plotEngine.centerX = centerX;
        plotEngine.centerY = centerY;
        invalidate();
    }

    /**
     * Example with viewWidth 1000, viewHeight 500 and zoom 1: fac is 2, rangeX is 10 and rangeY is
     * 5, so the ranges keep the view's aspect ratio. Without an engine, only the zoom value is
     * stored.
     */
    public void setZoom(float zoom) {
        this.zoom = zoom;
        if (plotEngine != null) {
            float fac = (float)viewWidth / viewHeight;
            plotEngine.rangeX = fac * (this.zoom * 5);
            plotEngine.rangeY = this.zoom * 5;
        }
        invalidate();
    }

    public void setExpressionSource(ExpressionHolder src) {
        try {
            expression = src.getFormula();
        } catch (MatrixException e) {

        }
    }

    /**
     * Builds mirrorExpression as a minus glyph followed by the expression. The factor is reset and
     * mirror is cleared so the expression itself stays in its unmirrored state between draws.
     */
    public void setExpression(Formula expr) {
        expression = expr;
        expression.setScale(1.5f * getResources().getDisplayMetrics().density);

        mirrorExpression = new Formula();
        mirrorExpression.add(new Glyph("-"));
        mirrorExpression.append(expression);
        expression.resetFactor();
        expression.mirror = null;
    }

    /**
     * Decodes the resource on every call and wraps its nine-patch chunk. Drawing color 0 first
     * clears the canvas to transparent, and the drawable is stretched over the recorded view size.
     */
    public void drawBackground(Canvas canvas, int background) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), background, opts);
        canvas.drawColor(0);
        byte[] chunk = bitmap.getNinePatchChunk();
        NinePatchDrawable np_dawable = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
        np_dawable.setBounds(0, 0, viewWidth, viewHeight);
        np_dawable.draw(canvas);
    }

    public void addItem(Trace expression) {
        // onDraw hands this same list to the engine, not a copy, so later additions reach the next
        // draw.
        items.add(expression);
    }

    public void setPlotListener(PlotListener plotListener) {
        this.plotListener = plotListener;
    }

    public void setHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
        // postInvalidate rather than invalidate lets this be called from a thread other than the
        // UI thread.
        postInvalidate();
    }

    public void clearItems() {
        items.clear();
    }

    public void setOrigin(double x, double y) {
        if (plotEngine != null) {
            plotEngine.originX = x;
            plotEngine.originY = y;
            // showOrigin makes onDraw draw the origin, provided drawing is enabled and an
            // expression is set; stopRendering clears the flag again.
            plotEngine.showOrigin = true;
        }
    }

    public void setOverlaySource(ExpressionHolder src) {
        try {
            // A null source clears the overlay. A MatrixException keeps the old overlay.
            if (src == null)
                overlayExpression = null;
            else
                overlayExpression = src.getFormula();
        } catch (MatrixException e) {

        }
    }

    public float getZoom() {
        return zoom;
    }

    public boolean isHighQuality() {
        return highQuality;
    }

    public void stopRendering() {
        if (plotEngine != null)
            plotEngine.showOrigin = false;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are taken whatever the mode, so the view fills the space offered. An existing
        // engine is resized to match.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = width;
        viewHeight = height;
        setMeasuredDimension(width, height);
        if (plotEngine != null)
            plotEngine.setSize(viewWidth, viewHeight);
    }

    protected void onDraw(Canvas canvas) {
        drawBackground(canvas, R.drawable.ninepatch_blue);
        // The engine is created lazily because the view size is only known after measuring.
        if (plotEngine == null) {
            float d = getResources().getDisplayMetrics().density;
            plotEngine = new PlotContext(viewWidth, viewHeight, 1.25f * d);
            setZoom(1.0f);
        }
        plotEngine.highQuality = highQuality;

        if (drawEnabled && plotEngine.showOrigin && expression != null)
            plotEngine.drawOrigin(canvas, expression);

        try {
            plotEngine.drawAxes(canvas);
        } catch (CalcException e) {
        }

        if (drawEnabled) {
            int paletteIndex = 0;

            // The overlay is drawn in red and only outside plot-all mode.
            if (overlayExpression != null && !plotAll) {
                plotEngine.color = palette[1];
                plotEngine.drawFormula(canvas, overlayExpression, true);
            }

            plotEngine.items = items;

            if (plotAll) {
                // A holder that throws is skipped and does not advance paletteIndex, so the colors
                // stay consecutive. The early return also skips the single-expression and mirror
                // drawing.
                for (ExpressionHolder holder: (List<ExpressionHolder>) AppContainer.getInstance(context).getExpressions()) {
                    try {
                        plotEngine.color = palette[paletteIndex % palette.length];
                        Formula rawExpr = holder.getFormula();
                        plotEngine.drawFormula(canvas, rawExpr, false);
                        paletteIndex++;
                    } catch (MatrixException e) { }
                }
                return;
            }

            if (expression != null) {
                plotEngine.color = palette[paletteIndex++];
                plotEngine.drawFormula(canvas, expression, false);

                // For a lone equation whose exponent is even, for example 2, the curve is drawn a
                // second time with factor -1 through mirrorExpression. Factor and mirror are reset
                // right after, so later draws start clean.
                if (expression.count() == 1) {
                    if (expression.get(0).getClass() == Equation.class) {
                        Equation eq = (Equation)expression.get(0);
                        try {
                            if (eq.getExponent().calc() % 2 == 0) {
                                expression.setFactor(-1.0);
                                expression.mirror = mirrorExpression;
                                plotEngine.drawFormula(canvas, mirrorExpression, false);
                                expression.resetFactor();
                                expression.mirror = null;
                            }
                        } catch (MatrixException e) { }
                    }
                }
            }
        }
    }

    public boolean onScale(ScaleGestureDetector detector) {
        // Dividing by the scale factor means spreading the fingers shrinks zoom and the ranges.
        // For example, zoom 1 with factor 2 gives 0.5 and rangeY 2.5. The clamp keeps rangeY
        // between 0.625 and 320.
        zoom /= detector.getScaleFactor();
        if (zoom < 0.125f)
            zoom = 0.125f;
        if (zoom > 64.0f)
            zoom = 64.0f;
        setZoom(zoom);
        return true;
    }

    public boolean onScaleBegin(ScaleGestureDetector detector) {
        plotEngine.interacting = true;
        // Clearing panning here stops a pan from resuming against a stale down point once the
        // pinch ends.
        scaling = true;
        panning = false;
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
        panning = plotEngine.interacting = scaling = false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (plotEngine != null) {
            // The detector sees every event first, and panning is ignored while a pinch is active.
            scaleDetector.onTouchEvent(event);
            if (scaling)
                return true;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Keeps scrolling parents from taking over the drag until the finger lifts.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = (int)event.getX();
                downY = (int)event.getY();
                startCenterX = plotEngine.centerX;
                startCenterY = plotEngine.centerY;
                plotEngine.interacting = true;
                panning = true;
                return true;
            } else if (panning && event.getAction() == MotionEvent.ACTION_MOVE) {
                int x = (int)event.getX();
                int y = (int)event.getY();

                int dx = (x - downX);
                int dy = (y - downY);

                // Example: a 100 px drag right on a 1000 px wide view with rangeX 10 lowers
                // centerX by 2, so the plot follows the finger. The y term has the opposite sign
                // because screen y grows downward.
                plotEngine.centerX = startCenterX - ((double)dx / (double)viewWidth) * 2 * plotEngine.rangeX;
                plotEngine.centerY = startCenterY + ((double)dy / (double)viewHeight) * 2 * plotEngine.rangeY;

                postInvalidate();
                return true;
            } else if (panning && event.getAction() == MotionEvent.ACTION_UP) {
                getParent().requestDisallowInterceptTouchEvent(false);
                plotEngine.interacting = false;
                panning = false;
                postInvalidate();
                return true;
            }
        }
        // Without an engine, touches are not consumed and pass on to other handlers.
        return false;
    }
}
