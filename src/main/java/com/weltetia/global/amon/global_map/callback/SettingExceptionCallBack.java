package com.weltetia.global.amon.global_map.callback;

/**
 * Result of asking the user to change the location settings.
 */
public interface SettingExceptionCallBack {

    /**
     * @param resultCode the activity result code of the settings dialog
     */
    void onResult(int resultCode);

    void onFailure(Exception e);
}
