package unnamed;

import android.view.animation.Animation;

/**
 * Ends a swipe to the right: once the slide animation has run, the callback gets onSwipe with the
 * listener's data and view.
 */
public class SwipeRightAnimationListener implements Animation.AnimationListener {
	public final SwipeTouchListener listener;

	public SwipeRightAnimationListener(SwipeTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (listener.callback != null) {
			listener.callback.onSwipe(listener.data, listener.view);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
