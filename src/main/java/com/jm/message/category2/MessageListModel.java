/*
 * Message list model over TCP. markAllRead sends command 2011 under the name setRemoteUnread and
 * emits the server's all-read response as an Observable. No request body is attached before
 * request() is called.
 */
package com.jm.message.category2;

import com.jm.message.contract.JmMessageListContract;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.entity.SysMessageBuf;
import com.meltatix.base.NetworkPresenter;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;

import java.util.ArrayList;

public class MessageListModel extends NetworkPresenter implements JmMessageListContract.MessageListModel {

    @Override
    public Observable<ArrayList<SMessageCategory>> requestCategories() {
        return null;
    }

    @Override
    public Observable<SysMessageBuf.SmessageAllReadResp> markAllRead() {
        return new RxTcpRequest<SysMessageBuf.SmessageAllReadResp>(){}
                .cmd(2011)
                .name("setRemoteUnread")
                .request();
    }
}
