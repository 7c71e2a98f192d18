package com.weltetia.global.amon.global_map.callback;

/**
 * Next step of a location request chain, run when the previous check passed.
 */
public interface GeneralCallBack {

    void onCallBack();
}
