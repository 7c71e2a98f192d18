/*
 * Declares the four report operations that ReportFacade forwards to; only codes and events carry a
 * reactVersion.
 */
package com.weltetia.common.jdreactFramework.report;

/**
 * 埋点上报统一接口
 */
public interface Reporter {

    public void sendCode(int reactVersion, int code, String url);

    public void sendEvent(int reactVersion, String eventDetail);

    public void sendMessage(String msg);

    public void sendError(String errorDetail);
}
