/*
 * Lets the user rename a device. onCreate reads the name, id and plate from the intent extras,
 * puts the name in the edit box and adds a finish item to the title bar. Tapping that item checks
 * the trimmed text and shows a progress dialog; one second later it passes id, new name and plate
 * to ModifyDeviceNamePresenter. The presenter reports back through showModifySuccess, which posts
 * a device-info-change event and closes the page, or through showDeviceName, which shows the error
 * message. Both callbacks dismiss the progress dialog.
 */
package com.meltatix.login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.sdk.login.R;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.event.EventBus2;
import com.meltatix.login.contract.ModifyDeviceContract;
import com.meltatix.login.presenter.ModifyDeviceNamePresenter;
import com.meltatix.utils.AppUtils;

public class JMMobileDeviceModifyActivity extends JMBaseActivity implements ModifyDeviceContract.ModifyDeviceView {
    /**
     * Filled from the DEVICE_NAME, DEVICE_ID and DEVICE_PLATE extras; only deviceName is replaced
     * by an empty string when absent.
     */
    String deviceName;
    String deviceId;
    String devicePlate;

    private EditText deviceNameEdit;
    private RelativeLayout deleteBtn;

    @Override
    protected IPresenter createPresenter() {
        return createDeviceNamePresenter();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_modify_device_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no intent, onCreate returns here, before the title bar is set up, the views are
        // looked up and the delete listener is attached.
        if (getIntent() == null) {
            return;
        }

        deviceName = getIntent().getStringExtra("DEVICE_NAME");
        deviceId = getIntent().getStringExtra("DEVICE_ID");
        devicePlate = getIntent().getStringExtra("DEVICE_PLATE");

        // The empty default lets setText and setSelection below run on a missing name; the cursor
        // then sits at position 0.
        if (deviceName == null) {
            deviceName = "";
        }
        mNavigationBarDelegate.setTitleRes(R.string.loginmodule_modify_device_title);
        mNavigationBarDelegate.setBackgroundColor(getResources().getColor(R.color.jmui_0083FF));
        mNavigationBarDelegate.addRightItem(R.id.jm_title_right1, AppUtils.getString(R.string.loginmodule_modify_device_dialog_title_finish), 0);

        deviceNameEdit = (EditText) findViewById(R.id.editIV);
        deleteBtn = (RelativeLayout) findViewById(R.id.delete_btn);
        deviceNameEdit.setText(deviceName);
        // Puts the cursor after the last character; for a name of "Phone" the selection is 5.
        deviceNameEdit.setSelection(deviceName.length());

        deleteBtn.setOnClickListener(this::onDeleteClick);
    }

    private void onDeleteClick(View view) {
        deviceNameEdit.setText("");
    }

    @Override
    public String getPageID() {
        return null;
    }

    @Override
    public String getPageParam() {
        return null;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    /**
     * createPresenter gets its presenter from this method, and the presenter is given this
     * activity as its view. The later cast to ModifyDeviceNamePresenter relies on this method's
     * return type.
     */
    protected ModifyDeviceNamePresenter createDeviceNamePresenter() {
        return new ModifyDeviceNamePresenter(this);
    }


    @Override
    public void onNavigationItemClick(View view) {
        super.onNavigationItemClick(view);
        int viewId = view.getId();

        if (viewId == R.id.jm_title_right1) {
            // Trimming means "  ab  " counts as 2 characters, and an input of only spaces counts
            // as empty and shows the empty-name warning.
            final String inputText = deviceNameEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(inputText)) {
                // The limit is inclusive: 20 characters are accepted and 21 show the length
                // warning.
                if (inputText.length() <= 20) {
                    showProgressDialogAsSquare(getString(R.string.loginmodule_device_loading), false);
                    // The presenter call runs 1000 ms later on mHandler, after the progress dialog
                    // is up; inputText is final so the Runnable can capture it.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((ModifyDeviceNamePresenter) presenter).modifyDeviceName(deviceId, inputText,
                                    devicePlate);
                        }
                    }, 1000);
                } else {
                    ToastHelper.showWithIcon(this, R.drawable.jm_ic_warn, getString(R.string.loginmodule_device_name_limit_error));
                }
            } else {
                ToastHelper.showWithIcon(this, R.drawable.jm_ic_warn, getString(R.string.loginmodule_device_name_null_error));
            }
        }
    }

    @Override
    public void showModifySuccess() {
        ToastHelper.showWithIcon(this,R.drawable.ic_success,
                AppUtils.getString(R.string.loginmodule_modify_device_modify_success));


        // The payload is a bare Object with no data; only the tag RXBUG_TAG_DEVICEINFO_CHANGE
        // tells this event apart.
        Object eventObject = new Object();
        EventBus2.getInstance().post(eventObject, "RXBUG_TAG_DEVICEINFO_CHANGE");

        finish();
        dismissProgressDialog();
    }

    @Override
    public void showDeviceName(String errorMsg) {
        // 弹出自定义的toast
        if (!TextUtils.isEmpty(errorMsg)) {
            // A non-empty message from the presenter is shown as a plain toast; otherwise the
            // generic failure text is shown with the fail icon.
            ToastHelper.show(this, errorMsg, 0);
        } else {
            ToastHelper.showWithIcon(this,R.drawable.ic_fail,
                    AppUtils.getString(R.string.loginmodule_modify_device_modify_failure));
        }
        dismissProgressDialog();
    }
}
