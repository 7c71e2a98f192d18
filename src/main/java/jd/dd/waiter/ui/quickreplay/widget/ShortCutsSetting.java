/*
 * Bottom popup with one switch that reads and writes the input-association setting kept by
 * SwitchCenter, plus a close icon that dismisses it. The constructor inflates the layout and wires
 * the controls. show configures and opens the popup, lowers the host Activity window's alpha while
 * it is open, and restores full opacity on dismiss.
 */
package jd.dd.waiter.ui.quickreplay.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;

import dd.ddui.R;

import jd.dd.config.SwitchCenter;
import jd.dd.waiter.util.LogUtils;

/**
 * 快捷回复设置
 */
public class ShortCutsSetting extends PopupWindow {
	private ImageView   ivClose;
	private Switch      shortSwitch;
	private       Context context;
	/**
	 * Popup content, inflated once in the constructor and set as the content view in show.
	 */
	private final View    view;

	public ShortCutsSetting(Context context) {
		super(context);
		this.context = context;
		this.view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dd_dialog_input_short_setting, null);
		initView();

	}

	private void initView() {
		shortSwitch = view.findViewById(R.id.shortSwitch);
		boolean status = SwitchCenter.getInstance().gutInputAssociationSwitch(context);
		// The saved state is applied before the listener is registered, so this initial setChecked
		// does not write the value back.
		shortSwitch.setChecked(status);
		LogUtils.d("ShortCutsSetting", "onCheckedChanged: " + status);
		ivClose = view.findViewById(R.id.ivClose);
		shortSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				LogUtils.d("ShortCutsSetting", "onCheckedChanged: " + isChecked);
				SwitchCenter.getInstance().putInputAssociationSwitch(context, isChecked);
			}
		});
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void show(View view) {
		// Requires the context passed to the constructor to be an Activity; the host window's
		// alpha is lowered to 0.3 while the popup is shown.
		WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
		attributes.alpha = 0.3f;
		((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((Activity) context).getWindow().setAttributes(attributes);

		this.setContentView(this.view);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight((int) context.getResources().getDimension(R.dimen.dp_192));
		// A non-null background, together with setOutsideTouchable, lets a touch outside the popup
		// dismiss it.
		this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setAnimationStyle(R.style.CustomDialogAnim);
		// The parameter view serves only as the anchor for placement at the bottom; the content is
		// the inflated field this.view.
		this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		this.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Alpha is restored to 1 on every dismissal, whether from the close icon or an
				// outside touch.
				WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
				attributes.alpha = 1f;
				((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				((Activity) context).getWindow().setAttributes(attributes);
			}
		});
	}
}
