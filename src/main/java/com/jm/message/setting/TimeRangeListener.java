/*
 * Tap callback from TimeRangeView, which TimeRangeController implements to open the picker.
 */
package com.jm.message.setting;

/**
 * 功能描述：通用的设置项目监听器接口
 */
public interface TimeRangeListener {
    void onChanged();
}
