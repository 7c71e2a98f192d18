/*
 * App-wide singleton that tracks how long the app has been in the background, using
 * EventDispatcher app-state callbacks. shouldSkip uses that time to decide whether a message with
 * a given code should be dropped. Once the app has been in the background past the maximum time,
 * it also disables TcpCore.
 */
package com.meltatix.tcp;

import com.meltatix.base.callback.AppStateListener;
import com.meltatix.base.callback.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

//处于后台一段时间时，尝试优化TCP
public class TcpOptimizeHelper implements AppStateListener{
    private String tag = "JMTcpOptimizeHelper";
    private volatile long backgroundTime = 0;
    /**
     * Codes listed here are exempt from skipping during the idle window.
     */
    private List<Integer> suppressedCodes;
    private long idleThreshold = 5 * 60 * 1000;
    private long maxBackgroundTime = 10 * 60 * 1000;
    private boolean inBackground;

    private static TcpOptimizeHelper instance = new TcpOptimizeHelper();
    public static TcpOptimizeHelper getInstance(){
        return instance;
    }

    private TcpOptimizeHelper(){
        suppressedCodes = new ArrayList<>();
        EventDispatcher.getInstance().addAppListener(this);
    }

    public void addSuppressedCode(int code){
        suppressedCodes.add(code);
    }

    /**
     * Always false in the foreground. After more than 10 minutes in the background, it disables
     * TcpCore and skips every code. Between 5 and 10 minutes, it skips any code not listed. For
     * example, 7 minutes in the background with code 3 unlisted returns true. At 3 minutes it
     * returns false.
     */
    public boolean shouldSkip(int code){
        if(!inBackground || backgroundTime == 0){
            return false;
        }
        if(System.currentTimeMillis() - backgroundTime > maxBackgroundTime){
            TcpCore.getInstance().disable();
            return true;
        }

        if(System.currentTimeMillis() - backgroundTime > idleThreshold){
            return !suppressedCodes.contains(code);
        }

        return false;
    }

    public void checkBackgroundTimeout(){
        if(!inBackground){
            return;
        }
        if(System.currentTimeMillis() - backgroundTime <= maxBackgroundTime){
            boolean value = System.currentTimeMillis() - backgroundTime > idleThreshold;
        }
    }

    @Override
    public void onEnterBackground() {
        backgroundTime = System.currentTimeMillis();
        inBackground = true;
    }

    @Override
    public void onEnterForground() {
        backgroundTime = 0;
        inBackground = false;
    }
}
