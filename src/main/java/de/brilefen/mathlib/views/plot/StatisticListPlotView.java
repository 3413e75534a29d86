/*
 * Draws a numeric series as a custom Android view. setData copies the input into the view's own
 * series, as running sums when the source is flagged. Each onDraw derives a rounded tick step and
 * axis bounds from the data's minimum and maximum. It draws labelled grid lines (except in
 * distribution style), a box plot in a narrow left strip, the chart chosen by plotStyle to its
 * right, and a dashed moving average when axisIndex is nonzero. onMeasure stores width and height
 * and recomputes the density-based sizes. The four paints are shared, and the drawing methods
 * change their colors and styles as they go.
 */
package de.brilefen.mathlib.views.plot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

import unnamed.AppState;
import unnamed.StatisticSeries;
import unnamed.StatisticType;

public class StatisticListPlotView extends View {

    /**
     * The view's own copy built by setData; onDraw draws nothing while it is null or holds fewer
     * than two values.
     */
    public StatisticSeries data;
    public Paint fillPaint;
    public Paint axisPaint;
    public Paint linePaint;
    public Paint dashPaint;
    /**
     * Multiplies padding, bar width, text size and stroke widths, together with density.
     */
    public float zoomFactor;
    /**
     * Starts at 1 and is replaced in updateDensity by the display density times 1.25.
     */
    public float density;
    /**
     * Set only in onMeasure, so every pixel calculation sees 0 until the first measure pass.
     */
    public int width;
    public int height;
    public Integer lineColor;
    public Integer fillColor;
    public Integer strokeColor;
    public Integer dashColor;
    public double textScale;
    /**
     * Prints at most two decimals with no trailing zeros, so 3.14159 becomes "3.14" and 2.0
     * becomes "2".
     */
    public DecimalFormat numberFormat;
    /**
     * Selects which renderer onDraw calls after the box plot.
     */
    public StatisticType plotStyle;

    public StatisticListPlotView(Context context) {
        super(context);
        zoomFactor = 1.0f;
        density = 1.0f;
        width = 0;
        height = 0;
        lineColor = null;
        fillColor = null;
        strokeColor = null;
        dashColor = null;
        textScale = 1.0;
        numberFormat = new DecimalFormat("0.##");
        plotStyle = StatisticType.statisticDistribution;
        // Paint colors come from the theme setting read here, so a later theme change is not
        // picked up by these paints until initPaints runs again.
        initPaints(context);
    }

