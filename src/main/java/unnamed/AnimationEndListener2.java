/*
 * Relays the end of a swipe animation to the owning SwipeTouchListener's callback, passing the
 * owner's data and view so the callback can act on the swiped item.
 */
package unnamed;

import android.view.animation.Animation;

public class AnimationEndListener2 implements Animation.AnimationListener {

	public final SwipeTouchListener owner;

	public AnimationEndListener2(final SwipeTouchListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// Without a callback the animation end is ignored.
		if(owner.callback!=null) {
			owner.callback.onSwipe(owner.data, owner.view);
		}
	}

	@Override
	public void onAnimationRepeat(final Animation paramAnimation) {
	}

	@Override
	public void onAnimationStart(final Animation paramAnimation) {
	}

}
