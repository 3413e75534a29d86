/*
 * Reports a tap once an animation finishes: if the host SwipeTouchListener has a callback, its
 * onTap receives the host's data and view. Start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

public class AnimationEndListener implements Animation.AnimationListener {

    public final SwipeTouchListener host;

    public AnimationEndListener(SwipeTouchListener host) {this.host = host;}

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (host.callback != null) {
            host.callback.onTap(host.data, host.view);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
