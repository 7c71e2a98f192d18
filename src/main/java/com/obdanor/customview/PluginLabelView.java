/*
 * Shows a row of two badges: a fixed "NEW" badge followed by a one-line status badge. Text size,
 * spacing and start margin come from styled attributes that are read once in the constructor.
 * setupViews builds both TextViews and adds them, so updateLabel only works after construction.
 * updateLabel then shows or hides the NEW badge and picks the status badge's text, color and
 * background, checking labelType first and then state and days.
 */
package com.obdanor.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jm.util.DisplayUtil;
import com.jd.obdanor.R;

public class PluginLabelView extends LinearLayout {
	/**
	 * newLabelView is always added as the first child and labelView as the second; updateLabel
	 * depends on both being non-null.
	 */
	private TextView labelView, newLabelView;

	private int labelTextSize;

	private int labelMarginStart;

	private int labelSpacing;
	/**
	 * Read from the "place" attribute, defaulting to 0; updateLabel only compares it with 4, which
	 * hides the days-left badge.
	 */
	private int placement;

	public PluginLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PluginLabelView);
		placement = ta.getInteger(R.styleable.PluginLabelView_place, 0);
		// The fallbacks are converted to pixels here: 8sp for text, 4dp for spacing and 5dp for
		// the start margin. getDimensionPixelOffset truncates fractions.
		labelTextSize = ta.getDimensionPixelOffset(R.styleable.PluginLabelView_lableTextSize, DisplayUtil.sp2px(context,8.0F));
		labelSpacing = ta.getDimensionPixelOffset(R.styleable.PluginLabelView_lableSpace, DisplayUtil.dp2px(context,4.0F));
		labelMarginStart = ta.getDimensionPixelOffset(R.styleable.PluginLabelView_lableMarginStart, DisplayUtil.dp2px(context,5.0F));
		//属性赋默认值，即使没有赋值也表明是默认值。
		ta.recycle();
		// This is the only call in the class; each extra call would add two more children and
		// point the fields at the new pair.
		setupViews();
	}

	public void setupViews() {
		LayoutParams newParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		newParams.setMarginStart(labelMarginStart);
		newLabelView = new TextView(getContext());
		newLabelView.setEllipsize(TextUtils.TruncateAt.END);
		newLabelView.setMaxLines(1);
		// COMPLEX_UNIT_PX is used because labelTextSize is already in pixels; the default SP unit
		// would scale it a second time.
		newLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		newLabelView.setBackgroundResource(R.drawable.jm_plugin_new_tv_bg);
		newLabelView.setTextColor(getResources().getColor(R.color.jm_plugin_label_bg));
		newLabelView.setText("NEW");
		addView(newLabelView, newParams);
		LayoutParams labelParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		labelParams.setMarginStart(labelSpacing);
		labelView = new TextView(getContext());
		labelView.setEllipsize(TextUtils.TruncateAt.END);
		labelView.setMaxLines(1);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		// No background or color is set here; updateLabel assigns them for each case.
		addView(labelView, labelParams);
	}

	/**
	 * Precedence is labelType 1, then labelType 2, then state 1, then state 2. Any other
	 * combination hides the status badge. Example: labelType 0, state 2, days 3 and placement 0
	 * shows "3" followed by the jm_expired_days string on the yellow background; with placement 4
	 * the same call hides it.
	 */
	public void updateLabel(int labelType, int state, int days, boolean showNew) {
		if (showNew) {
			newLabelView.setVisibility(View.VISIBLE);
		} else {
			newLabelView.setVisibility(View.GONE);
		}
		// Made visible again first because an earlier call may have set it to GONE; the hidden
		// branches below turn it off again.
		labelView.setVisibility(View.VISIBLE);
		if (labelType == 1) {
			//偏体域角标
			labelView.setBackgroundResource(R.drawable.jm_plugin_jd_tv_bg);
			labelView.setTextColor(getResources().getColor(R.color.jm_E2231A));
			labelView.setText(getResources().getString(R.string.jm_plugin_lable_jd));
		} else if (labelType == 2) {
			labelView.setText(getResources().getString(R.string.jm_plugin_lable_promotion));
			labelView.setTextColor(getResources().getColor(R.color.jm_plugin_label_bg));
			labelView.setBackgroundResource(R.drawable.jm_plugin_promotion_tv_bg);
		} else if (state == 1) {
			//过期角标
			labelView.setText(getContext().getString(R.string.jm_expired));
			labelView.setTextColor(getResources().getColor(R.color.jm_A6000000));
			labelView.setBackgroundResource(R.drawable.jm_tv_expired_bg);
		} else if (state == 2) {
			// Zero or negative days hide the badge even when state is 2.
			if (days > 0) {
				//即将过期的角标
				if (placement == 4) {
					//位置为4时隐藏即将过期的角标
					labelView.setVisibility(View.GONE);
				} else {
					labelView.setText(TextUtils.concat(String.valueOf(days), getResources().getString(R.string.jm_expired_days)));
					labelView.setTextColor(getResources().getColor(R.color.jm_faa21e));
					labelView.setBackgroundResource(R.drawable.jm_tv_while_yellow_bg);
				}
			} else {
				labelView.setVisibility(View.GONE);
			}
		} else {
			labelView.setVisibility(View.GONE);
		}
	}
}
