/*
 * Loads the account's logged-in devices and scan-login devices from DeviceRepository, turns each
 * into a DeviceItem2 row and hands all rows to the callback as one list; it also deletes a device
 * on request. loadDevices runs buildDeviceObservable on the io scheduler, with login devices ahead
 * of scan devices, collects them with toList and calls onDevicesLoaded on the main thread. While
 * the streams run, the conversion steps record both list sizes and whether this device is among
 * the login devices, which the getters expose afterwards. Failures reach the callback only when
 * they are TcpFailException.
 */
package com.meltatix.login.presenter2;

import com.jm.sdk.login.R;
import com.obdanor.protocol.buf.LoginBuf;
import com.obdanor.protocol.buf.ScanLoginBuf;
import com.meltatix.application.JmApp;
import com.meltatix.base.NetworkPresenter;
import com.meltatix.login.contract.JMMDContract;
import com.meltatix.login.entity.DeviceItem2;
import com.meltatix.login.userinfo.DeviceRepository;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.utils.AppUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class JMDeviceListModel extends NetworkPresenter<JMMDContract.JMMDCallback> {

    private DeviceRepository deviceRepository;

    private int scanDeviceCount;
    private int loginDeviceCount;

    private boolean containsCurrentDevice;

    public JMDeviceListModel(JMMDContract.JMMDCallback callback) {
        super(callback);
        deviceRepository = new DeviceRepository();
    }

    public void loadDevices() {
        Observable<DeviceItem2> observable = buildDeviceObservable();
        // toList waits for both sources to complete, so the callback receives one list once; an
        // error from either source discards all rows and goes to handleLoadError.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(list -> notifyDevicesLoaded(list), error -> handleLoadError(error));
    }

    private void notifyDevicesLoaded(List<DeviceItem2> list) throws Exception {
        if (mCallBack != null) {
            mCallBack.onDevicesLoaded(list);
        }
    }

    private void handleLoadError(Throwable error) throws Exception {
        // Errors of other types end the load without any callback.
        if (error instanceof TcpFailException && mCallBack != null) {
            mCallBack.onMDCodeSent(((TcpFailException) error).getFailMessage());
        }
    }

    /**
     * build observable for list of login & qrcode device
     *
     * @return Observable<DeviceItem2>
     */
    private Observable<DeviceItem2> buildDeviceObservable() {
        // -1 means the scan-login list has not arrived yet. It is set to the list size, or 0 for a
        // null list, once it does. containsCurrentDevice is cleared for each load. loginDeviceCount
        // is not reset here, so it keeps its value from an earlier load.
        scanDeviceCount = -1;
        containsCurrentDevice = false;
        // Every row is a copy of this one empty template, so fields the builders do not set keep
        // the template's defaults.
        DeviceItem2 itemTemplate = new DeviceItem2();
        DeviceRepository repository = new DeviceRepository();

        Observable<DeviceItem2> loginDevices = repository.getLoginDevices()
                .flatMap(loginDevicesResp -> {
                    return toLoginDeviceList(loginDevicesResp);
                })
                .map(loginDeviceInfo -> {
                    return buildLoginDevice(itemTemplate,loginDeviceInfo);
                });

        Observable<DeviceItem2> scanDevices = repository.getScanLoginDevices()
                .flatMap(loginQrDevicesResp -> {
                    return toQrDeviceList(loginQrDevicesResp);
                })
                .map(loginQrDevice -> {
                    return buildQrDevice(itemTemplate,loginQrDevice);
                });

        // concat subscribes to the scan source only after the login source completes, so login
        // rows always come first and scanDeviceCount stays -1 until that point.
        return Observable.concat(loginDevices, scanDevices);
    }

    private ObservableSource<LoginBuf.LoginDevicesResp.LoginDeviceInfo> toLoginDeviceList(LoginBuf.LoginDevicesResp loginDevicesResp) throws Exception {
        List<LoginBuf.LoginDevicesResp.LoginDeviceInfo> loginDeviceInfoList = loginDevicesResp.getDevicesList();
        // Records the count before flatMap emits the devices one by one; a null list counts as 0.
        loginDeviceCount = loginDeviceInfoList == null ? 0 : loginDeviceInfoList.size();
        return Observable.fromIterable(loginDevicesResp.getDevicesList());
    }

    private DeviceItem2 buildLoginDevice(DeviceItem2 itemTemplate, LoginBuf.LoginDevicesResp.LoginDeviceInfo loginDeviceInfo) throws Exception {
        DeviceItem2 item = itemTemplate.copy();
        item.type = 1;
        item.deviceId = loginDeviceInfo.getDeviceId();
        item.title = loginDeviceInfo.getDeviceName();
        // Joins last login time and device type with one space, for example time 10:00 and type
        // phone give "10:00 phone".
        item.subtitle = loginDeviceInfo.getLastloginTime() + " " + loginDeviceInfo.getDeviceType();
        item.iconRes = getDeviceIcon(loginDeviceInfo);
        item.platform = loginDeviceInfo.getPlatform();

        // This comparison is what sets containsCurrentDevice; only login devices are checked,
        // never scan devices.
        if (item.deviceId.equals(AppUtils2.getDeviceId())) {
            containsCurrentDevice = true;
        }

        return item;
    }


    private ObservableSource<ScanLoginBuf.LoginQrDevicesResp.LoginQrDevice> toQrDeviceList(ScanLoginBuf.LoginQrDevicesResp loginQrDevicesResp) throws Exception {
        List<ScanLoginBuf.LoginQrDevicesResp.LoginQrDevice> devicesList = loginQrDevicesResp.getDevicesList();
        scanDeviceCount = devicesList == null ? 0 : devicesList.size();
        return Observable.fromIterable(loginQrDevicesResp.getDevicesList());
    }

    /**
     * Static because it touches no instance state, unlike buildLoginDevice. The title comes from a
     * string resource formatted with the platform, and the icon uses the PC online or offline
     * image.
     */
    private static DeviceItem2 buildQrDevice(DeviceItem2 itemTemplate, ScanLoginBuf.LoginQrDevicesResp.LoginQrDevice loginQrDevice) throws Exception {
        DeviceItem2 item = itemTemplate.copy();
        item.isQrDevice = true;
        item.type = 1;
        item.deviceId = loginQrDevice.getDeviceId();
        item.title = JmApp.getApplication().getString(R.string.loginmodule_qr_login_notice, loginQrDevice.getPlatform());
        item.subtitle = loginQrDevice.getTime();
        item.iconRes = loginQrDevice.getOnline() ? R.drawable.icon_pc_online : R.drawable.icon_pc_offline;
        item.platform = loginQrDevice.getPlatform();
        return item;
    }

    /**
     * ignoreElement drops the response value and keeps only completion or error; on completion
     * onMDVerified receives the deleted id.
     */
    public void deleteDevice(final String deviceId, String deviceType, boolean isQrCode) {
        deviceRepository.deleteDevice(deviceId, deviceType,isQrCode)
                .ignoreElement()
                .subscribe(() -> onDeleteSuccess(deviceId), error -> onDeleteError(error));
    }

    private void onDeleteSuccess(String deviceId) throws Exception {
        if (mCallBack != null) {
            mCallBack.onMDVerified(deviceId);
        }
    }

    private void onDeleteError(Throwable error) throws Exception {
        if (error instanceof TcpFailException && mCallBack != null) {
            // The exception's code string is parsed to an int before being passed on with its
            // message.
            mCallBack.onMDFailed(Integer.parseInt(((TcpFailException) error).getCode()), ((TcpFailException) error).getFailMessage());
        }
    }


    /**
     * Platforms whose name contains "ios" or "android" get the phone icons, any other platform the
     * PC icons, and the online flag picks the variant. The match is case-sensitive, so "iOS" gets
     * the PC icons.
     */
    public int getDeviceIcon(LoginBuf.LoginDevicesResp.LoginDeviceInfo deviceInfo) {
        int resIcon;

        if (deviceInfo.getPlatform().contains("ios") || deviceInfo.getPlatform().contains("android")) {
            if (deviceInfo.getOnline()) {
                resIcon = R.drawable.phone_device_online;
            } else {
                resIcon = R.drawable.phone_device_offline;
            }

        } else {
            if (deviceInfo.getOnline()) {
                resIcon = R.drawable.icon_pc_online;
            } else {
                resIcon = R.drawable.icon_pc_offline;
            }
        }
        return resIcon;
    }

    /**
     * -1 until loading reaches the scan list, then its size.
     */
    public int getScanDeviceCount() {
        return scanDeviceCount;
    }

    public int getLoginDeviceCount() {
        return loginDeviceCount;
    }

    public boolean containsCurrentDevice() {
        return containsCurrentDevice;
    }
}
