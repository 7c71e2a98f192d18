package com.jd.un.push.fcm.util;

/**
 * 类描述：数据来源监听器
 *
 */
public interface DeviceSourceListener {
    /**
     * 获取到设备来源
     *
     * @param source source
     */
    void onSourceReceived(String source);
}
