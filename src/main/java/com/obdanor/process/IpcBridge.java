/*
 * A hand-written Binder interface with one remote method, dispatch, which carries a handler key, a
 * params string and a callback binder to another process. A caller turns an IBinder into an
 * IpcBridge with asInterface. The proxy writes the arguments into a Parcel under transaction code
 * 1, and the stub reads them back in the same order and calls its own dispatch. The reply carries
 * only the exception status, so results must come back through the callback.
 */
package com.obdanor.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IpcBridge extends IInterface {

    void dispatch(String handlerKey, String params, RemoteServiceCallback callback) throws RemoteException;

    abstract class IpcBridgeStub extends Binder implements IpcBridge {

        public IpcBridgeStub() {
            // Registering under the descriptor lets queryLocalInterface in the same process return
            // this object instead of a proxy.
            attachInterface(this, "com.obdanor.process.IpcBridge");
        }

        public static IpcBridge asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.obdanor.process.IpcBridge");
            // A binder from the same process is used directly; a remote one is wrapped in a proxy
            // that marshals every call.
            if (iInterface != null && iInterface instanceof IpcBridge) {
                return (IpcBridge) iInterface;
            }
            return new IpcBridgeProxy(iBinder);
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.obdanor.process.IpcBridge";
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                // Code 1 must match the code the proxy sends. The read order (key, params,
                // callback binder) must match the proxy's write order.
                case 1:
                    data.enforceInterface(descriptor);
                    String schemeKey = data.readString();
                    String params = data.readString();
                    RemoteServiceCallback callback = RemoteServiceCallback.RemoteServiceCallbackStub.asInterface(data.readStrongBinder());
                    dispatch(schemeKey, params, callback);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class IpcBridgeProxy implements IpcBridge {
            private IBinder remote;

            IpcBridgeProxy(IBinder remote) {

                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void dispatch(String schemeKey, String params, RemoteServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.obdanor.process.IpcBridge");
                    _data.writeString(schemeKey);
                    _data.writeString(params);
                    // A null callback is sent as a null binder, and asInterface on the stub side
                    // then returns null for it.
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    // Flags 0 makes this a blocking two-way call; readException rethrows any
                    // exception reported by the stub.
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
