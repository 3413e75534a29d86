/*
 * Converts between graph coordinates and canvas pixels and draws grids, axes and expression plots
 * onto an Android Canvas. The viewport is the rectangle centerX±halfRangeX by centerY±halfRangeY.
 * toPixelX and toPixelY map it onto width×height pixels, and every drawing method uses them. Plots
 * are sampled by writing each x into the shared AppState variable "x" and then evaluating the
 * ExpressionNode, so evaluation both reads and changes that global state. drawCurve also uses
 * AppState's rendering flag to refuse nested plotting, and it queues gap markers that it draws
 * after the curve. Paint colors follow the dark-theme setting, which the constructor reads once.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * A class for rendering graphs
 */
public class GraphRenderer {
    /**
     * Whether or not to draw the coordinate grid
     */
    public boolean drawGrid = true;
    /**
     * Whether to sample with a fixed number of steps across the view
     */
    public boolean highResolution = false;
    /**
     * Whether to use pi on the x-axis
     */
    public boolean usePi = false;
    /**
     * x value in the center of the screen
     */
    public double centerX = 0;
    /**
     * y value in the center of the screen
     */
    public double centerY = 0;
    /**
     * Half the x range of the screen
     */
    public double halfRangeX = 5;
    /**
     * Half the y range of the screen
     */
    public double halfRangeY = 5;
    /**
     * The scale factor of the screen
     */
    public double scale = 1;
    /**
     * The highlight color of the plots
     */
    public int highlightColor = Color.BLUE;
    /**
     * The minimum and maximum x value to plot
     */
    public double minX = 0, maxX = 1;
    /**
     * A paint for writing text
     */
    public Paint labelPaint;
    /**
     * A paint for drawing the grid
     */
    public Paint gridPaint;
    /**
     * A paint for drawing the plot
     */
    public Paint curvePaint;
    /**
     * A paint for drawing the reference plots
     */
    public Paint referencePaint;
    /**
     * A paint for drawing points
     */
    public Paint pointPaint;
    /**
     * Thin paint whose color follows the dark-theme setting at construction time.
     */
    public Paint cursorPaint;
    public boolean enabled = false;
    /**
     * Interval objects; for non-reference curves, drawCurve reads each one's position and value to
     * place a point marker where the sampled x passes position.
     */
    public List gaps;
    /**
     * Pixel size of the canvas used by toPixelX and toPixelY; change it through setSize.
     */
    public int width, height;

    /**
     * Construct a new graph renderer with the current settings
     *
     * @param width  The screen width
     * @param height The screen height
     * @param scale  The scale factor
     */
    public GraphRenderer(int width, int height, double scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        // prepare paints
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeWidth((float) 2.0);
        // Theme colors are read from the AppState singleton only here, so a later theme change
        // does not recolor paints that already exist.
        labelPaint.setColor((AppState.getInstance().settings.darkTheme ? Color.WHITE : Color.BLACK));
        // Base text size of 10 multiplied by scale and truncated to an int, e.g. scale 2.5 gives
        // 25.
        labelPaint.setTextSize((int) (10 * scale));
        gridPaint = new Paint();
        gridPaint.setAntiAlias(false);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor((AppState.getInstance().settings.darkTheme ? Color.DKGRAY : Color.LTGRAY));
        curvePaint = new Paint();
        curvePaint.setFilterBitmap(true);
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeWidth((float) 3.0);
        // Takes the initial highlightColor; drawCurve copies highlightColor into this paint again
        // before each plot, so later changes to the field still apply.
        curvePaint.setColor(highlightColor);
        referencePaint = new Paint();
        referencePaint.setFilterBitmap(true);
        referencePaint.setAntiAlias(true);
        referencePaint.setStrokeWidth(1);
        referencePaint.setColor(Color.GRAY);
        pointPaint = new Paint();
        pointPaint.setFilterBitmap(true);
        pointPaint.setAntiAlias(true);
        pointPaint.setColor((AppState.getInstance().settings.darkTheme ? Color.CYAN : Color.RED));
        cursorPaint = new Paint();
        cursorPaint.setStrokeWidth(1);
        cursorPaint.setColor((AppState.getInstance().settings.darkTheme ? Color.WHITE : Color.CYAN));
    }

