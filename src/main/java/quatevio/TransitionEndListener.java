/*
 * Finishes a view's transition when its animator ends. It first ends the view transition in the
 * parent. For group transitions it then applies the operation's final state to the view, and it
 * completes the callback last.
 */
package quatevio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class TransitionEndListener extends AnimatorListenerAdapter {
	public final ViewGroup parent;
	public final View view;
	public final boolean isGroupTransition;
	public final FragmentOperation transition;
	public final EffectInfo callback;

	public TransitionEndListener(EffectsController transState, ViewGroup parent, View view, boolean isGroupTransition,
								 FragmentOperation transition, EffectInfo callback) {
		this.parent = parent;
		this.view = view;
		this.isGroupTransition = isGroupTransition;
		this.transition = transition;
		this.callback = callback;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		parent.endViewTransition(view);
		if (isGroupTransition) {
			this.transition.finalState.applyState(this.view);
		}
		this.callback.complete();
	}
}
