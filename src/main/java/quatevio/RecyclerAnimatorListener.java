/*
 * Listener for one item's move animation in ItemMoveAnimator. On cancel it clears the translation
 * on each axis that moved. On end it detaches itself, reports the move finished, removes the
 * holder from moveAnimations and calls dispatchFinishedWhenDone. A cancelled Animator also calls
 * onAnimationEnd after onAnimationCancel, so a cancelled move gets the same cleanup.
 */
package quatevio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerAnimatorListener extends AnimatorListenerAdapter {
    public final ViewPropertyAnimator animator;
    public final ItemMoveAnimator itemAnimator;
    /**
     * Horizontal and vertical move distances. A zero means that axis was never translated, so
     * cancel leaves it alone.
     */
    public final int deltaX;
    public final int deltaY;
    public final View itemView;
    public final RecyclerView.ViewHolder itemHandler;

    public RecyclerAnimatorListener(ItemMoveAnimator itemAnimator, RecyclerView.ViewHolder itemHandler, int deltaX, View view, int deltaY, ViewPropertyAnimator viewPropertyAnimator) {
        this.itemAnimator = itemAnimator;
        this.itemHandler = itemHandler;
        this.deltaX = deltaX;
        this.itemView = view;
        this.deltaY = deltaY;
        this.animator = viewPropertyAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Only checks itemAnimator for null; no start event is dispatched here.
        if (this.itemAnimator == null) {
            throw null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (this.deltaX != 0) {
            this.itemView.setTranslationX(0.0f);
        }
        if (this.deltaY != 0) {
            this.itemView.setTranslationY(0.0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A ViewPropertyAnimator belongs to its view and is reused, so clearing the listener keeps
        // this instance from seeing later animations on the same view.
        this.animator.setListener(null);
        this.itemAnimator.dispatchMoveFinished(this.itemHandler);
        // The holder leaves moveAnimations before dispatchFinishedWhenDone is called.
        this.itemAnimator.moveAnimations.remove(this.itemHandler);
        this.itemAnimator.dispatchFinishedWhenDone();
    }
}