    /**
     * Select appropriate tick spacing for grid depending on viewport size
     */
    public final double tickSpacing(double viewPortSize, boolean angular) {
        // Multiples of pi are used only when usePi is on and the caller marks the axis as angular,
        // e.g. a viewport of 20 gives pi and one of 6 or less gives pi/4.
        if (usePi && angular) {
            if (viewPortSize > 250) {
                return 25 * Math.PI;
            }
            if (viewPortSize > 150) {
                return 10 * Math.PI;
            }
            if (viewPortSize > 70) {
                return 5 * Math.PI;
            }
            if (viewPortSize > 30) {
                return 2 * Math.PI;
            }
            if (viewPortSize > 15) {
                return Math.PI;
            }
            if (viewPortSize > 6) {
                return Math.PI / 2;
            }
            return Math.PI / 4;
        }
        // Two tiers: the first picks fine spacing for small viewports, and the second overrides it
        // above 15. For example, 3 gives 0.5, 10 keeps 1, and 100 gives 10.
        double spacing;
        if (viewPortSize <= 1) {
            spacing = 0.1;
        } else if (viewPortSize <= 2) {
            spacing = 0.2;
        } else if (viewPortSize <= 5) {
            spacing = 0.5;
        } else {
            spacing = 1;
        }
        if (viewPortSize > 400) {
            spacing = 50;
        } else if (viewPortSize > 250) {
            spacing = 25;
        } else if (viewPortSize > 150) {
            spacing = 20;
        } else if (viewPortSize > 70) {
            spacing = 10;
        } else if (viewPortSize > 30) {
            spacing = 5;
        } else if (viewPortSize > 15) {
            spacing = 2;
        }
        return spacing;
    }

    /**
     * Translate x into screen coordinates
     */
    public int toPixelX(double x) {
        int z = 0;
        try {
            // Linear map with the left edge centerX - halfRangeX at pixel 0 and the right edge at
            // width, e.g. centerX 0, halfRangeX 5, width 500, x 2 gives (7/10)*500 = 350.
            z = (int) Math.round(((x - (centerX - halfRangeX)) / (2 * halfRangeX)) * width);
        } catch (Exception e) {
            return z;
        }
        return z;
    }

    /**
     * Set the screen height and width
     *
     * @param width  The new screen width
     * @param height The new screen height
     */
    public void setSize(int width, int height) {
        // Only stores the size; the next draw call uses it.
        this.width = width;
        this.height = height;
    }

