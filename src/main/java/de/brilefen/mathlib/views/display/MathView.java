/*
 * Draws an ExpressionNode formula tree with its own scroll offset, scroll bars and a highlight
 * rectangle. onMeasure sizes the view from the root node plus padding and stores viewWidth and
 * viewHeight, which onDraw, clampScroll and onTouchEvent treat as the visible area. Before each
 * measure and draw, the root's direct children are re-linked and the font scale is reapplied, so
 * node sizes follow current settings. Drags change scrollX and scrollY when the formula overflows
 * the view. Short taps either hit-test a node or notify the MathViewCallback2 listener.
 */
package de.brilefen.mathlib.views.display;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import unnamed.AppState;
import unnamed.ExpressionNode;
import unnamed.MathViewCallback2;
import unnamed.TextElement;

/**
 * A scrollable formula renderer. Can be instantiated in a XML-Layout file.
 */
public class MathView extends View {
    /**
     * Null until setRootNode receives a non-null node; drawing, clamping and touch handling do
     * nothing while it is null.
     */
    public ExpressionNode rootNode = null;
    public ExpressionNode highlightedNode = null;
    /**
     * Written by onMeasure and still 0 before the first measure pass, which makes clampScroll
     * return early.
     */
    public int viewWidth = 0, viewHeight = 0;
    /**
     * downX and downY are where the touch began, lastX and lastY the latest pointer position, and
     * scrollX and scrollY the pixel offset subtracted from the drawing origin.
     */
    public int downX = 0, downY = 0, lastX = 0, lastY = 0, scrollX = 0, scrollY = 0;
    public Object tag;
    /**
     * interactive enables drag scrolling and the scroll bars; selectable makes a tap hit-test a
     * node instead of calling onMenuShow.
     */
    public boolean interactive = true;
    public boolean selectable = false;

    public Paint highlightPaint = new Paint();
    public Paint trackPaint = new Paint();
    public Paint thumbPaint = new Paint();
    public float scaleFactor = 1.25f;

    public MathViewCallback2 listener = null;

    public MathView(Context context) {
        super(context);
        initView();
    }

    public MathView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * @param widthMeasureSpec View width requested by parent layout
     * @return Requested width parsed
     */
    public final int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int fullWidth = MeasureSpec.getSize(widthMeasureSpec);
        int subWidth = (rootNode == null ? 0 : rootNode.getWidth()) + getPaddingLeft() + getPaddingRight();

