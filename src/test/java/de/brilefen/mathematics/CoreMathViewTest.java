/*
 * Renders formulas in a MathView and digit strings in a NumericSegmentView off screen, compares
 * their measured sizes, and sends touch events to a MathView. layOutAndDraw performs the measure,
 * layout and draw passes in that order and returns the width and height. showFormula and
 * showNumber build a fresh view for each string, so no size carries over from one string to the
 * next. The tap test relies on node positions, which exist only after the draw pass.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.display.NumericSegmentView;
import unnamed.ExpressionNode;
import unnamed.ExpressionParser;
import unnamed.MathViewCallback2;

/** A formula view and a seven-segment number view take the size of what they show, and draw it. */
@RunWith(RobolectricTestRunner.class)
public class CoreMathViewTest {

    private static int[] layOutAndDraw(View view) {
        // UNSPECIFIED with size 0 puts no limit on the view, so the measured size is the one its
        // content asks for.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Bitmap.createBitmap rejects a zero width or height, so a view that measures empty fails
        // here rather than at an assertion.
        view.draw(new Canvas(Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        return new int[] {view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    private static int[] showFormula(String text) {
        MathView view = new MathView(RuntimeEnvironment.getApplication());
        ExpressionNode root = ExpressionParser.parse(text);
        view.setRootNode(root);
        int[] size = layOutAndDraw(view);
        // drawing places every part of the formula
        assertNotNull(root.childAt(root.childCount() - 1).getPosition());
        return size;
    }

    private static int[] showNumber(String text) {
        NumericSegmentView view = new NumericSegmentView(RuntimeEnvironment.getApplication());
        view.setText(text);
        return layOutAndDraw(view);
    }

    @Test
    public void sizeFollowsContent() {
        int[] sum = showFormula("1+2");
        int[] longer = showFormula("1+2+3+4");
        int[] fraction = showFormula("1/2");
        int[] sigma = showFormula("sum(k;1;3;k)");
        assertTrue(longer[0] > sum[0]);
        // Extra terms add width but not height, while a fraction stacks its parts and the sum sign
        // with its bounds stands taller still; the segment display below must behave the same way
        // for more digits.
        assertEquals(sum[1], longer[1]);
        assertTrue(fraction[1] > sum[1]);
        assertTrue(sigma[1] > fraction[1]);

        int[] digit = showNumber("1");
        int[] digits = showNumber("123456");
        assertTrue(digits[0] > digit[0]);
        assertEquals(digit[1], digits[1]);
    }

    @Test
    public void tapSelectsThePartUnderTheFinger() {
        MathView view = new MathView(RuntimeEnvironment.getApplication());
        ExpressionNode root = ExpressionParser.parse("sin(x)+2");
        view.setRootNode(root);
        final ExpressionNode[] tapped = new ExpressionNode[1];
        final int[] shown = new int[1];
        view.setListener(new MathViewCallback2() {
            public void onMenuItem(ExpressionNode node, MathView v) { tapped[0] = node; }
            public void onMenuShow(MathView v) { shown[0]++; }
            public void onMenuHide(MathView v) { }
        });
        layOutAndDraw(view);
        // In the tree for "sin(x)+2", the first child holds the function call, and its argument's
        // first child is the x node tapped below.
        ExpressionNode x = ((unnamed.AbsoluteNode) root.childAt(0)).argument.childAt(0);
        int px = x.getPosition().x;
        int py = x.getPosition().y;

        // With selectable on, a down and an up at x's position report x through onMenuItem.
        view.selectable = true;
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, px, py, 0));
        assertEquals(x, tapped[0]);

        view.selectable = false;
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, px, py, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, px, py, 0));
        // After both taps, onMenuShow has fired exactly once, so only one of the two taps shows
        // the menu.
        assertEquals(1, shown[0]);
    }
}
