/*
 * Adapts a RemoteServiceCallback to CallbackListener, forwarding each result and doing nothing
 * when the wrapped callback is null.
 */
package com.obdanor.process;

import android.os.RemoteException;

public class RemoteCallbackAdapter implements CallbackListener {

    RemoteServiceCallback callback;



    public RemoteCallbackAdapter(RemoteServiceCallback callback){
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isSuccess, String data) throws RemoteException {
        if (callback!=null)callback.onResult(isSuccess, data);
    }

}
