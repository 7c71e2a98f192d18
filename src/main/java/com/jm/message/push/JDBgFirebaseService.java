/*
 * Extends the push SDK's Firebase messaging service so that messages handled in onHandleIntent
 * while the app is in the background also go through the superclass's notification handling.
 * onHandleIntent first lets the superclass process the intent. It then checks whether the app is
 * in the foreground. If not, it rebuilds a RemoteMessage from the intent extras and passes its
 * notification and data to dispatchMessage, which calls the superclass's private method a by
 * reflection. The app counts as foreground only when the screen is not locked and this process
 * reports IMPORTANCE_FOREGROUND.
 */
package com.jm.message.push;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.firebase.messaging.RemoteMessage;
import com.jd.un.push.service.JDUnFirebaseMessagingService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JDBgFirebaseService extends JDUnFirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.d("JDBgFireBaseService", "remoteMessage");
    }


    @Override
    public void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // The superclass has already run, so in the background this adds a second pass over the
        // same intent through the reflected handler.
        if (!isAppInForeground()) {
            RemoteMessage remoteMessage = new RemoteMessage(intent.getExtras());
            dispatchMessage(remoteMessage.getNotification(), remoteMessage.getData());
        }
    }


    // 通过反射调用父类中的通知处理方法
    public void dispatchMessage(RemoteMessage.Notification notification, Map<String, String> data) {
        try {
            // The lookup uses JDUnFirebaseMessagingService.class, not getClass(), because
            // getDeclaredMethod only sees methods declared on that exact class. If that method is
            // missing or its parameters differ, the exception is printed and the message is not
            // dispatched.
            Method method = JDUnFirebaseMessagingService.class.getDeclaredMethod("a", RemoteMessage.Notification.class, Map.class);
            method.setAccessible(true);
            method.invoke(this, notification, data);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    // 锁屏时视为不在前台；否则判断当前进程是否为前台进程
    private boolean isAppInForeground() {
        KeyguardManager keyguardManager = (KeyguardManager) this.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        // With the keyguard up, the app is treated as background, so dispatch happens even when
        // this process is in front behind the lock screen.
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            return false;
        } else {
            if (!PlatformVersion.isAtLeastLollipop()) {
                SystemClock.sleep(10L);
            }

            int myPid = android.os.Process.myPid();

            List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            // getRunningAppProcesses may return null. A null list, or a list without this pid,
            // falls through to false, so the app is treated as background.
            if (processes != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();

                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
                    if (processInfo.pid == myPid) {
                        // Visible, service or cached importance all count as background.
                        return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }

            return false;
        }
    }

}
