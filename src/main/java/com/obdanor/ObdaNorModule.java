/*
 * Module lifecycle hook. Once onCreate receives the Application, it registers itself for app state
 * events, adds a market tab, wires event bus listeners and adds URI interceptors. Login and
 * role-switch callbacks restore cookies for the current pin, rerun web startup and refresh the
 * tab's ServiceController, which reloads a dynamic component and updates the tab's visibility and
 * tip. Logout clears cookies, process state and notifications. Entering the app main screen
 * refreshes ConfigCenter in test mode and otherwise fetches the passport and vertical-domain URL
 * lists into WebConfig.
 */
package com.obdanor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.jd.jm.logger.Logger;
import com.jd.obdanor.R;
import com.jm.message.router.SysMessageRouter;
import com.weltetia.amon.router.Router;
import com.obdanor.functiondynamic.FunctionComponentFinder;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.mutualcenter.implementer.MutualRouteMatcher;
import com.obdanor.notify.NotifyManager;
import com.obdanor.process.ProcessApi;
import com.obdanor.process.cookie.CookieManagerImpl;
import com.obdanor.protocol.buf.FunctionDynamicBuf;
import com.obdanor.protocol.config.RemoteConfigApi;
import com.obdanor.protocol.tab.MainTabService;
import com.obdanor.redirect.ProtocolResolver;
import com.obdanor.webutil.WebHelper;
import com.obdanor.web.config.WebConfig;
import com.meltatix.common.service.ServiceBuilder;
import com.meltatix.common.service.ServiceCallback;
import com.meltatix.common.service.ServiceController;
import com.meltatix.application.AbsAppLife;
import com.meltatix.application.JmApp;
import com.meltatix.base.callback.AppStateListener;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.event.EventBus2;
import com.meltatix.config.center.ConfigCenter;
import com.meltatix.skinresourcecenter.SkinResourceManager;
import com.meltatix.utils.AppUtils;

@Keep
public class ObdaNorModule extends AbsAppLife implements AppStateListener {
    private static final String TAG = "ObdaNorModule";
    /**
     * Set in onCreate, so getApplication returns null before that call.
     */
    static Application application;
    /**
     * Created only when initTab adds the market tab and stays null otherwise, which is why the
     * login callbacks check it before calling refresh.
     */
    private ServiceController controller;
    /**
     * Guards the remote skin reload so it happens on the first login success of this instance
     * only.
     */
    private boolean isGetThemeConfig;

    @Override
    public void onCreate(Application application) {
        ObdaNorModule.application = application;
        // onCreate points INSTANCE at the framework-created object, so getInstance returns this
        // object instead of creating one, provided onCreate ran first.
        INSTANCE = this;
        // 添加app生命周期回调
        EventDispatcher.getInstance().addAppListener(this);

        initTab();

        // Any String posted on this tag is handed to ProtocolResolver together with the app
        // context.
        EventBus2.getInstance().register(this, "RXBUS_QR_IMAGE_ONLONGCLICK", new EventBus2.Listener<String>() {
            @Override
            public void onEvent(String s) {
                ProtocolResolver.newInstance().resolve(JmApp.getAppContext(), s);
            }
        });

        // In test mode only, a switch-config update rereads both URL lists from ConfigCenter,
        // passing the current WebConfig value as the fallback.
        if (WebHelper.isTestMode()) {
            EventBus2.getInstance().register(this, "RXBUS_TAG_UPDATE_SWITCH_CONFIG", new EventBus2.Listener<String>() {
                @Override
                public void onEvent(String s) {
                    WebConfig.passportFilterUrls = ConfigCenter.getInstance().getString("passport_filter_url_list_mobile", WebConfig.passportFilterUrls);
                    WebConfig.verticalDomainUrls = ConfigCenter.getInstance().getString("jd_vertical_domain_list", WebConfig.verticalDomainUrls);
                }
            });
        }

        // The interceptors are added once per onCreate. onTerminate does not remove them.
        EventDispatcher.getInstance().addUriInterceptor(new MutualRouteMatcher());
        EventDispatcher.getInstance().addUriInterceptor(new SysMessageRouter());
    }

    @Override
    public void onTerminate(Application application) {
        // 移除app生命周期回调
        EventDispatcher.getInstance().removeAppListener(this);
    }


    /**
     * 登录成功回调
     */
    @Override
    public void onLoginSuccess() {
        Logger.logDebug(TAG, "onLoginSuccess");

        // Cookies are built only when a pin is cached; a null or empty pin skips this step, and
        // web startup still runs.
        String pin = PinUserCache.getInstance().getCurrentPin();
        if (!TextUtils.isEmpty(pin)) {
            // subscribe() with no handlers starts the cookie request, and any error goes to the
            // global RxJava error handler.
            CookieManagerImpl.getInstance()
                    .initCookie(pin)
                    .subscribe();
        }
        WebHelper.onStartup();
        // The controller exists only if the market tab was added; refresh then reloads the market
        // component after login.
        if (controller != null) {
            controller.refresh();
        }

        /**
         * 皮肤
         */
        if (!isGetThemeConfig) {
            // The flag is set before the reload, so later login callbacks in this instance skip
            // the remote skin reload.
            isGetThemeConfig = true;
            SkinResourceManager.getInstance().reloadRemote();
        }
    }

