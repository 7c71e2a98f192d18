/*
 * Answers account queries from the chat library. Operator, workbench and purchaser-relation
 * requests are delegated to the DDRepository service with the caller's listener. The user AV
 * config request does nothing, and the account type comes from UserAccountManager.
 */
package com.jm.dd.provider;

import com.jm.dd.model.DDRepository;
import com.meltatix.account.UserAccountManager;
import com.meltatix.application.JmApp;

import jd.dd.waiter.JMRequestListener;
import jd.dd.waiter.dependency.IJMAccountInfoProvider;
import jd.dd.waiter.dependency.NetListener;

public class JMAccountInfoProvider implements IJMAccountInfoProvider {
    @Override
    public void requestOperatorInfo(String pin, JMRequestListener listener) {
        // The pin argument is not forwarded; only the listener reaches the repository.
        JmApp.getService(DDRepository.class).getOperatorByVenderId(listener);
    }

    @Override
    public void requestWorkbenchConfig(JMRequestListener listener){
       JmApp.getService(DDRepository.class).getWorkbenchConfig(listener);
    }
    @Override
    public void requestPurchaserRelations(String pin, int page, int pageSize, JMRequestListener listener) {
        // page and pageSize pass straight through; pin is not forwarded.
        JmApp.getService(DDRepository.class).getPurchaserRelationsByVendorCode(page, pageSize, listener);
    }

    @Override
    public void requestUserAVConfig(String key, String appId, NetListener listener) {
    }

    @Override
    public int getAccountType() {
        return UserAccountManager.getInstance().getCustomBelongType();
    }
}
