package com.weltetia.common.jdreactFramework.utils;

import com.weltetia.common.jdreactFramework.report.ReportFacade;

/**
 * Reports a plugin download statistic (code, plugin name, detail) through the report facade.
 */
public class StatUploader {

    public static void upload(String code, String pluginName, String detail) {
        ReportFacade.sendMessage(code + "|" + pluginName + "|" + detail);
    }
}
