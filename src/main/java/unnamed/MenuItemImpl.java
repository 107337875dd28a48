/*
 * Acts as a MenuItem that only stores what it is given: setters write fields and return this for
 * chaining, and getters read the fields back. Every boolean state is one bit in flags and is
 * changed only through flag. Sub-menus, action views and action providers are not supported: their
 * getters return null or false, and the view and provider setters throw
 * UnsupportedOperationException. The resource-id setters go through context, so context must be
 * set before they are called.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/** A menu item with no menu behind it. Flags: 1 checkable, 2 checked, 4 exclusive, 8 hidden, 16 enabled. */
public final class MenuItemImpl implements MenuItem {
    public int id;
    public int groupId;
    public int order;
    public int numericModifiers;
    public int alphabeticModifiers;
    /**
     * Starts at 0, which reads as not checkable, unchecked, visible and not enabled until
     * setEnabled(true) is called.
     */
    public int flags;
    public char numericShortcut;
    public char alphabeticShortcut;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    /**
     * These record that a tint or mode was set, even to null, so a null value set on purpose can
     * be told apart from one never set.
     */
    public boolean hasIconTint;
    public boolean hasIconTintMode;
    /**
     * setTitle(int) and setIcon(int) both read this field, so it must be set before either is
     * called.
     */
    public Context context;
    public CharSequence title;
    public CharSequence titleCondensed;
    public CharSequence contentDescription;
    public CharSequence tooltipText;
    public Drawable icon;
    public Intent intent;
    public OnMenuItemClickListener clickListener;

    /**
     * Sets or clears one bit and keeps the rest. Example: flags 17 with flag(1, false) gives 16,
     * then flag(2, true) gives 18.
     */
    private MenuItem flag(int bit, boolean on) {
        flags = on ? flags | bit : flags & ~bit;
        return this;
    }

    @Override public int getItemId() { return id; }
    @Override public int getGroupId() { return groupId; }
    @Override public int getOrder() { return order; }
    @Override public MenuItem setTitle(CharSequence title) { this.title = title; return this; }
    /**
     * Resolves the string through context, then stores it through setTitle(CharSequence).
     */
    @Override public MenuItem setTitle(int resId) { return setTitle(context.getString(resId)); }
    @Override public CharSequence getTitle() { return title; }
    @Override public MenuItem setTitleCondensed(CharSequence title) { titleCondensed = title; return this; }
    /**
     * Falls back to the full title when no condensed title was set, so it returns null only when
     * both are null.
     */
    @Override public CharSequence getTitleCondensed() { return titleCondensed != null ? titleCondensed : title; }
    @Override public MenuItem setIcon(Drawable icon) { this.icon = icon; return this; }
    @Override public MenuItem setIcon(int resId) { return setIcon(context.getDrawable(resId)); }
    @Override public Drawable getIcon() { return icon; }
    @Override public MenuItem setIntent(Intent intent) { this.intent = intent; return this; }
    @Override public Intent getIntent() { return intent; }
    /**
     * The letter shortcut is stored in lower case, so 'A' and 'a' give the same key; the numeric
     * shortcut is stored as given.
     */
    @Override public MenuItem setShortcut(char numeric, char alpha) { numericShortcut = numeric; alphabeticShortcut = Character.toLowerCase(alpha); return this; }
    @Override public MenuItem setNumericShortcut(char numeric) { numericShortcut = numeric; return this; }
    @Override public char getNumericShortcut() { return numericShortcut; }
    @Override public int getNumericModifiers() { return numericModifiers; }
    /**
     * Lowercases the letter, as setShortcut does.
     */
    @Override public MenuItem setAlphabeticShortcut(char alpha) { alphabeticShortcut = Character.toLowerCase(alpha); return this; }
    @Override public char getAlphabeticShortcut() { return alphabeticShortcut; }
    @Override public int getAlphabeticModifiers() { return alphabeticModifiers; }
    /**
     * Bit 1 is independent of bit 2, so checked and checkable are stored separately and neither
     * setter changes the other.
     */
    @Override public MenuItem setCheckable(boolean checkable) { return flag(1, checkable); }
    @Override public boolean isCheckable() { return (flags & 1) != 0; }
    @Override public MenuItem setChecked(boolean checked) { return flag(2, checked); }
    @Override public boolean isChecked() { return (flags & 2) != 0; }
    /**
     * Visibility is stored inverted in bit 8, so the zero default means visible and
     * setVisible(false) sets the bit.
     */
    @Override public MenuItem setVisible(boolean visible) { return flag(8, !visible); }
    @Override public boolean isVisible() { return (flags & 8) == 0; }
    /**
     * Bit 16 holds enabled directly, so a new item reads as disabled.
     */
    @Override public MenuItem setEnabled(boolean enabled) { return flag(16, enabled); }
    @Override public boolean isEnabled() { return (flags & 16) != 0; }
    /**
     * This item never has a sub-menu.
     */
    @Override public boolean hasSubMenu() { return false; }
    @Override public SubMenu getSubMenu() { return null; }
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { clickListener = listener; return this; }
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
    /**
     * Show-as-action settings are accepted but nothing is stored.
     */
    @Override public void setShowAsAction(int actionEnum) { }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { return this; }
    /**
     * Action views are not supported: both setters throw, and getActionView always returns null.
     */
    @Override public MenuItem setActionView(View view) { throw new UnsupportedOperationException(); }
    @Override public MenuItem setActionView(int resId) { throw new UnsupportedOperationException(); }
    @Override public View getActionView() { return null; }
    /**
     * Providers are not supported either: the setter throws and the getter always returns null.
     */
    @Override public MenuItem setActionProvider(ActionProvider provider) { throw new UnsupportedOperationException(); }
    @Override public ActionProvider getActionProvider() { return null; }
    /**
     * No action view exists, so expanding, collapsing and the expanded state all report false.
     */
    @Override public boolean expandActionView() { return false; }
    @Override public boolean collapseActionView() { return false; }
    @Override public boolean isActionViewExpanded() { return false; }
    /**
     * The expand listener is not kept.
     */
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { return this; }
    @Override public MenuItem setContentDescription(CharSequence text) { contentDescription = text; return this; }
    @Override public CharSequence getContentDescription() { return contentDescription; }
    @Override public MenuItem setTooltipText(CharSequence text) { tooltipText = text; return this; }
    @Override public CharSequence getTooltipText() { return tooltipText; }
    /**
     * Setting a tint also marks it as set, and the same holds for the tint mode below.
     */
    @Override public MenuItem setIconTintList(ColorStateList tint) { iconTintList = tint; hasIconTint = true; return this; }
    @Override public ColorStateList getIconTintList() { return iconTintList; }
    @Override public MenuItem setIconTintMode(PorterDuff.Mode mode) { iconTintMode = mode; hasIconTintMode = true; return this; }
    @Override public PorterDuff.Mode getIconTintMode() { return iconTintMode; }
}
