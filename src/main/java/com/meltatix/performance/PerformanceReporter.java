/*
 * Static helpers that pass page-view, click and activity resume or pause events to PerformanceSdk.
 * The shorter overloads fill the missing arguments with null and call the fuller ones. Clicks end
 * in trackClick with an event name, source and one more value, and page views end in trackPageView
 * with a name and id.
 */
package com.meltatix.performance;

import android.app.Activity;
import android.content.Context;

import com.jm.performance.PerformanceSdk;

/**
 * 性能统计代理类
 */
public class PerformanceReporter {

    public static void startTracking(Context context) {
        // Page view with both name and id null.
        PerformanceReporter.startTrackingPage(context, null, null);
    }

    public static void startTrackingNamed(Context context, String eventName) {
        // Click event with both source and the last argument null.
        PerformanceReporter.startTrackingWithSource(context, eventName, null);
    }

    public static void startTrackingPage(Context context, String pageName, String pageId) {
        PerformanceSdk.trackPageView(context, pageName, pageId);
    }

    public static void startTrackingWithSource(Context context, String eventName, String source) {
        PerformanceReporter.startTrackingFull(context, eventName, source, null);
    }

    public static void startTrackingFull(Context context, String eventName, String source, String dragger) {
        PerformanceSdk.trackClick(context, eventName, source, dragger);
    }

    public static void trackClick(Context context, String eventName) {
        startTrackingNamed(context, eventName);
    }

    /**
     * Click event whose parameter goes as its source.
     */
    public static void trackClickWithParam(Context context, String eventName, String param) {
        startTrackingWithSource(context, eventName, param);
    }

    public static void trackPage(Context context, String pageName, String pageId) {
        startTrackingPage(context, pageName, pageId);
    }

    /**
     * Click event on the page with the given id.
     */
    public static void trackPageClick(Context context, String eventName, String source, String pageId) {
        // The page id goes into the SDK's last click argument, the same slot startTrackingFull
        // calls dragger.
        startTrackingFull(context, eventName, source, pageId);
    }

    public static void startActivityTracking(Activity activity) {
        PerformanceSdk.onResume(activity);
    }

    public static void stopActivityTracking(Activity activity) {
        PerformanceSdk.onPause(activity);
    }

}
