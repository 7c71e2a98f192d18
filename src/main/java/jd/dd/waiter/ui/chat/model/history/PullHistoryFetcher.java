package jd.dd.waiter.ui.chat.model.history;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.up.pull;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;

/**
 * Fetches history with a pull of the long connection: the waiter's session with the customer (the
 * customer's pin as session id), or a group's (its gid).
 */
public class PullHistoryFetcher implements ChatHistory.HistoryFetcher {
    private final String mMyPin;
    private final String mCustomer;
    private final String mGid;

    /**
     * @param venderId the waiter's account (whose database the history goes to)
     * @param buyer    the customer
     * @param appKey   the customer's app (the session is the customer's whatever the app)
     * @param waiter   where the chat was opened from, or null
     */
    public PullHistoryFetcher(String venderId, String buyer, String appKey, String waiter) {
        this(venderId, buyer, null);
    }

    PullHistoryFetcher(String myPin, String customer, String gid) {
        mMyPin = myPin;
        mCustomer = customer;
        mGid = gid;
    }

    @Override
    public void fetch(String startMid, boolean older) {
        String aid = WaiterManager.getInstance().getAidByPin(mMyPin);
        pull packet = new pull(MessageFactory.createMsgId(), mMyPin, aid, mGid, startMid,
                mGid != null ? mGid : mCustomer, ConfigCenter.getClientApp(mMyPin),
                older ? pull.QUERYTYPE_UP_LOAD : pull.QUERYTYPE_DOWN_REFRESH);
        ServiceManager.getInstance().sendPacket(packet);
    }
}
