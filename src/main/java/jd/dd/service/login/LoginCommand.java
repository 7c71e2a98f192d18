/*
 * Runs on the command queue at login priority. A login for the pin the connection already serves
 * only posts 1124; otherwise 1123 is posted, the socket is opened if needed, and the auth packet
 * is sent with a collector already listening. The result's type picks the outcome: auth_result
 * updates mUser in place (aid, waiterLevel), binds pin and aid to the connection and hands the
 * user to the panel; auth_failure or failure disconnects without retry; anything else, including
 * no answer, disconnects and schedules a reconnect with the same user object.
 */
package jd.dd.service.login;

import android.os.Message;
import android.text.TextUtils;

import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.ConnectionPanel;
import jd.dd.network.tcp.LonglinkConnection;
import jd.dd.network.tcp.PacketCollector;
import jd.dd.network.tcp.PacketFilter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.auth_failure;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.service.Command;
import jd.dd.service.ICoreContext;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * Logs a waiter in: connects the long connection to the IM server when it is down, sends the
 * auth packet and waits for the server's answer. Success reports 1024 with the auth result and
 * remembers the user for reconnects; a refusal reports 1025; no connection or no answer schedules
 * a reconnect.
 */
public class LoginCommand extends Command {
    private static final String TAG = "LoginCommand";
    /** How long the server has to answer the auth packet. */
    public static final long AUTH_TIMEOUT = 15 * 1000L;

    private final ConnectionPanel mPanel;
    private final UserInfo mUser;

    public LoginCommand(ConnectionPanel panel, UserInfo user) {
        super(PRIORITY_LOGIN);
        mPanel = panel;
        mUser = user;
    }

    @Override
    public void run() {
        // Nothing is posted and no reconnect is scheduled for a missing user or pin.
        if (mUser == null || TextUtils.isEmpty(mUser.pin)) {
            LogUtils.e(TAG, "login without a user");
            return;
        }
        ICoreContext core = mPanel.getCoreContext();
        LonglinkConnection connection = mPanel.getConnection();
        // A connection open for another pin does not return here: it skips the connect step and
        // sends the new auth on the existing socket.
        if (connection.isConnected() && TextUtils.equals(connection.getPin(), mUser.pin)) {
            core.sendHandlerMessage(1124);
            return;
        }
        core.sendHandlerMessage(1123);

        if (!connection.isConnected()) {
            // The pin and the panel's retry count are both handed to the resolver.
            DnsResolver.Address address = DnsResolver.resolve(mUser.pin, mPanel.getRetryCount());
            DnsResolver.Address.Error error = connection.connect(address);
            // Any error other than NO_ERROR ends the login with a reconnect, never with 1025.
            if (error != DnsResolver.Address.Error.NO_ERROR) {
                LogUtils.log(TAG, "connect failed: " + error);
                mPanel.scheduleReconnect(mUser);
                return;
            }
        }

        final BaseMessage auth = MessageFactory.createTcpUpAuthMsg("", mUser.a2, mUser.pin, null,
                mUser.presence, null, "internet", null, null, mUser.a2, AppConfig.getInst().mLang);
        // Created before sending so that an answer arriving at once is not lost. It accepts the
        // packet with the auth's id, and any auth_result or auth_failure whatever its id.
        PacketCollector collector = connection.createPacketCollector(new PacketFilter() {
            @Override
            public boolean accept(BaseMessage packet) {
                return TextUtils.equals(packet.id, auth.id)
                        || packet instanceof auth_result || packet instanceof auth_failure;
            }
        });
        BaseMessage result;
        try {
            connection.sendPacket(auth);
            // Waits at most 15000 ms; a result that is null or of another type falls to the last
            // branch.
            result = collector.nextResult(AUTH_TIMEOUT);
        } finally {
            // Runs even if sendPacket throws; the exception then reaches the queue worker, which
            // logs it.
            collector.cancel();
        }

        if (result instanceof auth_result) {
            mUser.aid = result.aid;
            if (((auth_result) result).body != null) {
                mUser.waiterLevel = ((auth_result) result).body.waiterLevel;
            }
            // LogoutCommand undoes this binding with setAuthInfo(null, null).
            connection.setAuthInfo(mUser.pin, result.aid);
            // The waiter now carries its login (aid for its packets) and the state it logged in with.
            Waiter waiter = WaiterManager.getInstance().getWaiter(mUser.pin);
            if (waiter != null) {
                waiter.setMyInfo(mUser);
                waiter.updateAllState(mUser.presence);
            }
            mPanel.onAuthenticated(mUser);
            Message msg = Message.obtain();
            msg.what = 1024;
            msg.obj = result;
            core.sendHandlerMessage(msg);
        } else if (result instanceof auth_failure || result instanceof failure) {
            LogUtils.log(TAG, "auth refused: " + result);
            mPanel.stopReconnect();
            connection.disconnect();
            Message msg = Message.obtain();
            msg.what = 1025;
            msg.obj = result;
            core.sendHandlerMessage(msg);
        } else {
            LogUtils.log(TAG, "no auth answer, reconnecting later");
            connection.disconnect();
            mPanel.scheduleReconnect(mUser);
        }
    }
}
