package com.weltetia.common.jdreactFramework.entity;

import android.os.Bundle;

/**
 * What a React page is opened with: its plugin (app) name, module name and props.
 */
public class LaunchParams {

    private final String appName;
    private final String moduleName;
    private final Bundle params;

    public LaunchParams(String appName, String moduleName, Bundle params) {
        this.appName = appName;
        this.moduleName = moduleName;
        this.params = params;
    }

    public String getAppName() {
        return appName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Bundle getParams() {
        return params;
    }
}
