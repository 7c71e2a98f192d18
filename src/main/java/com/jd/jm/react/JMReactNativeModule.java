/*
 * Application-lifecycle hook that, on create, registers itself for app events, routes URIs with
 * the "rn" scheme to openReactPage through a scheme router added as a URI interceptor, and then
 * initialises React. openReactPage decodes the URI's param value into JSON, derives the debug
 * flags, persists one of them, copies the props into a Bundle and starts JMReactActivity for the
 * named module. Login success is forwarded to JDReactManager, and termination removes only the app
 * listener.
 */
package com.jd.jm.react;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.jd.jm.react.config.ReactDebugFlags;
import com.jd.jm.react.config.ReactInitializer;
import com.jd.jm.react.ui.JMReactActivity;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.weltetia.common.jdreactFramework.JDReactManager;
import com.obdanor.process.preference.SpHelper;
import com.meltatix.application.AbsAppLife;
import com.meltatix.base.callback.AppStateListener;
import com.meltatix.base.callback.EventDispatcher;
import com.jd.jm.util.ByteCodec;
import com.meltatix.compat.util.StringUtils2;
import com.meltatix.scheme.SchemeRouter;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JMReactNativeModule extends AbsAppLife implements AppStateListener {

    @Override
    public void onCreate(Application application) {
        EventDispatcher.getInstance().addAppListener(this);
        SchemeRouter schemeRouter = new SchemeRouter();
        schemeRouter.register("rn", this::handleRnScheme);
        EventDispatcher.getInstance().addUriInterceptor(schemeRouter);
        // Runs after the interceptor is registered; initReact does its one-time setup only on its
        // first call.
        ReactInitializer.initReact(application);
    }

    private void handleRnScheme(Context context, Uri uri, String s) {
        openReactPage(context, uri);
    }

    @Override
    public void onAppEvent(Application application, String s) {

    }

    @Override
    public void onTerminate(Application application) {
        EventDispatcher.getInstance().removeAppListener(this);
    }

    @Override
    public void onLoginSuccess() {
        JDReactManager.getInstance().onLoginSuccess();
    }

    @Override
    public boolean doLogoutAsync(Object o) {
        return false;
    }

    private void openReactPage(Context context, Uri uri) {
        String paramData = uri.getQueryParameter("param");
        // The decoded text must be a JSON object holding moduleName and a param string, which is
        // itself JSON holding localfrom and props.
        String param = new String(ByteCodec.decode(paramData));
        if (!StringUtils2.isBlank(param)) {
            try {
                JSONObject jo = new JSONObject(param);
                String moduleName = jo.optString("moduleName");
                String paramStr  = jo.optString("param");
                // A missing or non-JSON param here, or props below, gives an empty string from
                // optString, which JSONObject rejects with JSONException, ending in the toast.
                JSONObject paramJO = new JSONObject(paramStr);
                String localFrom = paramJO.optString("localfrom", "0");
                String props = paramJO.optString("props");
                // 仅在可调试构建中，localfrom 不为 "1" 时按调试模式处理
                boolean isDebuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                // Example: a debuggable build with localfrom absent (default "0") gives true;
                // localfrom "1", or any non-debuggable build, gives false.
                boolean isDebugMode = isDebuggable && !"1".equals(localFrom);
                // The flags are stored before props is parsed, so a bad props value still leaves
                // them changed and starts no activity.
                SpHelper.setBooleanValue("Jm_Pf", "DEBUG_DOWNLOAD_KEY", isDebugMode);
                ReactDebugFlags.isDownloadDebug = isDebugMode;
                ReactDebugFlags.isDebugMode = isDebugMode;
                Bundle bundle = new Bundle();
                JSONObject propsJo = new JSONObject(props);
                Iterator<String> iterator = propsJo.keys();
                while(iterator.hasNext()){
                    String key = iterator.next();
                    // Every prop becomes a string extra; a number or nested object is passed in
                    // its string form.
                    bundle.putString(key, propsJo.optString(key));
                }

                JDReactManager.getInstance().startReactActivity(context, JMReactActivity.class, moduleName, bundle);
            } catch (JSONException e) {
                ToastHelper.show(context, "唤起失败，原因："+e.getMessage(), Toast.LENGTH_LONG);
                e.printStackTrace();
            }
        }
    }

}
