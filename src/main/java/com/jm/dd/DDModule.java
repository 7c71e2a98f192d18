/*
 * Module lifecycle hook that sets up the chat feature at app creation. It registers the message
 * tab, starts the chat SDK with logging off, adds lifecycle listeners (one of which rebuilds the
 * tab after login), routes image loading to the SDK loader, and registers three URI routes with
 * the event dispatcher. It also seeds the waiter list with the current pin and, whenever a
 * reconnect event arrives, pushes the user's language to the SDK UI. The tab's target fragment
 * depends on SubAccountUtils.hasSpecialBelongType at the time it is built; onTerminate does
 * nothing.
 */
package com.jm.dd;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jd.jmworkstation.jmview.ToastHelper;
import com.weltetia.amon.router.Router;
import com.weltetia.common.widget.image.CustomImageLoader;
import com.weltetia.common.widget.image.ImageLoader2;
import com.jm.dd.app.DDHelper;
import com.jm.dd.app.DDModelLifeCycleObserver;
import com.jm.dd.login.DDConnectCore;
import com.jm.th.sdk.account.SubAccountUtils;
import com.obdanor.protocol.tab.MainTabService;
import com.meltatix.account.UserAccountManager;
import com.meltatix.application.AbsAppLife;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.event.EventBus2;
import com.meltatix.language.LanguageManager;
import com.meltatix.scheme.SchemeRouter;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.UriPathUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.ImageLoader;

@Keep
public class DDModule extends AbsAppLife {
    @Override
    public void onCreate(Application app) {
        // Built before login, so the sub-account type may not be known yet; upddateTab rebuilds
        // the tab once login succeeds.
        initTab();
        DDHelper.enableDDLog(false);
        DDHelper.appCreate(app);
        // One observer is registered with default behaviour, and a second anonymous subclass only
        // overrides onLoginSuccess.
        DDModelLifeCycleObserver ddModelLifeCycleObserver = new DDModelLifeCycleObserver();
        EventDispatcher.getInstance().addAppListener(ddModelLifeCycleObserver);
        //登录成功后更新消息Tab
        EventDispatcher.getInstance().addAppListener(new DDModelLifeCycleObserver() {
            @Override
            public void onLoginSuccess() {
                upddateTab();
            }
        });
        initImageLoader();
        //注册咚咚会话相关的路由
        SchemeRouter schemeRouter = new SchemeRouter();
        // Reads uid, gid and isMate (default false) from the URI and passes gid in the position
        // where DDInterface.openChat passes app. The connection check and navigation run on the
        // main thread, exactly as in DDInterface.openChat.
        schemeRouter.addRoute("/dd/chat/open", (context, uri, callback) ->
                Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    if (!DDConnectCore.getDefault().isConnected()) {
                        ToastHelper.showToast(context, R.string.dd_to_waiter_set_warn);
                        return;
                    }
                    String uid = uri.getQueryParameter("uid");
                    String gid = uri.getQueryParameter("gid");
                    boolean isMate = UriPathUtils.getQueryBoolean(uri,"isMate",false);
                    DDHelper.openChat(context, UserAccountManager.getInstance().getPin(), uid, gid, isMate);
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe());

        // Broadcasts the "content" query parameter exactly as DDInterface.sendMessage does.
        schemeRouter.addRoute("/dd/chat/send", (context, uri, callback) ->{
            String params = uri.getQueryParameter("content");
            Intent intent = new Intent();
            intent.setAction("local.notify");
            intent.putExtra("key", "h5callback");
            intent.putExtra("param", params);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        });
        // A chat notification's link (PushHandleActivity, type -992) opens the main tabs on this
        // module's "message" tab.
        schemeRouter.addRoute("/message", (context, uri, callback) ->
                Router.build(context, "/JmApp/JMMainTabActivity?tab=message").navigate());
        // All routes are added before the router is handed to the dispatcher as a URI interceptor.
        EventDispatcher.getInstance().addUriInterceptor(schemeRouter);
        // Clears every registered waiter and then adds only the pin of the current account.
        initWaiters();

        //及时监听重新连接，更新语言配置
        EventBus2.getInstance().subscribe(this, "RXBUS_TCP_RESQUEST_NEED_RECONNECT", new EventBus2.EventListener<String>() {
            @Override
            public void onEvent(String object) {
                // The event payload is ignored; the language is always re-read from
                // LanguageManager.
                DDUniversalUI.getInstance().setLang(LanguageManager.getInstance().getUserLanguageConfig());
            }
        });
    }

    /**
     * 设置图片加载器
     */
    private void initImageLoader() {
        ImageLoader2.getInstance().setLoaderType(4);
        // Each load is delegated to the SDK's ImageLoader; the context argument is not passed on.
        ImageLoader2.getInstance().setCustomLoader(new CustomImageLoader() {
            @Override
            public void onLoad(Context ctx, ImageView imageView, String imageUrl) {
                ImageLoader.getInstance().displayImage(imageView, imageUrl);
            }
        });
    }

    private void initWaiters() {
        WaiterManager.getInstance().removeAll();
        WaiterManager.getInstance().addWaiter(UserAccountManager.getInstance().getPin());
    }

    private void initTab() {
        MainTabService service = Router.getService(MainTabService.class, "/app/MainTabService");
        // With no tab service registered under this path, no tab is added.
        if (service == null) {
            return;
        }
        String ddChatListurl = "/ddmodule/DDChatListFragment";
        // Accounts with the special belong type get the message-box fragment instead of the chat
        // list.
        if (SubAccountUtils.hasSpecialBelongType()) {
            ddChatListurl = "/JmMessageModule/JmMessageBoxNewFragment";
        }
        // The tab id "message" is the key that upddateTab removes and that the "/message" route
        // selects.
        service.addTab("message",
                R.string.dd_tab_name,
                1,
                AppUtils.getDrawable(R.drawable.icon_tab_message_off),
                AppUtils.getDrawable(R.drawable.icon_tab_message_on),
                new ColorDrawable(Color.TRANSPARENT),
                AppUtils.getColor(R.color.black),
                AppUtils.getColor(R.color.jm_507BFB),
                false,
                0,
                ddChatListurl,
                true,
                true, 1);
    }

    private void upddateTab() {
        MainTabService service = Router.getService(MainTabService.class, "/app/MainTabService");
        if (service == null) {
            return;
        }

        // The tab is removed and then re-added with the same arguments as initTab, so the fragment
        // URL reflects the account type after login.
        service.removeTab("message");
        String ddChatListurl = "/ddmodule/DDChatListFragment";
        if (SubAccountUtils.hasSpecialBelongType()) {
            ddChatListurl = "/JmMessageModule/JmMessageBoxNewFragment";
        }
        service.addTab("message",
                R.string.dd_tab_name,
                1,
                AppUtils.getDrawable(R.drawable.icon_tab_message_off),
                AppUtils.getDrawable(R.drawable.icon_tab_message_on),
                new ColorDrawable(Color.TRANSPARENT),
                AppUtils.getColor(R.color.black),
                AppUtils.getColor(R.color.jm_507BFB),
                false,
                0,
                ddChatListurl,
                true,
                true, 1);
    }

    @Override
    public void onTerminate(Application app) {

    }
}
