/*
 * Reports a finished swipe to the controller's callback, but only once the list has settled. Each
 * run first checks that the RecyclerView is attached, that the recover animation has not been
 * overridden and that viewHolder.e() is not -1; if any check fails, it stops. It calls onSwiped
 * when the item animator is absent or its h() is false and every entry in recoverAnimations has
 * ended. Otherwise it posts itself back to the RecyclerView, so it keeps retrying until it
 * delivers or a guard fails.
 */
package quatevio;

import androidx.recyclerview.widget.RecyclerView;

public class AnimationPostRunnable implements Runnable {
    public final ItemTouchController adapter;
    public final RecoverAnimation holder;
    public final int position;

    public AnimationPostRunnable(ItemTouchController adapter, RecoverAnimation holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        if (this.adapter.recyclerView != null && this.adapter.recyclerView.isAttachedToWindow() && !this.holder.overridden && this.holder.viewHolder.e() != -1) {
            RecyclerView.ItemAnimator itemAnimator = this.adapter.recyclerView.getItemAnimator();
            if (itemAnimator == null || !itemAnimator.h()) {
                boolean startPending = false;
                int i = 0;
                int size = this.adapter.recoverAnimations.size();
                // Stops at the first recover animation that has not ended. An empty list leaves
                // startPending false, so the swipe is reported at once.
                while (true) {
                    if (i >= size) {
                        break;
                    } else if (!this.adapter.recoverAnimations.get(i).ended) {
                        startPending = true;
                        break;
                    } else {
                        i++;
                    }
                }
                if (!startPending) {
                    this.adapter.callback.onSwiped(this.holder.viewHolder, this.position);
                    return;
                }
            }
            // Reached when h() is true or an animation is still running. Reposting tries again on
            // a later pass, and the outer guard ends the loop once the view detaches.
            this.adapter.recyclerView.post(this);
        }
    }
}
