/*
 * Entry point for chat-related data. It owns one plugin manager and one shortcut cache manager and
 * issues TCP and HTTP requests. getAid and the shortcut fetch use RxTcpRequest with numeric
 * command codes; the shortcut result is fed into the cache manager, which delivers it to
 * registered and queued listeners. The three vendor queries build an HTTP packet and go through
 * sendPacket, which reports to a JMRequestListener on the main thread as a JmResp: code 0 on
 * success, an error code on failure. Vendor queries return without calling the listener when the
 * vendor id is empty.
 */
package com.jm.dd.model;

import android.text.TextUtils;

import com.jm.dd.entity.DDHttpPacket;
import com.jm.dd.entity.GetWorkCfg4DD;
import com.jm.dd.entity.ImAuthor;
import com.jm.dd.entity.QueryOperatorPacket;
import com.jm.dd.entity.QueryPurchaserRelationsPacket;
import com.jm.dd.entity.QuickReplyBuf;
import com.meltatix.config.AppConfig;
import com.meltatix.account.UserAccountManager;
import com.obdanor.login.db.PinUserCache;
import com.meltatix.net.BaseRepository;
import com.meltatix.protocol.http.HttpFailException;
import com.meltatix.protocol.http.HttpRequests;
import com.meltatix.protocol.http.HttpResponse2;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.ExceptionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import jd.dd.waiter.JMRequestListener;
import jd.dd.waiter.JmResp;
import jd.dd.waiter.ui.plugin.widget.IDDChatPluginListener;
import jd.dd.waiter.ui.quickreplay.interf.IDDMallShortCutsListener;

public class DDRepository extends BaseRepository {

    /**
     * Both managers live as long as this repository, so shortcut data is kept across calls.
     */
    private final DDChatPluginManager mPluginManager;
    private final DDMallShortCutsManager mMallShortCutsManager;

    public DDRepository() {
        mPluginManager = new DDChatPluginManager();
        mMallShortCutsManager = new DDMallShortCutsManager();

    }

    /**
     * 获取秘钥
     */
    public Observable<ImAuthor.ImAuthorResp> getAid(String pin) {
        return new RxTcpRequest<ImAuthor.ImAuthorResp>() {
        }.cmd(11001).transData(createReq(pin)).name("getAid").request();
    }

    /**
     * Builds the auth request: API version 1, the device id as request id, the given pin, and
     * fixed client type, source and application fields.
     */
    private ImAuthor.ImAuthorReq createReq(String pin) {
        ImAuthor.ImAuthorReq.Builder reqBuilder = ImAuthor.ImAuthorReq.newBuilder();
        reqBuilder.setApiVersion(1);
        reqBuilder.setRequestId(AppUtils2.getDeviceId());
        reqBuilder.setPin(pin);
        reqBuilder.setClientType("android");
        reqBuilder.setAppId("YOUR_APP_ID");
        reqBuilder.setSource("jingmai");
        reqBuilder.setPassword("YOUR_PASSWORD");

        return reqBuilder.build();
    }

    /**
     * isForce is not read; every call with a listener runs a new plugin query.
     */
    public void getImPluginList(IDDChatPluginListener listener, boolean isForce) {

        if (listener != null) {
            mPluginManager.queryPlugins(listener);
        }
    }

    public void getDDMallShortCuts(IDDMallShortCutsListener mallShortCutsListener, boolean isForce) {

        // The listener is queued, or answered at once if a result exists, before any request is
        // sent. Its main-thread task is posted ahead of the result dispatch.
        if (mallShortCutsListener != null) {
            mMallShortCutsManager.queryCache(mallShortCutsListener);
        }
        // A fetch starts only when forced or when the cache is idle or failed. Example: two
        // unforced calls in a row send one request, because the first marks the state as
        // requesting and the second listener just waits in the queue.
        if (isForce || mMallShortCutsManager.isCacheNotAvailable()) {
            mMallShortCutsManager.markCacheReq();
            sendDDMallShortCutsPacket();
        }
    }

