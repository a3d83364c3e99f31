/*
 * When the animator ends, animates the state's indicator dot with the state's radius and 0, then
 * schedules a redraw for the next animation frame.
 */
package quatevio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.orange.quatevio.widget.InkPageIndicator;

public class PageIndicatorListener extends AnimatorListenerAdapter {
    public final InkPageIndicator.AnimationState animationState;
    public final InkPageIndicator indicator;

    public PageIndicatorListener(InkPageIndicator.AnimationState state, InkPageIndicator indicator) {
        animationState = state;
        this.indicator = indicator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.animationState.indicator.animateDot(this.animationState.radius, 0.0f);
        this.animationState.indicator.postInvalidateOnAnimation();
    }
}
