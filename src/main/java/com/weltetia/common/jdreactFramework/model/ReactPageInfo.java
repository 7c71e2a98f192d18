package com.weltetia.common.jdreactFramework.model;

/**
 * What the host app tells the framework about the page currently shown.
 */
public class ReactPageInfo {

    public String pageName;

    public String pageParam;
}
