/*
 * Stores the filter value from a starred-flag reply on the customer's chat_list row through
 * ChatListService.updateFilter. This happens only when the reply's resultCode is 0.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.network.tcp.protocol.down.down_set_customer_starred_flag;
import jd.dd.waiter.CommonUtil;

/**
 * Stores the mark (filter) the server confirmed on a customer's conversation.
 */
public class SetFilterRunnable extends BaseDataRunnable<Integer> {
    private final down_set_customer_starred_flag mPacket;

    public SetFilterRunnable(Context context, String myPin, down_set_customer_starred_flag packet) {
        super(context, myPin);
        mPacket = packet;
    }

    @Override
    protected boolean check() {
        return mPacket != null && mPacket.body != null && mPacket.body.resultCode == 0;
    }

    @Override
    protected Integer doInBackgroundSafe(@NonNull String myPin) {
        // The key is formed the way UserEntity forms an app pin, so it matches the stored
        // conversation key.
        String appPin = CommonUtil.formatAppPin(mPacket.body.pin, mPacket.body.appId);
        // An act of 0 clears the mark: act 0 with status 3 stores 0, while act 1 with status 3
        // stores 3.
        int filter = mPacket.body.act == 0 ? 0 : mPacket.body.status;
        return ChatListService.updateFilter(getContext(), myPin, appPin, filter);
    }
}
