/*
 * Handles "get_user_info" replies. The profile's avatar, nickname and signature are merged into
 * the account info of the waiter named in the body. That record is attached to the waiter
 * addressed by the packet's recipient and saved on the database thread. Once saving succeeds, a
 * "service.notify" intent is sent with what 1167 and the pin. process rebroadcasts the incoming
 * packet whether or not the update ran.
 */
package jd.dd.waiter.processor.business;

import android.content.Intent;
import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_user_info;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 *      用户信息
 */
public class GetUserInfoProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage baseMessage) {
        return TextUtils.equals(baseMessage.type, "get_user_info");
    }

    @Override
    public void process(BaseMessage baseMessage) {
        processUserInfo(baseMessage);
        // This broadcast is sent even when processUserInfo returned early, for example on a
        // missing recipient or an unloaded waiter.
        sendBroadcast(baseMessage);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    private void processUserInfo(BaseMessage baseMessage) {
        if (baseMessage == null || baseMessage.to == null) {
            return;
        }
        down_get_user_info response = (down_get_user_info) baseMessage;
        down_get_user_info.Body body = response.body;
        // The body pin is lowercased for the lookup. If no such waiter exists, or it has no
        // account info, a fresh record is started.
        Waiter bodyWaiter = WaiterManager.getInstance().getWaiter(body.pin.toLowerCase());
        TbAccountInfo accountInfo = bodyWaiter == null ? null : bodyWaiter.getAccountInfo();
        if (accountInfo == null) {
            accountInfo = new TbAccountInfo();
        }
        // Without a profile the record is used unchanged, so the robot avatar is cleared only when
        // a profile arrives.
        if (body.profile != null) {
            accountInfo.userId = body.pin;
            accountInfo.avatar = body.profile.avatar;
            accountInfo.nickname = body.profile.nickname;
            accountInfo.signature = body.profile.signature;
            // 清空机器人头像
            accountInfo.robotAvatar = "";
        }
        final String pin = baseMessage.to.pin;
        // The record built from the body pin is stored on the recipient's waiter. If that waiter
        // is not loaded, nothing is stored or saved.
        Waiter waiter = WaiterManager.getInstance().getWaiter( pin);
        if (waiter == null) {
            return;
        }
        waiter.setAccountInfo(accountInfo);
        WaiterManager.getInstance().updateWaiter(pin, waiter);

        // The anonymous runnable can only capture a final variable, and accountInfo is reassigned
        // above, so it is copied here.
        final TbAccountInfo finalAccountInfo = accountInfo;
        ContentDatabaseManager.getInstance().post(pin, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
            @Override
            public String doInBackground() {
                AccountDbHelper.saveAccountInfo(pin, finalAccountInfo);
                return pin;
            }

            @Override
            public void onSuccess(String result) {
                // onSuccess receives the pin that doInBackground returned, and that pin is sent as
                // obj1.
                Intent intent = new Intent("service.notify");
                intent.putExtra("what", 1167);
                intent.putExtra("obj1", result);
                AppConfig.getInst().sendExBroadcast(intent);
            }
        });
    }
}
