/*
 * One handler answers two call keys. A save call parses the JSON parameter and stores or removes
 * the value under its key. Any other action treats the parameter itself as the key to read. The
 * map is static, so every instance shares the same options for the life of the process.
 */
package com.obdanor.process.handler;

import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdanor.process.CallbackListener;
import com.obdanor.process.ProcessService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Options the processes share through the main process: "saveOption" ({"key","value"}) stores
 * one, KEY reads one back by its key (an unknown key answers failure).
 */
public class FunctionValueHandler implements ProcessService {

    public static final String KEY = "getFunctionValue";
    public static final String SAVE_KEY = "saveOption";

    private static final Map<String, String> OPTIONS = new ConcurrentHashMap<>();

    @Override
    public void call(String action, String param, CallbackListener callback) throws RemoteException {
        if (SAVE_KEY.equals(action)) {
            JSONObject option = JSON.parseObject(param);
            String value = option.getString("value");
            // A null value removes the entry, so saving null makes later reads answer failure
            // instead of returning a stored null.
            if (value == null) {
                OPTIONS.remove(option.getString("key"));
            } else {
                OPTIONS.put(option.getString("key"), value);
            }
            callback.onResult(true, null);
            return;
        }
        // A null key counts as not found, and a missing entry answers success false with null
        // data.
        String value = param == null ? null : OPTIONS.get(param);
        callback.onResult(value != null, value);
    }
}
