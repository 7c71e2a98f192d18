/*
 * Sets up the app per process. attachBaseContext installs MultiDex and registers an
 * ActivityLifecycleTracker in the main and web processes. onCreate initializes shared libraries in
 * every process, then runs router, utility and module lifecycle setup according to the process.
 * deviceInfoProvider supplies user, device and config values to the performance SDK, and a global
 * RxJava error handler sends undelivered errors to handleGlobalError.
 */
package com.obdanor.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.jd.jm.logger.Logger;
import com.jd.jm.logger.LoggerConfig;
import com.weltetia.amon.router.Router;
import com.jm.performance.DeviceInfoProvider;
import com.jm.performance.PerformanceSdk;
import com.obdanor.process.ProcessCallback;
import com.obdanor.process.ProcessDispatcher;
import com.obdanor.router.service.MessageRouterService;
import com.obdanor.router.service.WebviewService;
import com.obdanor.webutil.WebHelper;
import com.meltatix.application.JmApp;
import com.meltatix.account.UserAccountManager;
import com.meltatix.config.center.ConfigCenter;
import com.meltatix.debug.DebugHelper;
import com.meltatix.language.LanguageManager;
import com.meltatix.preload.PreloadManager;
import com.meltatix.protocol.http.HttpFailException;
import com.meltatix.protocol.tcp.LinshiFailException;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.startup.AppInitializer;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.PreferenceUtils;
import com.meltatix.utils.UrlConfig;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class JmApplication extends JmApp {
    /**
     * Assigned in attachBaseContext, so it is set before onCreate and before any activity
     * callback.
     */
    private static JmApplication instance;

    /**
     * Null in processes other than main and web, which is why onAppForeground and onAppBackground
     * check it.
     */
    private ActivityLifecycleTracker lifecycleTracker;

    public static synchronized JmApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set right after super, so getInstance and the provider's getClientIp can use it from
        // here on.
        instance = this;
        MultiDex.install(this);
        ProcessDispatcher.dispatchByProcess(new ProcessCallback() {
            @Override
            public void onMainProcess() {
                JmApplication.this.lifecycleTracker = new ActivityLifecycleTracker(true);
                JmApplication.this.registerActivityLifecycleCallbacks(JmApplication.this.lifecycleTracker);
                WebHelper.setWebViewDataSuffix();
            }

            @Override
            public void onWebProcess() {
                JmApplication.this.lifecycleTracker = new ActivityLifecycleTracker(false);
                JmApplication.this.registerActivityLifecycleCallbacks(JmApplication.this.lifecycleTracker);
                WebHelper.setWebViewDataSuffix();
            }

            @Override
            public void onOtherProcess(String processName) {
                // Every process applies the WebView data suffix, including those that get no
                // tracker.
                WebHelper.setWebViewDataSuffix();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Library setup runs in every process; an exception is printed and startup continues.
        try{
            initLibraries();

        }catch(Exception e){
            e.printStackTrace();
        }
        ProcessDispatcher.dispatchByProcess(new ProcessCallback() {
            @Override
            public void onMainProcess() {
                // Launch timing starts here, and only in the main process.
                com.jm.performance.PerformanceSdk.trackTiming(JmApp.getAppContext(), "TS_AppLaunch", true);
                initRouter();
                JmApplication.this.appInitializer = new AppInitializer(JmApplication.this);
                // Only the main process gets the full lifecycle onCreate; the web and other
                // processes get onProcessCreate with their process name.
                JmApplication.this.appLifeManager.onCreate(JmApplication.this);

                initUtils();
                registerScreenReceiver();
            }

            @Override
            public void onWebProcess() {
                initRouter();
                initUtils();
                // The web process name is the package name plus ":web"; for example, package a.b
                // gives a.b:web.
                String processName = JmApplication.this.getPackageName() + ":web";
                JmApplication.this.appLifeManager.onProcessCreate(JmApplication.this, processName);
            }

            @Override
            public void onOtherProcess(String processName) {
                JmApplication.this.appLifeManager.onProcessCreate(JmApplication.this, processName);
            }
        });
    }

    /**
     * 亮屏时间 打点
     */
    private void registerScreenReceiver() {
        try {
            // Only the screen-off broadcast is registered; if registration fails, the error is
            // printed and ignored.
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            registerReceiver(new ScreenReceiver(), filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Each method reads its value on every call rather than caching it, so a change of pin or
     * stored IP shows up in later calls.
     */
    private DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider() {
        @Override
        public String getPin() {
            return UserAccountManager.getInstance().getPin();
        }

        @Override
        public String getBelongId() {
            return UserAccountManager.getInstance().getBelongID();
        }

        @Override
        public String getChannel() {
            return AppUtils2.getChannel(JmApplication.this);
        }

        @Override
        public String getClientIp() {
            // Falls back to the fixed placeholder when no IP is stored under CLIENT_IP_KEY.
            return PreferenceUtils.getDataStr(instance, "CLIENT_IP_KEY", "00.00.00.00");
        }

        @Override
        public String getDeviceId() {
            return AppUtils2.getDeviceId();
        }

        @Override
        public String getCurrentTime() {
            return AppUtils2.getCurrentTime();
        }

        @Override
        public String getVersionName() {
            return AppUtils2.getVersionName();
        }

        @Override
        public int getVersionCode() {
            return AppUtils2.getVersionCode(JmApplication.this);
        }

        @Override
        public String getWebViewInfo() {
            WebviewService webviewService = Router.getService(WebviewService.class, "/JmWebview/WebviewService");
            return webviewService.getWebViewInfo(getInstance());
        }

        @Override
        public Single<Boolean> observeNetworkDetect() {
            return Single.create(new SingleOnSubscribe<Boolean>() {
                @Override
                public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                    // Emits true only when the config value is exactly "1"; a missing key gives
                    // null and therefore false.
                    e.onSuccess("1".equals(ConfigCenter.getInstance().getString("jm_network_detect_switch", null)));
                }
            });
        }

    };
    private void initLibraries() {
        // The performance SDK is initialized first, before the RxJava error handler and the
        // logger.
        PerformanceSdk.getInstance().init(this, deviceInfoProvider);
        initRxErrorHandler();

        initLogger();
        LanguageManager.getInstance().setSupportLanguages(0, 1, 2, 3);
        // The share SDKs take the application itself, before any share screen opens.
        com.jm.th.sdk.share.wrapper.JDFacebookWrapper.init(this);
        com.jm.th.sdk.share.wrapper.TwitterWrapper.init(this);
        PreloadManager.warmUp();
        // Creating a WebView and destroying it at once warms up the WebView engine; any failure is
        // printed and ignored.
        try {
            WebView webView = new WebView(this.getApplicationContext());
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LanguageManager.getInstance().getLanguageContext(JmApp.getAppContext());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Only onMainProcess is overridden, so only the main process forwards termination to the
        // lifecycle manager.
        ProcessDispatcher.dispatchByProcess(new ProcessCallback() {
            @Override
            public void onMainProcess() {
                JmApplication.this.appLifeManager.onTerminate(JmApplication.this);
            }
        });
    }

    private void initRxErrorHandler() {
        // Every error RxJava cannot deliver, such as one from subscribe() with no error consumer,
        // ends up in handleGlobalError.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler((Throwable e) -> rethrowRxError(e));
    }

    private static void rethrowRxError(Throwable e) throws Exception {
        handleGlobalError(e);
    }

    /**
     * 处理设计缺陷和错误日志
     *
     * @param Throwable
     */
    public static void handleGlobalError(Throwable Throwable) {
        // The strict path applies only when both debug and legacy mode are on.
        if (DebugHelper.isDebug() && WebHelper.isLegacyMode()) {
            if (Throwable instanceof OnErrorNotImplementedException) {
                Throwable cause = ((OnErrorNotImplementedException) Throwable).getCause();
                // An undelivered TCP, Linshi or HTTP failure is only logged; any other cause is
                // rethrown wrapped in a RuntimeException.
                if (cause instanceof TcpFailException || cause instanceof LinshiFailException || cause instanceof HttpFailException) {
                    Logger.logInfo("GlobalRxJavaException", cause.getMessage());
                } else {
                    // A null cause is replaced by a new NullPointerException, so the wrapper
                    // always carries a cause.
                    throw new RuntimeException(cause != null ? cause.getMessage() : null, cause != null ? cause : new NullPointerException()); // 这里发生的异常需要排查
                }
            } else if (Throwable instanceof TcpFailException) {
                // 忽略 TcpFailException
            } else {
                throw new RuntimeException(Throwable != null ? Throwable.getMessage() : null, Throwable != null ? Throwable : new NullPointerException()); // 这里发生的异常需要排查
            }
        } else {
            //log error
            if(Throwable instanceof TcpFailException ||
                    Throwable instanceof OnErrorNotImplementedException){
                return;
            }
            PerformanceSdk.logException(Throwable);
            Throwable.printStackTrace();
        }
    }

    private void initUtils() {
        UrlConfig.init();
    }

    @Override
    protected void initRouter() {
        Router.init(this, "jingmai", "www.mall.example");
    }


    /**
     * 日志初始化
     */
    protected void initLogger() {
        // Console output follows the debug flag, file logging is off, and the level is fixed at 3.
        Logger.init(LoggerConfig.builder()
                .debug(DebugHelper.isDebug())
                .console(DebugHelper.isDebug())
                .level(3)
                .file(false)
                .build());
    }

    /**
     * Forwards foreground and background signals to the tracker, which ignores them when the state
     * has not changed.
     */
    public void onAppForeground() {
        if (lifecycleTracker != null) {
            lifecycleTracker.notifyForeground(instance);
        }
    }

    public void onAppBackground() {
        if (lifecycleTracker != null) {
            lifecycleTracker.notifyBackground(instance);
        }
    }

    public void checkPush(Context context) {
        // The message module may be absent; checkPush is skipped when Router returns null.
        MessageRouterService messageService = Router.getService(MessageRouterService.class, "/JmMessageModule/MessageService");
        if (messageService != null) {
            messageService.checkPush(context);
        }
    }
}
