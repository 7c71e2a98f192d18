/*
 * Menu callbacks with empty default bodies, so implementers override only the events they need.
 */
package com.meltatix.compat.base;

/**
 * 主菜单监听接口，点击和双击
 */

public interface MainMenuListener {
        default void onMainMenuClick() {

    }
    default void onMainMenuCurrentClick() {
    }
    default void onMainMenuDoubleClick() {
    }
}
