/*
 * Keeps the latest category response in the volatile field current, which the loads, the cache
 * reads and the settings path all share. convert, the converter given to MsgCategoryTask, builds
 * the categories from a response and splits them into header/other and subscribed/unsubscribed
 * lists. A cached stream lets the internal subscription, which stores and posts the result, share
 * one request with the caller's subscription. The cache reads use current when it is set and
 * otherwise fetch once and store the result. setTop and setRemind patch current through
 * applyOperation only after the server answers.
 */
package com.jm.message.category2;

import com.jm.message.category.MsgCategoryConverter;
import com.jm.message.category.MsgCategoryTask;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.entity.SmessageType;
import com.jm.message.entity.SysMessageBuf;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.entity.SysMsgSetingOperation;
import com.jm.message.entity.SystemMessageRespInfo;
import com.jm.message.helper.MessageCategorySorter;
import com.meltatix.event.EventBus2;
import com.meltatix.protocol.tcp.RxTcpRequest;

import com.google.protobuf.GeneratedMessageLite;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * The message categories of the signed-in account (cmd 4000006), shared by the message screens
 * (one instance through JmApp.getService). Every load is started at once, posts the result as
 * "SEND_SYS_UPDATE_NOTICE" (a SystemMessageRespInfo) or the failure as
 * "SEND_SYS_UPDATE_NOTICE_FAIL", and is kept in memory for the cache reads. Settings changes go to
 * the server (cmd 4000007) and, once accepted, are applied to the kept categories.
 */
public class SystemMessageCategoryModel implements MsgCategoryConverter {

    /**
     * Event tag for a SystemMessageRespInfo posted after a load or an applied setting; after a
     * setting, the posted info has isFromSetting set to true.
     */
    public static final String EVENT_UPDATE = "SEND_SYS_UPDATE_NOTICE";

    /**
     * Event tag for a failed load; the payload is the error message as a string.
     */
    public static final String EVENT_UPDATE_FAIL = "SEND_SYS_UPDATE_NOTICE_FAIL";

    /** Operation types of MsgSetUpReq, as SysMsgSetingOperation numbers them. */
    static final int OP_REMIND = 1;
    static final int OP_TOP = 2;
    static final int OP_SUBSCRIBE = 3;
    static final int OP_RECEIVE_TYPE = 4;

    /**
     * Command number of the settings request built in requestSetUp.
     */
    static final int CMD_SET_UP = 4000007;

    /**
     * Built with this object as its converter, so responses are turned into SystemMessageRespInfo
     * by convert.
     */
    private final MsgCategoryTask task = new MsgCategoryTask(this);

    /**
     * Written from the load callbacks and read by the cache reads, hence volatile. It is null
     * until the first load or fetch finishes.
     */
    private volatile SystemMessageRespInfo current;

    private GeneratedMessageLite request() {
        return MsgCategoryTask.buildRequest(SysMsgNewBuf.CategoryRequestType.ALL_CATEGORY, 0);
    }

    /**
     * Starts a load of all categories; the returned stream gives them when it arrives.
     */
    public Observable<List<SMessageCategory>> loadCategories() {
        // Passes null params, so convert leaves isFromSetting false.
        return refreshCategories(null);
    }

    /**
     * Starts a load; params go to the converter ("isFromSetting" marks a reload after a setting).
     */
    public Observable<List<SMessageCategory>> refreshCategories(Map<String, Object> params) {
        // cache() lets the internal subscription below and the caller's subscription share one
        // subscription to the source and one result. Without it, each subscription would subscribe
        // to the source again.
        Observable<SystemMessageRespInfo> load = task.getNetObservable(request(), params).cache();
        // Subscribing here starts the load at once, even if the caller never subscribes, so
        // current and the event are updated on every call.
        load.subscribe(new Consumer<SystemMessageRespInfo>() {
            @Override
            public void accept(SystemMessageRespInfo info) {
                publish(info);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // String.valueOf keeps a null message from reaching post; such a failure is posted
                // as the text "null".
                EventBus2.getInstance().post(String.valueOf(throwable.getMessage()), EVENT_UPDATE_FAIL);
            }
        });
        return load.map(new Function<SystemMessageRespInfo, List<SMessageCategory>>() {
            @Override
            public List<SMessageCategory> apply(SystemMessageRespInfo info) {
                // The full category list in server order, unsorted.
                return info.srcDatas;
            }
        });
    }

    /**
     * Loads the categories and gives the important ones (the message box tabs).
     */
    public Observable<List<SMessageCategory>> fetchCategories() {
        return refreshCategories(null).map(new Function<List<SMessageCategory>, List<SMessageCategory>>() {
            @Override
            public List<SMessageCategory> apply(List<SMessageCategory> list) {
                // Ignores the mapped list and reads the header list from current, relying on
                // publish (subscribed first to the cached stream) having already stored this
                // response.
                return current.msgHeaderCategoryList;
            }
        });
    }

