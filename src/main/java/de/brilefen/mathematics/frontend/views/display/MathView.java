/*
 * Shows a Formula in a view that sizes itself to the formula. The formula can be scrolled by
 * dragging, or scrolled so that its current element stays visible, and thin scroll indicators are
 * drawn in the padding strips. onMeasure stores the visible area in viewWidth and viewHeight,
 * which adjustScroll, onDraw and onTouchEvent all read; until a measure pass has run they are zero
 * and adjustScroll returns at once. scrollX and scrollY are shared by dragging, adjustScroll and
 * onDraw, which shifts the formula by them. Clicks reach the stored listener through onTouchEvent.
 */
package de.brilefen.mathematics.frontend.views.display;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.Formula;
import unnamed.Glyph;
import unnamed.LayoutListener;

public class MathView extends View {
    Formula formula = null;
    protected int viewWidth = 0;
    protected int viewHeight = 0;

    /**
     * Uses the exact size when the parent fixes it. Otherwise it takes the formula width plus left
     * and right padding, or just the padding when there is no formula, capped at the parent's
     * limit under AT_MOST.
     */
    private int measureWidth(int measureSpec) {
        int result;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = (formula == null ? 0 : formula.getWidth())
                    + getPaddingLeft() + getPaddingRight();
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Same scheme as measureWidth, using the formula height and the top and bottom padding.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = (formula == null ? 0 : formula.getHeight())
                    + getPaddingTop() + getPaddingBottom();
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    /**
     * The scale is display density times 1.25, so a density 2 screen sets 2.5; it is reapplied
     * before every measure and draw.
     */
    private void updateScale() {
        if (formula != null) {
            formula.setScale(getResources().getDisplayMetrics().density * 1.25f);
        }
    }

    /**
     * The 5 px padding on each side is also the strip where onDraw paints the scroll indicators.
     */
    private void init() {
        setPadding(5, 5, 5, 5);
    }

    /**
     * touchDown holds the last pointer position and is updated on every move to give incremental
     * deltas; press keeps the DOWN position for tap detection.
     */
    private int touchDownX = 0;
    private int touchDownY = 0;
    private int pressX = 0;
    private int pressY = 0;
    private int scrollX = 0;
    private int scrollY = 0;
    public boolean scrollEnabled = true;

    /**
     * the purpose of this method is to keep the current formula element scrolled into view
     * if we change scroll position right away, invalidate the canvas and update the screen
     */
    public void adjustScroll() {
        if (viewWidth == 0 || viewHeight == 0 || formula == null){
            return;
        }

        boolean scrolled = false;

        Glyph currentElement = formula.getCurrentElement();

        if (currentElement == null) {
            return;
        }

        Point position = currentElement.getPosition();
        if (position == null) {
            return;
        }

        // An element left of the view scrolls back by its overshoot. On the right, the element
        // plus one more element width plus left padding must fit: with viewWidth 200, padding 5
        // and an element at x 180 of width 10, 180+20+5=205, so scrollX grows by 5.
        if (position.x < 0) {
            scrolled = true;
            scrollX = scrollX + position.x;
        } else if (position.x + currentElement.getWidth() * 2
                + getPaddingLeft() > viewWidth) {
            scrolled = true;
            scrollX = scrollX + position.x + currentElement.getWidth() * 2
                    + getPaddingLeft() - viewWidth;
        }
        // Above the view, the scroll moves up by the overshoot plus twice the element height; an
        // element below the view is handled like the right edge.
        if (position.y < 0) {
            scrolled = true;
            scrollY = scrollY + position.y - currentElement.getHeight() * 2;
        } else if (position.y + currentElement.getHeight() * 2
                + getPaddingTop() > viewHeight) {
            scrolled = true;
            scrollY = scrollY + position.y + currentElement.getHeight() * 2
                    + getPaddingTop() - viewHeight;
        }

        // Clamps each offset to the range from 0 to the formula size minus the view size, or to 0
        // when the formula fits; a clamp also counts as a change, so a redraw is posted.
        if (scrollX < 0) {
            scrollX = 0;
            scrolled = true;
        }
        if (scrollY < 0) {
            scrollY = 0;
            scrolled = true;
        }

        if (scrollX > Math.max(0, formula.getWidth() - viewWidth)) {
            scrollX = Math.max(0, formula.getWidth() - viewWidth);
            scrolled = true;
        }

        if (scrollY > Math.max(0, formula.getHeight() - viewHeight)) {
            scrollY = Math.max(0, formula.getHeight() - viewHeight);
            scrolled = true;
        }

        if (scrolled) {
            // postInvalidate allows this to be called from a thread other than the UI thread.
            postInvalidate();
        }
    }

    public MathView(Context context) {
        super(context);
        init();
    }

    public MathView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public MathView(Context context, AttributeSet attributeSet, int flags) {
        super(context, attributeSet, flags);
        init();
    }

    /**
     * The formula is assigned before adjustScroll and updateScale, both of which skip a null
     * formula; requestLayout makes onMeasure pick up the new formula size.
     */
    public void setFormula(Formula formula) {
        this.formula = formula;
        invalidate();
        adjustScroll();
        updateScale();
        requestLayout();
    }

    /**
     * Called at the end of every onMeasure, after viewWidth and viewHeight are updated.
     */
    LayoutListener measureListener = null;

    public void setMeasureListener(LayoutListener measureListener) {
        this.measureListener = measureListener;
    }

    Paint trackPaint = new Paint();
    Paint thumbPaint = new Paint();
    private View.OnClickListener clickListener;
    private Object tag;

    /**
     * The tag lives in this class's own field; setTag below does not call the View version.
     */
    public Object getTag() {
        return tag;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (formula != null) {
            updateScale();
            // The drawing origin is shifted by the negative scroll offsets and inset by the
            // padding, so scrolled-off parts land outside the view.
            formula.draw(canvas, -scrollX + getPaddingLeft(), -scrollY + getPaddingTop());

            // The vertical indicator goes in the left padding strip. The thumb top and height are
            // the view height scaled by scrollY/formula height and by view height/formula height:
            // view 100, formula 400 and scrollY 150 give top 37 and height 25.
            if (formula.getHeight() > viewHeight && scrollEnabled) {
                trackPaint.setColor(0xFFAAAAAA);
                canvas.drawRect(0, 0, getPaddingLeft(), viewHeight, trackPaint);
                thumbPaint.setColor(0xFF5555A3);

                int viewTop = (int) (viewHeight * ((float) scrollY / formula.getHeight()));
                int viewHeight = (int) (this.viewHeight * ((float) this.viewHeight / formula.getHeight()));
                canvas.drawRect(0, viewTop, getPaddingLeft(), viewTop + viewHeight, thumbPaint);
            }

            // The horizontal indicator goes in the top padding strip and is computed the same way
            // from widths and scrollX.
            if (formula.getWidth() > viewWidth && scrollEnabled) {
                trackPaint.setColor(0xFFAAAAAA);
                canvas.drawRect(0, 0, viewWidth, getPaddingTop(), trackPaint);
                thumbPaint.setColor(0xFF000073);

                int viewLeft = (int) (viewWidth * ((float) scrollX / (float) formula.getWidth()));
                int viewWidth = (int) (this.viewWidth * ((float) this.viewWidth / formula.getWidth()));
                canvas
                        .drawRect(viewLeft, 0, viewLeft + viewWidth, getPaddingTop(), thumbPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        updateScale();
        viewWidth = View.MeasureSpec.getSize(measureWidth(widthMeasureSpec));
        viewHeight = View.MeasureSpec.getSize(measureHeight(heightMeasureSpec));
        setMeasuredDimension(viewWidth, viewHeight);
        if (measureListener != null) {
            measureListener.onMeasured();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Dragging applies only when scrolling is enabled and the formula overflows the view in at
        // least one direction; otherwise control falls through to the click at the end.
        if (formula != null
                && (formula.getHeight() > viewHeight || formula.getWidth() > viewWidth)
                && scrollEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Stops a scrolling parent from taking over the gesture; this is released again on
                // UP.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                pressX = touchDownX;
                pressY = touchDownY;
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Moving the finger right or down scrolls back toward the start, hence the
                // subtraction.
                scrollX -= (int) event.getX() - touchDownX;
                scrollY -= (int) event.getY() - touchDownY;
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();

                // The drag limit is the formula size plus twice the padding minus the view size;
                // the lower bound of 0 is applied afterwards.
                if (scrollX > formula.getWidth() + getPaddingLeft() * 2
                        - viewWidth) {
                    scrollX = formula.getWidth() + getPaddingLeft() * 2
                            - viewWidth;
                }

                if (scrollY > formula.getHeight() + getPaddingTop()
                        * 2 - viewHeight) {
                    scrollY = formula.getHeight() + getPaddingTop()
                            * 2 - viewHeight;
                }

                if (scrollX < 0) {
                    scrollX = 0;
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
                postInvalidate();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                getParent().requestDisallowInterceptTouchEvent(false);
                // A tap moved less than 10 px from the DOWN point.
                if (Math.abs(pressX - (int) event.getX()) < 10
                        && Math.abs(pressY - (int) event.getY()) < 10) {
                    if (clickListener != null) {
                        clickListener.onClick(MathView.this);
                    }
                } else {
                    // A drag consumes the UP, while a tap calls the listener and returns false.
                    return true;
                }
                return false;
            }
        }
        // Reached when there is no overflow, scrolling is disabled, or the action is not DOWN,
        // MOVE or UP; the listener is called and false is returned.
        if (clickListener != null) {
            clickListener.onClick(MathView.this);
            return false;
        }
        return false;
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
