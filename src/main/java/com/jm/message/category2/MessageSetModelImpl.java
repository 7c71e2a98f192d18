package com.jm.message.category2;

import com.jm.message.contract.MessageSetContract;
import com.jm.message.entity.SysMsgNewBuf;
import com.meltatix.base.NetworkPresenter;

import io.reactivex.Observable;

/**
 * Sends a category's settings to the server (cmd 4000007): its remind switch, or whether one of
 * its message types is received.
 */
public class MessageSetModelImpl extends NetworkPresenter implements MessageSetContract.MessageSetModel {

    @Override
    public Observable<SysMsgNewBuf.MsgSetUpResp> requestSetUpWithTime(String categKey, String value, boolean isTime) {
        return SystemMessageCategoryModel.requestSetUp(categKey, SystemMessageCategoryModel.OP_RECEIVE_TYPE, isTime, value);
    }

    @Override
    public Observable<SysMsgNewBuf.MsgSetUpResp> requestSetUp(String categKey, boolean value) {
        return SystemMessageCategoryModel.requestSetUp(categKey, SystemMessageCategoryModel.OP_REMIND, value, null);
    }
}
