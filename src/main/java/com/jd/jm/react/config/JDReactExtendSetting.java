/*
 * Settings callback for ReactEnv that supplies the bundle download delegate, picks the API host
 * from ReactDebugFlags.isBeta, reads the React debug switch from preferences and forwards errors
 * and messages to CrashReporter. The other hooks return empty strings, zero, null or false, or do
 * nothing.
 */
package com.jd.jm.react.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.jd.jm.react.util.CrashReporter;
import com.jd.jm.util.LogUtil;
import com.weltetia.common.jdreactFramework.ReactEnv;
import com.weltetia.common.jdreactFramework.download.DownloadRequest;
import com.weltetia.common.jdreactFramework.model.ReactPageInfo;
import com.weltetia.jdreact.plugin.helper.HttpRequestTask;
import com.obdanor.process.preference.SpHelper;

import java.util.HashMap;

/**
 * 接口实现类
 *
 */
public class JDReactExtendSetting implements ReactEnv.JDReactSettingCallback {

    @Override
    public DownloadRequest.DownloadDelegate createDownloadDelegate() {
        // A new HttpRequestTask is created on each call.
        return new HttpRequestTask();
    }

    @Override
    public String getVirtualHost(String server) {
        // The server argument is ignored; only isBeta chooses between the beta and production
        // hosts, both returned without a scheme.
        String url = isBeta() ? "beta-api.jd.co.th" : "api.jd.co.th";
        LogUtil.logDebugWithTag("JDReactExtendSetting", "getVirtualHost="+url);
        return url;
    }

    @Override
    public String getExtraInfo() {
        return "";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public boolean isBeta() {
        LogUtil.logDebugWithTag("JDReactExtendSetting", "isBeta=" + ReactDebugFlags.isBeta);
        return ReactDebugFlags.isBeta;
    }

    @Override
    public boolean isReactDebug() {
        // Reads a different key in the same Jm_Pf store that JMReactNativeModule writes
        // DEBUG_DOWNLOAD_KEY to, and gives false when the key is unset.
        return SpHelper.getBooleanValue("Jm_Pf", "DEBUG_REACT_KEY", false);
    }

    @Override
    public ReactPageInfo getPageInfo() {
        return null;
    }

    @Override
    public int getNetTypeCode(String netTypeName) {
        // All four network lookups return 0 whatever name is passed.
        return 0;
    }

    @Override
    public int getNetTypeLevel(String netTypeName) {
        return 0;
    }

    @Override
    public int getNetTypeIndex(String netTypeName) {
        return 0;
    }

    @Override
    public int getNetTypeFlag(String netTypeName) {
        return 0;
    }

    @Override
    public void setModelName(String modelName) {

    }

    @Override
    public Activity getCurrentActivity() {
        return null;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void bindClickListener(View.OnClickListener onClickListener, ViewGroup viewGroup) {

    }

    @Override
    public void setContainerView(View containerView) {

    }

    @Override
    public boolean handleCallback(Context context, ReactEnv.JDReactCallback callback) {
        return false;
    }

    @Override
    public void onControllerError(HashMap controllerParams, String errMessage) {

    }

    @Override
    public void trackEvent(String pageName, String eventId) {

    }

    @Override
    public void trackPage(String pageName, Context context) {

    }

    @Override
    public void startPage(Context context, String pageName, Intent intent) {

    }

    @Override
    public void startActivity(Intent intent, Context context) {

    }

    @Override
    public void handleThrowable(Throwable localException) {
        // Throwables, plain messages and exceptions with their extras each go to the matching
        // CrashReporter call.
        CrashReporter.reportException(localException);
    }

    @Override
    public void handleErrorMessage(String message) {
        CrashReporter.reportMessage(message);
    }

    @Override
    public void handleException(Exception exception, ArrayMap extras) {
        CrashReporter.reportRnException(exception, extras);
    }
}
