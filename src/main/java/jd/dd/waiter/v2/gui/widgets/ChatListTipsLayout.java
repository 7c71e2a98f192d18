/*
 * Shows the banner area above the chat list: a content area, an offline or do-not-disturb tip, a
 * network error panel, a diagnose panel and a remind panel, whose visibilities the public methods
 * switch against one another. A flavor-supplied CustomAdapter may add its own view to the content
 * area in the constructor. switchCustomLayout then lets that view take over and hide the other
 * panels whenever the adapter reports itself visible for a status. Close buttons hide their panel
 * and report its type code to the Listener.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class ChatListTipsLayout extends FrameLayout {

	/**
	 * Type codes that the diagnose and remind close buttons pass to Listener.onClose.
	 */
	private static final int TIP_EXCEPTION_CHECK = 1;
	private static final int TIP_COLLOCATION_REMIND = 2;

	private ViewGroup mContentLayout;

	private TextView mDndOrOfflineTips;
	private View mNetErrorLayout;
	private View mDiagnoseLayout;
	private TextView mDiagnoseText;
	private ImageView mDiagnoseClose;
	private View mRemindLayout;
	private TextView mRemindText;
	private ImageView mRemindClose;
	private TextView mRemindSeeDetail;

	private Listener mListener;
	private IChatListFlavor mChatListFlavor;
	private CustomAdapter customAdapter;
	private View customLayout;

	public ChatListTipsLayout(Context context) {
		this(context, null);
	}

	public ChatListTipsLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChatListTipsLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflated detached, using this still-unattached view (its own root) only for layout
		// params. It is added as the single child at the end, after the custom view has been
		// placed inside it.
		final View view = LayoutInflater.from(context).inflate(R.layout.dd_layout_chat_list_tips, (ViewGroup)this.getRootView(), false);
		mContentLayout = (ViewGroup)view.findViewById(R.id.tips_fl_content);
		mDiagnoseLayout = view.findViewById(R.id.tips_layout_diagnose);
		mDiagnoseText = (TextView)view.findViewById(R.id.tips_layout_diagnose_text);
		mDiagnoseText.setText(Html.fromHtml(StringUtils.string(context, R.string.diagnose_panel_warning)));
		mDiagnoseClose = (ImageView)view.findViewById(R.id.tips_layout_diagnose_close);
		mRemindLayout = view.findViewById(R.id.tips_layout_remind);
		mRemindText = (TextView)view.findViewById(R.id.tips_tv_remind_text);
		mRemindClose = (ImageView)view.findViewById(R.id.tips_iv_remind_close);
		mRemindSeeDetail = (TextView)view.findViewById(R.id.tips_tv_remind_see_detail);
		mDndOrOfflineTips = (TextView) view.findViewById(R.id.tips_layout_dnd_or_offline_tip);
		mNetErrorLayout = view.findViewById(R.id.tips_layout_network_error);
		mRemindClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The panel is hidden before the listener is told, so the listener already sees it
				// gone.
				toggleRemind(false);
				if (mListener != null) {
					mListener.onClose(TIP_COLLOCATION_REMIND);
				}
			}
		});
		mDiagnoseClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleDiagnose(false);
				if (mListener != null) {
					mListener.onClose(TIP_EXCEPTION_CHECK);
				}
			}
		});
		//初始化自定义view
		mChatListFlavor = UiFlavorsManager.getInstance().createChatListFlavor();
		// Without a flavor or an adapter no custom view exists, and switchCustomLayout returns at
		// once for every status.
		if (null != mChatListFlavor) {
			customAdapter = mChatListFlavor.getCustomChatListTips();
			if (null != customAdapter) {
				customLayout = customAdapter.getView();
				mContentLayout.addView(customLayout);
				// Applying STATUS_LOADED right away lets the adapter decide from the start whether
				// its view replaces the default panels.
				switchCustomLayout(CustomAdapter.STATUS_LOADED);
			}
		}

		addView(view);
	}

	// 处理登录状态显示，添加未登录情况状态
	public void setLoginTips(int loginStatus){
		// Status 0 shows the offline tip; any other value hides it and restores the content area.
		// The STATUS_OFFLINE switch runs last, so an adapter visible for offline hides the tip
		// again and shows its own view.
		if(loginStatus == 0){
			openDndOrOfflineTips();
			setOfflineTipStatus();
			switchCustomLayout(CustomAdapter.STATUS_OFFLINE);
		}else{
			hideDndOrOfflineTips();
		}
	}

	private void setOfflineTipStatus() {
		// Styles the shared tip view for the offline case with its background, HTML text, text
		// colour and a leading icon at intrinsic size.
		mDndOrOfflineTips.setBackground(getResources().getDrawable(R.drawable.shape_dd_error_tip_bg));
		mDndOrOfflineTips.setText(Html.fromHtml(StringUtils.string(R.string.dd_login_warning_offline)));
		mDndOrOfflineTips.setTextColor(getResources().getColor(R.color.jm_dd_top_tip_text_color));
		mDndOrOfflineTips.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.jm_ic_dd_status_tip_table), null, null, null);
	}

	public void hideDndOrOfflineTips() {
		mDndOrOfflineTips.setVisibility(View.GONE);
		mContentLayout.setVisibility(View.VISIBLE);
	}

	public void openDndOrOfflineTips() {
		mDndOrOfflineTips.setVisibility(View.VISIBLE);
		mContentLayout.setVisibility(View.GONE);
	}

	/**
	 * Hides both the content area and the offline tip, but hideNetErrorTips restores neither, so
	 * callers must reopen them.
	 */
	public void openNetErrorTips() {
		mNetErrorLayout.setVisibility(View.VISIBLE);
		mContentLayout.setVisibility(View.GONE);
		mDndOrOfflineTips.setVisibility(View.GONE);
	}

	public void hideNetErrorTips() {
		mNetErrorLayout.setVisibility(View.GONE);
	}


	public void setLoginTipsClick(OnClickListener onClickListener) {
		mDndOrOfflineTips.setOnClickListener(onClickListener);
	}

	/**
	 * setCompoundDrawables draws the drawable only if its bounds are already set, so callers must
	 * call setBounds first; null leaves no icon.
	 */
	public void setDiagnose(CharSequence content, Drawable leftDrawable, OnClickListener onClickListener) {
		mDiagnoseText.setText(content);
		mDiagnoseText.setCompoundDrawables(leftDrawable, null, null, null);
		mDiagnoseLayout.setOnClickListener(onClickListener);
	}

	//诊断背景设置
	public void setDiagnoseBackground(int resourceId) {
		mDiagnoseLayout.setBackground(getResources().getDrawable(R.drawable.shape_dd_error_tip_bg));
	}

	public void setListener(Listener listener) {
		mListener = listener;
	}

	public interface Listener {
		void onClose(int type);
	}

	public void toggleDiagnose(boolean visible) {
		mDiagnoseLayout.setVisibility(visible ? VISIBLE : GONE);
	}

	public void toggleRemind(boolean visible) {
		mRemindLayout.setVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * The listener is attached even when clickable is false; the see-detail view is only hidden
	 * then.
	 */
	public void setRemind(boolean clickable, String remind, OnClickListener listener) {
		mRemindText.setText(remind);
		mRemindSeeDetail.setVisibility(clickable ? VISIBLE : GONE);
		mRemindSeeDetail.setOnClickListener(listener);
	}

	/**
	 * When the adapter accepts the status, the custom view and content area are shown, the offline
	 * tip and the diagnose and remind panels are hidden, and updateView runs. When it declines,
	 * only the custom view is hidden and the other panels stay as they were.
	 */
	private void switchCustomLayout(int status) {
		if (null == customAdapter || null == customLayout) {
			return;
		}
        if (customAdapter.isVisible(status)) {
			customLayout.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.VISIBLE);
            mDndOrOfflineTips.setVisibility(View.GONE);
            mDiagnoseLayout.setVisibility(View.GONE);
            mRemindLayout.setVisibility(View.GONE);
            customAdapter.updateView(status);
		} else {
			customLayout.setVisibility(View.GONE);
        }
	}

	/**
	 * Contract for flavor views: getView is called once in the constructor, isVisible is asked on
	 * each status switch, and updateView runs only after isVisible returned true.
	 */
	public static abstract class CustomAdapter {

		public static final int STATUS_LOADED = 0;
		public static final int STATUS_OFFLINE = 2;

		public abstract View getView();
		/**
		 * @param status : STATUS_LOADED  STATUS_OFFLINE
		 */
		public abstract void updateView(int status);
		/**
		 * @param status : STATUS_LOADED STATUS_OFFLINE
		 * @return : false 隐藏 ，true 显示
		 */
		public abstract boolean isVisible(int status);
	}

}
