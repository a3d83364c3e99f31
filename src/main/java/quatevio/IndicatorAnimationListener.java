/*
 * Keeps the page indicator's animationDone flag in step with an animator: cleared when the
 * animation starts and set when it ends.
 */
package quatevio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.orange.quatevio.widget.InkPageIndicator;

public class IndicatorAnimationListener extends AnimatorListenerAdapter {

        public final InkPageIndicator indicator;

        public IndicatorAnimationListener(InkPageIndicator indicator) {
            this.indicator = indicator;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Android calls onAnimationEnd after a cancel too, so a cancelled animation also
            // counts as done.
            indicator.animationDone = true;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            indicator.animationDone = false;
        }
    }
