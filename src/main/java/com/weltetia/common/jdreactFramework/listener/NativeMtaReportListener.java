package com.weltetia.common.jdreactFramework.listener;

import java.util.HashMap;

/**
 * The app's side of the report module: page views, clicks and exposures from scripts.
 */
public interface NativeMtaReportListener {
    void sendPvData(HashMap map);

    void sendClickData(HashMap map);

    void sendExposureData(HashMap map);

    void sendClickDataWithJsonParam(HashMap map);

    void sendExposureDataWithJsonParam(HashMap map);

    void savePageInfoWithSKU(HashMap map);

    void sendCommonData(HashMap map);

    void sendVirtualOrderData(HashMap map);

    void sendCommonDataWithExt(HashMap map);
}
