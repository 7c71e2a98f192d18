/*
 * Callback given the wheel and the position of its selected item.
 */
package com.jd.jm.react.uimanager.view.wheel;

/**
 * @description 滚轮选中监听
 */
public interface OnItemSelectListener {
    void onItemSelect(WheelView2 wheelView, int position);
}
