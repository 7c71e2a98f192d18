package com.obdanor.process.provider;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdanor.app.JmApplication;
import com.obdanor.process.CallbackListener;
import com.obdanor.process.IpcBridge;
import com.obdanor.process.RemoteServiceCallback;
import com.obdanor.process.ipc.IpcConfig;
import com.obdanor.process.router.IpcRouter;
import com.obdanor.process.router.IpcWebRouter;
import com.obdanor.process.service.IpcWebService;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

/**
 * Calls the IPC service of one process (its class from {@link #getServiceClass()}): each request
 * binds to the service and hands it a key and a text parameter; the service's answer (success and
 * a text) completes the request, a failure answer fails it. When the service runs in the calling
 * process, the request goes straight to that process's router.
 */
public abstract class IpcServiceProvider {

    protected abstract Class getServiceClass();

    abstract IpcConfig getConfig();

    /**
     * Asks the service; emits its answer text ("" for none).
     */
    public Single<String> request(String key, String param) {
        return Single.<String>create(emitter -> send(key, param, emitter))
                .timeout(getConfig().getTimeoutMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Asks the service for a JSON answer read as the given type.
     */
    public <T> Single<T> requestObject(String key, String param, Class<T> type) {
        return request(key, param).map(text -> JSON.parseObject(text, type));
    }

    /**
     * Same as {@link #request}, for calls whose answer is not needed.
     */
    public Completable dispatch(String key, String param) {
        return request(key, param).ignoreElement();
    }

    /**
     * Stores an option in the service's process ("saveOption").
     */
    public Completable saveOption(String key, String value) {
        JSONObject option = new JSONObject();
        option.put("key", key);
        option.put("value", value);
        return request("saveOption", option.toJSONString()).ignoreElement();
    }

    private void send(String key, String param, SingleEmitter<String> emitter) throws Exception {
        Context context = JmApplication.getInstance();
        CallbackListener answer = (success, data) -> {
            if (success) {
                emitter.onSuccess(data == null ? "" : data);
            } else {
                emitter.tryOnError(new RemoteException(data == null ? key + " failed" : data));
            }
        };
        if (runsHere(context)) {
            if (getServiceClass() == IpcWebService.class) {
                IpcWebRouter.getInstance().handle(context, key, param, answer);
            } else {
                IpcRouter.getInstance().handle(context, key, param, answer);
            }
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                IpcBridge bridge = IpcBridge.IpcBridgeStub.asInterface(service);
                try {
                    if (bridge == null) {
                        throw new RemoteException("service not bound: " + name);
                    }
                    bridge.dispatch(key, param, new RemoteServiceCallback.RemoteServiceCallbackStub() {
                        @Override
                        public void onResult(boolean result, String data) throws RemoteException {
                            answer.onResult(result, data);
                        }
                    });
                } catch (RemoteException e) {
                    emitter.tryOnError(e);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                emitter.tryOnError(new RemoteException("service disconnected: " + name));
            }
        };
        emitter.setCancellable(() -> context.unbindService(connection));
        if (!context.bindService(new Intent(context, getServiceClass()), connection, Context.BIND_AUTO_CREATE)) {
            emitter.tryOnError(new RemoteException("cannot bind " + getServiceClass().getName()));
        }
    }

    /**
     * Whether the service is declared in the process this code runs in.
     */
    private boolean runsHere(Context context) throws PackageManager.NameNotFoundException {
        ServiceInfo info = context.getPackageManager().getServiceInfo(new ComponentName(context, getServiceClass()), 0);
        String serviceProcess = info.processName == null ? context.getPackageName() : info.processName;
        String current = Application.getProcessName();
        return serviceProcess.equals(current == null ? context.getPackageName() : current);
    }
}
