/*
 * Single-method callback that receives a key code and its KeyEvent and returns a boolean.
 */
package com.jd.thjmworkstation.utils;

import android.view.KeyEvent;

public interface KeyCallback {

    boolean onKey(int keyCode,KeyEvent event);
}
