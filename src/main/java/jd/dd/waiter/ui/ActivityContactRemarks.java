/*
 * Lets the user edit a contact remark and hands the result back to the calling activity. On
 * confirm, the trimmed text is returned under REMARK with RESULT_OK; cancel just finishes with no
 * result set. The starting text is the REMARK extra, or the dd extra when no user_pin is given.
 * Every edit passes through DDTextUtils.StringFilter in onTextChanged, and afterTextChanged
 * updates the confirm button after each change. The soft keyboard opens 200 ms after setup.
 */
package jd.dd.waiter.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.utils.DDTextUtils;

import me.tangke.navigationbar.NavigationBar;

/**
 * 联系人备注修改
 */
public class ActivityContactRemarks extends DDBaseImmersiveActivity implements View.OnClickListener,TextWatcher{

	/**
	 * Intent extra key used both for the incoming remark and for the one returned in the result.
	 */
	public static final String REMARK = "remark";
	private TextView cancel, confirm;
	private EditText remarks;
	private InputMethodManager mInputManager;// 键盘管理对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_remarks);
		// Runs before initView because the delayed keyboard runnable uses mInputManager.
		init();
		// Must run before initView and initListener, since it assigns cancel and confirm, which
		// both of them use.
		initNavigationBar();
		initView();
		initListener();
	}

	private void init() {
		mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * 初始化导航栏
	 */
	private void initNavigationBar() {
		NavigationBar navigationBar = getNavigationBar();

		navigationBar.setDisplayOptions(NavigationBar.DISPLAY_CUSTOM);
		navigationBar.setCustomView(R.layout.contact_remarks_navigation);

		cancel = (TextView) findViewById(R.id.contact_remarks_navigation_cancel);
		confirm = (TextView) findViewById(R.id.contact_remarks_navigation_confirm);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		remarks = (EditText) findViewById(R.id.contact_remarks);
		String strRemark = "";
		Intent intent = getIntent();
		if(intent!=null){
			// Only read to decide whether dd becomes the starting text. appid is read but not used
			// here.
			String apppin = intent.getStringExtra("user_pin");
			String dd = intent.getStringExtra("dd");
			String appid = intent.getStringExtra("app_id");
			String appContactRemarks = intent.getStringExtra(ActivityContactRemarks.REMARK);
			if(!TextUtils.isEmpty(appContactRemarks))
				strRemark = appContactRemarks;
			else if(TextUtils.isEmpty(apppin)){
				// dd is used only when the REMARK extra is empty and user_pin is absent or empty.
				strRemark = dd;
			}
			remarks.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// getCompoundDrawables returns the drawables in left, top, right, bottom
					// order, so index 2 is the right-side clear icon.
					Drawable drawable = remarks.getCompoundDrawables()[2];
					//如果右边没有图片，不再处理
					if (drawable == null)
						return false;
					//如果不是抬起事件，不再处理
					if (event.getAction() != MotionEvent.ACTION_UP)
						return false;
					// Checks whether the touch fell on the icon. For example, with a width of 600,
					// right padding of 20 and an icon width of 40, any touch with x above 540
					// clears the text. The listener returns false, so the EditText still handles
					// the touch as usual.
					if (event.getX() > remarks.getWidth()
							- remarks.getPaddingRight()
							- drawable.getIntrinsicWidth()) {
						remarks.setText("");
					}
					return false;
				}
			});
		}
		if(!TextUtils.isEmpty(strRemark)){
			remarks.setText(strRemark);
			ableConfirm();
		}else{
			unAbleConfirm();
		}
		//延迟弹出输入法
		getWindow().getDecorView().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				remarks.requestFocus();
				remarks.setFocusableInTouchMode(true);
				mInputManager.showSoftInput(remarks, 0);

				//显示之后将光标定到位置最后
				if (!TextUtils.isEmpty(remarks.getText()))
				{
					// Moves the cursor to the end of any prefilled remark.
					String str = remarks.getText().toString();
					int position = str.length();
					remarks.setSelection(position);
				}
			}
		}, 200);
	}

	/**
	 * 初始化Listener
	 */
	private void initListener() {
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
		remarks.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.contact_remarks_navigation_cancel) {
			// 返回
			finish();
		}
		// Uses a separate if rather than else, but the two ids differ, so at most one branch runs.
		if (v.getId() == R.id.contact_remarks_navigation_confirm) {
			// 确定修改
			modifyRemarks();
		}
	}

	/**
	 * 修改备注
	 */
	private void modifyRemarks() {
		// The remark is trimmed, so text made only of spaces counts as empty and shows a toast
		// instead of returning.
		String remark = remarks.getText().toString().trim();
		if (TextUtils.isEmpty(remark)) {
			ToastUtils.showToast(getString(R.string.dd_remarks_null_tips));
		} else {
			finishActivityWithResult(remark);
		}
	}

	/**
	 * 关闭页面并返回结果
	 */
	private void finishActivityWithResult(String remark) {
		// The caller reads this value in onActivityResult under the same REMARK key.
		Intent intent = new Intent();
		intent.putExtra(REMARK, remark);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 无法确定
	 */
	private void unAbleConfirm() {
		confirm.setEnabled(true);
	}

	/**
	 * 可以确定
	 */
	private void ableConfirm() {
		confirm.setEnabled(true);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs the current text through StringFilter.
		String remark = remarks.getText().toString();
		remark = DDTextUtils.StringFilter(remark);
		// setText fires this callback again. On that second pass the filtered text already
		// matches, so the recursion stops. setSelection is called because setText moves the cursor
		// back to the start.
		if (!remark.equals(remarks.getText().toString())) {
			remarks.setText(remark);
			remarks.setSelection(remark.length());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Chooses between ableConfirm and unAbleConfirm by whether the text is empty.
		if (s.length() > 0) {
			ableConfirm();
		} else {
			unAbleConfirm();
		}
	}

}
