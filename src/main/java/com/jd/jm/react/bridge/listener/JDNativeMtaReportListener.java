/*
 * Bridges analytics callbacks from the React layer to PerformanceReporter, using the Context given
 * at construction. Page-view maps become page tracking calls and click maps become full event
 * tracking calls. Exposure events take the click path, so they need the same keys.
 */
package com.jd.jm.react.bridge.listener;

import android.content.Context;

import com.weltetia.common.jdreactFramework.listener.NativeMtaReportListener;
import com.meltatix.performance.PerformanceReporter;

import java.util.HashMap;

public class JDNativeMtaReportListener implements NativeMtaReportListener {

    private Context mContext;

    public JDNativeMtaReportListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void sendPvData(HashMap map) {
        if (map != null) {
            // A missing key reaches the reporter as null, while a value that is not a String
            // throws ClassCastException here.
            String page_param = (String) map.get("page_param");
            String page_id = (String) map.get("page_id");
            PerformanceReporter.startTrackingPage(mContext, page_id, page_param);
        }
    }

    @Override
    public void sendClickData(HashMap map) {
        if (map != null) {
            String eventID = (String) map.get("eventId");
            String eventParams = (String) map.get("eventParam");
            // The page id is read under pageID, not page_id as in page views, and is passed as the
            // event name argument.
            String eventName = (String) map.get("pageID");
            PerformanceReporter.startTrackingFull(mContext, eventID, eventParams, eventName);
        }
    }

    @Override
    public void sendExposureData(HashMap map) {
        sendClickData(map);
    }


    @Override
    public void sendClickDataWithJsonParam(HashMap map) {

    }

    @Override
    public void sendExposureDataWithJsonParam(HashMap map) {
    }

    @Override
    public void savePageInfoWithSKU(HashMap map) {
    }

    @Override
    public void sendCommonData(HashMap map) {
    }

    @Override
    public void sendVirtualOrderData(HashMap map) {
    }

    @Override
    public void sendCommonDataWithExt(HashMap map) {
    }
}
