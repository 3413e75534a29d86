package unnamed;

import android.view.animation.Animation;

/**
 * Ends a swipe to the left: once the slide animation has run, the callback gets onTap with the
 * listener's data and view.
 */
public class SwipeLeftAnimationListener implements Animation.AnimationListener {
	public final SwipeTouchListener listener;

	public SwipeLeftAnimationListener(SwipeTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (listener.callback != null) {
			listener.callback.onTap(listener.data, listener.view);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
