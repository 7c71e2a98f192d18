/*
 * Receives a success flag and a string result from a call.
 */
package com.obdanor.process;

import android.os.RemoteException;

public interface CallbackListener {
    void onResult(boolean isSuccess, String data) throws RemoteException;
}
