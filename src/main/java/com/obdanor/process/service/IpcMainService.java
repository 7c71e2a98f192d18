/*
 * Bound service whose binder forwards each dispatched type and parameter to the IpcRouter
 * singleton, with this service as context. The remote callback is wrapped in a
 * RemoteCallbackAdapter.
 */
package com.obdanor.process.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.obdanor.process.IpcBridge;
import com.obdanor.process.RemoteCallbackAdapter;
import com.obdanor.process.RemoteServiceCallback;
import com.obdanor.process.router.IpcRouter;

public class IpcMainService extends Service {

    private final IpcBridge.IpcBridgeStub bridge = new IpcBridge.IpcBridgeStub() {
        @Override
        public void dispatch(String type, String param, RemoteServiceCallback callback)
                throws RemoteException {
            // A RemoteException raised while handling is printed and swallowed, so it does not
            // travel back to the calling process.
            try {
                IpcRouter.getInstance().handle(IpcMainService.this, type, param, new RemoteCallbackAdapter(callback));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return bridge;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
