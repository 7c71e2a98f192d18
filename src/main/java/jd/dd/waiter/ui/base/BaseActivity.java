package jd.dd.waiter.ui.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import dd.ddui.R;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.IDDProxyActivity;
import jd.dd.waiter.processor.BaseMessageProcessor;
import me.tangke.navigationbar.NavigationBar;
import me.tangke.navigationbar.NavigationBarItem;

/**
 * Base of the IM screens: a navigation bar above the content (with a back item), the packets the
 * IM service receives ("service.notify") and the UI's local broadcasts ("local.notify"), a
 * request dialog, toasts, and HTTP tasks that are cancelled with the screen.
 */
public class BaseActivity extends AppCompatActivity implements NavigationBar.OnNavigationItemClickListener {
    /** The IM screens alive now, oldest first. */
    private static final List<BaseActivity> sActivities = new ArrayList<>();

    private NavigationBar mNavigationBar;
    private ProgressDialog mRequestDialog;
    private final List<HttpTaskRunner> mTaskers = new ArrayList<>();
    private boolean mSwipeToFinishEnable = true;
    private boolean mContentSet;
    private boolean mCreated;

    private final BroadcastReceiver mServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Serializable obj = intent.getSerializableExtra("obj1");
            if (obj instanceof BaseMessage && intent.getIntExtra("what", 0) == BaseMessageProcessor.NOTIFY_PACKET_RECEIVED) {
                onServiceReceivedPacket((BaseMessage) obj);
            }
        }
    };

    private final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onLocalLightweightNotify(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (sActivities) {
            sActivities.add(this);
        }
        registServiceNotifyBroadcast();
        registerLocalNotifyReceiver();
    }

    @Override
    protected void onDestroy() {
        synchronized (sActivities) {
            sActivities.remove(this);
        }
        unregistServiceNotifyBroadcast();
        unregisterLocalNotifyReceiver();
        cancelTasker();
        dismissRequestDialog();
        super.onDestroy();
    }

    /** The bar above the content; its back item (R.id.back) goes back. */
    public NavigationBar getNavigationBar() {
        if (mNavigationBar == null) {
            mNavigationBar = new NavigationBar(this);
            mNavigationBar.setOnNavigationItemClickListener(this);
            mNavigationBar.getPrimaryNavigationBarItemGroup().addNavigationBarItem(mNavigationBar.newNavigationBarItem(R.id.back, getString(R.string.dd_nav_back), 0, Gravity.LEFT));
            CharSequence title = getTitle();
            if (!TextUtils.isEmpty(title)) {
                mNavigationBar.setTitle(title);
            }
        }
        return mNavigationBar;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    /**
     * Puts the view under the navigation bar. Its onContentChanged comes once onCreate is done (at
     * onPostCreate), so a screen may read its extras after setting its content.
     */
    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getNavigationBar().getParent() instanceof ViewGroup) {
            ((ViewGroup) getNavigationBar().getParent()).removeView(getNavigationBar());
        }
        root.addView(getNavigationBar(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        ViewGroup content = findViewById(android.R.id.content);
        content.removeAllViews();
        content.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mContentSet = true;
        if (mCreated) {
            onContentChanged();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mCreated = true;
        if (mContentSet) {
            onContentChanged();
        }
    }

    @Override
    public void onNavigationItemClick(NavigationBarItem item) {
        if (item.getId() == R.id.back) {
            onBackPressed();
        }
    }

    /** A packet the IM service received for this app. */
    public void onServiceReceivedPacket(BaseMessage packet) {
    }

    /** A "local.notify" broadcast of the IM UI; its "key" extra tells what happened. */
    public void onLocalLightweightNotify(Intent intent) {
    }

    public void registServiceNotifyBroadcast() {
        unregistServiceNotifyBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("service.notify");
        filter.addAction("packet.received");
        LocalBroadcastManager.getInstance(this).registerReceiver(mServiceReceiver, filter);
    }

    public void unregistServiceNotifyBroadcast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mServiceReceiver);
    }

    public void registerLocalNotifyReceiver() {
        unregisterLocalNotifyReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, new IntentFilter("local.notify"));
    }

    public void unregisterLocalNotifyReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
    }

    public void showRequestDialog() {
        showRequestDialog(null, false);
    }

    /** A waiting dialog with the message (a default one when null). */
    public void showRequestDialog(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (mRequestDialog == null) {
            mRequestDialog = new ProgressDialog(this);
        }
        mRequestDialog.setMessage(message == null ? getString(R.string.dd_request_waiting) : message);
        mRequestDialog.setCancelable(cancelable);
        mRequestDialog.show();
    }

    public void dismissRequestDialog() {
        if (mRequestDialog != null && mRequestDialog.isShowing()) {
            mRequestDialog.dismiss();
        }
    }

    /** A toast of a result: success or failure. */
    public void showMyMsg(boolean success, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    public void showMsg(String msg) {
        showMyMsg(false, msg);
    }

    /** Keeps the HTTP task (the caller starts it) so it is cancelled when the screen closes. */
    public void addAutoFinishTasker(HttpTaskRunner tasker) {
        if (tasker == null) {
            return;
        }
        mTaskers.add(tasker);
    }

    public void cancelTasker() {
        for (HttpTaskRunner tasker : mTaskers) {
            tasker.cancel();
        }
        mTaskers.clear();
    }

    /** Whether a swipe from the edge closes the screen. */
    public void setSwipeToFinishEnable(boolean enable) {
        mSwipeToFinishEnable = enable;
    }

    public boolean isSwipeToFinishEnable() {
        return mSwipeToFinishEnable;
    }

    /** Finishes the IM screens open now except the chat screens (IDDProxyActivity). */
    public static void finishAllExceptChat() {
        List<BaseActivity> open;
        synchronized (sActivities) {
            open = new ArrayList<>(sActivities);
        }
        for (BaseActivity activity : open) {
            if (!(activity instanceof IDDProxyActivity)) {
                activity.finish();
            }
        }
    }

    /** Finishes every IM screen open now. */
    public static void finishAll() {
        List<BaseActivity> open;
        synchronized (sActivities) {
            open = new ArrayList<>(sActivities);
        }
        for (BaseActivity activity : open) {
            activity.finish();
        }
    }
}
