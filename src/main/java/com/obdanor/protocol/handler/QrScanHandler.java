/*
 * Starts the native QR scanner for the page call "scanQRCode" and returns the scanned text through
 * the callback once an activity result arrives. The scanner is launched through the Router with
 * request code 1001. onActivityResult matches that code, and also 1003, to deliver the "result" or
 * "data" extra; any other code goes to the base class.
 */
package com.obdanor.protocol.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jd.jmworkstation.jmview.ToastHelper;
import com.weltetia.amon.router.Router;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.handler.base.BaseJsHandler;
import com.meltatix.utils.AppUtils2;

public class QrScanHandler extends BaseJsHandler {
    public QrScanHandler(BridgeContext context) {
        super(context);
    }

    @Override
    public boolean handle(String functionName, String functionParams, BridgeCallback callback) throws Exception
    {
        switch (functionName) {
            case "scanQRCode": {
                // The bundle marks the caller as "plugin_webview" for the scan activity.
                Bundle mBundle = new Bundle();
                mBundle.putString("from", "plugin_webview");
                // No callback is sent here. The reply comes only from onActivityResult, so this
                // request code must stay equal to the 1001 checked there.
                Router.build(getActivity(), "/obdanor/QRScanActivity").withBundle(mBundle).setRequestCode(1001).navigate();
                return true;
            }
            default: break;
        }
        return super.handle(functionName, functionParams, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // For 1001 the result code is not checked: any non-null intent sends its "result" extra,
        // which may itself be null. Only a null intent shows the failure toast.
        if (requestCode == 1001) {
            if (data != null) {
                String stringExtra = data.getStringExtra("result");
                callback.callbackOnSuccess(stringExtra);
            } else {
                ToastHelper.showMessage(getContext(), "识别二维码失败！");
            }
            return true;
        } else if (requestCode == 1003) {
            // For 1003 a non-OK result shows "取消扫描！", while an OK result without an intent shows
            // the failure notice.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String stringExtra = data.getStringExtra("data");
                    data.getStringExtra("callbackId");
                    AppUtils2.getDeviceId();
                    callback.callbackOnSuccess(stringExtra);
                } else {
                    ToastHelper.showNotice(getContext(), "识别二维码失败！");
                }
            } else {
                ToastHelper.showNotice(getContext(), "取消扫描！");
            }
            return true;
        }
        return super.onActivityResult(requestCode,resultCode,data);
    }
}
