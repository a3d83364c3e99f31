/*
 * Holds either a view Animation or an Animator. Each constructor sets the other field to null, so
 * callers tell the two cases apart by which field is non-null.
 */
package quatevio;

import android.animation.Animator;
import android.view.animation.Animation;

public class AnimationHolder {
	public final Animation animation;
	public final Animator animator;

	public AnimationHolder(Animation animation) {
		this.animation = animation;
		this.animator = null;
	}

	public AnimationHolder(Animator animator) {
		this.animation = null;
		this.animator = animator;
	}

}
