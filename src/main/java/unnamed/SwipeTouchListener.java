/*
 * Touch listener that tells a tap from a horizontal swipe on one item. ACTION_DOWN records the
 * start point and clears isSwiping, ACTION_MOVE decides whether the gesture is a swipe, and
 * ACTION_UP acts on it. downX, downY and isSwiping carry state from one event to the next, so each
 * gesture relies on starting with ACTION_DOWN.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class SwipeTouchListener implements View.OnTouchListener {

    public int downX;
    public int downY;

    public boolean isSwiping = false;

    public TouchCallback callback;
    public Context context;
    public Object data;
    public View view;

    public SwipeTouchListener(TouchCallback callback, Context context, Object data, View view) {
        this.callback = callback;
        this.context = context;
        this.data = data;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            isSwiping = false;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Decided on each move until it first comes out true, then kept until the next
            // ACTION_DOWN. Example: a move from (100, 200) to (140, 210) gives 40 > 10, a swipe,
            // and the parent is then asked not to intercept, so an enclosing scroll container does
            // not take the gesture.
            if (!isSwiping) {
                isSwiping = Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY);
                v.getParent().requestDisallowInterceptTouchEvent(isSwiping);
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release within 10 pixels of the start on both axes counts as a tap and calls
            // onLongPress with the stored data and view.
            if (Math.abs(event.getX() - downX) < 10
                    && Math.abs(event.getY() - downY) < 10) {
                if (callback != null) {
                    callback.onLongPress(data, view);
                }
                return true;
            } else if (isSwiping) {
                Animation animation;
                // The finger must end more than 50 dp, converted to pixels, right of the start; a
                // shorter swipe in either direction plays no animation but is still consumed.
                if (event.getX() - AndroidUtils.dpToPx(context, 50.0F) > downX) {
                    animation = AnimationUtils.loadAnimation(context, R.anim.swipe_right_animation);
                    animation.setAnimationListener(new AnimationEndListener2(this));
                    if (view != null) {
                        view.startAnimation(animation);
                    }
                } else if (event.getX() + AndroidUtils.dpToPx(context, 50.0F) < downX) {
                    animation = AnimationUtils.loadAnimation(context, R.anim.swipe_left_animation);
                    animation.setAnimationListener(new AnimationEndListener(this));
                    if (view != null) {
                        view.startAnimation(animation);
                    }
                }
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
            // A release that is neither a tap nor a swipe is not consumed.
            return false;
        } else {
            return false;
        }
    }

}
