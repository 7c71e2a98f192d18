/*
 * Draws the chat list title bar: back and setting icons, a login-state area with an icon, text and
 * progress spinner, a dot indicator and a replaceable background. Clicks are forwarded to a single
 * OnItemClickListener as an integer code plus the clicked view. setTheme restyles the icons and
 * background from theme attributes. The state area alternates between a loading form set by
 * onlyShowTitleText and an online or offline form set by changeTitleState.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dd.ddui.R;
import jd.dd.waiter.State;

public class ChatListTitleLayout extends FrameLayout {

	private ImageView mSetting;
	private ImageView mImageViewFilter;
	private ImageView mImageViewBack;

	private View mRightMoreDot;
	private LinearLayout mStateLayout;
	private ImageView mStateImageView;
	private TextView mStateTextView;
	private ProgressBar mStateProgressBar;

	private Context mContext;
	private OnItemClickListener mOnItemClickListener;

	/**
	 * 0 means no theme, in which case fillAttrs leaves the inflated defaults in place.
	 */
	private int mTheme = 0;

	private ViewGroup mBackgroundLayout;	// 	背景布局

	public ChatListTitleLayout(@NonNull Context context) {
		this(context, null);
	}

	public ChatListTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChatListTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		final View view = LayoutInflater.from(mContext).inflate(R.layout.dd_layout_chat_list_title, (ViewGroup)this.getRootView(), false);
		findView(view);
		setListener();
		addView(view);
	}

	private void setListener() {
		// Codes sent: 7 for the state area, 2 for the back icon and 11 for the setting icon. While
		// no listener is set, clicks are dropped.
		mStateLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onClick(7, mStateLayout);
				}
			}
		});
		mImageViewBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onClick(2, mImageViewBack);
				}
			}
		});

		mSetting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onClick(11, mSetting);
				}
			}
		});
	}

	/**
	 * Reports code 1 with whatever view is passed in, for clicks wired up outside this class.
	 */
	public void getheader(View v) {
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onClick(1, v);
		}
	}

	private void fillAttrs() {
		if (mTheme == 0) {
			return;
		}

		// A fresh Theme from the app resources with only mTheme applied is used, so attributes
		// come from that style and not from the context's current theme.
		Resources.Theme theme = mContext.getResources().newTheme();
		theme.applyStyle(mTheme, true);

		resolveAttr(theme, R.attr.chat_list_title_drawable_left1, mImageViewBack);
		resolveAttr(theme, R.attr.chat_list_title_drawable_left2, mSetting);
		resolveBackgroundColor(theme, R.attr.chat_list_title_background_color, mBackgroundLayout);
	}

	private void resolveTextColor(Resources.Theme theme, int resId, TextView textView) {
		TypedValue value = new TypedValue();
		theme.resolveAttribute(resId, value, true);
		if (value.resourceId > 0) {
			textView.setTextColor(getResources().getColor(value.resourceId));
		}
	}

	/**
	 * Only an attribute that points to a colour resource changes the background; one resolving to
	 * no resource id leaves it unchanged.
	 */
	private void resolveBackgroundColor(Resources.Theme theme, int resId, View view) {
		TypedValue value = new TypedValue();
		theme.resolveAttribute(resId, value, true);
		if (value.resourceId > 0) {
			view.setBackgroundColor(getResources().getColor(value.resourceId));
		}
	}

	/**
	 * An icon whose attribute resolves to no resource id is hidden instead of keeping its old
	 * image.
	 */
	private void resolveAttr(Resources.Theme theme, int resId, ImageView imageView) {
		TypedValue value = new TypedValue();
		theme.resolveAttribute(resId, value, true);
		if (value.resourceId > 0) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(value.resourceId);
		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	private void findView(View rootView) {
		mImageViewBack = (ImageView) rootView.findViewById(R.id.chat_list_title_left1);
		mSetting = (ImageView) rootView.findViewById(R.id.chat_list_title_left2);
		mRightMoreDot = rootView.findViewById(R.id.chat_list_title_right2_tips);
		mStateLayout = (LinearLayout) rootView.findViewById(R.id.chat_list_title_layout_state);
		mStateImageView = (ImageView) rootView.findViewById(R.id.chat_list_title_state_iv);
		mStateTextView = (TextView) rootView.findViewById(R.id.chat_list_title_state_tv);
		// 兼容Android 5.0 加载中转动的小圈的颜色修改
		mStateProgressBar = (ProgressBar) rootView.findViewById(R.id.chat_list_title_state_pb);
		// The indeterminate tint setters need API 21, so older devices keep the spinner's default
		// colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.white));
			mStateProgressBar.setIndeterminateTintList(colorStateList);
			mStateProgressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
		}
		mBackgroundLayout = (ViewGroup)rootView.findViewById(R.id.chat_list_bg);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	/**
	 * fillAttrs runs right away on the views found in the constructor; passing 0 stores it but
	 * changes nothing visible.
	 */
	public void setTheme(int themeId) {
		mTheme = themeId;
		fillAttrs();
		invalidate();
	}

	/**
	 *
	 * 只显示加载中标题文字
	 */
	public void onlyShowTitleText(String title) {
		// Loading form: the spinner is shown and the icon hidden. Text visibility is not touched,
		// so it stays as the last changeTitleState left it.
		mStateProgressBar.setVisibility(View.VISIBLE);
		mStateImageView.setVisibility(View.GONE);
		mStateTextView.setText(title);
	}

	/**
	 * Replaces every child of the background container with the given view, and does nothing if
	 * the layout has no such container.
	 */
	public void setBackground(View view) {
		if (mBackgroundLayout != null) {
			mBackgroundLayout.removeAllViews();
			mBackgroundLayout.addView(view);
		}
	}


	public void setStateText(CharSequence stateText) {
		if (mStateTextView != null) {
			mStateTextView.setText(stateText);
		}
	}

	public void setRight2DotVisible(boolean visible) {
		if (mRightMoreDot != null) {
			mRightMoreDot.setVisibility(visible ? VISIBLE : GONE);
		}
	}

	/**
	 * Always leaves the loading form first. STATUS_ONLINE and 6 share the online icon and text,
	 * and STATUS_OFFLINE shows the offline ones. Any other state keeps the previous icon and text
	 * but still hides the spinner.
	 */
	public void changeTitleState(int state) {
		mStateProgressBar.setVisibility(GONE);
		mStateImageView.setVisibility(View.VISIBLE);
		mStateTextView.setVisibility(VISIBLE);
		switch (state) {
			case State.STATUS_ONLINE:
			case 6:
				mStateImageView.setImageResource(R.drawable.dd_online);
				mStateTextView.setText(R.string.dd_login_state_online);
				break;
			case State.STATUS_OFFLINE:
				mStateImageView.setImageResource(R.drawable.dd_offline);
				mStateTextView.setText(R.string.dd_login_state_offline);
				break;
			default:
				break;
		}
	}

	public interface OnItemClickListener {
		void onClick(int type, View view);
	}
}
