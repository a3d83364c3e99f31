/*
 * Shows the host's popup below the visible part of the activity window, shifted down by the host's
 * bottomOffset.
 */
package quatevio;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

public class PopupShowRunnable implements Runnable {
    public final PopupHost host;

    public PopupShowRunnable(PopupHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        PopupHost host = this.host;
        PopupWindow popupWindow = host.popupWindow;
        View anchorView = host.anchorView;
        Activity activity = host.activity;
        Rect windowBounds = new Rect();
        // The visible display frame leaves out areas covered by system windows. With gravity 0 and
        // x 0, the popup is placed at the left edge at y = frame bottom + bottomOffset.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(windowBounds);
        popupWindow.showAtLocation(anchorView, 0, 0, windowBounds.bottom + this.host.bottomOffset);
    }
}
