/*
 * Routes the chat library's log calls to OKLog at the same level with the same arguments. The
 * three wtf overloads have empty bodies, so nothing logged at that level is kept.
 */
package com.jm.dd.provider;

import com.weltetia.sdk.oklog.OKLog;

import jd.dd.dependency.ILogProvider;

public class JMLogProvider implements ILogProvider {
    @Override
    public void v(String tag, String message) {
        OKLog.v(tag,message);
    }

    @Override
    public void v(String tag, String message, Throwable tr) {
        OKLog.v(tag,message,tr);
    }

    @Override
    public void d(String tag, String message) {
        OKLog.d(tag,message);
    }

    @Override
    public void d(String tag, String message, Throwable tr) {
        OKLog.d(tag,message,tr);
    }

    @Override
    public void i(String tag, String message) {
        OKLog.i(tag,message);
    }

    @Override
    public void i(String tag, String message, Throwable tr) {
        OKLog.i(tag,message,tr);
    }

    @Override
    public void w(String tag, Throwable throwable) {
        // The tag-and-throwable form is passed on without a message.
        OKLog.w(tag,throwable);
    }

    @Override
    public void w(String tag, String message) {
        OKLog.w(tag,message);
    }

    @Override
    public void w(String tag, String message, Throwable tr) {
        OKLog.w(tag,message,tr);
    }

    @Override
    public void e(String tag, String message) {
        OKLog.e(tag,message);
    }

    @Override
    public void e(String tag, String message, Throwable tr) {
        OKLog.e(tag,message,tr);
    }

    /**
     * Empty: the tag and throwable are dropped.
     */
    @Override
    public void wtf(String tag, Throwable throwable) {

    }

    @Override
    public void wtf(String tag, String message) {

    }

    @Override
    public void wtf(String tag, String message, Throwable throwable) {

    }
}
