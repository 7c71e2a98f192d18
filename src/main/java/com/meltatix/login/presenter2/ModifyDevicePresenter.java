/*
 * Renames a login device through DeviceRepository and reports the outcome to the view callback.
 * The request runs on RxJava's io scheduler, and both result paths are delivered on the Android
 * main thread, so callback methods may touch the UI.
 */
package com.meltatix.login.presenter2;

import com.obdanor.protocol.buf.LoginBuf;
import com.meltatix.base.NetworkPresenter;
import com.meltatix.login.contract.ModifyDeviceContract;
import com.meltatix.login.userinfo.DeviceRepository;
import com.meltatix.protocol.tcp.TcpFailException;

import io.reactivex.functions.Consumer;

/**
 * 编辑登录手机
 */
public class ModifyDevicePresenter extends NetworkPresenter<ModifyDeviceContract.ModifyDeviceCallback> {

    public ModifyDevicePresenter(ModifyDeviceContract.ModifyDeviceCallback callBack) {
        super(callBack);
    }

    public void modifyDeviceName(String devicesId, String name, String remarkName) {
        // The subscription is not kept anywhere, so delivery after the view goes away depends on
        // the mCallBack null checks in the two handlers.
        new DeviceRepository().modifyDeviceName(devicesId, name, remarkName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBuf.LoginModifyDevicesNameResp>() {
                    @Override
                    public void accept(LoginBuf.LoginModifyDevicesNameResp loginModifyDevicesNameResp) throws Exception {
                        onModifyNameSuccess(loginModifyDevicesNameResp);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onModifyNameFailed(throwable);
                    }
                });
    }

    private void onModifyNameSuccess(LoginBuf.LoginModifyDevicesNameResp loginModifyDevicesNameResp) throws Exception {
        if (mCallBack != null) {
            mCallBack.onModifyRequested();
        }
    }

    /**
     * A TcpFailException supplies its server fail message. Any other error passes its own
     * getMessage(), which may be null.
     */
    private void onModifyNameFailed(Throwable throwable) throws Exception {
        if (mCallBack != null) {
            if (throwable instanceof TcpFailException) {
                mCallBack.onModifyFailed(((TcpFailException) throwable).getFailMessage());
            } else {
                mCallBack.onModifyFailed(throwable.getMessage());
            }
        }
    }
}
