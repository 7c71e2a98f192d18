/*
 * A Binder interface for sending a success flag and a string back across processes. The proxy
 * writes the flag as an int (1 or 0) and then the string under transaction code 1. The stub reads
 * them in that order and calls its own onResult, then writes an empty exception status that the
 * proxy checks with readException.
 */
package com.obdanor.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteServiceCallback extends IInterface {
    void onResult(boolean result, String data) throws RemoteException;

    abstract class RemoteServiceCallbackStub extends Binder implements RemoteServiceCallback {

        public RemoteServiceCallbackStub() {
            // This descriptor must be the same string that the proxy writes and onTransact
            // enforces, or a remote call fails its interface check.
            attachInterface(this, "com.obdanor.process.IRemoteServiceCallback");

        }

        public static RemoteServiceCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.obdanor.process.IRemoteServiceCallback");
            // A binder from the same process is returned directly, so onResult runs as a plain
            // method call without marshalling.
            if (iInterface != null && iInterface instanceof RemoteServiceCallback) {
                return (RemoteServiceCallback) iInterface;
            }
            return new RemoteServiceCallbackProxy(iBinder);
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            //当前远程调用回调的接口
            String descriptor = "com.obdanor.process.IRemoteServiceCallback";
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case 1:
                    data.enforceInterface(descriptor);
                    // Any nonzero int counts as true, which matches the proxy's 1/0 encoding.
                    boolean result = data.readInt() != 0;
                    onResult(result, data.readString()); //本进程远程回调方法
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class RemoteServiceCallbackProxy implements RemoteServiceCallback {

            private IBinder remote;

            RemoteServiceCallbackProxy(IBinder remote) {

                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(boolean result, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.obdanor.process.IRemoteServiceCallback");
                    _data.writeInt(result ? 1 : 0);
                    _data.writeString(data);
                    // Flags 0 makes this call block until the other side's onResult returns.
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
