/*
 * Renders a string as seven-segment style characters built from bitmap segments, with dots for
 * decimal points and colons. onDraw walks the text left to right, maps each recognised character
 * to a set of lit segments, and advances an x offset by the width the drawing helper returns plus
 * a spacing gap. All sizes come from digitSize times scale, and scale is refreshed from display
 * density before each measure and draw. measureWidth sums per-character widths in the same units,
 * so the view can size itself to the text, and setText triggers a redraw and a new layout pass.
 */
package de.brilefen.mathematics.frontend.views.display;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

public class NumericSegmentView extends View {
    protected int measuredWidth = 0;
    protected int measuredHeight = 0;
    String text = "0";
    float scale = 1;
    /**
     * Digit height in unscaled units; a digit is half this wide and each segment is a sixth of it
     * thick.
     */
    float digitSize = 20f;
    /**
     * Pixels by which the segment ends are pulled in along their length; applied without scaling.
     */
    int segmentInset = 0;
    /**
     * Gap after each character, multiplied by scale.
     */
    int spacing = 1;

    BitmapDrawable middleSegment;
    BitmapDrawable topSegment;
    BitmapDrawable bottomSegment;
    BitmapDrawable leftSegment;
    BitmapDrawable rightSegment;
    BitmapDrawable dotBitmap;

    private void loadSegments() {
        // Padding is zeroed so characters start at the view edge; the casts require these
        // drawables to be bitmap resources.
        setPadding(0, 0, 0, 0);

        middleSegment = (BitmapDrawable) getResources().getDrawable(2130837731);
        topSegment = (BitmapDrawable) getResources().getDrawable(2130837733);
        bottomSegment = (BitmapDrawable) getResources().getDrawable(2130837729);
        leftSegment = (BitmapDrawable) getResources().getDrawable(2130837730);
        rightSegment = (BitmapDrawable) getResources().getDrawable(2130837732);
        dotBitmap = (BitmapDrawable) getResources().getDrawable(2130837728);
    }

    public NumericSegmentView(Context context) {
        super(context);
        loadSegments();
    }

    public NumericSegmentView(Context context, AttributeSet attr) {
        super(context, attr);
        loadSegments();
    }

