/*
 * Starts the change animations queued in one batch for an ItemChangeAnimator. For each ChangeInfo,
 * the old item view fades out while moving by the change's offset, and the new item view returns
 * to zero translation at full opacity. Each holder is added to animatingHolders before its
 * animation starts. Once every animation is started, the batch is cleared and removed from
 * pendingChanges.
 */
package quatevio;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Анимации при обновлении списка
 */
public class PendingAnimationsRunnable implements Runnable {

    public final ArrayList changes;
    public final ItemChangeAnimator owner;

    public PendingAnimationsRunnable(ItemChangeAnimator animator, ArrayList changes) {
        this.owner = animator;
        this.changes = changes;
    }

    @Override
    public void run() {
        Iterator iterator = changes.iterator();

        while (iterator.hasNext()) {
            Object ch = iterator.next();
            ChangeInfo changeInfo = (ChangeInfo) ch;
            ItemChangeAnimator animator = owner;
            if (animator == null) {
                throw null;
            }
            ChangeInfo info = changeInfo;
            // Either holder may be null, and then that side of the change is skipped.
            RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
            View view;
            View oldView;
            if (oldHolder == null) {
                view = null;
            } else {
                view = oldHolder.itemView;
            }
            oldView = view;
            RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
            if (newHolder == null) {
                view = null;
            } else {
                view = newHolder.itemView;
            }
            View newView = view;
            if (oldView != null) {
                ViewPropertyAnimator oldViewAnim = oldView.animate().setDuration(animator.changeDuration);
                animator.animatingHolders.add(info.oldHolder);
                // The old view moves by toX - fromX and toY - fromY, so going from x 10 to x 40
                // moves it 30 pixels right while its alpha goes to 0.
                oldViewAnim.translationX(info.toX - info.fromX);
                oldViewAnim.translationY(info.toY - info.fromY);
                oldViewAnim.alpha(0.0F).setListener(new OldHolderAnimatorListener(animator, info, oldViewAnim, oldView)).start();
            }

            if (newView != null) {
                // The new view's animation ends at zero translation and alpha 1, so the item
                // settles at its laid-out position fully visible.
                ViewPropertyAnimator newViewAnim = newView.animate();
                animator.animatingHolders.add(info.newHolder);
                newViewAnim.translationX(0.0F).translationY(0.0F).setDuration(animator.changeDuration).alpha(1.0F).setListener(new NewHolderAnimatorListener(animator, info, newViewAnim, newView)).start();
            }
        }

        // Clearing and removing only after the loop keeps the list from changing while it is being
        // iterated.
        changes.clear();
        owner.pendingChanges.remove(changes);
    }
}
