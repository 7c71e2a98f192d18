/*
 * Forwards device list loading and deletion to JMDeviceListModel, which reports back through the
 * JMMDCallback methods that update the view. Before a loaded list is shown, onDevicesLoaded moves
 * the current device to the front. It then inserts type-0 tip rows that head the current-device,
 * bound-device and scanned-device sections, placing them from counts the model reports. The view
 * must also be a Context, because its string resources supply the tip texts.
 */
package com.meltatix.login.presenter;

import android.content.Context;

import com.jm.sdk.login.R;
import com.meltatix.base.BasePresenter;
import com.meltatix.login.contract.JMMDContract;
import com.meltatix.login.entity.DeviceItem2;
import com.meltatix.login.presenter2.JMDeviceListModel;
import com.meltatix.utils.AppUtils2;

import java.util.Collections;
import java.util.List;

public class JMDeviceListPresenter extends BasePresenter<JMDeviceListModel, JMMDContract.JMMDView>
        implements JMMDContract.Presenter, JMMDContract.JMMDCallback {

    Context context;

    public JMDeviceListPresenter(JMMDContract.JMMDView view) {
        super(view);
        // The view is cast to Context, so passing a view that is not a Context throws
        // ClassCastException here.
        context = (Context) view;
    }

    @Override
    protected JMDeviceListModel createModel() {
        return new JMDeviceListModel(this);
    }

    public void reloadDevices() {
        model.loadDevices();
    }

    public void deleteDevice(String key, String code, boolean remember) {
        model.deleteDevice(key, code, remember);
    }

    @Override
    public void onMDCodeSent(String phone) {
        if (view != null) {
            view.showMobile(phone);
        }
    }

    @Override
    public void onMDVerified(String value) {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onMDFailed(int statusCode, String message) {
        if (view != null) {
            view.showError(message);
        }
    }

    @Override
    public void onDevicesLoaded(List<DeviceItem2> devices) {
        // The devices list is reordered and extended in place, so it must support swap and add.
        // Example with 3 bound devices, one of them this device: the result is [current tip,
        // current, bound tip, bound2, bound3, scan tip, ...]. The scan tip lands at 3 + 2 = 5,
        // because bandOffset counts the two tip rows inserted above.
        if (view != null) {
            if (devices != null && devices.size() > 0) {
                int offset = 0;
                int currentOffset = 0;
                int bandOffset = offset;
                int boundCount = model.getLoginDeviceCount();
                if (boundCount > 0) {
                    if (model.containsCurrentDevice()) {
                        for (int i = 0; i < devices.size(); i++) {
                            // Only the first device whose id equals this device's id is moved to
                            // index 0, and the current-device tip is placed above it.
                            if (devices.get(i).deviceId.equals(AppUtils2.getDeviceId())) {
                                Collections.swap(devices, 0, i);
                                DeviceItem2 deviceItem = new DeviceItem2();
                                deviceItem.type = 0;
                                deviceItem.tips = context.getResources().getString(R.string.loginmodule_device_current_tips);
                                deviceItem.dialogTitle = context.getResources().getString(R.string.loginmodule_device_current_tips_dialog_title);
                                deviceItem.dialogContent = context.getResources().getString(R.string.loginmodule_device_current_tips_dialog_content);
                                deviceItem.buttonText = context.getResources().getString(R.string.loginmodule_confirm);
                                devices.add(currentOffset, deviceItem);
                                bandOffset = 1;
                                break;
                            }
                        }
                    }
                    // The bound-device tip appears only when more than one device is bound. It
                    // goes at index 2 when the current-device pair occupies 0 and 1, and at index
                    // 0 otherwise.
                    if (boundCount > 1) {
                        bandOffset++;
                        DeviceItem2 boundTipItem = new DeviceItem2();
                        boundTipItem.type = 0;
                        boundTipItem.tips = context.getResources().getString(R.string.loginmodule_device_banded_tips);
                        boundTipItem.dialogTitle = context.getResources().getString(R.string.loginmodule_device_banded_dialog_title);
                        boundTipItem.dialogContent = context.getResources().getString(R.string.loginmodule_device_banded_dialog_content);
                        boundTipItem.buttonText = context.getResources().getString(R.string.loginmodule_confirm);
                        devices.add(bandOffset > 1 ? 2 : 0, boundTipItem);
                    }
                }
                if (model.getScanDeviceCount() > 0) {
                    DeviceItem2 scanTipItem = new DeviceItem2();
                    scanTipItem.type = 0;
                    scanTipItem.tips = context.getResources().getString(R.string.loginmodule_device_logined_scan_tips);
                    scanTipItem.dialogTitle = context.getResources().getString(R.string.loginmodule_device_logined_scan_dialog_title);
                    scanTipItem.dialogContent = context.getResources().getString(R.string.loginmodule_device_logined_scan_dialog_content);
                    scanTipItem.buttonText = context.getResources().getString(R.string.loginmodule_login_i_know);
                    // The scan tip follows the bound devices plus the tip rows above them. With no
                    // bound devices both terms are 0, so it goes first.
                    int loginedOffset = boundCount + bandOffset;
                    devices.add(loginedOffset > 0 ? loginedOffset : 0, scanTipItem);
                }
            }
            view.showDeviceList(devices);
        }
    }
}
