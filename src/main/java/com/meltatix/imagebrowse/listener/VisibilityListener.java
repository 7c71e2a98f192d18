package com.meltatix.imagebrowse.listener;

/**
 *
 * @Description 方法回调
 **/
public interface VisibilityListener {

    /**
     * 显示
     */
    void onShow();

    /**
     * 消失
     */
    void onHide();
}
