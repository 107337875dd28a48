/*
 * Click listener that builds one menu item at construction from the holder's toolbar context and
 * title. On each click it sends that same item to the holder's window callback as an options-panel
 * selection.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuClickHandler implements View.OnClickListener {
    public final MenuHolder menuHolder;
    public final MenuItemImpl menuItem;

    public MenuClickHandler(MenuHolder menuHolder) {
        this.menuHolder = menuHolder;
        Context context = menuHolder.toolbar.getContext();
        CharSequence title = menuHolder.title;
        MenuItemImpl item = new MenuItemImpl();
        item.numericModifiers = KeyEvent.META_CTRL_ON;
        item.alphabeticModifiers = KeyEvent.META_CTRL_ON;
        item.iconTintList = null;
        item.iconTintMode = null;
        item.hasIconTint = false;
        item.hasIconTintMode = false;
        item.flags = 16;
        item.context = context;
        item.title = title;
        this.menuItem = item;
    }

    @Override
    public final void onClick(View view) {
        MenuHolder holder = this.menuHolder;
        Window.Callback callback = holder.windowCallback;
        // Nothing is sent until the holder has a callback and marks its menu as prepared; clicks
        // before that are dropped.
        if (callback != null && holder.menuPrepared) {
            callback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, this.menuItem);
        }
    }
}
