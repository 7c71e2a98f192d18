// Stand-in for the navigation-bar library's NavigationBarItem: a button of the bar, with its id, title, icon and side.
package me.tangke.navigationbar;

public class NavigationBarItem {

    private final int id;
    private final CharSequence title;
    private final int iconRes;
    private final int gravity;

    public NavigationBarItem(int id, CharSequence title, int iconRes, int gravity) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.gravity = gravity;
    }

    /** The item's id. */
    public int getId() {
        return id;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getGravity() {
        return gravity;
    }
}
