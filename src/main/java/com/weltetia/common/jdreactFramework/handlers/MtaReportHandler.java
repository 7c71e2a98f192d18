/*
 * Implements each report callback the same way: it builds a line from the method name and the
 * map's text and passes it to LogUtils2.debug under one tag, and the report goes nowhere else.
 * With the map {page=home}, sendPvData logs "sendPvData {page=home}". A null map gives "sendPvData
 * null" through string concatenation and throws no exception.
 */
package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.listener.NativeMtaReportListener;
import com.weltetia.common.jdreactFramework.utils.LogUtils2;

import java.util.HashMap;

/**
 * The framework's default report listener: logs each report in debug mode.
 */
public class MtaReportHandler implements NativeMtaReportListener {

    /**
     * All nine methods share this one tag, so filtering on it shows every report.
     */
    private static final String TAG = "MtaReportHandler";

    @Override
    public void sendPvData(HashMap map) {
        LogUtils2.debug(TAG, "sendPvData " + map);
    }

    @Override
    public void sendClickData(HashMap map) {
        LogUtils2.debug(TAG, "sendClickData " + map);
    }

    @Override
    public void sendExposureData(HashMap map) {
        LogUtils2.debug(TAG, "sendExposureData " + map);
    }

    @Override
    public void sendClickDataWithJsonParam(HashMap map) {
        LogUtils2.debug(TAG, "sendClickDataWithJsonParam " + map);
    }

    @Override
    public void sendExposureDataWithJsonParam(HashMap map) {
        LogUtils2.debug(TAG, "sendExposureDataWithJsonParam " + map);
    }

    @Override
    public void savePageInfoWithSKU(HashMap map) {
        LogUtils2.debug(TAG, "savePageInfoWithSKU " + map);
    }

    @Override
    public void sendCommonData(HashMap map) {
        LogUtils2.debug(TAG, "sendCommonData " + map);
    }

    @Override
    public void sendVirtualOrderData(HashMap map) {
        LogUtils2.debug(TAG, "sendVirtualOrderData " + map);
    }

    @Override
    public void sendCommonDataWithExt(HashMap map) {
        LogUtils2.debug(TAG, "sendCommonDataWithExt " + map);
    }
}
