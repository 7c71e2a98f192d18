/*
 * Sends caught errors to JdCrashReport. Plain throwables and messages are first wrapped in
 * JDReactCommonException. React Native errors are posted with the module name, module version and
 * commit id read from a metadata map, and those three values are also logged.
 */
package com.jd.jm.react.util;

import android.util.Log;

import androidx.collection.ArrayMap;

import com.weltetia.sdk.jdcrashreport.JdCrashReport;

import java.util.Map;

public class CrashReporter {

    /**
     * 上传已捕获异常
     */
    public static void reportException(Throwable t) {
        JdCrashReport.postCaughtException(new JDReactCommonException(t));
    }

    public static void reportMessage(String message) {
        JdCrashReport.postCaughtException(new JDReactCommonException(message));
    }

    /**
     * A null or empty map gives null for all three fields. The raw ArrayMap is read as a
     * String-to-String map, so its values are expected to be strings.
     */
    public static void reportRnException(Throwable t, ArrayMap arrayMap) {
        final String moduleName = getModuleName(arrayMap);
        final String moduleVersion = getModuleVersion(arrayMap);
        final String commitId = getCommitId(arrayMap);
        JdCrashReport.postRNException(moduleName, moduleVersion, commitId, t);
        Log.e("JDCrashReporter"," moduleName："+moduleName+" moduleVersion： "+moduleVersion+" commitId："+commitId);
    }

    private static String getModuleName(Map<String, String> arrayMap) {
        return arrayMap != null && !arrayMap.isEmpty() ? arrayMap.get("moduleName") : null;
    }

    private static String getModuleVersion(Map<String, String> arrayMap) {
        return arrayMap != null && !arrayMap.isEmpty() ? arrayMap.get("moduleVersion") : null;
    }

    private static String getCommitId(Map<String, String> arrayMap) {
        return arrayMap != null && !arrayMap.isEmpty() ? arrayMap.get("commitId") : null;
    }
}
