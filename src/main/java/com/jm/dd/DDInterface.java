/*
 * Bridges the host app to the chat SDK. Static helpers open the waiter settings screen or a chat,
 * broadcast an H5 callback, and route a push payload to either a chat or the system-notice screen.
 * Instance methods implement ChatSearchService: results from SearchModel arrive as
 * SearchResultPojo and are converted to DDSearchResultEntity by processSearchResult before
 * reaching the caller's callback. The navigation methods go the other way, turning entities back
 * into pojos with fillSearchPojoFromEntity, and most first call isInvalid so that a null context
 * or an empty pin stops them with only a log line.
 */
package com.jm.dd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.dd.app.DDHelper;
import com.jm.dd.login.DDConnectCore;
import com.jm.dd.ui.act.WaiterSettingActivity;
import com.weltetia.amon.router.annotation.RouterService;
import com.obdanor.empty.EmptyObserver;
import com.obdanor.entity.DDSearchResultEntity;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.router.service.ChatSearchService;
import com.meltatix.account.UserAccountManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.model.SearchModel;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

@RouterService
public class DDInterface implements ChatSearchService {

    /**
     * When DDConnectCore reports no connection, a warning toast is shown instead of the screen;
     * any exception from the check or from startActivity is caught and printed, so the caller
     * never sees a failure.
     */
    public static void jumpWaiterSetting(Context context){
        try {
            if (!DDConnectCore.getDefault().isConnected()) {
                ToastHelper.showToast(context, R.string.dd_to_waiter_set_warn);
                return;
            }
            context.startActivity(new Intent(context, WaiterSettingActivity.class));
        } catch (Exception ex) {
           ex.printStackTrace();
        }
    }

