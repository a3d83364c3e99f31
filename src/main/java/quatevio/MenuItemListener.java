/*
 * Popup callback bound to a menu item host; getPopup always returns null, so no popup is supplied.
 */
package quatevio;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.ShowableListMenu;

public class MenuItemListener extends ActionMenuItemView.PopupCallback {
    public final MenuItemHost owner;

    public MenuItemListener(MenuItemHost host) {
        this.owner = host;
    }

    @Override
    public ShowableListMenu getPopup() {
        return null;
    }
}