    /**
     * Draw the coordinate grid and the axes
     */
    public void drawAxes(Canvas c) throws FunctionEvalException {
        // The grid and its labels depend on drawGrid, while the two axis lines at the end are
        // always drawn.
        if (drawGrid) {
            // calculate tick spacing for this plot
            double yTickSpacing = tickSpacing(halfRangeY * 2, false);
            // Both spacings are derived from the vertical range halfRangeY * 2; only the x spacing
            // may come out as a multiple of pi.
            double xTickSpacing = tickSpacing(halfRangeY * 2, true);
            // Both loops below advance by these spacings, so a non-positive value would keep them
            // from ever reaching the right or top edge.
            if ((xTickSpacing <= 0) || (yTickSpacing <= 0)) {
                throw new FunctionEvalException("invalid scale");
            }

            // draw vertical lines
            double yValue = (centerX - halfRangeX) - ((centerX - halfRangeX) % xTickSpacing);
            // Scaled offset of 8.5 px used for label baselines and as padding when clipping labels
            // to the bottom edge.
            float xo = (float) (8.5 * scale);
            boolean labelled = true;
            while (yValue <= centerX + halfRangeX) {
                double pixelX = toPixelX(yValue);
                double pixelY1 = toPixelY(centerY - halfRangeY);
                double pixelY2 = toPixelY(centerY + halfRangeY);
                c.drawLine((float) pixelX, (float) pixelY1, (float) pixelX, (float) pixelY2, gridPaint);
                // Short tick crossing the x axis, reaching one eighth of the y spacing above and
                // below y = 0.
                double pixelY3 = toPixelY(yTickSpacing / 8);
                double pixelY4 = toPixelY(-yTickSpacing / 8);
                c.drawLine((float) pixelX, (float) pixelY3, (float) pixelX, (float) pixelY4, labelPaint);
                // Every tick is labelled unless the x range is wide (halfRangeX over 300) on a
                // screen narrower than 500 px; then only values whose remainder by twice the
                // spacing is exactly 0 get a label.
                if ((halfRangeX <= 300) || (width >= 500)) {
                    labelled = true;
                } else {
                    labelled = (yValue % (xTickSpacing * 2) == 0);
                }
                if (labelled) {
                    // pixelY4 is the tick's lower end; clamping keeps labels on screen when the x
                    // axis lies above the view or near the bottom.
                    if (pixelY4 < 0) {
                        pixelY4 = 0;
                    }
                    if (pixelY4 > (height - 3 * xo)) /* clip to screen padded some px */ {
                        pixelY4 = height - 3 * xo;
                    }
                    // Labels show the coefficient of pi: 2π prints "2", π prints nothing before
                    // the symbol, -π prints "-", and 0 prints "0" with no pi symbol.
                    if (usePi) {
                        DecimalFormat format = new DecimalFormat("0.##");
                        String text = format.format(yValue / Math.PI);
                        if (text.equals("1")) {
                            text = "";
                        } else if (text.equals("-1")) {
                            text = "-";
                        }
                        int textWidth = (int) labelPaint.measureText(text);
                        c.drawText(text, (float) (pixelX - textWidth / 2), (float) pixelY4 + xo, labelPaint);
                        if (yValue != 0) {
                            TextElement piText = new TextElement("pi");
                            piText.setFontScale((float) scale);
                            double offset;
                            // With an empty coefficient the pi symbol is offset from the tick by
                            // half its own width; otherwise it starts 1 px right of the
                            // coefficient text.
                            if (textWidth == 0) {
                                offset = pixelX + (piText.getWidth() / 2);
                            } else {
                                offset = pixelX + textWidth / 2 + 1;
                            }
                            piText.draw(c, (int) offset, (int) pixelY4);
                        }
                    } else {
                        DecimalFormat format = new DecimalFormat("0.###");
                        String text = format.format(yValue);
                        int tw = (int) labelPaint.measureText(text);
                        c.drawText(text, (float) (pixelX - tw / 2), (float) pixelY4 + xo, labelPaint);
                    }
                }
                yValue += xTickSpacing;
            }
            // draw horizontal lines
            yValue = (centerY - halfRangeY) - ((centerY - halfRangeY) % yTickSpacing);
            while (yValue <= centerY + halfRangeY) {
                double pixelX1 = toPixelX(centerX - halfRangeX);
                double pixelY = toPixelY(yValue);
                double pixelX2 = toPixelX(centerX + halfRangeX);
                c.drawLine((float) pixelX1, (float) pixelY, (float) pixelX2, (float) pixelY, gridPaint);
                // Short tick crossing the y axis, one eighth of the x spacing on each side of x =
                // 0.
                double pixelX3 = toPixelX(xTickSpacing / 8);
                double pixelX4 = toPixelX(-xTickSpacing / 8);
                c.drawLine((float) pixelX3, (float) pixelY, (float) pixelX4, (float) pixelY, labelPaint);
                DecimalFormat format = new DecimalFormat("0.###");
                String text = format.format(yValue);
                int textWidth = (int) labelPaint.measureText(text);
                int textHeight = (int) (-labelPaint.ascent() + labelPaint.descent());
                // The label is right-aligned at the tick's left end, pushed right far enough to
                // fit inside the left edge, and capped so it ends before width - xo - the width of
                // "0".
                double x = pixelX4 < textWidth ? textWidth : pixelX4;
                if (x > (width - xo - labelPaint.measureText("0"))) {
                    x = width - xo - labelPaint.measureText("0");
                }
                // Baseline is half the text height above the line, shifted down by 8.5 px scaled.
                c.drawText(text, (float) x - textWidth, (float) (pixelY - textHeight / 2 + 8.5 * scale), labelPaint);
                yValue += yTickSpacing;
            }
        }
        // draw y=0
        double pixelY = toPixelY(0);
        c.drawLine((float) 0, (float) pixelY, (float) (width - 1), (float) pixelY, labelPaint);
        // draw x=0
        c.drawLine((float) toPixelX(0), (float) 0, (float) toPixelX(0), (float) (height - 1), labelPaint);
    }

