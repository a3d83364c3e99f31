/*
 * Reacts to the end of an animation on an m40 host. A cancelled run only clears the flag.
 * Otherwise, when host.z's animated value is exactly 0 it sets host.A to 0 and calls host.m(0),
 * and for any other value it sets A to 2 and invalidates host.s.
 */
package quatevio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SheetAnimatorListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final m40 host;

    @Override
    public void onAnimationCancel(final Animator animator) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so this branch skips the state
        // change for a cancelled run and resets the flag for the next one.
        if (this.cancelled) {
            this.cancelled = false;
        } else if (((Float) this.host.z.getAnimatedValue()).floatValue() == 0f) {
            final m40 host = this.host;
            host.A = 0;
            host.m(0);
        } else {
            final m40 host = this.host;
            host.A = 2;
            host.s.invalidate();
        }
    }

    public SheetAnimatorListener(final m40 host) {
        super();
        this.cancelled = false;
        this.host = host;
    }
}
