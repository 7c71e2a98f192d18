/*
 * Runs on the command queue at logout priority, so a queued release still goes first and queued
 * logins wait for it. Reconnects are stopped first on every path. With the status check on and no
 * connection, only 1226 is posted and nothing else is touched. Otherwise the auth info is cleared,
 * the socket closed and 1225 always posted, with a list that is empty when no waiter matched the
 * pin.
 */
package jd.dd.service;

import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;

import jd.dd.network.tcp.ConnectionPanel;
import jd.dd.network.tcp.LonglinkConnection;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * Logs a waiter out: sends the "out" packet synchronously, so it leaves before the socket closes,
 * then disconnects, marks the waiter offline and reports 1225 (logout success) with the waiters
 * logged out.
 */
public class LogoutCommand extends Command {
    private final ConnectionPanel mPanel;
    private final String mUserName;
    private final boolean mStatusCheckEnabled;

    public LogoutCommand(ConnectionPanel panel, String userName, boolean statusCheckEnabled) {
        super(PRIORITY_LOGOUT);
        mPanel = panel;
        mUserName = userName;
        mStatusCheckEnabled = statusCheckEnabled;
    }

    @Override
    public void run() {
        LonglinkConnection connection = mPanel.getConnection();
        // An empty user name falls back to the connection's current pin, which may itself be
        // empty; then no out packet is sent and no waiter is looked up.
        String pin = !TextUtils.isEmpty(mUserName) ? mUserName : connection.getPin();
        LogUtils.log("LogoutCommand run() pin:" + pin + " statusCheck:" + mStatusCheckEnabled);
        mPanel.stopReconnect();
        // This early return skips clearing the auth info, the disconnect, the offline state and
        // 1225.
        if (mStatusCheckEnabled && !connection.isConnected()) {
            mPanel.getCoreContext().sendHandlerMessage(1226);
            return;
        }
        if (connection.isConnected() && !TextUtils.isEmpty(pin)) {
            BaseMessage out = MessageFactory.createTcpUpOutMsg(pin, connection.getAid(), null, null);
            connection.sendPacketSync(MessageFactory.toJson(out));
        }
        // Cleared on every path past the status check, even when no out packet could be sent.
        connection.setAuthInfo(null, null);
        connection.disconnect();

        // Receivers of 1225 read the logged-out waiters (DDServiceBroadcastHelper.handleLogout).
        ArrayList<Waiter> waiters = new ArrayList<>();
        // The receiver of 1225 gets an empty list when the pin is empty or no waiter is known for
        // it.
        Waiter waiter = TextUtils.isEmpty(pin) ? null : WaiterManager.getInstance().getWaiter(pin);
        if (waiter != null) {
            WaiterManager.getInstance().updateAllState(waiter, State.STATUS_OFFLINE);
            waiters.add(waiter);
        }
        Message msg = Message.obtain();
        msg.what = 1225;
        msg.obj = waiters;
        mPanel.getCoreContext().sendHandlerMessage(msg);
    }
}