    /**
     * Plot a ExpressionNode
     */
    public void drawFunction(Canvas c, ExpressionNode e) {
        // Step size: in high resolution halfRangeX/60 on screens wider than 500 px, else /30;
        // otherwise the per-pixel step 2*halfRangeX/width divided by 1.1 (up to 10), 2 (10–20) or
        // 3 (above 20). For example, halfRangeX 5 and width 500 give 0.02/1.1 ≈ 0.018.
        double stepSize;
        if (highResolution) {
            stepSize = halfRangeX / ((width > 500) ? 60 : 30);
        } else {
            stepSize = (double) (2.0 * halfRangeX) / width;
            double divider = 2;
            if (halfRangeX > 10) {
                if (halfRangeX > 20) {
                    divider = 3;
                }
            } else {
                divider = 1.1;
            }
            stepSize /= divider;
        }
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth((float) 3.0);
        paint.setColor(highlightColor);
        // The bars are drawn with this thin, theme-colored paint.
        Paint paint2 = new Paint();
        paint2.setStrokeWidth(1);
        paint2.setColor((AppState.getInstance().settings.darkTheme ? Color.WHITE : Color.CYAN));
        // Sampling covers only the overlap of the visible x range with [minX, maxX]; with the
        // defaults 0 and 1 only that interval gets bars.
        for (double xValue = Math.max(centerX - halfRangeX, minX); xValue <= Math.min(centerX + halfRangeX, maxX); xValue += stepSize) {
            // set x
            AppState.getInstance().setVariable("x", (double) (Math.round(xValue * 1000)) / 1000);
            // parse function
            try {
                // A MathException skips only this sample; the loop goes on.
                double y = e.evaluate();
                long pixelX = toPixelX(xValue);
                long pixelY = toPixelY(y);
                if (!((0 <= height) || ((pixelY >= 0) && (pixelY <= height)))) {
                    continue;
                }
                // Each sample becomes a vertical bar from y = 0 to f(x), so the function is shown
                // as a filled area, not a curve.
                c.drawLine((float) pixelX, (float) toPixelY(0), (float) pixelX, (float) pixelY, paint2);
            } catch (MathException ev) {
                // parse error, can't draw x-value
            }
        }
    }

