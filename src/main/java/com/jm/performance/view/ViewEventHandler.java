package com.jm.performance.view;

import android.view.View;

/**
 * No-op base for view click and long-click handling, with an empty name.
 */
public class ViewEventHandler {

    public void execClick(View view){}
    public void execLongClick(View view){}

    public String getName() {
        return "";
    }
}