    public NumericSegmentView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        loadSegments();
    }

    public String getText() {
        return text;
    }

    public void setDigitSize(float size) {
        this.digitSize = size;
    }

    public void setSegmentInset(int insets) {
        this.segmentInset = insets;
    }

    /**
     * Scale is refreshed and layout requested because the measured width depends on the text.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
        updateScale();
        requestLayout();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateScale();

        // offset is the x position where the next character starts.
        int offset = getPaddingLeft();
        int scaledSpacing = (int) (spacing * scale);

        for (int i = 0; i < text.length(); i++) {
            // Lowercasing lets upper-case A to F, O, P and S use the same patterns.
            String character = text.substring(i, i + 1).toLowerCase();

            // The flags follow the drawSegments order: top, top right, bottom right, bottom,
            // bottom left, top left, middle. So 0 lights every segment but the middle, and 1
            // lights only the two right ones.
            if (character.equals("0")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), true, true,
                        true, true, true, true, false) + scaledSpacing;
            } else if (character.equals("1")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), false, true,
                        true, false, false, false, false) + scaledSpacing;
            } else if (character.equals("2")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), true, true,
                        false, true, true, false, true) + scaledSpacing;
            } else if (character.equals("3")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), true, true,
                        true, true, false, false, true) + scaledSpacing;
            } else if (character.equals("4")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), false, true,
                        true, false, false, true, true) + scaledSpacing;
            } else if (character.equals("5") || character.equals("s")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), true, false, true,
                        true, false, true, true) + scaledSpacing;
            } else if (character.equals("6")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), true, false, true,
                        true, true, true, true) + scaledSpacing;
            } else if (character.equals("7")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), true, true, true,
                        false, false, false, false) + scaledSpacing;
            } else if (character.equals("8")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), true, true, true,
                        true, true, true, true) + scaledSpacing;
            } else if (character.equals("9")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), true, true, true,
                        true, false, true, true) + scaledSpacing;
            } else if (character.equals("-")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), false, false,
                        false, false, false, false, true) + scaledSpacing;
            } else if (character.equals(".") || character.equals(",")) {
                offset = offset + drawDot(canvas, offset, getPaddingTop()) + scaledSpacing;
            } else if (character.equals(":")) {
                // Both colon dots share one x position, raised a third and two thirds of the digit
                // height above the baseline dot; the offset advances by one dot width.
                drawDot(canvas, offset, getPaddingTop() - (int) (digitSize * scale / 3)); // lower point
                offset = offset + drawDot(canvas, offset,
                        getPaddingTop() - (int) (digitSize * scale / 3 * 2)) + scaledSpacing; // higher point
            } else if (character.equals("a")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), true, true, true,
                        false, true, true, true) + scaledSpacing;
            } else if (character.equals("b")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), false, false, true,
                        true, true, true, true) + scaledSpacing;
            } else if (character.equals("c")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), true, false,
                        false, true, true, true, false) + scaledSpacing;
            } else if (character.equals("d")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), false, true, true,
                        true, true, false, true) + scaledSpacing;
            } else if (character.equals("e")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), true, false,
                        false, true, true, true, true) + scaledSpacing;
            } else if (character.equals("f")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), true, false,
                        false, false, true, true, true) + scaledSpacing;
            } else if (character.equals("o")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), false, false, true,
                        true, true, false, true) + scaledSpacing;
            } else if (character.equals("p")) {
                offset = offset + drawSegments(canvas, offset, getPaddingTop(), true, true, false,
                        false, true, true, true) + scaledSpacing;
            } else if (character.equals(" ")) {
                offset = offset + (int) (digitSize * scale / 2) + scaledSpacing;
            }
        }
    }

    /**
     * Draws a square dot whose side is a sixth of the scaled digit height, resting on the bottom
     * of the digit cell, and returns that side as its width.
     */
    private int drawDot(Canvas canvas, int offset, int top) {
        int width = (int) (scale * digitSize / 6);
        int height = (int) (scale * digitSize);

        canvas.drawBitmap(dotBitmap.getBitmap(), null,
                new Rect(offset, top + height - width, offset + width, top + height), null);

        return width;
    }

    /**
     * Each lit segment bitmap is stretched into its rectangle. For scale 2.5 and digitSize 20, the
     * height is 50, the width 25 and the thickness 8 after int truncation. The width is returned
     * whatever segments are lit, so blank patterns still advance.
     */
    private int drawSegments(Canvas canvas, int offset, int top,
                             boolean top_edge, boolean top_right, boolean bottom_right,
                             boolean bottom_edge, boolean bottom_left, boolean top_left,
                             boolean middle) {
        int width = (int) (scale * digitSize / 2);
        int depth = (int) (scale * digitSize / 6);
        int height = (int) (scale * digitSize);
        // Vertical anchor for the middle bar, for example 50/2-8/2+1=22.
        int centerOffset = height / 2 - depth / 2 + 1;

        if (top_edge) {
            canvas.drawBitmap(topSegment.getBitmap(), null, new Rect(offset + segmentInset, top,
                    offset + width - 1 - segmentInset, top + depth), null);
        }

        // Vertical segments span half the height, from the top or from just above the midline; the
        // inset applies only at their outer ends.
        if (top_left) {
            canvas.drawBitmap(leftSegment.getBitmap(), null, new Rect(offset, top + segmentInset,
                    offset + depth, top + height / 2), null);
        }

        if (top_right) {
            canvas.drawBitmap(rightSegment.getBitmap(), null, new Rect(offset + width - 1 - depth,
                    top + segmentInset, offset + width, top + height / 2), null);
        }

        // The middle bar runs from 2 px above centerOffset to depth-1 below it, which is top+20 to
        // top+29 for the example sizes.
        if (middle) {
            canvas.drawBitmap(middleSegment.getBitmap(), null, new Rect(offset + segmentInset,
                    top + centerOffset - 2, offset + width - 1 - segmentInset, top + centerOffset
                    + depth - 1), null);
        }

        if (bottom_left) {
            canvas.drawBitmap(leftSegment.getBitmap(), null,
                    new Rect(offset, top + height / 2 - 1, offset + depth, top + height - 1
                            - segmentInset), null);
        }

        if (bottom_right) {
            canvas.drawBitmap(rightSegment.getBitmap(), null, new Rect(offset + width - 1 - depth,
                    top + height / 2 - 1, offset + width, top + height - segmentInset), null);
        }

        if (bottom_edge) {
            canvas.drawBitmap(bottomSegment.getBitmap(), null, new Rect(offset + segmentInset, top
                    + height - depth, offset + width - 1 - segmentInset, top + height), null);
        }

        return width;
    }

    /**
     * Unless the parent fixes the size, adds the padding and then, per character, a sixth of the
     * scaled digit size for a dot or comma and half of it for anything else, plus the scaled
     * spacing, truncating after each addition. With scale 2.5, digitSize 20 and spacing 1, "1.5"
     * goes 27, 37, 64.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = getPaddingLeft() + getPaddingRight();
            for (int i = 0; i < text.length(); i++) {
                if (text.substring(i, i + 1).equals(".") || text.substring(i, i + 1).equals(",")) {
                    result = (int) (result + digitSize * scale / 6);
                } else {
                    result = (int) (result + digitSize * scale / 2);
                }
                result = (int) (result + spacing * scale);
            }
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Density times 1.25, so 2.5 on a density 2 screen; it is not cached, so onMeasure and onDraw
     * each call it first.
     */
    private void updateScale() {
        scale = getResources().getDisplayMetrics().density * 1.25f;
    }

    /**
     * The scaled digit size plus vertical padding, capped at the parent's limit under AT_MOST.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = (int) (digitSize * scale) + getPaddingTop() + getPaddingBottom();
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Scale must be current before measureWidth and measureHeight use it.
        updateScale();
        measuredWidth = View.MeasureSpec.getSize(measureWidth(widthMeasureSpec));
        measuredHeight = View.MeasureSpec.getSize(measureHeight(heightMeasureSpec));
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
