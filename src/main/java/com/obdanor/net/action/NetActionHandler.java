package com.obdanor.net.action;

import android.text.TextUtils;

import com.jd.jm.logger.Logger;
import com.meltatix.application.JmApp;
import com.jd.jmworkstation.jmview.ToastHelper;

import io.reactivex.functions.Consumer;

/**
 * Error step of a network call made for the user: logs the failure and tells the user its
 * message.
 */
public class NetActionHandler implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        Logger.e("NetActionHandler", String.valueOf(throwable));
        String message = throwable.getMessage();
        if (!TextUtils.isEmpty(message)) {
            ToastHelper.show(JmApp.getAppContext(), message, 0);
        }
    }
}
