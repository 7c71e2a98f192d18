/*
 * A RelativeLayout row that inflates jm_me_main_item into itself and binds its icon and title
 * views with ButterKnife; setIconAndTitle then fills both from resource ids.
 */
package com.melredor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.memodule.R;

public class MeMainItemView extends RelativeLayout {

	/***
	 * ICON图标
	 */
	@BindView(R.id.iv_icon)
	ImageView mIconView;

	/***
	 * 文字
	 */
	@BindView(R.id.tv_text)
	TextView mTitleView;

	public MeMainItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MeMainItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Passing true for attachToRoot puts the inflated children inside this view, so the bind
		// on the next line can find iv_icon and tv_text. Binding must come after inflation.
		LayoutInflater.from(context).inflate(R.layout.jm_me_main_item, this,true);
		ButterKnife.bind(this,this);
	}

	/**
	 * Both arguments are resource ids, a drawable and a string, because setText(int) looks the
	 * text up as a string resource.
	 */
	public void setIconAndTitle(int icon,int title){
		mIconView.setImageResource(icon);
		mTitleView.setText(title);
	}

}