    public StatisticListPlotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomFactor = 1.0f;
        density = 1.0f;
        width = 0;
        height = 0;
        lineColor = null;
        fillColor = null;
        strokeColor = null;
        dashColor = null;
        textScale = 1.0;
        numberFormat = new DecimalFormat("0.##");
        plotStyle = StatisticType.statisticDistribution;
        initPaints(context);
    }

    public StatisticListPlotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        zoomFactor = 1.0f;
        density = 1.0f;
        width = 0;
        height = 0;
        lineColor = null;
        fillColor = null;
        strokeColor = null;
        dashColor = null;
        textScale = 1.0;
        numberFormat = new DecimalFormat("0.##");
        plotStyle = StatisticType.statisticDistribution;
        // All three constructors set the same defaults before initPaints, because initPaints and
        // later drawing rely on zoomFactor, density and textScale already holding values.
        initPaints(context);
    }

    /**
     * Scaled margin used throughout, separate from the View padding set in initPaints; with
     * density 2.5 and zoom 1 it is (int) 12.5 = 12 pixels.
     */
    public final int getPadding() {
        return (int) (5 * density * zoomFactor);
    }

    /**
     * Width of the left strip that holds the box plot; with density 2.5 and zoom 1 it is 25
     * pixels.
     */
    public final int getBarWidth() {
        return (int) (10 * density * zoomFactor);
    }

    /**
     * Maps a value linearly so minValue lands on the bottom padding line and maxValue on the top
     * one, with larger values higher on screen. With height 200 and padding 5: minValue gives 195,
     * maxValue gives 5, and the midpoint gives 100. minValue and maxValue must differ, or the
     * ratio divides by zero.
     */
    public final int valueToPixel(double value, double minValue, double maxValue) {
        return height - getPadding() - (int) (((value - minValue) / (float) (maxValue - minValue)) * (height - getPadding() * 2));
    }

    public void setData(StatisticSeries series) {
        // A new series object is built, so later changes to the passed series are not shown until
        // setData is called again.
        data = new StatisticSeries();
        // axisIndex is carried over because onDraw uses it as the moving-average window, and a
        // value of 0 turns that line off.
        data.axisIndex = series.axisIndex;
        double sum = 0.0;
        for (int i = 0; i < series.size(); i++) {
            // Cumulative series are stored as running sums
            if (series.highlighted) {
                sum += series.getValue(i);
                data.addValue(sum);
            } else {
                data.addValue(series.getValue(i));
            }
        }
        // postInvalidate schedules a redraw and may be called from a thread other than the UI
        // thread.
        postInvalidate();
    }

    public void setPlotStyle(StatisticType style) {
        plotStyle = style;
        // Only the style changes; the data and the paints are left as they are.
        postInvalidate();
    }

    public final void initPaints(Context context) {
        // Sets the View's own padding in raw pixels; the drawing code measures its margins with
        // getPadding() instead.
        setPadding(5, 5, 5, 5);
        boolean darkMode = AppState.getInstance().settings.darkTheme;
        // Each color has a dark-theme and a light-theme choice.
        strokeColor = darkMode ? -1 : -16777216;
        fillColor = darkMode ? -16711681 : -3355444;
        lineColor = darkMode ? -256 : -16776961;
        dashColor = darkMode ? -3355444 : -12303292;

        fillPaint = new Paint();
        // fillPaint starts with lineColor, linePaint with strokeColor and axisPaint with
        // fillColor, so a paint's name does not match the color field it uses.
        fillPaint.setColor(lineColor);
        fillPaint.setStrokeWidth(1.0f);
        fillPaint.setTextSize((int) getTextSize());
        fillPaint.setAntiAlias(true);
        linePaint = new Paint();
        linePaint.setColor(strokeColor);
        linePaint.setStrokeWidth(1.0f);
        linePaint.setStyle(Paint.Style.STROKE);
        axisPaint = new Paint();
        axisPaint.setColor(fillColor);
        axisPaint.setStrokeWidth(1.0f);
        dashPaint = new Paint();
        dashPaint.setColor(dashColor);
        dashPaint.setStrokeWidth(1.0f);
        // Dashes of 5 pixels on and 5 off, starting 1 pixel into the pattern; used for the moving
        // average.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5.0f, 5.0f}, 1.0f));

        fillPaint.setAntiAlias(true);
    }

    // Box plot: whiskers up to median +/- 1.5 IQR, crosses for values beyond median +/- 3 IQR
    public final void drawDistribution(Canvas canvas, double minValue, double maxValue) {
        // The local named min holds the upper quartile; it becomes the top edge of the box.
        double min = data.getUpperQuartile();
        int upperQuartileY = valueToPixel(min, minValue, maxValue);
        double value = data.getLowerQuartile();
        int lowerQuartileY = valueToPixel(value, minValue, maxValue);
        // Half the whisker reach, taken as 1.5 times the interquartile range; with quartiles 10
        // and 30 it is 30.
        double iqr = (data.getUpperQuartile() - data.getLowerQuartile()) * 1.5;
        Double lastAtMost = data.lastAtMost(data.getMedian() + iqr);
        // When lastAtMost returns null, the whisker falls back to the series maximum; the lower
        // whisker falls back to the minimum in the same way.
        if (lastAtMost == null) {
            lastAtMost = Double.valueOf(data.getMaximum());
        }
        int upperWhisker = valueToPixel(lastAtMost.doubleValue(), minValue, maxValue);
        Double firstAtLeast = data.firstAtLeast(data.getMedian() - iqr);
        int lowerWhisker = valueToPixel(firstAtLeast == null ? data.getMinimum() : firstAtLeast.doubleValue(), minValue, maxValue);

        // Each whisker is a full-width cap line, joined by a centred vertical line to the nearer
        // quartile edge of the box.
        canvas.drawLine(getPadding(), upperWhisker, getPadding() + getBarWidth(), upperWhisker, linePaint);
        canvas.drawLine(getPadding() + getBarWidth() / 2, upperWhisker, getPadding() + getBarWidth() / 2, upperQuartileY, linePaint);
        canvas.drawLine(getPadding() + getBarWidth() / 2, lowerQuartileY, getPadding() + getBarWidth() / 2, lowerWhisker, linePaint);
        canvas.drawLine(getPadding(), lowerWhisker, getPadding() + getBarWidth(), lowerWhisker, linePaint);

        // Twice the whisker reach; with quartiles 10 and 30 it is 60, so with median 20 the
        // crosses look at 80 and −40.
        double iqr2  = (data.getUpperQuartile() - data.getLowerQuartile()) * 3.0;
        Double firstAtLeast2 = data.firstAtLeast(data.getMedian() + iqr2);
        // At most one cross is drawn on each side: the single value returned for median plus this
        // reach, and likewise for median minus it.
        if (firstAtLeast2 != null) {
            int outlier = valueToPixel(firstAtLeast2.doubleValue(), minValue, maxValue);
            // Two diagonals one bar wide and one bar high form an X centred on the value.
            canvas.drawLine(getPadding(), outlier - getBarWidth() / 2, getPadding() + getBarWidth(), outlier + getBarWidth() / 2, linePaint);
            canvas.drawLine(getPadding(), outlier + getBarWidth() / 2, getPadding() + getBarWidth(), outlier - getBarWidth() / 2, linePaint);
        }

        Double lastAtMost2 = data.lastAtMost(data.getMedian() - iqr2);
        if (lastAtMost2 != null) {
            int outlier = valueToPixel(lastAtMost2.doubleValue(), minValue, maxValue);
            canvas.drawLine(getPadding(), outlier - getBarWidth() / 2, getPadding() + getBarWidth(), outlier + getBarWidth() / 2, linePaint);
            canvas.drawLine(getPadding(), outlier + getBarWidth() / 2, getPadding() + getBarWidth(), outlier - getBarWidth() / 2, linePaint);
        }

        // The box is filled first in fillColor, then outlined in strokeColor, so its border stays
        // visible on top of the fill; both rectangles are inset a quarter of the bar width on each
        // side.
        linePaint.setColor(fillColor);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(
                getPadding() + getBarWidth() / 4,
                upperQuartileY,
                getPadding() + 3 * getBarWidth() / 4,
                lowerQuartileY,
                linePaint);

        linePaint.setColor(strokeColor);
        // linePaint is returned to strokeColor and STROKE here because later whiskers and crosses
        // in the next onDraw call expect that state.
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(
                getPadding() + getBarWidth() / 4,
                upperQuartileY,
                getPadding() + 3 * getBarWidth() / 4,
                lowerQuartileY,
                linePaint);
        int medianY = valueToPixel(data.getMedian(), minValue, maxValue);
        // The median line is drawn 5 pixels thick, and the width is put back to 1 so other lines
        // drawn with linePaint stay thin.
        linePaint.setStrokeWidth(5.0f);
        canvas.drawLine(getPadding(), medianY, getPadding() + getBarWidth(), medianY, linePaint);
        linePaint.setStrokeWidth(1.0f);
    }

    /**
     * Horizontal histogram drawn right of the box-plot strip, with one row per bin stacked bottom
     * to top. Bar length is proportional to the bin count, and each bar is colored by its share of
     * the fullest bin. It takes the raw data range, not the rounded axis bounds, and minGap comes
     * from data.minPositiveGap().
     */
    public final void drawHistogram(Canvas canvas, double maxValue, double minValue, double step, double minGap) {
        fillPaint.setColor(Color.rgb(45, 179, 178));

        // Number of bar-width rows that fit in the view height; it caps the bin count.
        int set = (int) Math.floor(height / (float) getBarWidth());
        double range = maxValue - minValue;
        double interval = range / step;
        // One bin per tick step plus one. Example: height 200 and bar width 10 give 20 rows; range
        // 44 with step 5 gives interval 8.8, so binCount = min(20, 9) = 9.
        int binCount = Math.min(set, (int) interval + 1);
        // When there are fewer than 10 bins, the count is recomputed from the smallest gap between
        // values. In the example, minGap 1 gives min(20, 45) = 20, and the cap below then lowers
        // it to 15.
        if (interval > minGap && binCount < 10) {
            binCount = Math.min((int) Math.floor(height / (float) getBarWidth()), (int) (range / minGap) + 1);
        }
        // Starts at 1, so the ratios and widths divided by maxCount never divide by zero.
        int maxCount = 1;
        if (binCount > 15) {
            binCount = 15;
        }
        // A zero or negative count, for example when the view has no height yet, leaves the
        // histogram undrawn.
        if (binCount <= 0) {
            return;
        }

        int[] buckets = new int[binCount];
        Double[] bucketLowerBounds = new Double[binCount];
        Double[] bucketUpperBounds = new Double[binCount];
        for (int i = 0; i < binCount; i++) {
            buckets[i] = 0;
            bucketLowerBounds[i] = null;
            bucketUpperBounds[i] = null;
        }
        for (int j = 0; j < data.size(); j++) {
            // Scales by binCount − 1, so the minimum falls in bin 0 and the maximum in the last
            // bin. With 15 bins, minimum 3 and range 44, the value 47 gives index floor(14 × 1) =
            // 14. The range check below drops values that map outside the bins.
            int index = (int) Math.floor((binCount - 1) * ((data.getValue(j) - minValue) / (float) range));
            if (index >= 0 && index < binCount) {
                buckets[index]++;
                if (maxCount < buckets[index]) {
                    maxCount = buckets[index];
                }
                // Each bin records the smallest and largest value it received; these are printed
                // as its label.
                if (bucketLowerBounds[index] == null || bucketLowerBounds[index] > data.getValue(j)) {
                    bucketLowerBounds[index] = data.getValue(j);
                }
                if (bucketUpperBounds[index] == null || bucketUpperBounds[index] < data.getValue(j)) {
                    bucketUpperBounds[index] = data.getValue(j);
                }
            }
        }
        // Integer division spreads the drawable height evenly; leftover pixels stay unused at the
        // top.
        int barHeight = (height - (getPadding() * 2)) / binCount;
        for (int k = 0; k < binCount; k++) {
            if (buckets[k] > 0) {
                // Bars at two thirds or more of the fullest bin, at one third or more, and below
                // one third each get their own color.
                if ((float) buckets[k] / maxCount >= 0.66d) {
                    fillPaint.setColor(Color.rgb(45, 179, 178));
                } else if ((float) buckets[k] / maxCount >= 0.33d) {
                    fillPaint.setColor(Color.rgb(253, 185, 52));
                } else {
                    fillPaint.setColor(Color.rgb(250, 83, 76));
                }
                // Bin 0 takes the bottom row; the 1-pixel insets on top and bottom leave a 2-pixel
                // gap between neighbouring bars.
                int top = getPadding() + ((binCount - (k + 1)) * barHeight) + 1;
                int bottom = getPadding() + ((binCount - k) * barHeight) - 1;
                int left = (getPadding() * 2) + getBarWidth();
                int right = this.width - getPadding();
                // right2 is the part of the available width this bin leaves empty. With width 300,
                // padding 5, bar width 10, maxCount 4 and a count of 1, it is round(275 / 4 × 3) =
                // 206.
                int right2 = Math.round((this.width - getPadding() * 3 - getBarWidth()) / (float) maxCount * (maxCount - buckets[k]));
                int right3 = right - right2;
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right3, bottom, fillPaint);
                fillPaint.setColor(Color.rgb(255, 255, 255));
                // The label shows "(low..high)" for the values in the bin, or "(value)" when they
                // are all equal.
                String str = "(" + numberFormat.format(bucketLowerBounds[k]) + ((bucketLowerBounds[k].doubleValue() != bucketUpperBounds[k].doubleValue() ? ".." + numberFormat.format(bucketUpperBounds[k]) : "") + ")");
                // Adding half the text size to the row's middle puts the text baseline so the
                // label sits roughly centred in the bar.
                canvas.drawText(str, left, (float) (((top + bottom) / 2.0f) + (getTextSize() / 2.0d)), fillPaint);
                // The fullest bin's count is right-aligned inside the end of its bar; every other
                // count starts just past the bar's end, in a theme-dependent color.
                if (buckets[k] == maxCount) {
                    fillPaint.setColor(Color.rgb(255, 255, 255));
                    String format = numberFormat.format(buckets[k]);
                    int textWidth = (int) fillPaint.measureText(numberFormat.format(buckets[k]));
                    double textSize = getTextSize();
                    canvas.drawText(format, right3 - textWidth, (float) (((top + bottom) / 2.0f) + (textSize / 2.0d)), fillPaint);
                } else {
                    fillPaint.setColor(AppState.getInstance().settings.darkTheme ? Color.rgb(255, 255, 255) : Color.rgb(0, 0, 0));
                    String format2 = numberFormat.format(buckets[k]);
                    double textSize2 = getTextSize();
                    canvas.drawText(format2, right3, (float) (((top + bottom) / 2.0f) + (textSize2 / 2.0d)), fillPaint);
                }
            }
        }
    }

    // Moving average over the last data.axisIndex values
    public final void drawMovingAverage(Canvas canvas, int textWidth, double minValue, double maxValue) {
        // Tracks a running sum and count over the window. With window 3 and values 1, 2, 3, 4 the
        // plotted averages are 1, 1.5, 2 and then (10 − 1) / 3 = 3.
        int count = 1;
        int previous = valueToPixel(data.getValue(0).doubleValue(), minValue, maxValue);
        double sum = data.getValue(0);
        for (int i = 1; i < data.size(); i++) {
            sum += data.getValue(i);
            count++;
            int windowSize = data.axisIndex;
            // A window of 0 or less keeps every value, so the line becomes the average of all
            // values so far.
            if (windowSize > 0 && count > windowSize) {
                // Here count − 1 equals the window size, so this removes the value that just left
                // the window.
                sum -= data.getValue(i - (count - 1));
                count--;
            }
            int current = valueToPixel(sum / count, minValue, maxValue);
            // X positions spread data.size() − 1 equal steps across the width left after the
            // padding, the box-plot strip and the tick labels. The same layout is used in
            // drawLines, so the dashed average lines up with the plotted line.
            int from = ((int) ((float) (this.width - getPadding() * 3 - getBarWidth() - textWidth) / (data.size() - 1) * (i - 1))) + (getPadding() * 2) + getBarWidth() + textWidth;
            int to = ((int) ((float) (this.width - getPadding() * 3 - getBarWidth() - textWidth) / (data.size() - 1) * i)) + (getPadding() * 2) + getBarWidth() + textWidth;
            fillPaint.setStrokeWidth(1.0f * density * zoomFactor);
            fillPaint.setColor(dashColor);
            // Drawn with dashPaint, so the dashed pattern and its color come from that paint.
            canvas.drawLine(from, previous, to, current, dashPaint);
            previous = current;
        }
    }

    public final void drawCandleSticks(Canvas canvas, int textWidth, double minValue, double maxValue) {
        this.fillPaint.setColor(strokeColor);
        this.fillPaint.setStrokeWidth(1.0f);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // One slot per two paddings of the free width, minus one, capped at the number of values.
        // Width 300, padding 5, bar width 10 and text width 20 give floor(255 / 10) − 1 = 24
        // slots.
        int slotCount = ((int) Math.floor((float) (this.width - getPadding() * 3 - getBarWidth() - textWidth) / (getPadding() * 2))) - 1;
        if (slotCount > this.data.size()) {
            slotCount = this.data.size();
        }
        // Number of values combined into one candle
        int valuesPerCandle = (int) Math.ceil((float) this.data.size() / slotCount);
        // Example: 100 values with 16 slots give ceil(100/16) = 7 values per candle and
        // ceil(100/7) = 15 candles, each one slot of the span wide.
        int candleCount = (int) Math.ceil((float) this.data.size() / valuesPerCandle);
        double low = 0.0;
        double high = 0.0;
        double open = 0.0;
        double close = 0.0;
        int j = 0;
        int k = 0;
        // k counts values taken into the current candle and j is its slot index. Open is the first
        // value of the candle, and low, high and close are updated from the later values.
        for (int i = 0; i < this.data.size(); i++) {
            if (k < valuesPerCandle) {
                if (k == 0) {
                    low = this.data.getValue(i);
                    high = this.data.getValue(i);
                    open = this.data.getValue(i);
                }
                // From the second value of a candle onward, or at once when a candle holds only
                // one value, both the current value and the next one are folded into low, high and
                // close.
                if (k > 0 || k + 1 == valuesPerCandle) {
                    if (low > this.data.getValue(i)) {
                        low = this.data.getValue(i);
                    }
                    if (high < this.data.getValue(i)) {
                        high = this.data.getValue(i);
                    }
                    close = this.data.getValue(i);
                    if (i + 1 < this.data.size()) {
                        if (low > this.data.getValue(i + 1)) {
                            low = this.data.getValue(i + 1);
                        }
                        if (high < this.data.getValue(i + 1)) {
                            high = this.data.getValue(i + 1);
                        }
                        close = this.data.getValue(i + 1);
                    }
                }
                k++;
            }
            // A candle is drawn when it is full or the data ends, so the last candle may hold
            // fewer values.
            if (k >= valuesPerCandle || i + 1 == this.data.size()) {
                int lowY = valueToPixel(low, minValue, maxValue);
                int highY = valueToPixel(high, minValue, maxValue);
                int openY = valueToPixel(open, minValue, maxValue);
                int closeY = valueToPixel(close, minValue, maxValue);
                // Equal open and close would give a body with no height, so close is moved 2
                // pixels down to keep the body visible.
                if (closeY == openY) {
                    closeY += 2;
                }
                // The candle's slot runs from xLeft to xRight; its body covers the middle half of
                // that slot and its wicks sit at the centre.
                int xLeft = (int) ((float) (this.width - getPadding() * 3 - getBarWidth() - textWidth) / candleCount * j) + (getPadding() * 2) + getBarWidth() + textWidth;
                int xRight = (int) ((float) (this.width - getPadding() * 3 - getBarWidth() - textWidth) / candleCount * (j + 1)) + (getPadding() * 2) + getBarWidth() + textWidth;
                int xMiddle = (int) ((xRight + xLeft) / 2.0f);
                int xBodyLeft = xLeft + ((xRight - xLeft) / 4);
                int xBodyRight = xRight - ((xRight - xLeft) / 4);
                // A rising candle has a wick from low up to open and from close up to high. In the
                // red/green style its body is drawn in one fill color. In the other style the body
                // is filled with one color and then outlined with another.
                if (open < close) {
                    this.fillPaint.setColor(AppState.getInstance().settings.darkTheme ? -1 : -16777216);
                    if (lowY != openY) {
                        canvas.drawLine(xMiddle, lowY, xMiddle, openY, this.fillPaint);
                    }
                    if (this.plotStyle == StatisticType.statisticCandleSticksRedGreen) {
                        this.fillPaint.setStyle(Paint.Style.FILL);
                        this.fillPaint.setColor(Color.rgb(0, 200, 0));
                        canvas.drawRect(xBodyLeft, closeY, xBodyRight, openY, this.fillPaint);
                        this.fillPaint.setColor(-16777216);
                    } else {
                        this.fillPaint.setStyle(Paint.Style.FILL);
                        this.fillPaint.setColor(-1);
                        canvas.drawRect(xBodyLeft, closeY, xBodyRight, openY, this.fillPaint);
                        this.fillPaint.setColor(-16777216);
                        this.fillPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(xBodyLeft, closeY, xBodyRight, openY, this.fillPaint);
                        this.fillPaint.setStyle(Paint.Style.FILL);
                    }
                    this.fillPaint.setColor(AppState.getInstance().settings.darkTheme ? -1 : -16777216);
                    if (highY != closeY) {
                        canvas.drawLine(xMiddle, highY, xMiddle, closeY, this.fillPaint);
                    }
                } else {
                    // A falling candle has a wick from high to open and from close to low. Its
                    // body is filled, with its own color in the red/green style and the current
                    // paint color otherwise.
                    this.fillPaint.setColor(AppState.getInstance().settings.darkTheme ? -7829368 : -16777216);
                    if (highY != openY) {
                        canvas.drawLine(xMiddle, highY, xMiddle, openY, this.fillPaint);
                    }
                    if (this.plotStyle == StatisticType.statisticCandleSticksRedGreen) {
                        this.fillPaint.setStyle(Paint.Style.FILL);
                        this.fillPaint.setColor(-65536);
                        canvas.drawRect(xBodyLeft, openY, xBodyRight, closeY, this.fillPaint);
                        this.fillPaint.setColor(-16777216);
                    } else {
                        canvas.drawRect(xBodyLeft, openY, xBodyRight, closeY, this.fillPaint);
                    }
                    this.fillPaint.setColor(AppState.getInstance().settings.darkTheme ? -1 : -16777216);
                    if (lowY != closeY) {
                        canvas.drawLine(xMiddle, lowY, xMiddle, closeY, this.fillPaint);
                    }
                }
                // Resetting k starts the next candle, and j moves it to the next slot.
                k = 0;
                j++;
            }
        }
    }

    public StatisticType getPlotStyle() {
        return plotStyle;
    }

    public final void drawColumns(Canvas canvas, int textWidth, double minValue, double maxValue) {
        // The bars grow from zero, or from the bottom of the axis when every value is positive, so
        // negative values hang downward.
        int baseY = valueToPixel(Math.max(0.0d, minValue), minValue, maxValue);
        // Each value gets an equal share of the free width, at least 1 pixel. The 2 pixels taken
        // from each bar below leave a gap between columns.
        float space = Math.max(1.0f, (float) (this.width - getPadding() * 3 - getBarWidth() - textWidth) / (this.data.size() == 0 ? 1 : this.data.size()));
        for (int i = 0; i < this.data.size(); i++) {
            int barY = valueToPixel(data.getValue(i).doubleValue(), minValue, maxValue);
            int barX = (int) (textWidth + (getPadding() * 2) + getBarWidth() + (i * space));
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setStrokeWidth(1.0f * density * zoomFactor);
            this.fillPaint.setColor(lineColor);
            // In the colored style, values at or above the upper quartile and at or below the
            // lower quartile get their own colors; the rest keep lineColor.
            if (this.plotStyle == StatisticType.statisticColorColumns) {
                if (this.data.getValue(i) >= this.data.getUpperQuartile()) {
                    this.fillPaint.setColor(-16711936);
                } else if (this.data.getValue(i) <= this.data.getLowerQuartile()) {
                    this.fillPaint.setColor(-65536);
                }
            }
            // The rectangle is always given from its upper edge to its lower edge, whichever side
            // of the base the value lies.
            if (baseY >= barY) {
                canvas.drawRect(barX + 0, barY, barX + (space - 2.0f), baseY, this.fillPaint);
            } else {
                canvas.drawRect(barX + 0, baseY, barX + (space - 2.0f), barY, this.fillPaint);
            }
        }
    }

    /**
     * 8 units scaled by textScale and the user's font scale. With textScale 2.5 and font scale 1
     * this gives 20.
     */
    public final double getTextSize() {
        double d = this.textScale * 8.0d;
        double fontScale = AppState.getInstance().settings.fontScale;
        return d * fontScale;
    }

    /**
     * Needs at least two values, which onDraw ensures. Segments use the same x layout as
     * drawMovingAverage.
     */
    public final void drawLines(Canvas canvas, int textWidth, double minValue, double maxValue) {
        int previous = valueToPixel(data.getValue(0).doubleValue(), minValue, maxValue);
        for (int i = 1; i < data.size(); i++) {
            int current = valueToPixel(data.getValue(i).doubleValue(), minValue, maxValue);
            int from = (int) ((float) (width - getPadding() * 3 - getBarWidth() - textWidth) / (data.size() - 1) * (i - 1)) + (getPadding() * 2) + getBarWidth() + textWidth;
            int to = (int) ((float) (width - getPadding() * 3 - getBarWidth() - textWidth) / (data.size() - 1) * i) + (getPadding() * 2) + getBarWidth() + textWidth;
            // In filled style, each segment first fills the area between it and the bottom padding
            // line. In dot style, a dot marks each segment's right end, so the first point gets no
            // dot.
            if (plotStyle == StatisticType.statisticFilledLines) {
                fillPaint.setColor(AppState.getInstance().settings.darkTheme ? Color.rgb(50, 60, 70) : Color.rgb(211, 228, 255));
                fillPaint.setStyle(Paint.Style.FILL);
                Path path = new Path();
                path.moveTo(from, previous);
                path.lineTo(to, current);
                path.lineTo(to, height - getPadding());
                path.lineTo(from, height - getPadding());
                canvas.drawPath(path, fillPaint);
            } else if (plotStyle == StatisticType.statisticDotLines) {
                canvas.drawCircle(to, current, 2.0f * density * zoomFactor, fillPaint);
            }
            fillPaint.setStrokeWidth(1.0f * density * zoomFactor);
            fillPaint.setColor(lineColor);
            canvas.drawLine(from, previous, to, current, fillPaint);
            previous = current;
        }
    }

    public final void updateDensity() {
        // Display density times 1.25 feeds getPadding, getBarWidth and, through textScale,
        // getTextSize. The three paints are resized here, and dashPaint keeps its size.
        density = getResources().getDisplayMetrics().density * 1.25f;
        textScale = density * zoomFactor;
        fillPaint.setTextSize((int) getTextSize());
        linePaint.setTextSize((int) getTextSize());
        axisPaint.setTextSize((int) getTextSize());
    }

    @Override
    public void onDraw(Canvas canvas) {
        double maxValue;
        double minValue;
        // With fewer than two values nothing is drawn, because the line layouts divide by
        // data.size() − 1.
        if (data != null && data.size() > 1) {
            maxValue = data.getMaximum();
            minValue = data.getMinimum();
            // A flat series is given a range of 1, so the scaling below never divides by zero.
            if (maxValue == minValue) {
                maxValue += 1.0d;
            }
            double distance = maxValue - minValue;
            double v = 10;
            // The smallest power of ten at or above a tenth of the range, then halved or quartered
            // when that would give fewer than 7 or 3 grid lines. Example: minimum 3 and maximum 47
            // give distance 44, step 10 and 4.4 lines, so the step becomes 5 and the axis runs
            // from 0 to 50.
            double majorTickStep = Math.pow(10.0d, Math.ceil(Math.log10(distance / v)));
            double lines = distance / majorTickStep;
            if (lines < 3.0d) {
                majorTickStep /= 4.0d;
            } else if (lines < 7.0d) {
                majorTickStep /= 2.0d;
            }
            if (majorTickStep == 0.0d && distance >= 1.0d) {
                majorTickStep = 1.0d;
            }
            double axisMax = Math.ceil(maxValue / majorTickStep) * majorTickStep;
            double axisMin = Math.floor(minValue / majorTickStep) * majorTickStep;
            // Space kept for the tick labels: the wider of two sample labels, one step inside each
            // end of the data range. Every chart is shifted right by this amount.
            int textWidth = Math.max((int) fillPaint.measureText(numberFormat.format(data.getMaximum() - majorTickStep)), (int) fillPaint.measureText(numberFormat.format(data.getMinimum() + majorTickStep)));
            // The distribution style gets no grid, because the histogram uses its own vertical
            // layout. Each label is drawn at the grid line's position, lowered by one padding.
            if (plotStyle != StatisticType.statisticDistribution && majorTickStep != 0.0d) {
                double majorTickValue = axisMin;
                while (majorTickValue <= axisMax) {
                    int majorTickPos = valueToPixel(majorTickValue, axisMin, axisMax);
                    axisPaint.setColor(AppState.getInstance().settings.darkTheme ? -3355444 : -12303292);
                    canvas.drawText(numberFormat.format(majorTickValue), getPadding() * 2 + getBarWidth(), getPadding() + majorTickPos, axisPaint);
                    axisPaint.setColor(fillColor);
                    canvas.drawLine(getPadding() * 2 + getBarWidth() + textWidth, majorTickPos, width - getPadding(), majorTickPos, axisPaint);
                    majorTickValue += majorTickStep;
                }
            }
            // The box plot is drawn for every style, using the rounded axis bounds so it lines up
            // with the grid.
            drawDistribution(canvas, axisMin, axisMax);
            switch (plotStyle) {
                case statisticDistribution:
                    // The histogram alone gets the raw minimum and maximum rather than the axis
                    // bounds.
                    drawHistogram(canvas, maxValue, minValue, majorTickStep, data.minPositiveGap());
                    break;
                case statisticLines:
                case statisticFilledLines:
                case statisticDotLines:
                    drawLines(canvas, textWidth, axisMin, axisMax);
                    break;
                case statisticCandleSticksRedGreen:
                case statisticCandleSticksBlackWhite:
                    drawCandleSticks(canvas, textWidth, axisMin, axisMax);
                    break;
                case statisticColumns:
                case statisticColorColumns:
                    drawColumns(canvas, textWidth, axisMin, axisMax);
                    break;
                default:
                    break;
            }
            // The moving average is drawn last, on top of whichever chart was drawn before it.
            if (data.axisIndex != 0) {
                drawMovingAverage(canvas, textWidth, axisMin, axisMax);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width and height are the spec sizes whatever the measure mode, and they are reported
        // unchanged as the measured size.
        this.width = View.MeasureSpec.getSize(widthMeasureSpec);
        this.height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(this.width, this.height);
        // Recomputed on every measure, so sizes follow the current display density and zoom factor
        // before the next draw.
        updateDensity();
    }
}