    /**
     * Repeats the cookie, web startup and tab refresh steps of onLoginSuccess, but without the
     * debug log or the skin reload.
     */
    @Override
    public void onSwitchRoleSuccess() {

        String pin = PinUserCache.getInstance().getCurrentPin();
        if (!TextUtils.isEmpty(pin)) {
            CookieManagerImpl.getInstance()
                    .initCookie(pin)
                    .subscribe();
        }
        WebHelper.onStartup();
        if (controller != null) {
            controller.refresh();
        }

    }

    /**
     * 退出登录回调
     */
    @Override
    public void onLogout() {
        Logger.logDebug(TAG, "onLogout");
        // Logout clears cookies, starts the process logout request and clears notifications, using
        // the Application stored in onCreate.
        CookieManagerImpl.getInstance()
                .clearCookies();
        ProcessApi.logout().subscribe();
        NotifyManager.clear(application);
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * 开放③号位
     */
    private void initTab() {
        // The market tab and its controller exist only when the plugin switch is on; otherwise the
        // controller stays null.
        if (WebHelper.isPluginEnabled()) {
            MainTabService tabService = Router.getService(MainTabService.class, "/app/MainTabService");
            // When the tab service is not registered, neither the tab nor the controller is
            // created.
            if (tabService == null) return;
            // The key "market" is the handle used below by updateTabVisible, setClickToastTip and
            // setFunUnavailable.
            tabService.addTab("market",R.string.common_servicemarket_tab_name, 2, AppUtils.getDrawable(R.drawable.tab_fwmarket_normal),
                    AppUtils.getDrawable(R.drawable.tab_fwmarket_press), new ColorDrawable(0x00000000),
                    AppUtils.getColor(R.color.jm_text_normal_color), AppUtils.getColor(R.color.jmui_4D80F0), false, 0, "/JmWorkbenchModule/JMFWMarketFragment",
                    true, true, 1);

            controller = new ServiceController();
            // onRefresh supplies the work that controller.refresh, called from the login and
            // role-switch callbacks, runs.
            controller.start(new ServiceBuilder()
                            .onRefresh(new ServiceCallback() {
                                @SuppressLint("CheckResult")
                                @Override
                                public void run() {
                                    // Loads component 6 on the IO scheduler and handles the result
                                    // on the main thread, where the tab service is called.
                                    FunctionComponentFinder.loadComponent(6)
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(new io.reactivex.functions.Consumer<FunctionDynamicBuf.FunctionComponent>() {
                                        @Override
                                        public void accept(FunctionDynamicBuf.FunctionComponent t) throws Exception {
                                            handleComponent(t);
                                        }

                                        public void handleComponent(FunctionDynamicBuf.FunctionComponent component) throws Exception {
                                            // For example, displayType 2 hides the tab. A value of
                                            // 3 shows the tab, marks it unavailable and uses the
                                            // component's tips as the click toast. Any other value
                                            // shows the tab as available, with a null tip.
                                            int displayType = component.getDisplayType();
                                            // 仅当displayType不为2时，才展示该tab
                                            tabService.updateTabVisible("market", displayType != 2);
                                            // tips仅当displayType为3时才有效
                                            String tips = null;
                                            if (displayType == 3) {//非法
                                                tips = component.getTips();
                                            }
                                            tabService.setClickToastTip("market", tips);
                                            tabService.setFunUnavailable("market", displayType == 3);
                                        }
                                    }, new io.reactivex.functions.Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable e) throws Exception {
                                            handleError(e);
                                        }

                                        public void handleError(Throwable throwable) throws Exception {
                                            // A failed load is only logged, with an empty message,
                                            // and the tab keeps its previous state.
                                            Logger.logError("");
                                        }
                                    });
                                }
                            }));
        }
    }

    /**
     * Set by onCreate; getInstance creates a fresh object only if onCreate has not run.
     */
    private static ObdaNorModule INSTANCE = null;

    public static ObdaNorModule getInstance() {
        if (ObdaNorModule.INSTANCE == null) {
            synchronized (ObdaNorModule.class) {
                if (ObdaNorModule.INSTANCE == null) {
                    ObdaNorModule.INSTANCE = new ObdaNorModule();
                }
            }
        }
        return ObdaNorModule.INSTANCE;
    }


    @Override
    public void onEnterBackground() {
        // Going to the background clears the performance SDK's timing data.
        com.jm.performance.PerformanceSdk.clearTiming();
    }

    @Override
    public void onEnterAppMain(Activity activity) {
        // Runs each time the main screen is entered. Test mode only refreshes ConfigCenter; other
        // modes fetch both URL lists again.
        if (WebHelper.isTestMode()) {
            ConfigCenter.getInstance().refresh();
        } else {
            getPassportUrlList();
            getVerticalDomainUrlList();
        }
    }

    /**
     * 拉取配置文件，存至 WebConfig
     * 不用sp保存  一直存内存。
     */
    @SuppressLint("CheckResult")
    public void getPassportUrlList(){
        // The fetched value replaces WebConfig.passportFilterUrls in memory only. With no error
        // consumer, a failed fetch leaves the old value in place and goes to the global RxJava
        // error handler.
        JmApp.getService(RemoteConfigApi.class)
                .fetch("passport_filter_url_list_mobile")
                .subscribe(value -> WebConfig.passportFilterUrls = value);
    }

    @SuppressLint("CheckResult")
    public void getVerticalDomainUrlList(){
        // Follows the same flow as getPassportUrlList, for the vertical domain list.
        JmApp.getService(RemoteConfigApi.class)
                .fetch("jd_vertical_domain_list")
                .subscribe(value -> WebConfig.verticalDomainUrls = value);
    }

}
