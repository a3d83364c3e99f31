/*
 * Handles popup menu clicks for two menus, picked by type. Type 1 sends the two share items to the
 * NewsActionListener held in extra, calling onFavorited or onUnfavorited with the News in target.
 * Type 0 sends delete, modify, report and subscription to the VisibilityCallback in target. Every
 * path returns true, even for unknown item ids. A null listener just skips the call, and any other
 * type throws NullPointerException.
 */
package quatevio;

import android.view.MenuItem;

import com.orange.quatevio.R;
import com.orange.quatevio.domain.News;

public final class NewsMenuItemListener implements MenuItemClickListener {
    /**
     * Either 0 or 1, and it decides how extra and target are cast.
     */
    public final int type;
    public final Object extra;
    public final Object target;

    public NewsMenuItemListener(int type, Object extra, Object target) {
        this.type = type;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        NewsActionListener newsActionListener;
        int i = type;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            switch (menuItem.getItemId()) {
                case R.id.menu_share_other:
                    newsActionListener = (NewsActionListener) extra;
                    if (newsActionListener != null) {
                        newsActionListener.onFavorited((News) target);
                    }
                    break;
                case R.id.menu_share_private:
                    newsActionListener = (NewsActionListener) extra;
                    if (newsActionListener != null) {
                        newsActionListener.onUnfavorited((News) target);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
        // For type 0, target is the callback and extra is read only for the subscription item.
        switch (menuItem.getItemId()) {
            case R.id.menu_delete: {
                VisibilityCallback visibilityCallback = (VisibilityCallback) target;
                if (visibilityCallback != null) {
                    visibilityCallback.onShow();
                }
                break;
            }
            case R.id.menu_modify: {
                VisibilityCallback visibilityCallback = (VisibilityCallback) target;
                if (visibilityCallback != null) {
                    visibilityCallback.onReset();
                }
                break;
            }
            case R.id.menu_report: {
                VisibilityCallback visibilityCallback = (VisibilityCallback) target;
                if (visibilityCallback != null) {
                    visibilityCallback.onHide();
                }
                break;
            }
            case R.id.menu_subscription: {
                VisibilityCallback visibilityCallback = (VisibilityCallback) target;
                if (visibilityCallback != null) {
                    // This cast requires extra to be a NewsItemPopupMenu2 whenever the
                    // subscription item is clicked; its isSubscribed flag is passed to setEnabled.
                    visibilityCallback.setEnabled(((NewsItemPopupMenu2) extra).isSubscribed);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }
}
