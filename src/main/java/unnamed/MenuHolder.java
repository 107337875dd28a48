package unnamed;

import android.view.View;
import android.view.Window;

/** A toolbar with its title and window callback; a click on the toolbar selects its one menu item. */
public final class MenuHolder {
    public final View toolbar;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;

    public MenuHolder(View toolbar, CharSequence title) {
        this.toolbar = toolbar;
        this.title = title;
        toolbar.setOnClickListener(new MenuClickHandler(this));
    }
}
