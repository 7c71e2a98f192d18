/*
 * Starts and reads two device-fingerprint services. init uses the TH server location.
 * initWithLocation starts the fingerprint manager in the background with privacy accepted, then
 * enables the security SDK. getDeviceFinger reads both fingerprints and packs them into one JSON
 * string.
 */
package com.meltatix.login.sdk;

import android.content.Context;
import android.util.Log;

import com.jd.sec.InitParams;
import com.jd.sec.LogoManager;
import com.jd.stat.security.SecuritySdk;
import com.jd.stat.security.config.SecurityConfigBuilder;
import com.jd.stat.security.jma.SecurityInfoFetcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 统一设备指纹
 */
public final class LogoHelper {

    /**
     * 初始化服务
     */
    public static void init(Context appContext) {
        initWithLocation(appContext, LogoManager.ServerLocation.TH);
    }

    /**
     * 初始化服务
     */
    public static void initWithLocation(Context appContext, LogoManager.ServerLocation location) {
        initLogoManager(appContext, location);
        SecuritySdk.init(appContext, new SecurityConfigBuilder().setEnabled(true).build(), false, false);
    }

    private static void initLogoManager(Context appContext, LogoManager.ServerLocation location) {
        InitParams params = new InitParams.InitParamsBuilder().acceptPrivacy(true).build();
        LogoManager.getInstance(appContext).initInBackground(location, params);

    }

    /**
     * 获取指纹信息
     *
     * @return 指纹信息{"devicefinger":"%s","jmafinger":"%s"}
     */
    public static String getDeviceFinger(Context context) {
        String devicefinger = LogoManager.getInstance(context).getLogo();
        String jmafinger = SecurityInfoFetcher.getSecurityInfo(context);
        // Both fingerprint values are written to the debug log.
        Log.d("LogoManager", "devicefinger = " + devicefinger);
        Log.d("LogoManager", "jmafinger = " + jmafinger);
        JSONObject deviceFinger = new JSONObject();
        try {
            deviceFinger.put("devicefinger", devicefinger);
            deviceFinger.put("jmafinger", jmafinger);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null fingerprint is left out, since org.json's put with a null value removes the key.
        return deviceFinger.toString();
    }
}