    /**
     * The kept categories, pinned ones first; loads them when none are kept.
     */
    public Observable<List<SMessageCategory>> getCacheCategories() {
        return info().map(new Function<SystemMessageRespInfo, List<SMessageCategory>>() {
            @Override
            public List<SMessageCategory> apply(SystemMessageRespInfo info) {
                // Sorts a copy, so the kept srcDatas keep their server order for find and split.
                return MessageCategorySorter.sortByTop(new ArrayList<>(info.srcDatas));
            }
        });
    }

    public Observable<List<SMessageCategory>> getSubscribedCategories() {
        return info().map(new Function<SystemMessageRespInfo, List<SMessageCategory>>() {
            @Override
            public List<SMessageCategory> apply(SystemMessageRespInfo info) {
                return info.subscribeList;
            }
        });
    }

    public Observable<List<SMessageCategory>> getUnsubscribedCategories() {
        return info().map(new Function<SystemMessageRespInfo, List<SMessageCategory>>() {
            @Override
            public List<SMessageCategory> apply(SystemMessageRespInfo info) {
                return info.unSubscribeList;
            }
        });
    }

    /**
     * The category with the code; the stream fails when there is none.
     */
    public Observable<SMessageCategory> getCategory(final String categoryCode) {
        return info().map(new Function<SystemMessageRespInfo, SMessageCategory>() {
            @Override
            public SMessageCategory apply(SystemMessageRespInfo info) {
                SMessageCategory category = find(info, categoryCode);
                if (category == null) {
                    throw new NoSuchElementException("no category " + categoryCode);
                }
                return category;
            }
        });
    }

    /**
     * Unlike refreshCategories, a fetch here stores the result in current but posts no event. Once
     * current is set, no request is sent here again until a new load replaces it.
     */
    private Observable<SystemMessageRespInfo> info() {
        SystemMessageRespInfo info = current;
        if (info != null) {
            // A kept response is given at once, without a request.
            return Observable.just(info);
        }
        return task.getSingleObservable(request()).doOnNext(new Consumer<SystemMessageRespInfo>() {
            @Override
            public void accept(SystemMessageRespInfo info) {
                current = info;
            }
        });
    }

    /**
     * Marks every message of every category read (cmd 2011).
     */
    public Observable<SysMessageBuf.SmessageAllReadResp> markAllRead() {
        // Nothing in current changes here, so the kept unread counts stay as last loaded until the
        // next load.
        return new RxTcpRequest<SysMessageBuf.SmessageAllReadResp>() {
        }.cmd(2011).name("setRemoteUnread").request();
    }

    public Observable<SysMsgNewBuf.MsgSetUpResp> setTop(String categoryCode, boolean top) {
        // For a pin change the value travels in the operation's remind field, which applyOperation
        // turns into istop 1 or 0.
        return setUp(new SysMsgSetingOperation.Builder(categoryCode, OP_TOP).remind(top).build(), top);
    }

    public Observable<SysMsgNewBuf.MsgSetUpResp> setRemind(String categoryCode, boolean remind) {
        return setUp(new SysMsgSetingOperation.Builder(categoryCode, OP_REMIND).remind(remind).build(), remind);
    }

    private Observable<SysMsgNewBuf.MsgSetUpResp> setUp(final SysMsgSetingOperation operation, boolean value) {
        // The type code is null, so requestSetUp leaves it unset.
        return requestSetUp(operation.getCategoryId(), operation.getOperationType(), value, null)
                .doOnNext(new Consumer<SysMsgNewBuf.MsgSetUpResp>() {
                    @Override
                    public void accept(SysMsgNewBuf.MsgSetUpResp resp) {
                        // Runs only when the server answers; a failed request leaves the kept
                        // categories as they were.
                        applyOperation(operation);
                    }
                });
    }

    static Observable<SysMsgNewBuf.MsgSetUpResp> requestSetUp(String categoryCode, int operationType,
                                                             boolean value, String typeCode) {
        SysMsgNewBuf.MsgSetUpReq.Builder builder = SysMsgNewBuf.MsgSetUpReq.newBuilder()
                .setCategoryCode(categoryCode)
                .setOperationType(operationType)
                .setValue(value);
        // Only a type-receive change names a message type; the remind and pin requests send none.
        if (typeCode != null) {
            builder.setTypeCode(typeCode);
        }
        return new RxTcpRequest<SysMsgNewBuf.MsgSetUpResp>() {
        }.cmd(CMD_SET_UP).name("setUpMessageCategory").transData(builder.build()).request();
    }

    /**
     * The server's categories have changed since the kept ones were loaded (another version), so
     * they must be loaded again rather than patched.
     */
    public boolean isRateLimited(int categoryVersion) {
        SystemMessageRespInfo info = current;
        // For example, kept version 5 and a given version 6 give true, while 5 and 5 give false.
        return info == null || info.categoryVersion != categoryVersion;
    }

