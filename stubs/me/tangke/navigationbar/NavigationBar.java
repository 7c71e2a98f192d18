// Stand-in for the navigation-bar library's NavigationBar: a title bar with a back/left group
// (getPrimaryNavigationBarItemGroup()), a title, a custom view and a right group
// (getSecondaryNavigationBarItemGroup()). newNavigationBarItem(id, title, icon, gravity) makes an item, setTitle sets
// the title, setCustomView(int) sets the custom view, setDisplayOptions/getDisplayOptions set/get the display options
// (1 the left group, 2 the custom view, 4 the title), hide() hides the bar. Clicks on items go to the listener.
package me.tangke.navigationbar;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavigationBar extends LinearLayout {

    public static final int DISPLAY_LEFT = 1;
    public static final int DISPLAY_CUSTOM = 2;
    public static final int DISPLAY_TITLE = 4;

    public interface OnNavigationItemClickListener {
        void onNavigationItemClick(NavigationBarItem item);
    }

    /** A side of the bar holding items. */
    public class Group {

        private final LinearLayout layout;

        Group(LinearLayout layout) {
            this.layout = layout;
        }

        public void addNavigationBarItem(final NavigationBarItem item) {
            View view;
            if (item.getIconRes() != 0) {
                ImageView image = new ImageView(getContext());
                image.setImageResource(item.getIconRes());
                view = image;
            } else {
                TextView text = new TextView(getContext());
                text.setText(item.getTitle());
                view = text;
            }
            view.setId(item.getId());
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNavigationItemClick(item);
                }
            });
            layout.addView(view);
        }
    }

    private final Group left;
    private final Group right;
    private final TextView title;
    private final FrameLayout custom;
    private int displayOptions = DISPLAY_LEFT | DISPLAY_TITLE;
    private OnNavigationItemClickListener listener;

    public NavigationBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout leftLayout = new LinearLayout(context);
        LinearLayout rightLayout = new LinearLayout(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        custom = new FrameLayout(context);
        addView(leftLayout);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(custom, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightLayout);
        left = new Group(leftLayout);
        right = new Group(rightLayout);
        apply();
    }

    public void setOnNavigationItemClickListener(OnNavigationItemClickListener l) {
        listener = l;
    }

    public NavigationBarItem newNavigationBarItem(int id, CharSequence itemTitle, int iconRes, int gravity) {
        return new NavigationBarItem(id, itemTitle, iconRes, gravity);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitle(int textRes) {
        title.setText(textRes);
    }

    /** Shows this layout as the bar's custom view. */
    public void setCustomView(int layoutRes) {
        custom.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, custom, true);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Back to the first state: shown, with the left group and the title. */
    public void init() {
        setVisibility(VISIBLE);
        setDisplayOptions(DISPLAY_LEFT | DISPLAY_TITLE);
    }

    public void setDisplayOptions(int options) {
        displayOptions = options;
        apply();
    }

    public int getDisplayOptions() {
        return displayOptions;
    }

    public Group getPrimaryNavigationBarItemGroup() {
        return left;
    }

    public Group getSecondaryNavigationBarItemGroup() {
        return right;
    }

    private void apply() {
        left.layout.setVisibility((displayOptions & DISPLAY_LEFT) != 0 ? VISIBLE : GONE);
        custom.setVisibility((displayOptions & DISPLAY_CUSTOM) != 0 ? VISIBLE : GONE);
        title.setVisibility((displayOptions & DISPLAY_TITLE) != 0 ? VISIBLE : GONE);
    }
}
