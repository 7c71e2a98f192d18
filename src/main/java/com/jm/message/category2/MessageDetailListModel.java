/*
 * Loads one page of system messages for a category and turns it into a MessageDetailListResp. Both
 * request methods build a page-0, size-10 request with previous set and the given msgId, then send
 * it over TCP (23201 for all messages, 23202 for one message type). Each message in the response
 * is flattened, wrapped by toMultiItem and collected into a list. A data name and an end flag are
 * read from the response in flatMap and used later when the final MessageDetailListResp is built.
 */
package com.jm.message.category2;

import com.jm.message.contract.JmMessageDetailListContract;
import com.jm.message.entity.JMMultiItem;
import com.jm.message.entity.MessageDetailListResp;
import com.jm.message.entity.SysMsgNewBuf;
import com.meltatix.base.NetworkPresenter;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.utils.ListUtil;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailListModel extends NetworkPresenter implements JmMessageDetailListContract.MessageDetailModel {

    @Override
    public Single<MessageDetailListResp> requestDetails(String categoryCode, final long msgId) {
        // Single-element arrays let the flatMap callback hand values to the final map callback,
        // because anonymous classes can only capture final locals. flatMap writes them before
        // toList can finish, so the last map always sees the values for this response.
        final String[] dataName = {null};
        final boolean[] endFlag = {false};

        SysMsgNewBuf.GetSysMessageReq.Builder builder = SysMsgNewBuf.GetSysMessageReq.newBuilder();
        builder.setCategoryCode(categoryCode);
        builder.setPrevious(true);
        builder.setMsgId(msgId);
        builder.setPage(0);
        builder.setPageSize(10);

        return new RxTcpRequest<SysMsgNewBuf.GetSysMessageResp>(){}
                .cmd(23201)
                .name("requestMessageDetailList")
                .transData(builder.build())
                .request()
                .flatMap(new Function<SysMsgNewBuf.GetSysMessageResp, ObservableSource<SysMsgNewBuf.SysMessage>>() {
                    @Override
                    public ObservableSource<SysMsgNewBuf.SysMessage> apply(SysMsgNewBuf.GetSysMessageResp response) throws Exception {
                        dataName[0] = response.getMessageDataName();
                        // The 10 here must match setPageSize(10). For example, a total of 7 gives
                        // 7 - 10 = -3, so endFlag is true; a total of 10 gives 0, so endFlag is
                        // false.
                        endFlag[0] = response.getTotal() - 10 < 0;
                        return Observable.fromIterable(response.getSysMessageList());
                    }
                })
                .map(new Function<SysMsgNewBuf.SysMessage, JMMultiItem<SysMsgNewBuf.SysMessage>>() {
                    @Override
                    public JMMultiItem<SysMsgNewBuf.SysMessage> apply(SysMsgNewBuf.SysMessage sysMessage) throws Exception {
                        return toMultiItem(sysMessage);
                    }
                })
                .toList()
                .map(new Function<List<JMMultiItem<SysMsgNewBuf.SysMessage>>, MessageDetailListResp>() {
                    @Override
                    public MessageDetailListResp apply(List<JMMultiItem<SysMsgNewBuf.SysMessage>> sysMessages) throws Exception {
                        // The second flag is true only when the caller passed -1 as msgId. toList
                        // yields a plain List, so it is copied into a new ArrayList for the
                        // response.
                        return new MessageDetailListResp(dataName[0], msgId == -1, endFlag[0], new ArrayList<>(sysMessages));
                    }
                });
    }

    @Override
    public Single<MessageDetailListResp> requestDetailsByType(String categoryCode, final long msgId, int msgType) {
        final String[] dataName = {null};
        final boolean[] endFlag = {false};

        SysMsgNewBuf.SecondarymessageListReq.Builder builder = SysMsgNewBuf.SecondarymessageListReq.newBuilder();
        builder.setCategoryCode(categoryCode);
        builder.setPrevious(true);
        builder.setMsgId(msgId);
        builder.setPage(0);
        builder.setMsgType(msgType);
        builder.setPageSize(10);

        // Same flow as requestDetails, but with command 23202, msgType added to the request, and
        // messages read from getMessageList.
        return new RxTcpRequest<SysMsgNewBuf.SecondarymessageListResp>(){}
                .cmd(23202)
                .name("requestMessagSecondTypeList")
                .transData(builder.build())
                .request()
                .flatMap(new Function<SysMsgNewBuf.SecondarymessageListResp, ObservableSource<SysMsgNewBuf.SysMessage>>() {
                    @Override
                    public ObservableSource<SysMsgNewBuf.SysMessage> apply(SysMsgNewBuf.SecondarymessageListResp response) throws Exception {
                        // The data name is not read from this response; an empty string is stored
                        // instead of the initial null.
                        dataName[0]= "";
                        endFlag[0] = response.getTotal() - 10 < 0;
                        return Observable.fromIterable(response.getMessageList());
                    }
                })
                .map(new Function<SysMsgNewBuf.SysMessage, JMMultiItem<SysMsgNewBuf.SysMessage>>() {
                    @Override
                    public JMMultiItem<SysMsgNewBuf.SysMessage> apply(SysMsgNewBuf.SysMessage sysMessage) throws Exception {
                        return toMultiItem(sysMessage);
                    }
                })
                .toList()
                .map(new Function<List<JMMultiItem<SysMsgNewBuf.SysMessage>>, MessageDetailListResp>() {
                    @Override
                    public MessageDetailListResp apply(List<JMMultiItem<SysMsgNewBuf.SysMessage>> sysMessages) throws Exception {
                        return new MessageDetailListResp(dataName[0],msgId == -1, endFlag[0],new ArrayList<>(sysMessages));
                    }
                });
    }

    /**
     * Picks the item view type from the message's content type. A type that needs formatted
     * content falls back when the format content list is empty: 2 becomes 1 and 4 becomes 0. Any
     * other type, or 2 or 4 with formatted content, is kept as is.
     */
    private JMMultiItem<SysMsgNewBuf.SysMessage> toMultiItem(SysMsgNewBuf.SysMessage msg) {
        int contentType = msg.getContenttype();
        if (contentType == 2 && ListUtil.isEmpty(msg.getFormatContentList())){
            contentType = 1;
        } else if (contentType == 4 && ListUtil.isEmpty(msg.getFormatContentList())) {
            contentType = 0;
        }
        return new JMMultiItem<>(contentType, msg);
    }
}
