package jd.dd.waiter.dependency;

import jd.dd.waiter.JMRequestListener;

/**
 * Account data the host app supplies to the IM UI: the shop's operators, purchaser relations and
 * workbench config, and the kind of the logged-in account.
 */
public interface IJMAccountInfoProvider {
    void requestOperatorInfo(String pin, JMRequestListener listener);

    void requestWorkbenchConfig(JMRequestListener listener);

    void requestPurchaserRelations(String pin, int page, int pageSize, JMRequestListener listener);

    void requestUserAVConfig(String key, String appId, NetListener listener);

    /** 1 for a shop's own account, 2 or 3 for purchaser accounts. */
    int getAccountType();
}
