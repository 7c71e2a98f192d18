/*
 * Builds a title bar from an inflated layout: a status-bar spacer, a centred title, and left and
 * right containers of text buttons. Style attributes read at construction set the title and button
 * text sizes and colours, the pressed-background colour, and whether button icons get tinted.
 * Buttons already in the layout and ones added later through addLeftButton or addRightButton are
 * styled by the same routine. Every button's click goes to one shared listener, which can tell
 * buttons apart by the id given when they were added.
 */
package com.jm.message.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.jm.util.DisplayUtil;
import com.jd.jmworkstation.jmview.navigation.StateTintDrawable;
import com.jd.jmworkstation.jmview.utils.ViewBackgroundUtils;
import com.jm.message.R;
import com.obdanor.statusbar.StatusBarHelper;

/**
 * 导航条
 */

public class THNavTitleBar extends ConstraintLayout {

    LinearLayout leftContainer;
    LinearLayout rightContainer;
    TextView titleView;
    View statusBar;
    /**
     * Height given to each button built by createButton.
     */
    int barHeight;
    int titleColor = 0x0;
    /**
     * Button text colour, set together with titleColor from the same attribute; unlike titleColor,
     * setTitleColor does not change it.
     */
    int defaultTextColor = 0x0;
    float primaryTextSize = 0;
    float secondaryTextSize = 0;
    int primaryColorDark;
    Drawable primaryBackground;

    boolean tintable = true;

    int tintColor;
    int primaryColor;

    public THNavTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THNavTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.jm_message_title_bar, this);
        leftContainer = findViewById(R.id.jm_leftContainer);
        rightContainer = findViewById(R.id.jm_rightContainer);
        statusBar = findViewById(R.id.status_bar);
        // The spacer view gets the height StatusBarHelper reports for this context.
        statusBar.getLayoutParams().height = StatusBarHelper.getStatusBarHeight(getContext());
        titleView = findViewById(R.id.text_title);
        // Attributes are applied only after the child views are looked up, because readAttributes
        // styles titleView and the container children.
        readAttributes(attrs);

        Context ctx = getContext();

        TypedArray t = ctx.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowBackground,
                        android.R.attr.actionBarSize});
        t.getResourceId(0, 0);
        // Falls back to 48 dp when the theme defines no action bar size.
        barHeight = t.getDimensionPixelSize(1, DisplayUtil.dp2px(getContext(), 48));
        t.recycle();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.nav_title_bar);

        primaryColor = a.getColor(R.styleable.navigation_bar_style_jmPrimaryColor, -1);
        primaryBackground = a.getDrawable(R.styleable.navigation_bar_style_jmPrimaryBackground);
        primaryColorDark = a.getColor(R.styleable.navigation_bar_style_jmPrimaryColorDark, 0xFF000000);
        tintable = a.getBoolean(R.styleable.navigation_bar_style_tintable, false);
        tintColor = a.getColor(R.styleable.navigation_bar_style_tintColor, 0xFF000000);
        // getDimension returns pixels and the sizes are applied with COMPLEX_UNIT_PX, so the 14
        // and 12 defaults mean 14 px and 12 px.
        primaryTextSize = a.getDimension(R.styleable.navigation_bar_style_textSizePrimary, 14);
        secondaryTextSize = a.getDimension(R.styleable.navigation_bar_style_textSizeSecondary, 12);
        defaultTextColor = titleColor = a.getColor(R.styleable.navigation_bar_style_jmTextColor, 0xFF000000);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);
        titleView.setTextColor(titleColor);


        // Buttons declared in the layout are styled here; each child of both containers must be a
        // TextView, since styleChildren casts them.
        if (leftContainer != null) {
            styleChildren();
        }

        a.recycle();
    }

    /**
     * The argument is a colour resource id, resolved through getResources; only the title changes,
     * and buttons keep defaultTextColor.
     */
    public void setTitleColor(@ColorRes int color) {
        titleColor = color;
        titleView.setTextColor(getResources().getColor(titleColor));
    }

    private void styleChildren() {
        for (int i = 0, len = leftContainer.getChildCount(); i < len; i++) {
            TextView t = (TextView) leftContainer.getChildAt(i);
            styleButton(false, t);
        }

        for (int i = 0, len = rightContainer.getChildCount(); i < len; i++) {
            TextView t = (TextView) rightContainer.getChildAt(i);
            styleButton(true, t);
        }


    }

    public void setTitle(int resId) {
        titleView.setText(getContext().getResources().getString(resId));
    }


    public interface ButtonClickListener {
        void buttonClick(View button);
    }

    ButtonClickListener buttonClickListener;

    public TextView addRightButton(int id, CharSequence text, int drawable) {
        return createButton(true, id, text, drawable);
    }

    public TextView addLeftButton(int id, CharSequence text, int drawable) {
        return createButton(false, id, text, drawable);
    }

    /**
     * Padding is 15 dp on the end of right buttons and on both sides of left buttons, with 5 dp
     * between icon and text. A drawable of 0 or less adds no icon, and empty text is not set.
     */
    private TextView createButton(boolean right, int id, CharSequence text, int drawable) {
        LinearLayout parent = right ? rightContainer : leftContainer;
        TextView b = new TextView(parent.getContext());
        b.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondaryTextSize);
        b.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
        params.gravity = Gravity.START;
        if (right) {
            b.setPadding(0, 0, DisplayUtil.dp2px(parent.getContext(), 15), 0);
        } else {
            b.setPadding(DisplayUtil.dp2px(parent.getContext(), 15), 0, DisplayUtil.dp2px(parent.getContext(), 15), 0);
        }
        b.setLayoutParams(params);
        b.setCompoundDrawablePadding(DisplayUtil.dp2px(parent.getContext(), 5));
        b.setId(id);
        if (!TextUtils.isEmpty(text)) {
            b.setText(text);
        }
        if (drawable > 0) {
            Drawable d = getResources().getDrawable(drawable);
            // Right buttons show the icon after the text, left buttons before it.
            if (right) {
                b.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
            } else {
                b.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
            }
        }
        b.setOnClickListener(view -> onButtonClick(view));
        parent.addView(b);
        // Styling comes after the icon is set, because styleButton reads the compound drawables to
        // wrap them for tinting.
        styleButton(right, b);
        return b;
    }

    /**
     * Does nothing until a listener is registered.
     */
    private void onButtonClick(View view) {
        if (buttonClickListener != null) {
            buttonClickListener.buttonClick(view);
        }
    }

    /**
     * Gives a button the pressed background built from primaryColor, plus defaultTextColor and
     * secondaryTextSize. Then, only when tintable is set, it wraps the button's start or end icon
     * in a StateTintDrawable with tintColor.
     */
    private void styleButton(boolean right, TextView b) {
        ViewBackgroundUtils.applyPressedBackgroundAuto(b, primaryColor);
        b.setTextColor(defaultTextColor);
        b.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondaryTextSize);

        Drawable[] wd = b.getCompoundDrawables();
        if (!tintable || wd == null || wd.length <= 0) {
            return;
        }
        // Right buttons carry their icon at the end, left buttons at the start
        if (right) {
            // getCompoundDrawables orders its slots left, top, right, bottom, so index 2 is the
            // end icon and index 0 the start icon.
            if (wd[2] != null) {
                b.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        new StateTintDrawable(wd[2], tintColor), null);
            }
        } else {
            if (wd[0] != null) {
                b.setCompoundDrawablesWithIntrinsicBounds(new StateTintDrawable(wd[0],
                        tintColor), null, null, null);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops click delivery.
     */
    public void setOnButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
