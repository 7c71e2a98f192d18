/*
 * Holds the process-wide login SDK helper and the client info it is built from. setClientInfo must
 * run before the first getWJLoginHelper, because the helper is created once, from whatever
 * clientInfo holds at that moment. The class also provides a static click throttle shared by all
 * callers.
 */
package com.meltatix.login.sdk;

import com.alibaba.fastjson.JSONObject;
import com.jd.sec.LogoManager;
import com.meltatix.application.JmApp;
import com.meltatix.login.entity.LoginClientConfig;
import com.meltatix.utils.AppUtils2;

import jd.wjlogin_sdk.common.WJLoginExtendProxy;
import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.model.ClientInfo;

public class WJLoginManager {
    private static WJLoginHelper wjLoginHelper;
    private static ClientInfo clientInfo;

    public static void setClientInfo(LoginClientConfig model) {
        clientInfo = new ClientInfo();
        clientInfo.setDwAppID(model.appId);
        clientInfo.setAppName(model.appName);
        clientInfo.setArea(model.area);
        clientInfo.setUuid(model.uuid);
        clientInfo.setDwGetSig(model.getSig);
        clientInfo.setPartner(model.partner);
        clientInfo.setClientType(model.clientType);
        clientInfo.setOsVer(model.osVersion);
        clientInfo.setDwAppClientVer(model.appClientVersion);
        clientInfo.setScreen(model.screen);
    }

    /**
     * Synchronized so that concurrent first calls create only one helper.
     */
    public synchronized static WJLoginHelper getWJLoginHelper() {
        if (wjLoginHelper == null) {
            wjLoginHelper = WJLoginHelper.createInstance(JmApp.getAppContext(), clientInfo, true);
            wjLoginHelper.setDevelop(0);
            wjLoginHelper.setWJLoginExtendProxy(new WJLoginExtendProxy() {
                @Override
                public String getUuid() {
                    return AppUtils2.getDeviceId();
                }

                @Override
                public String getArea() {
                    // Reads the static field at call time, so it reflects the latest
                    // setClientInfo.
                    return clientInfo.getArea();
                }

                @Override
                public String getDeviceFinger() {
                    // This is fastjson's JSONObject: the LogoHelper JSON is nested as a string
                    // under one key, next to the raw device logo.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("unionwsws", LogoHelper.getDeviceFinger(JmApp.getAppContext()));
                    jsonObject.put("eid",LogoManager.getInstance(JmApp.getAppContext()).getLogo());
                    return jsonObject.toString();
                }

                @Override
                public String getJMAFinger() {
                    return null;
                }
            });
        }
        return wjLoginHelper;
    }

    public static String getA2Key() {
        // The result is "A2___" followed by the SDK's A2 value.
        StringBuffer A2Key = new StringBuffer("A2" + "___");
        A2Key.append(getWJLoginHelper().getA2());
        return A2Key.toString();
    }
    /**
     * Static, so one accepted click starts the window for every caller.
     */
    public static long lastClickTime;

    /**
     *
     * @return true ，间隔小于1500即为重复点击，否则为false
     */
    public static boolean checkClickThrottle() {
        final long time = lastClickTime;
        // Clicks at t, t+1000 and t+1600 ms give accepted, rejected and accepted, because a
        // rejected click does not move the timestamp; the initial 0 always passes.
        if (time > 0 && time + 1500 > System.currentTimeMillis()) {
            return true;
        }

        lastClickTime = System.currentTimeMillis();
        return false;
    }
}
