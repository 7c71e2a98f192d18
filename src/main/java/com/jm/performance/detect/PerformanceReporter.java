/*
 * Wraps the performance report manager for the dialing detector: it initialises reporting, looks
 * up config entries and sends result maps. Every path that needs a ReportConfig shares one
 * instance held in a static field, built from the SDK config on first use and reused after that.
 */
package com.jm.performance.detect;

import android.content.Context;

import com.jm.performance.PerformanceConfig;
import com.jm.performance.PerformanceSdk;

import java.util.HashMap;

import performance.jd.jdreportperformance.PerformanceReportManager;
import performance.jd.jdreportperformance.config.ReportConfig;
import performance.jd.jdreportperformance.entity.ConfigEntity;

/**
 * 性能数据上报器
 */
public class PerformanceReporter {
    /**
     * Built once by buildReportConfig; later changes to the SDK config's token, pin or device id
     * are not picked up.
     */
    private static ReportConfig reportConfig;

    /**
     * 性能数据上报初始化
     *
     * @param context 上下文
     */
    public static void reportStart(Context context) {
        PerformanceReportManager.init(context, buildReportConfig());
    }

    static ConfigEntity queryEntity(Context context, String crPin, String time) {
        return PerformanceReportManager.getConfigEntity(context, crPin, time);
    }

    static void reportDialingResult(Context context, HashMap<String, String> map) {
        try {
            // Any throwable from the send is printed and dropped, so the dialing-test callback
            // never sees it.
            PerformanceReportManager.report(context, buildReportConfig(), map);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    static ReportConfig buildReportConfig() {
        PerformanceConfig sdkConfig = PerformanceSdk.getSdkConfig();

        if (reportConfig != null) {
            return reportConfig;
        }

        // Fields come from the SDK config read above; the type, vendor and report-type values are
        // constant for every report.
        reportConfig = new ReportConfig();
        reportConfig.typeId = "11";
        reportConfig.token = String.valueOf(sdkConfig.getToken());
        reportConfig.appId = sdkConfig.getAppId();
        reportConfig.deviceVendor = "2";
        reportConfig.reportType = 2;
        reportConfig.pin = sdkConfig.getPin();
        reportConfig.deviceId = sdkConfig.getDeviceId();

        return reportConfig;
    }
}
