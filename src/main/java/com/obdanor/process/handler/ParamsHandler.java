package com.obdanor.process.handler;

import android.content.Context;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.meltatix.base.callback.EventDispatcher;
import com.obdanor.process.CallbackListener;
import com.obdanor.process.ProcessService;
import com.obdanor.process.bean.ProcessRequest;

/**
 * Parameters another process sends under a scheme ({@link ProcessRequest}); the main process
 * hands them to its url interceptors as api = scheme, param = the parameters as a JSON array.
 */
public class ParamsHandler implements ProcessService {

    public static final String KEY = "sendParams";

    private final Context context;

    public ParamsHandler(Context context) {
        this.context = context;
    }

    @Override
    public void call(String action, String param, CallbackListener callback) throws RemoteException {
        ProcessRequest request = JSON.parseObject(param, ProcessRequest.class);
        boolean handled = request != null && EventDispatcher.getInstance()
                .dispatchUrlIntercept(context, request.getScheme(), JSON.toJSONString(request.getParams()));
        callback.onResult(handled, null);
    }
}
