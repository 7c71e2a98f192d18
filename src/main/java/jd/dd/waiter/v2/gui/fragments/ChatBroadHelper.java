package jd.dd.waiter.v2.gui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * Tells the host the account's total unread count whenever the IM library says it changed
 * (local broadcast with key KEY_REFRESH_ALL_UNREAD_COUNT for this pin), once on create and again on each
 * change until destroyed.
 */
public class ChatBroadHelper {
    private final String mMyPin;
    private DDUIContract.BusinessListener mListener;
    private Context mContext;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BCLocaLightweight.KEY_REFRESH_ALL_UNREAD_COUNT.equals(intent.getStringExtra(BCLocaLightweight.EXTRA_KEY))) {
                return;
            }
            String myPin = intent.getStringExtra(BCLocaLightweight.EXTRA_VALUE2);
            // A change of another account leaves this count as it is.
            if (TextUtils.isEmpty(myPin) || TextUtils.equals(myPin, mMyPin)) {
                refreshUnreadCount();
            }
        }
    };

    public ChatBroadHelper(String myPin) {
        mMyPin = myPin;
    }

    public void setActivityStartListener(DDUIContract.BusinessListener listener) {
        mListener = listener;
    }

    public void onCreate(Activity activity) {
        if (activity == null) {
            return;
        }
        mContext = activity.getApplicationContext();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver,
                new IntentFilter(BCLocaLightweight.ACTION_LOCAL_NOTIFY));
        refreshUnreadCount();
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
            mContext = null;
        }
    }

    /** Counts off the main thread and tells the listener on its own thread's terms. */
    private void refreshUnreadCount() {
        final Context context = mContext;
        if (context == null || mListener == null || TextUtils.isEmpty(mMyPin)) {
            return;
        }
        DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                final int count = ChatListService.allUnreadCount(context, mMyPin);
                android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        DDUIContract.BusinessListener listener = mListener;
                        if (listener != null) {
                            listener.onChatUnreadMsgCountChanged(count);
                        }
                    }
                });
            }
        });
    }
}
