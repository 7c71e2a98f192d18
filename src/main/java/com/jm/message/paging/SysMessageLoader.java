/*
 * Pages through system messages of the shop category using the last held message id as a cursor,
 * with a page size of 15.
 */
package com.jm.message.paging;

import android.util.Pair;

import com.jm.message.category2.ShopNewsRepository;
import com.jm.message.entity.MessageContent;
import com.jm.message.entity.SysMsgNewBuf;

import io.reactivex.Observable;

import java.util.List;

public class SysMessageLoader extends PagedListLoader<MessageContent, SysMsgNewBuf.GetSysMessageResp, MessageContent.SysMessageBean> {

    @Override
    protected List<MessageContent.SysMessageBean> extractItems(MessageContent getSysMessageResp) {
        return getSysMessageResp.getSysMessage_();
    }

    @Override
    protected long getTotal(MessageContent getSysMessageResp) {
        return getSysMessageResp.getTotal_();
    }
    public Observable<Pair<List<MessageContent.SysMessageBean>,Boolean>> reload(){
        // Clearing before the request makes the reply the only content and sends requestPage into
        // its first-page branch.
        getItems().clear();
        return requestPage(ShopNewsRepository.shopMsgType, true);
    }
    public Observable<Pair<List<MessageContent.SysMessageBean>,Boolean>> loadMore(){
        return requestPage(ShopNewsRepository.shopMsgType, false);
    }

    public Observable<Pair<List<MessageContent.SysMessageBean>, Boolean>> requestPage(String msgType , boolean reload) {
        SysMsgNewBuf.GetSysMessageReq.Builder builder = SysMsgNewBuf.GetSysMessageReq.newBuilder();
        builder.setCategoryCode(msgType);
        // For load-more, the id of the last item held is sent as the cursor; an empty list or a
        // reload sends -1 instead. Both branches set previous to true.
        if(!reload && getItems().size() > 0){
            builder.setMsgId(getItems().get(getItems().size() - 1).getMsgId_());
            builder.setPrevious(true);
        } else {
            builder.setMsgId(-1);
            builder.setPrevious(true);
        }
        // The page number stays 0; position comes from the message id, not from the page.
        builder.setPage(0);
        builder.setPageSize(getPageSize());
        return super.load(builder.build());
    }

    @Override
    public int getPageSize() {
        // Overrides the base value of 10, so buildPage treats a total of 15 or less as the last
        // page.
        return 15;
    }

    @Override
    protected int getCmd() {
        return 23201;
    }

    @Override
    protected String getServiceName() {
        return "requestShopNewsList";
    }
}
