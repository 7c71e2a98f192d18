package com.meltatix.entity;

import android.view.View;

import com.jm.performance.view.ViewEventHandler;
import com.meltatix.utils.RouterUtil;

/**
 * The drag button's action on ordinary screens: a click opens the login screen.
 */
public class LoginDragItem extends ViewEventHandler {
    @Override
    public void execClick(View view) {
        RouterUtil.openLoginActivity(view.getContext(), 0);
    }

    @Override
    public String getName() {
        return "login";
    }
}
