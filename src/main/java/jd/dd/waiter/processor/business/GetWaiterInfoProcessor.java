/*
 * Handles "get_waiter_info" replies. The body's mall type, level, mall name, mall id and vendor id
 * are copied into the account info of the waiter for the body's pin. That record is set as the
 * app-wide account info and saved, and then the packet is rebroadcast. processWaiterInfo returns
 * true on every path, so process always broadcasts, even for a null body.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_waiter_info;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GetWaiterInfoProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage message) {
        return TextUtils.equals(message.type, "get_waiter_info");
    }

    /**
     * @param baseMessage 客服相关信息
     */
    @Override
    public void process(BaseMessage baseMessage) {
        if (processWaiterInfo(baseMessage)) {
            sendBroadcast(baseMessage);
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage baseMessage) {
        return baseMessage.to.pin;
    }

    private boolean processWaiterInfo(BaseMessage baseMessage) {

        down_get_waiter_info packet = (down_get_waiter_info) baseMessage;
        down_get_waiter_info.Body body = packet.body;

        if (body == null) {
            return true;
        }

        // Unlike in the user info handler, the body pin is used exactly as received, without
        // lowercasing.
        TbAccountInfo accountInfo = WaiterManager.getInstance().getWaiter( body.pin).getAccountInfo();
        if (accountInfo == null) {
            accountInfo = new TbAccountInfo();
        }
        accountInfo.userId = body.pin;
        accountInfo.mallType = body.mallType;
        accountInfo.level = body.level;
        accountInfo.mallName = body.mallName;
        accountInfo.mallId = body.mallId;
        // The vendor id is stored in the supplierName field.
        accountInfo.supplierName = body.venderId;
        AppConfig.getInst().setAccountInfo(accountInfo);

        LogUtils.log("存储客服相关信息， pin ：" +body.pin + ",venderId:" + WaiterManager.getInstance().getWaiter(body.pin).getMallId());
        // The save is called directly on the thread running process rather than posted through
        // ContentDatabaseManager as in the other handlers.
        AccountDbHelper.saveAccountInfo(body.pin,accountInfo);

        return true;
    }

}
