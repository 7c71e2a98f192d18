/*
 * Holds one app-wide set of theme settings for shared widgets: a switch, off by default, and a
 * DialogTheme of chainable look values. Callers reach it through getInstance. Setting a theme
 * replaces the whole DialogTheme object, while changing one fetched from getDialogTheme alters the
 * shared one in place.
 */
package com.jd.lib.un.theme;

import android.graphics.drawable.Drawable;

/**
 * App-wide custom theme of the shared widgets (dialogs, progress bars). Off until the app turns it
 * on and sets a {@link DialogTheme}.
 */
public class UnThemeManager {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final UnThemeManager INSTANCE = new UnThemeManager();

    private boolean customThemeEnabled;
    /**
     * Starts as an all-default theme, so getDialogTheme never returns null even before the app
     * sets one.
     */
    private DialogTheme dialogTheme = new DialogTheme();

    public static UnThemeManager getInstance() {
        return INSTANCE;
    }

    public boolean isCustomThemeEnabled() {
        return customThemeEnabled;
    }

    public void setCustomThemeEnabled(boolean enabled) {
        this.customThemeEnabled = enabled;
    }

    public DialogTheme getDialogTheme() {
        return dialogTheme;
    }

    public void setDialogTheme(DialogTheme dialogTheme) {
        // A null argument resets to a fresh default theme instead of storing null.
        this.dialogTheme = dialogTheme == null ? new DialogTheme() : dialogTheme;
    }

    /**
     * Look of the common dialogs; 0 / null values keep the default look.
     */
    public static class DialogTheme {
        /**
         * Int fields start at 0 and drawables at null until set.
         */
        private int themeResId;
        private Drawable positiveButtonBackground;
        private int positiveButtonTextColor;
        private Drawable negativeButtonBackground;
        private int negativeButtonTextColor;
        private int textColor;

        public int getThemeResId() {
            return themeResId;
        }

        /**
         * Each setter returns this, so a theme can be built in one chain such as new
         * DialogTheme().setTextColor(c).setThemeResId(id).
         */
        public DialogTheme setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Drawable getPositiveButtonBackground() {
            return positiveButtonBackground;
        }

        public DialogTheme setPositiveButtonBackground(Drawable drawable) {
            this.positiveButtonBackground = drawable;
            return this;
        }

        public int getPositiveButtonTextColor() {
            return positiveButtonTextColor;
        }

        public DialogTheme setPositiveButtonTextColor(int color) {
            this.positiveButtonTextColor = color;
            return this;
        }

        public Drawable getNegativeButtonBackground() {
            return negativeButtonBackground;
        }

        public DialogTheme setNegativeButtonBackground(Drawable drawable) {
            this.negativeButtonBackground = drawable;
            return this;
        }

        public int getNegativeButtonTextColor() {
            return negativeButtonTextColor;
        }

        public DialogTheme setNegativeButtonTextColor(int color) {
            this.negativeButtonTextColor = color;
            return this;
        }

        public int getTextColor() {
            return textColor;
        }

        public DialogTheme setTextColor(int color) {
            this.textColor = color;
            return this;
        }
    }
}