    private void sendDDMallShortCutsPacket() {

        // The result is not moved to the main thread here; the cache manager posts to the main
        // thread itself.
        new RxTcpRequest<QuickReplyBuf.GetQuickReplyResp>() {
        }.cmd(11002)

                .transData(
                        QuickReplyBuf.GetQuickReplyReq.newBuilder()
                                .setVenderId(UserAccountManager.getInstance().getBelongID())
                                .build()
                ).name("getDDMallShortCuts")
                .request().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<QuickReplyBuf.GetQuickReplyResp>() {
                    @Override
                    public void accept(QuickReplyBuf.GetQuickReplyResp getQuickReplyResp) throws Exception {
                        mMallShortCutsManager.setMallShortCutsSuccess(getQuickReplyResp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mMallShortCutsManager.setMallShortCutsFail();
                    }
                });

    }

    /**
     * Only removes a queued one-time callback; listeners added through addCacheListener are not
     * affected.
     */
    public void clearDDMallShortCutsListener(IDDMallShortCutsListener mallShortCutsListener) {
        mMallShortCutsManager.cancelQueryCache(mallShortCutsListener);
    }

    /**
     * Resets the shortcut cache after login, so the next query fetches for the current account.
     */
    public void onLoginSuccess() {
        mMallShortCutsManager.markCacheIdel();
    }

    public void getOperatorByVenderId(JMRequestListener listener) {
        String belongId = UserAccountManager.getInstance().getBelongID();
        if (TextUtils.isEmpty(belongId)) {
            return;
        }
        // Long.valueOf throws on a non-numeric id. This is outside sendPacket's try, so the
        // exception reaches the caller.
        long venderId = Long.valueOf(belongId);
        sendPacket(listener, new QueryOperatorPacket(AppConfig.getAppKey(), venderId));
    }

    public void getPurchaserRelationsByVendorCode(int pageIndex, int pageSize, JMRequestListener listener) {
        // Reads the vendor id from the pin user cache rather than the account manager, and passes
        // it on as a string.
        String vendorId = PinUserCache.getInstance().getDefaultBelongId();
        if (TextUtils.isEmpty(vendorId)) {
            return;
        }
        sendPacket(listener, new QueryPurchaserRelationsPacket(AppConfig.getAppKey(), vendorId, pageIndex, pageSize));
    }

    public void getWorkbenchConfig(JMRequestListener listener) {
        String vendorCode = UserAccountManager.getInstance().getBelongID();
        if (TextUtils.isEmpty(vendorCode)) {
            return;
        }
        String pin = UserAccountManager.getInstance().getPin();
        sendPacket(listener, new GetWorkCfg4DD(AppConfig.getAppKey(), vendorCode, pin, AppUtils2.getVersionName()));
    }

    private void sendPacket(JMRequestListener requestListener, DDHttpPacket packet) {
        try {
            // The request runs on the io scheduler and results are observed on the main thread, so
            // onFinish always runs there.
            HttpRequests.requestObservable(packet).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<HttpResponse2>() {
                        @Override
                        public void accept(HttpResponse2 httpResponse) throws Exception {
                            JmResp resp = new JmResp();
                            resp.code = 0;
                            // Success data comes from packet.getRespObj(); httpResponse itself is
                            // not read.
                            resp.result = packet.getRespObj();
                            if (requestListener != null) {
                                requestListener.onFinish(resp);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            HttpFailException httpfailexception = ExceptionUtil.asHttpFailException(throwable);
                            // Errors that cannot be converted to HttpFailException reach the
                            // listener with a non-zero code and the error message.
                            if (httpfailexception != null) {
                                JmResp resp = new JmResp();
                                // A non-numeric failure code makes parseInt throw here, before the
                                // listener is called.
                                resp.code = Integer.parseInt(httpfailexception.getCode());
                                resp.desc = httpfailexception.getFailMessage();
                                if (requestListener != null) {
                                    requestListener.onFinish(resp);
                                }
                            } else if (requestListener != null) {
                                JmResp resp = new JmResp();
                                resp.code = -1;
                                resp.desc = throwable.getMessage();
                                requestListener.onFinish(resp);
                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions raised while building or subscribing end up here; request failures
            // arrive through the error consumer.
            e.printStackTrace();
        }
    }
}
