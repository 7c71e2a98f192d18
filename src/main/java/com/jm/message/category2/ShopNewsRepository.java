/*
 * Supplies the shop news screen with two network operations. One marks a single message as read
 * through a TCP request. The other pages the message list through a SysMessageLoader that is kept
 * between calls: a refresh replaces that loader and reloads, and later load-more calls continue on
 * the same loader.
 */
package com.jm.message.category2;

import android.util.Pair;

import com.jm.message.contract.ShopNewsActivityContract;
import com.jm.message.entity.MessageContent;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.paging.SysMessageLoader;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;

import java.util.List;

public class ShopNewsRepository implements ShopNewsActivityContract.ShopNewsModel {

    public static String shopMsgType = "shop_msg";

    @Override
    public Observable<SysMsgNewBuf.SingleMessageHaveReadResp> requestSingleRead(String categoryKey, int type, long id){

       // The request carries the message id, its sub-type and the category code, while format and
       // flag are fixed values for this command.
       return  new RxTcpRequest<SysMsgNewBuf.SingleMessageHaveReadResp>() {
        }.cmd(23203).format(1).flag(0).name("requestSingleReades")
               .transData(SysMsgNewBuf.SingleMessageHaveReadReq.newBuilder()
                       .setMsgId(id)//消息id
                       .setMsgType(type)//消息子类型
                       .setCategoryCode(categoryKey)//分类码
                       .build()
               ).request();
    }

    /**
     * The loader of the latest refresh, whose pages load-more continues.
     */
    private SysMessageLoader loader = new SysMessageLoader();

    @Override
    public Observable<Pair<List<MessageContent.SysMessageBean>, Boolean>> loadMessageList(boolean isRefresh){
        // A refresh discards the old loader, so later load-more calls continue from the reloaded
        // pages. A load-more made before any refresh runs on the loader the field was created
        // with.
        if(isRefresh){
            loader = new SysMessageLoader();
            return loader.reload();
        }else{
            return loader.loadMore();
        }
    }
}
