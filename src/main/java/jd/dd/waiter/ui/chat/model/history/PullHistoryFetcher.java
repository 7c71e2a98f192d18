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
    private final String mApp;
    private final String mWaiter;
    private final String mGid;

    /**
     * @param venderId the waiter's account (whose database the history goes to)
     * @param buyer    the customer
     * @param appKey   the customer's app
     * @param waiter   where the chat was opened from, or null
     */
    public PullHistoryFetcher(String venderId, String buyer, String appKey, String waiter) {
        this(venderId, buyer, appKey, waiter, null);
    }

    PullHistoryFetcher(String venderId, String buyer, String appKey, String waiter, String gid) {
        mMyPin = venderId;
        mCustomer = buyer;
        mApp = appKey;
        mWaiter = waiter;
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
