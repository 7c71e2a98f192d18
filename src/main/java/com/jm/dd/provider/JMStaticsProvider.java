/*
 * Forwards statistic events and page views to PerformanceReporter and swallows any Exception, so a
 * tracking failure never reaches the caller. TCP action maps are dropped.
 */
package com.jm.dd.provider;

import android.content.Context;

import com.meltatix.performance.PerformanceReporter;

import java.util.Map;

import jd.dd.waiter.util.StaticUtil;

public class JMStaticsProvider implements StaticUtil.IStaticProvider {

    @Override
    public void sendLog(Context context, String eventId, String accountType, String category) {
        try {
            // Exceptions are caught and ignored; the caller gets no sign that reporting failed.
            PerformanceReporter.startTrackingFull(context, eventId, accountType, category);
        } catch (Exception e) {
        }
    }

    @Override
    public void sendTcpAction(Map<String, String> map) {

    }

    @Override
    public void sendPvLog(Context paramContext, String page, String eventId) {
        try {
            PerformanceReporter.startTrackingPage(paramContext, page, eventId);
        } catch (Exception e) {
        }
    }

}