    /**
     * Plot an expression as a curve, or as a vertical line at its value if line is set
     */
    public void drawCurve(Canvas c, ExpressionNode e, boolean reference, Double minyindex, Double maxyindex, boolean line) {
        // Without a canvas or expression nothing is drawn, and the rendering flag is left
        // untouched.
        if ((c == null) || (e == null)) {
            return;
        }
        // Step size: in high resolution halfRangeX/80 on screens wider than 500 px, else /40;
        // otherwise the per-pixel step divided by 1, 2 or 3. For example, halfRangeX 30 and width
        // 600 give 0.1/3 ≈ 0.033.
        double stepSize;
        if (highResolution) {
            stepSize = halfRangeX / ((width > 500) ? 80 : 40);
        } else {
            stepSize = (double) (2.0 * halfRangeX) / width;
            double divider = 2;
            if (halfRangeX > 10) {
                if (halfRangeX > 20) {
                    divider = 3;
                }
            } else {
                divider = 1;
            }
            stepSize /= divider;
        }
        curvePaint.setColor(highlightColor);
        // Pixel coordinates of gap markers, collected during sampling and drawn as dots after the
        // curve so they sit on top of it.
        Queue pxp = new LinkedList();
        Queue pyp = new LinkedList();
        double xValue = centerX - halfRangeX;
        double lastX = xValue;
        double lastY;
        // -999 means there is no previous point: the next sample only records its value and draws
        // nothing. A function value of exactly -999 is treated the same way.
        lastY = -999;
        // Returns without drawing while another drawCurve holds the shared rendering flag; the
        // flag is set before evaluation and cleared after sampling.
        if (AppState.getInstance().rendering) {
            return;
        }
        AppState.getInstance().rendering = true;
        AppState.getInstance().setVariable("y", 0);
        // Line mode evaluates e once, without setting x, and draws a vertical line at the
        // resulting x across the visible y range; any exception simply draws nothing.
        if (line) {
            try {
                double x = e.evaluate();
                double pixelX = toPixelX(x);
                double pixel1 = toPixelY(centerY - halfRangeY);
                double pixel2 = toPixelY(centerY + halfRangeY);
                c.drawLine((long) pixelX, (long) pixel1, (long) pixelX, (long) pixel2, reference ? referencePaint : curvePaint);
            } catch (Exception err) {
            }
        } else {
            while (xValue <= centerX + halfRangeX) {
                // set x
                double roundedX = (double) (Math.round(xValue * 1000)) / 1000;
                boolean drawPoint = true;
                // The bounds apply to the rounded x; samples outside them are not evaluated, and
                // lastY keeps its earlier value.
                if (minyindex != null) {
                    if (roundedX < minyindex) {
                        drawPoint = false;
                    }
                }
                if (maxyindex != null) {
                    if (roundedX > maxyindex) {
                        drawPoint = false;
                    }
                }
                // parse function
                if (drawPoint) {
                    AppState.getInstance().setVariable("x", roundedX);
                    try {
                        double cy = e.evaluate();
                        // A segment is drawn only when a previous value exists and both values are
                        // numbers; a NaN result is stored as lastY, so segments on both sides of
                        // it are dropped.
                        if ((lastY != -999) && !(Double.valueOf(lastY).isNaN() || Double.valueOf(cy).isNaN())) {
                            // The previous x is rebuilt as one step back, not stored.
                            double lastDrawnX = xValue - stepSize;
                            long pixel1 = toPixelX(lastDrawnX);
                            long pixel2 = toPixelY(lastY);
                            long pxp1 = toPixelX(xValue);
                            long pyp2 = toPixelY(cy);
                            // One end at or above the top and the other at or below the bottom is
                            // taken as a jump across the screen, e.g. near an asymptote of tan, so
                            // the next sample starts afresh.
                            if ((pixel2 <= 0 && pyp2 >= height) || (pyp2 <= 0 && pixel2 >= height)) {
                                // the segment jumps across the whole screen, don't connect it
                                lastY = -999;
                            } else if ((pixel2 >= 0 && pixel2 <= height) || (pyp2 >= 0 && pyp2 <= height)) {
                                // For non-reference curves, the first gap whose position lies in
                                // (lastX, roundedX] queues a marker at the previous pixel x and at
                                // gap.value's pixel y, e.g. gap 1.0 between samples 0.98 and 1.0.
                                if (gaps != null) {
                                    // check if we are in a gap
                                    if (!reference) {
                                        for (Iterator gci = gaps.iterator(); gci.hasNext(); ) {
                                            Interval gap = (Interval) gci.next();
                                            if ((lastX < gap.position) && (roundedX >= gap.position)) {
                                                pxp.add(pixel1);
                                                pyp.add((long) toPixelY(gap.value));
                                                break;
                                            }
                                        }
                                    }
                                }
                                float startX = (float) pixel1;
                                float stopX = (float) pxp1;
                                float startY = (float) pixel2;
                                float stopY = (float) pyp2;
                                c.drawLine(startX, startY, stopX, stopY, reference ? referencePaint : curvePaint);
                                lastY = cy;
                            }
                        } else {
                            lastY = cy;
                        }
                    } catch (MathException ev) {
                        // parse error, can't draw x-value
                        lastY = -999;
                    }
                }
                // x advances even when the sample was skipped or failed, so the step grid stays
                // fixed from the left edge.
                xValue += stepSize;
                lastX = roundedX;
            }
        }
        AppState.getInstance().rendering = false;
        //Draw Points
        while (!pxp.isEmpty()) {
            Long x = (Long) pxp.poll();
            Long y = (Long) pyp.poll();
            // Bounding box of 10×10 px, giving a dot of radius 5 px centered on the marker.
            RectF axis1 = new RectF(x - 5, y - 5, x + 5, y + 5);
            c.drawOval(axis1, pointPaint);
        }
    }

    /**
     * Translate y into screen coordinates
     */
    public int toPixelY(double y) {
        int z = 0;
        try {
            // y is flipped because canvas y grows downward: centerY 0, halfRangeY 5, height 400, y
            // 2.5 gives 400 - (7.5/10)*400 = 100.
            z = this.height - (int) Math.round(((y - (centerY - halfRangeY)) / (2 * halfRangeY)) * this.height);
        } catch (Exception ex) {
            return z;
        }
        return z;
    }

}
