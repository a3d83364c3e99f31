package quatevio;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Compares where the popup's content landed on screen with the anchor point and calls update when
 * they differ.
 */
public class PopupPositionCorrector implements Runnable {
    public final Point anchor;
    public final PopupWindow popup;

    public PopupPositionCorrector(PopupWindow popup, Point point) {
        this.popup = popup;
        this.anchor = point;
    }

    @Override
    public void run() {
        View popupView = this.popup.getContentView();
        int[] viewCoordinates = new int[2];
        popupView.getLocationOnScreen(viewCoordinates);
        Point popupPos = new Point(viewCoordinates[0], viewCoordinates[1]);
        if (popupPos.x != this.anchor.x || popupPos.y != this.anchor.y) {
            int deltaX = popupPos.x - this.anchor.x;
            int deltaY = popupPos.y - this.anchor.y;
            // Both axes request the anchor minus the signed offset. With anchor x 100, a popup at
            // 130 gives 70 and a popup at 80 gives 120. Width and height -1 keep the current size.
            this.popup.update(this.anchor.x - deltaX, this.anchor.y - deltaY, -1, -1);
        }
    }
}
