/*
 * On detach the steps run in order: dismiss the popup, clear the decor view's insets listener and
 * the popup's dismiss listener, then unregister from the anchor, so a later reattach no longer
 * calls show.
 */
package quatevio;

import android.view.View;

// Shows the popup when the anchor attaches and releases its listeners when it detaches.
public class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final PopupController owner;

    public ViewAttachListener(PopupController owner) {
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        this.owner.show();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        PopupController popupController = this.owner;
        popupController.dismiss();
        // The insets listener sits on the activity's decor view, so it is cleared there rather
        // than on the popup.
        popupController.activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
        this.owner.popupWindow.setOnDismissListener(null);
        // Once removed, this listener gets no further attach or detach events from the anchor.
        this.owner.anchorView.removeOnAttachStateChangeListener(this);
    }
}
