package jd.dd.platform;

import jd.dd.network.tcp.LonglinkConnection;
import jd.dd.platform.alarm.MyAlarmManager;

/**
 * Schedules the next heartbeat check of the long connection.
 */
public class RemoteServicePresenter {
    /** Time between two heartbeat checks. */
    public static final long HEART_CHECK_INTERVAL = 60 * 1000L;

    private static final RemoteServicePresenter INSTANCE = new RemoteServicePresenter();

    private final Runnable mHeartCheck = new Runnable() {
        @Override
        public void run() {
            LonglinkConnection.sendKeepAlive();
        }
    };

    public static RemoteServicePresenter getInstance() {
        return INSTANCE;
    }

    /** (Re)starts the countdown to the next heartbeat check. */
    public void schedule() {
        MyAlarmManager.getInstance().set(mHeartCheck, HEART_CHECK_INTERVAL);
    }

    public void cancel() {
        MyAlarmManager.getInstance().cancel(mHeartCheck);
    }
}
