/*
 * Holds the state of one bottom-bar tab: key, visibility, ordering, unread count, icons and title
 * styling. Title, text size and both colors come from an optional ThemeText when one is set, and
 * otherwise from values given to the constructor, so a theme overrides the defaults without
 * replacing them. Tabs sort by their sort order. copyFrom lets an existing item take over another
 * item's runtime state while keeping its own default styling.
 */
package com.jd.thjmworkstation.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.meltatix.skinresourcecenter.entity.ThemeText;

public class TabItem implements Comparable {
    String key;
    boolean shown;
    public StateListDrawable iconSelector;
    Drawable icon;
    boolean showError;

    private int msgCount;
    private int sortOrder;
    private String tag;
    private ThemeText themeText;
    private String defaultText;
    private int titleResId;
    private float defaultTextSize;
    boolean showDot;

    @ColorInt private int normalColor;
    @ColorInt private int highlightColor;
    private boolean enabled = true;

    public TabItem(String key, boolean shown, int titleResId,
                   int order, Drawable iconUns, Drawable iconSelected, Drawable icon, int colorUnselected,
                   int colorSelected, boolean showDot, boolean showError, int msgCount, String tag, boolean enableState) {
        this.key = key;
        this.sortOrder = order;
        this.shown = shown;
        // This default size is read as dip by the tab bar adapter and applies until a theme text
        // supplies its own size.
        this.defaultTextSize = 10;
        this.normalColor = colorUnselected;
        this.highlightColor = colorSelected;
        this.titleResId = titleResId;

        // State order matters because a StateListDrawable uses the first matching entry. The
        // selected image must come before the empty state set, which matches every state and acts
        // as the fallback.
        iconSelector = new StateListDrawable();
        iconSelector.addState(new int[]{android.R.attr.state_selected}, iconSelected);
        iconSelector.addState(new int[0], iconUns);
        this.icon = icon;
        this.showDot = showDot;
        this.showError = showError;
        this.msgCount = msgCount;
        this.tag = tag;
        this.enabled = enableState;
    }

    public String getKey() {
        return key;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setShowError(boolean show) {
        this.showError = show;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getTitle(Context context) {
        // Precedence is non-empty theme text, then the string resource when titleResId is
        // non-zero, then defaultText, which is still null if never set.
        if (themeText != null && !TextUtils.isEmpty(themeText.text)) {
            return themeText.text;
        } else if (titleResId != 0) {
            return context.getString(titleResId);
        } else {
            return defaultText;
        }
    }

    public void setDefaultText(String text) {
        defaultText = text;
    }

    public float getTextSize() {
        // Any theme text that is set supplies the size, even when its text is empty and getTitle
        // falls back to the resource.
        if (themeText != null) {
            return themeText.size;
        } else {
            return defaultTextSize;
        }
    }

    public int getNormalColor() {
        if (themeText != null) {
            // Color.parseColor throws IllegalArgumentException if the theme's color string cannot
            // be parsed, so a theme must carry valid colors for both states.
            return Color.parseColor(themeText.color);
        } else {
            return normalColor;
        }
    }

    public int getHighlightColor() {
        if (themeText != null) {
            return Color.parseColor(themeText.colorHighlight);
        } else {
            return highlightColor;
        }
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public String getTag() {
        return tag;
    }

    public int compareOrder(@NonNull TabItem o) {
        // Sorts ascending by sortOrder: an item with order 1 compared with one of order 3 gives -2
        // and sorts first.
        return sortOrder - o.sortOrder;
    }

    /**
     * Copies the ordering, tag, count, theme, visibility, icons, key and flags. It does not copy
     * the constructor's colors, title resource, default text, default size or enabled state, which
     * stay as this item had them.
     */
    public void copyFrom(TabItem item) {
        this.sortOrder = item.sortOrder;
        this.tag = item.tag;
        this.msgCount = item.msgCount;
        this.themeText = item.themeText;
        this.shown = item.shown;
        this.icon = item.icon;
        this.key = item.key;
        this.showDot = item.showDot;
        this.showError = item.showError;
        this.iconSelector = item.iconSelector;
    }

    public void setIconSelector(StateListDrawable selector) {
        iconSelector = selector;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Casts the argument, so comparing with anything that is not a TabItem throws
        // ClassCastException.
        return this.compareOrder((TabItem) o);
    }

    public boolean isEnabled() {
        return enabled;
    }

}
