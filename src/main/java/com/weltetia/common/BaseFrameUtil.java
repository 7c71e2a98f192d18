package com.weltetia.common;

import android.app.Activity;

import com.meltatix.application.AppManager;

/**
 * Gives the framework code the activity currently on top of the app's activity stack.
 */
public class BaseFrameUtil {

    private static final BaseFrameUtil INSTANCE = new BaseFrameUtil();

    public static BaseFrameUtil getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentMyActivity() {
        return AppManager.getInstance().getTopActivity();
    }
}