        // Example with a root width of 200 and 5 px padding on each side, so subWidth is 210:
        // EXACTLY 300 gives 300, AT_MOST 150 gives 150, and UNSPECIFIED gives 210.
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return fullWidth;
            case MeasureSpec.AT_MOST:
                return Math.min(subWidth, fullWidth);
            case MeasureSpec.UNSPECIFIED:
            default:
                return subWidth;
        }
    }

    /**
     * @param heightMeasureSpec View height requested by parent layout
     * @return Requested height parsed
     */
    public final int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int fullHeight = MeasureSpec.getSize(heightMeasureSpec);
        int subHeight = (rootNode == null ? 0 : rootNode.getHeight()) + getPaddingTop() + getPaddingBottom();

        switch (mode) {
            case MeasureSpec.EXACTLY:
                return fullHeight;
            case MeasureSpec.AT_MOST:
                return Math.min(subHeight, fullHeight);
            case MeasureSpec.UNSPECIFIED:
            default:
                return subHeight;
        }
    }


    /**
     * Makes sure that every child of the root node references the root node
     * as its parent.
     */
    public final void linkChildren() {
        if (rootNode == null) return;

        // Only direct children get their parent set; deeper nodes are not touched.
        for (ExpressionNode child : (List<ExpressionNode>) rootNode.children) {
            child.parent = rootNode;
        }
    }

    public void setListener(MathViewCallback2 listener) {
        this.listener = listener;
    }

    /**
     * @param node AST node representing the formula.
     */
    public void setRootNode(ExpressionNode node) {
        // A null node is ignored and the current formula stays in place.
        if (node == null) return;

        this.rootNode = node;
        this.invalidate();

        // Scroll is checked against the last measured size. requestLayout then triggers a new
        // measure pass that refreshes viewWidth and viewHeight.
        clampScroll();
        applyScale();
        requestLayout();
    }

    public ExpressionNode getRootNode() {
        return rootNode;
    }

    public void setHighlightedNode(ExpressionNode node) {
        // No invalidate happens here, so the new highlight appears on the next draw.
        this.highlightedNode = node;
    }

    public final void initView() {
        // The padding also sets the scroll bar thickness, because onDraw paints the bars inside
        // the left and top padding strips.
        setPadding(5, 5, 5, 5);
        highlightPaint.setColor(Color.argb(40, 100, 100, 200));
        highlightPaint.setStyle(Paint.Style.FILL);
    }

    public void clampScroll(){
        if (viewWidth == 0 || viewHeight==0) return;
        if (rootNode == null) return;

        // Keeps the element from findFractionBar in view with a margin of twice its own size.
        // Without such an element, scroll is left alone.
        TextElement children = rootNode.findFractionBar();
        if (children == null) return;

        Point rootCoord = children.getPosition();
        if (rootCoord == null) return;
        boolean clamped = false;

        if (rootCoord.x < 0){ // Element x coordinate < 0?
            scrollX += rootCoord.x;
            clamped = true;
        }else if (rootCoord.x + (children.getWidth() *2) + getPaddingLeft() > viewWidth){ // Element x coordinate > view width?
            scrollX += rootCoord.x + (children.getWidth()*2) + getPaddingLeft() - viewWidth;
            clamped = true;
        }

        if (rootCoord.y < 0){ // Element y coordinate < 0?
            scrollY += (rootCoord.y - (children.getHeight()*2));
            clamped = true;
        }else if (rootCoord.y + (children.getHeight()*2) + getPaddingTop() > viewHeight){ // Element y coordinate > view height?
            scrollY += (rootCoord.y + (children.getHeight()*2)) + getPaddingTop() - viewHeight;
            clamped = true;
        }

        // Final bounds run from 0 to content size minus view size, or 0 when the content fits. A
        // root width of 400 in a 300 px view allows scrollX up to 100.
        if (scrollX < 0){ scrollX = 0; clamped = true; } // x scroll < 0?
        if (scrollY < 0){ scrollY = 0; clamped = true; } // y scroll < 0?

        if (scrollX > Math.max(0, rootNode.getWidth() - viewWidth)){ // scroll x > width?
            scrollX = Math.max(0, rootNode.getWidth() - viewWidth);
            clamped = true;
        }
        if (scrollY > Math.max(0, rootNode.getHeight() - viewHeight)){ // scroll y > height?
            scrollY = Math.max(0, rootNode.getHeight() - viewHeight);
            clamped = true;
        }

        // A redraw is requested only when an offset changed; postInvalidate may be called off the
        // UI thread.
        if (clamped) postInvalidate();
    }

    public final void applyScale(){
        // Scale is display density times the user font setting times scaleFactor, for example 2.0
        // × 1.0 × 1.25 = 2.5.
        if (rootNode != null){
            // Force font scale to current options
            rootNode.setFontScale(getResources().getDisplayMetrics().density * AppState.getInstance().settings.fontScale * scaleFactor);
        }
    }

    /**
     * The tag lives in this field, not in View's own storage; the keyed getTag(int) and
     * setTag(int, Object) pair is unaffected.
     */
    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (rootNode != null) {
            linkChildren();
            applyScale();

            // Offsetting the origin by minus the scroll scrolls the formula, and the padding keeps
            // it clear of the bar strips.
            rootNode.draw(canvas, -scrollX + getPaddingLeft(), -scrollY + getPaddingTop());

            if (rootNode.getHeight() > viewHeight && interactive) { // Draw vertical scroll bar
                trackPaint.setColor(AppState.getInstance().settings.darkTheme ? 0xFF555555 : 0xFFDDDDDD);
                canvas.drawRect(0, 0, getPaddingLeft(), viewHeight, trackPaint);
                thumbPaint.setColor((AppState.getInstance().settings.darkTheme ? 0xFF008888 : 0xFF3951B5));
                // Thumb start and length are proportional: viewHeight 200, content 800 and scrollY
                // 300 give a start of 75 and a length of 50.
                int yStart = (int)(viewHeight * ((float)scrollY / rootNode.getHeight()));
                int length = (int)(viewHeight * ((float)viewHeight / rootNode.getHeight()));
                canvas.drawRect(0, yStart, getPaddingLeft(), yStart + length, thumbPaint);
            }
            if (rootNode.getWidth() > viewWidth && interactive) { // Draw horizontal scroll bar
                trackPaint.setColor(AppState.getInstance().settings.darkTheme ? 0xFF555555 : 0xFFDDDDDD);
                canvas.drawRect(0, 0, viewWidth, getPaddingTop(), trackPaint);
                thumbPaint.setColor((AppState.getInstance().settings.darkTheme ? 0xFF008888 : 0xFF3951B5));
                int xStart = (int)(viewWidth * ((float)scrollX / rootNode.getWidth()));
                int length = (int)(viewWidth * (((float)viewWidth) / rootNode.getWidth()));
                canvas.drawRect(xStart, 0, xStart + length, getPaddingTop(), thumbPaint);
            }
            // Drawn last, over the formula and bars, at the node's stored position with no scroll
            // offset applied.
            if (highlightedNode != null && highlightedNode.position != null) {
                int x = highlightedNode.position.x;
                int y = highlightedNode.position.y;

                canvas.drawRect(x, y, x + highlightedNode.getWidth(), y + highlightedNode.getHeight(), highlightPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Linking and scaling happen first so the root's getWidth and getHeight match the current
        // font scale.
        linkChildren();
        applyScale();

        // getSize strips only the top two mode bits, so a plain pixel count below 2^30 passes
        // through unchanged.
        viewWidth = MeasureSpec.getSize(measureWidth(widthMeasureSpec));
        viewHeight = MeasureSpec.getSize(measureHeight(heightMeasureSpec));

        setMeasuredDimension(viewWidth, viewHeight);
        // The listener's onMenuHide runs on every measure pass.
        if (listener!=null) listener.onMenuHide(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null && !interactive) return false;
        // && binds tighter than ||, so this reads rootNode == null || (!interactive &&
        // !selectable).
        if (rootNode == null || !interactive && !selectable) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // When the formula overflows, parents are asked not to intercept the drag. Returning
            // true keeps the rest of the gesture coming here.
            if (rootNode.getHeight() > viewHeight || rootNode.getWidth() > viewWidth)
                getParent().requestDisallowInterceptTouchEvent(true);
            downX = lastX = (int) event.getX();
            downY = lastY = (int) event.getY();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (interactive) {
                if (rootNode.getHeight() > viewHeight || rootNode.getWidth() > viewWidth) {
                    // Content follows the finger: dragging 30 px right lowers scrollX by 30.
                    scrollX -= (int) event.getX() - lastX;
                    scrollY -= (int) event.getY() - lastY;
                    lastX = (int) event.getX();
                    lastY = (int) event.getY();
                    // The upper bound allows content plus twice the padding, for example width
                    // 400, padding 5 and viewWidth 300 give 110. A negative bound is reset to 0 by
                    // the checks below.
                    if (scrollX > rootNode.getWidth() + (getPaddingLeft() * 2) - viewWidth)
                        scrollX = (rootNode.getWidth() + (getPaddingLeft() * 2)) - viewWidth;
                    if (scrollY > rootNode.getHeight() + (getPaddingTop() * 2) - viewHeight)
                        scrollY = (rootNode.getHeight() + (getPaddingTop() * 2)) - viewHeight;
                    if (scrollX < 0) scrollX = 0;
                    if (scrollY < 0) scrollY = 0;
                    postInvalidate();
                    return true;
                }
            }
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Lifts the intercept block taken on ACTION_DOWN, using the same size test.
            if (rootNode.getHeight() > viewHeight || rootNode.getWidth() > viewWidth)
                getParent().requestDisallowInterceptTouchEvent(false);
            // A move under 10 px on both axes counts as a tap and returns false; a longer move
            // returns true.
            if (Math.abs(downX - event.getX()) < 10 && Math.abs(downY - event.getY()) < 10) { // Not a scroll event
                if (selectable) {
                    // lastX and lastY still hold the press point unless a scroll move updated
                    // them.
                    ExpressionNode clicked = rootNode.hitTest(lastX, lastY);
                    if (listener!=null) listener.onMenuItem(clicked, this);
                }else{
                    if (listener != null) listener.onMenuShow(this);
                }
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
}
