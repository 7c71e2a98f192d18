/*
 * Serves shared-preference reads and writes asked for by other processes. call picks the operation
 * from the action string, and each operation decodes a JSON SpRequestBean that names the file,
 * key, type and a text value. Both operations open the file in the application's private mode and
 * answer through the CallbackListener.
 */
package com.obdanor.process.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.obdanor.ObdaNorModule;
import com.obdanor.process.CallbackListener;
import com.obdanor.process.ProcessService;
import com.obdanor.process.bean.SpRequestBean;

public class SpIpcHandler implements ProcessService {

    @Override
    public void call(String action, String param, CallbackListener callback) throws RemoteException {
        // Only "putSpValue" and "getSpValue" are handled; any other action returns without
        // invoking the callback, so its caller gets no reply.
        switch (action) {
            case "putSpValue":
                putSpValue(param, callback);
                break;
            case "getSpValue":
                getSpValue(param, callback);
                break;
            default:
                break;
        }

    }

    private void putSpValue(String param, CallbackListener callback) throws RemoteException {
        SpRequestBean requestBean = JSON.parseObject(param, SpRequestBean.class);
        SharedPreferences.Editor editor = ObdaNorModule.getApplication()
                .getSharedPreferences(requestBean.getName(), Context.MODE_PRIVATE).edit();
        // getType() must be non-null and is matched case-insensitively, so "INT" writes an int.
        // The text value is parsed per type: "12" with type "int" stores 12, while "abc" throws
        // NumberFormatException before anything is stored.
        switch (requestBean.getType().toLowerCase()) {
            case "string":
                editor.putString(requestBean.getKey(), String.valueOf(requestBean.getValue())).apply();
                break;
            case "int":
                editor.putInt(requestBean.getKey(), Integer.valueOf(requestBean.getValue())).apply();
                break;
            case "boolean":
                editor.putBoolean(requestBean.getKey(), Boolean.valueOf(requestBean.getValue())).apply();
                break;
            case "float":
                editor.putFloat(requestBean.getKey(), Float.valueOf(requestBean.getValue())).apply();
                break;
            case "long":
                editor.putLong(requestBean.getKey(), Long.valueOf(requestBean.getValue())).apply();
                break;
            default:
                break;
        }
        // Success is reported once the switch ends, even when an unknown type wrote nothing.
        callback.onResult(true, null);
    }

    private void getSpValue(String param, CallbackListener callback) throws RemoteException {
        SpRequestBean requestBean = JSON.parseObject(param, SpRequestBean.class);
        SharedPreferences sp = ObdaNorModule.getApplication()
                .getSharedPreferences(requestBean.getName(), Context.MODE_PRIVATE);

        // The request's value serves as the default for a missing key. Example: type "long", key
        // absent, value "7" gives "7"; an unknown type leaves result null and is reported as
        // failure.
        String result = null;
        switch (requestBean.getType().toLowerCase()) {
            case "string":
                result = sp.getString(requestBean.getKey(), requestBean.getValue());
                break;
            case "int":
                result = String.valueOf(sp.getInt(requestBean.getKey(), Integer.valueOf(requestBean.getValue())));
                break;
            case "boolean":
                result = String.valueOf(sp.getBoolean(requestBean.getKey(), Boolean.valueOf(requestBean.getValue())));
                break;
            case "float":
                result = String.valueOf(sp.getFloat(requestBean.getKey(), Float.valueOf(requestBean.getValue())));
                break;
            case "long":
                result = String.valueOf(sp.getLong(requestBean.getKey(), Long.valueOf(requestBean.getValue())));
                break;
            default:
                break;
        }
        if (result == null) {
            callback.onResult(false, result);
        } else {
            callback.onResult(true, result);
        }
    }

}