    /**
     * Applies an accepted settings change to the kept categories and posts them.
     */
    public void applyOperation(SysMsgSetingOperation operation) {
        SystemMessageRespInfo info = current;
        if (info == null) {
            // With nothing kept there is nothing to patch, so the change shows only after the next
            // load.
            return;
        }
        SMessageCategory category = find(info, operation.getCategoryId());
        if (category == null) {
            return;
        }
        switch (operation.getOperationType()) {
            case OP_REMIND:
                category.remind = operation.isRemind();
                break;
            case OP_TOP:
                // The pin state is held as an int (1 pinned, 0 not), taken from the operation's
                // remind flag.
                category.istop = operation.isRemind() ? 1 : 0;
                break;
            case OP_SUBSCRIBE:
                category.subscribe = operation.isReceive();
                break;
            case OP_RECEIVE_TYPE:
                if (category.smessageTypeList != null) {
                    for (SmessageType type : category.smessageTypeList) {
                        // Every type with a matching code is changed, not only the first; types
                        // without a code are skipped.
                        if (type.typeCode != null && type.typeCode.equals(operation.getType())) {
                            type.receive = operation.isReceive();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Re-splitting keeps the derived lists in line with the changed flags; for example, a
        // subscribe change moves the category between subscribeList and unSubscribeList.
        split(info);
        // The same kept object is posted again, now marked as coming from a setting.
        info.isFromSetting = true;
        EventBus2.getInstance().post(info, EVENT_UPDATE);
    }

    private void publish(SystemMessageRespInfo info) {
        current = info;
        EventBus2.getInstance().post(info, EVENT_UPDATE);
    }

    private static SMessageCategory find(SystemMessageRespInfo info, String categoryCode) {
        // A missing list or a null code finds nothing.
        if (info.srcDatas != null && categoryCode != null) {
            for (SMessageCategory category : info.srcDatas) {
                if (categoryCode.equals(category.categoryCode)) {
                    return category;
                }
            }
        }
        return null;
    }

    @Override
    public SystemMessageRespInfo convert(SysMsgNewBuf.MsgCategoryResp rsp, Map<String, Object> params) {
        SystemMessageRespInfo info = new SystemMessageRespInfo();
        info.categoryVersion = rsp.getCategoryVersion();
        // Only a Boolean TRUE counts; a missing key or the string "true" gives false.
        info.isFromSetting = params != null && Boolean.TRUE.equals(params.get("isFromSetting"));
        info.srcDatas = new ArrayList<>();
        for (SysMsgNewBuf.MsgCategory c : rsp.getCategoryList()) {
            info.srcDatas.add(toCategory(c));
        }
        split(info);
        return info;
    }

    /**
     * Fills the header, other, subscribed and unsubscribed lists from srcDatas.
     */
    private static void split(SystemMessageRespInfo info) {
        info.msgHeaderCategoryList = new ArrayList<>();
        info.othterCategoryList = new ArrayList<>();
        info.subscribeList = new ArrayList<>();
        info.unSubscribeList = new ArrayList<>();
        // Each category goes into exactly one of header/other and exactly one of
        // subscribed/unsubscribed, so it appears in two lists.
        for (SMessageCategory category : info.srcDatas) {
            (category.important ? info.msgHeaderCategoryList : info.othterCategoryList).add(category);
            (category.subscribe ? info.subscribeList : info.unSubscribeList).add(category);
        }
    }

    private static SMessageCategory toCategory(SysMsgNewBuf.MsgCategory c) {
        // The icon type and unread count go through the constructor; the other fields are set
        // directly.
        SMessageCategory category = new SMessageCategory(c.getIconType(), c.getUnread());
        category.categoryCode = c.getCategoryCode();
        category.name = c.getName();
        category.iconUrl = c.getIconUrl();
        category.remind = c.getRemind();
        category.istop = c.getIstop();
        category.lastTitle = c.getLastTitle();
        category.lastTime = c.getLastTime();
        category.introduction = c.getIntroduction();
        category.sort = c.getSort();
        category.subscribe = c.getSubscribe();
        // The response's header flag becomes important, which split uses to choose the header
        // list.
        category.important = c.getHeader();
        category.soundPlay = c.getSoundPlay();
        // Always set to a new list, which is empty when the response lists no types.
        category.smessageTypeList = new ArrayList<>();
        for (SysMsgNewBuf.SmessageTypeInfo t : c.getSmessageTypeList()) {
            SmessageType type = new SmessageType();
            type.typeCode = t.getTypeCode();
            type.name = t.getName();
            type.typeId = t.getTypeId();
            type.receive = t.getReceive();
            type.fixReceive = t.getFixReceive();
            category.smessageTypeList.add(type);
        }
        return category;
    }
}