    /**
     * The block runs inside Observable.create subscribed on the main thread, so the connection
     * check, the toast and DDHelper.openChat all run there. No item is ever emitted; the
     * observable only schedules the block. The current account pin is passed as the user's own pin
     * and uid as the peer.
     */
    public static void openChat(Context context,String uid,String app,boolean isWorkMates){
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    if (!DDConnectCore.getDefault().isConnected()) {
                        ToastHelper.showToast(context, R.string.dd_to_waiter_set_warn);
                        return;
                    }
                   DDHelper.openChat(context, UserAccountManager.getInstance().getPin(), uid, app, isWorkMates);
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Sends a local broadcast with action "local.notify", key "h5callback" and the given params,
     * the same intent the "/dd/chat/send" route in DDModule builds; only receivers registered with
     * LocalBroadcastManager in this process get it.
     */
    public static void sendMessage(Context context,String params){
        Intent intent = new Intent();
        intent.setAction("local.notify");
        intent.putExtra("key", "h5callback");
        intent.putExtra("param", params);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 解析推送消息并跳转会话
     *
     * @param context 上下文
     * @param message 扩展参数
     */
    public static void notifyDDPushReceived(Context context, final String message) {
        JSONObject jsonObject = JSON.parseObject(message);
        // A null parse result ends handling without any navigation.
        if (jsonObject == null) {
            return;
        }

        String pin = jsonObject.getString("pin");
        jsonObject.getString("id");
        String app = jsonObject.getString("app");
        String toPin = jsonObject.getString("toPin");
        jsonObject.getString("gid");
        // The chat is treated as a colleague chat only when the payload's app equals the client
        // app from ConfigCenter.
        boolean isWorkMates = TextUtils.equals(app, ConfigCenter.getClientApp());
        // The chain hops to the io scheduler for a step that does nothing, then back to the main
        // thread, so onNext runs on the main thread after this method has already returned.
        Observable.just(1)
                .observeOn(Schedulers.io())
                .doOnNext(integer -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Integer>() {

                    @Override
                    public void onNext(Integer integer) {
                        // System-notice pins open the notice screen for the pin held by
                        // PinUserCache. Any other pin opens a chat with toPin in the argument
                        // position where openChat above passes the current user's pin, pin where
                        // it passes uid, and the raw message appended.
                        if (LogicHelper.isSystemNotice(pin)) {
                            DDUIHelper.openSystemNoticeActivity(context, PinUserCache.getInstance().getCurrentPin());
                        } else {
                            DDHelper.openChat(context, toPin, pin, app, isWorkMates, message);
                        }
                    }
                });
    }

    public void searchContacts(Context context, String myPin, String keyword, int page, ChatSearchService.SearchCallback listener) {
        LogUtils.log("=JM= 搜索联系人 myPin:" + myPin + ",keyword:" + keyword);
        // A new SearchModel is created per call; the callback's first argument is forwarded as
        // myPin to processSearchResult, and page is passed through unchanged.
        new SearchModel().searchContacts(context, myPin, keyword, page, (result, list) -> processSearchResult(result, list, listener));
    }

    public void searchChat(Context context, String myPin, String keyword, ChatSearchService.SearchCallback listener) {
        LogUtils.log("=JM= 搜索聊天记录 myPin:" + myPin + ",keyword:" + keyword);
        // Same flow as searchContacts but without a page argument.
        new SearchModel().searchChat(context, myPin, keyword, (result, list) -> processSearchResult(result, list, listener));
    }

    public void toSearchContactsActivity(Context context, String myPin, String keyword) {
        // Unlike the other navigation methods, this one logs before validating.
        LogUtils.log("=JM= 跳转二级搜索联系人页面 myPin:" + myPin + ",keyword:" + keyword);
        if (isInvalid(context, myPin)) {
            return;
        }
        DDUIHelper.showOrganizationSearch(context, false, myPin, keyword);
    }

    public void toSearchChatActivity(Context context, String myPin, String keyword, List<DDSearchResultEntity> list) {
        if (isInvalid(context, myPin)) {
            return;
        }
        LogUtils.log("=JM= 跳转二级搜索聊天记录页面 myPin:" + myPin + ",keyword:" + keyword);
        // A null or empty list logs an error and opens nothing.
        if (list == null || list.size() == 0) {
            LogUtils.log("=JM= ERROR：搜索跳转失败，参数不全，list = null");
            return;
        }
        ArrayList<SearchResultPojo> tempList = new ArrayList<>();
        // Both branches give the same result: one new pojo per entity, in list order.
        if (list.size() == 1) {
            SearchResultPojo pojo = new SearchResultPojo();
            DDSearchResultEntity entity = list.get(0);
            // fillSearchPojoFromEntity returns early on a null entity, so a null element becomes
            // an empty pojo in tempList.
            fillSearchPojoFromEntity(pojo, entity);
            tempList.add(pojo);
        } else {
            for (DDSearchResultEntity entity : list) {
                SearchResultPojo pojo = new SearchResultPojo();
                fillSearchPojoFromEntity(pojo, entity);
                tempList.add(pojo);
            }
        }
        DDUIHelper.showChatSearch(context, myPin, keyword, tempList);
    }

    public void searchToChattingActivity(Context context, String myPin, String lastUser, DDSearchResultEntity entity) {
        if (isInvalid(context, myPin)) {
            return;
        }
        LogUtils.log("=JM= 搜索跳转会话页面 myPin:" + myPin);

        // A null entity likewise leaves an empty pojo that is still handed to searchToChatting.
        SearchResultPojo pojo = new SearchResultPojo();
        fillSearchPojoFromEntity(pojo, entity);
        LogicHelper.searchToChatting(context, myPin, lastUser, pojo);
    }

    public void toSearchActivity(Activity activity, String pin, int source) {
        if (isInvalid(activity, pin)) {
            return;
        }
        DDUIHelper.openChatListSearchActivity(activity, pin);
    }

    /**
     * 判断参数是否完整
     * @param context   上下文
     * @param myPin     当前用户pin
     * @return true: 参数不合法
     */
    private boolean isInvalid(Context context, String myPin) {
        // The context is checked before the pin, so when both are bad only the context error is
        // logged. A true result means the caller must stop.
        if (context == null) {
            LogUtils.log("=JM= ERROR：跳转失败，参数不全，context = null");
            return true;
        }
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(myPin)) {
            LogUtils.log("=JM= ERROR：跳转失败，参数不全，myPin = null");
            return true;
        }
        return false;
    }

    private void processSearchResult(String myPin, List<SearchResultPojo> pojoList, ChatSearchService.SearchCallback listener) {
        // With a null listener the results are dropped. Otherwise the listener is always called
        // with a non-null list, which is empty when pojoList is null or empty.
        if (listener != null) {
            List<DDSearchResultEntity> resultList = new ArrayList<>();
            if (pojoList != null && pojoList.size() > 0) {
                for (SearchResultPojo pojo : pojoList) {
                    DDSearchResultEntity entity = new DDSearchResultEntity();
                    fillSearchResult(entity, pojo);
                    resultList.add(entity);
                }
                // The count is logged only when there was at least one result.
                LogUtils.log(String.format("=JM= 京麦主站调用搜索联系人，返回数据 %s 条", resultList.size()));
            }
            listener.onSearchResult(myPin, resultList);
        }
    }

    private void fillSearchResult(DDSearchResultEntity entity, SearchResultPojo pojo) {
        if (null == entity || null == pojo) {
            return;
        }
        entity.setAvatar(pojo.getAvatar());
        entity.setContactsApp(pojo.getContactsApp());
        entity.setContactsPin(pojo.getContactsPin());
        entity.setDdAccount(pojo.getDdAccount());
        entity.setNickname(pojo.getNickname());
        entity.setNote(pojo.getNote());
        // The display name is derived by LogicHelper from the app type together with note,
        // nickname, account and pin.
        String showName = LogicHelper.getNameByAppType(pojo.getContactsApp(), pojo.getNote(), pojo.getNickname(), pojo.getDdAccount(), pojo.getContactsPin());
        entity.setShowName(showName);

        entity.setMsgId(pojo.getMsgId());
        entity.setDatetime(pojo.getDatetime());
        entity.setMsgContent(pojo.getMsgContent());
        entity.setMsgCount(pojo.getMsgCount());
        List<TbChatMessages> msgList = pojo.getMsgList();
        // The message list is copied into a new ArrayList only when it has elements; otherwise the
        // entity keeps its own default.
        if (msgList != null && msgList.size() > 0) {
            entity.setMsgList(new ArrayList<>(pojo.getMsgList()));
        }
    }

    private void fillSearchPojoFromEntity(SearchResultPojo pojo, DDSearchResultEntity entity) {
        if (null == entity || null == pojo) {
            return;
        }
        pojo.setAvatar(entity.getAvatar());
        pojo.setContactsApp(entity.getContactsApp());
        pojo.setContactsPin(entity.getContactsPin());
        pojo.setDdAccount(entity.getDdAccount());
        pojo.setNickname(entity.getNickname());
        pojo.setNote(entity.getNote());

        pojo.setMsgId(entity.getMsgId());
        pojo.setDatetime(entity.getDatetime());
        pojo.setMsgContent(entity.getMsgContent());
        pojo.setMsgCount(entity.getMsgCount());
        // The entity exposes its messages as List<Object>, and each element is cast to
        // TbChatMessages, so any other element type throws ClassCastException.
        List<Object> msgList = entity.getMsgList();
        if (msgList != null && msgList.size() > 0) {
            List<TbChatMessages> tempList = new ArrayList<>();
            for (Object obj : msgList) {
                tempList.add((TbChatMessages) obj);
            }
            pojo.setMsgList(tempList);
        }
    }
}
