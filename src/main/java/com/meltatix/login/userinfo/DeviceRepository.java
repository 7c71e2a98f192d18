/*
 * Wraps TCP requests for login devices. It lists the devices used for normal logins and for
 * scan-code logins, deletes a device from either list, and renames a device. deleteDevice picks
 * the delete request by login kind and reduces its response stream to one Boolean.
 */
package com.meltatix.login.userinfo;

import com.obdanor.protocol.buf.LoginBuf;
import com.obdanor.protocol.buf.ScanLoginBuf;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public class DeviceRepository {
    public Observable<LoginBuf.LoginDevicesResp> getLoginDevices() {
        return new RxTcpRequest<LoginBuf.LoginDevicesResp>() {
        }.cmd(1012).format(1).flag(0).name("GetLoginDevicesPacket").request();
    }

    public Observable<ScanLoginBuf.LoginQrDevicesResp> getScanLoginDevices() {
        return new RxTcpRequest<ScanLoginBuf.LoginQrDevicesResp>() {
        }.cmd(5200).format(1).flag(0).name("getScanLoginDevicein").request();
    }

    public Observable<LoginBuf.LoginDeleteDeviceResp> deleteLoginDevice(String device, String platKey) {
        final LoginBuf.LoginDeleteDeviceReq.Builder builder = LoginBuf.LoginDeleteDeviceReq.newBuilder();
        // The platform key identifies which platform's record of this device is removed.
        builder.setDeviceId(device).setPlatForm(platKey);
        return new RxTcpRequest<LoginBuf.LoginDeleteDeviceResp>() {
        }.cmd(1014).format(1).flag(0).name("DeleteLoginDevicesPacket").transData(builder.build()).request();
    }

    public Observable<ScanLoginBuf.LoginQrDeleteDeviceResp> deleteScanLoginDevice(String device) {
        final ScanLoginBuf.LoginQrDeleteDeviceReq.Builder builder = ScanLoginBuf.LoginQrDeleteDeviceReq.newBuilder();
        builder.setDeviceId(device);
        return new RxTcpRequest<ScanLoginBuf.LoginQrDeleteDeviceResp>() {
        }.cmd(5201).format(1).flag(0).name("LoginQrDeleteDevicePacket").transData(builder.build()).request();
    }

    /**
     * A scan login uses the QR delete, which ignores platKey; otherwise the normal delete sends
     * the platform key.
     */
    public Single<Boolean> deleteDevice(String device, String platKey, boolean isScanLogin) {
        Single<Boolean> ret;
        if (isScanLogin) {
            ret = deleteScanLoginDevice(device).isEmpty();
        } else {
            ret = deleteLoginDevice(device, platKey).isEmpty();
        }
        // isEmpty emits true when the stream completes without an item, so the negation is true
        // once a response arrived and false when none did; errors pass through.
        return ret.map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean empty) {
                return !empty;
            }
        });
    }

    public Observable<LoginBuf.LoginModifyDevicesNameResp> modifyDeviceName(String deviceId, String deviceName, String platKey) {

        final LoginBuf.LoginModifyDevicesNameReq.Builder builder = LoginBuf.LoginModifyDevicesNameReq.newBuilder();
        builder.setDeviceId(deviceId);
        builder.setDeviceName(deviceName);
        // Device id, new name and platform key are all sent in one request.
        builder.setPlatform(platKey);

        return new RxTcpRequest<LoginBuf.LoginModifyDevicesNameResp>() {
        }.cmd(1013).flag(0).format(1).transData(builder.build()).request();
    }
}
