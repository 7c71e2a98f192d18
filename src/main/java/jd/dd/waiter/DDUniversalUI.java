/*
 * A host app makes a Builder from its Application, sets whichever providers it has, and passes it
 * to initialize. initialize stores the builder in a volatile singleton and pushes parts of it into
 * other components: the application into DDApp, the account listener and log provider into the
 * core engine, the statistics and time tracker providers into their utilities, and the context,
 * notifier and language into AppConfig. Getters later read providers straight from the stored
 * builder, so any provider left unset returns null. Calling initialize again replaces the instance
 * and pushes everything again.
 */
package jd.dd.waiter;

import android.app.Application;
import android.text.TextUtils;

import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.dependency.ILogProvider;
import jd.dd.dependency.IUserAccountListener;
import jd.dd.waiter.dependency.IJMAccountInfoProvider;
import jd.dd.waiter.dependency.IJMChatPluginProvider;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.dependency.IJMDiagnoseProvider;
import jd.dd.waiter.dependency.IJMMallShortsProvider;
import jd.dd.waiter.dependency.IWebHelper;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.TimeTracker;

/**
 * Entry of the IM UI: the host app initializes it once with its providers, which the UI and the
 * IM core then use (application, account, plugins, web pages, statistics, logs, reminders).
 */
public class DDUniversalUI {
    /**
     * Volatile so a thread calling getInstance sees the instance once initialize has assigned it.
     */
    private static volatile DDUniversalUI sInstance;

    private final Builder mBuilder;

    private DDUniversalUI(Builder builder) {
        mBuilder = builder;
    }

    public static Builder newBuilder(Application application) {
        return new Builder(application);
    }

    /** Makes the builder's providers the ones in force, for the UI and for the IM core. */
    public static void initialize(Builder builder) {
        // Assigned before the other components are set up, so another thread can get a non-null
        // instance while the rest of initialize is still running.
        sInstance = new DDUniversalUI(builder);
        DDApp.init(builder.mApplication);
        // A new CoreEngine is built on each call, holding whatever listener and log provider the
        // builder has, null included.
        DDCoreToolkit.setCoreEngine(new DDCoreToolkit.CoreEngine()
                .setUserAccountListener(builder.mUserAccountListener)
                .setLogProvider(builder.mLogProvider));
        StaticUtil.setProvider(builder.mStaticProvider);
        TimeTracker.setProvider(builder.mTimeTrackerProvider);
        AppConfig config = AppConfig.getInst();
        // Overwrites any context getInst picked up from DDApp, so AppConfig uses the builder's
        // application from here on.
        config.mAppContext = builder.mApplication.getApplicationContext();
        config.mNotifier = builder.mNotifier;
        // An empty or unset builder language keeps AppConfig's current one, zh_CN by default.
        if (!TextUtils.isEmpty(builder.mLang)) {
            config.mLang = builder.mLang;
        }
    }

    /** The initialized instance; null before initialize. */
    public static DDUniversalUI getInstance() {
        return sInstance;
    }

    public Application getApplication() {
        return mBuilder.mApplication;
    }

    public IJMContextProvider getContextProvider() {
        return mBuilder.mContextProvider;
    }

    public IJMAccountInfoProvider getAccountInfoProvider() {
        return mBuilder.mAccountInfoProvider;
    }

    public IJMChatPluginProvider getChatPluginProvider() {
        return mBuilder.mChatPluginProvider;
    }

    public IJMMallShortsProvider getMallShortsProvider() {
        return mBuilder.mMallShortsProvider;
    }

    public IWebHelper getWebHelper() {
        return mBuilder.mWebHelper;
    }

    public IJMDiagnoseProvider getIJMDiagnoseProvider() {
        return mBuilder.mDiagnoseProvider;
    }

    /**
     * The id the host set on the builder, null when none was set. It is separate from
     * TelephoneUtils.getDeviceID.
     */
    public String getDeviceId() {
        return mBuilder.mDeviceId;
    }

    /** Changes the language the IM servers answer in (e.g. when the user picks another). */
    public void setLang(String lang) {
        // The builder stores the value even when empty, while AppConfig keeps its old language in
        // that case.
        mBuilder.mLang = lang;
        if (!TextUtils.isEmpty(lang)) {
            AppConfig.getInst().mLang = lang;
        }
    }

    /** The host app's providers, set one by one. */
    public static class Builder {
        /**
         * The constructor that sets it is package-private, so outside the package newBuilder is
         * the way to get a Builder.
         */
        private final Application mApplication;
        private IJMContextProvider mContextProvider;
        private IJMChatPluginProvider mChatPluginProvider;
        private IJMMallShortsProvider mMallShortsProvider;
        private IJMAccountInfoProvider mAccountInfoProvider;
        private IWebHelper mWebHelper;
        private String mLang;
        private StaticUtil.IStaticProvider mStaticProvider;
        private TimeTracker.ITimeTrackerProvider mTimeTrackerProvider;
        private IUserAccountListener mUserAccountListener;
        private Notifier mNotifier;
        private String mDeviceId;
        private IJMDiagnoseProvider mDiagnoseProvider;
        private ILogProvider mLogProvider;

        Builder(Application application) {
            mApplication = application;
        }

        /**
         * Each setter stores its argument, null included, and returns this so calls can be chained
         * before initialize.
         */
        public Builder setJmContextProvider(IJMContextProvider provider) {
            mContextProvider = provider;
            return this;
        }

        public Builder setJmChatPluginProvider(IJMChatPluginProvider provider) {
            mChatPluginProvider = provider;
            return this;
        }

        public Builder setJmMallShortsProvider(IJMMallShortsProvider provider) {
            mMallShortsProvider = provider;
            return this;
        }

        public Builder setJmAccountInfoProvider(IJMAccountInfoProvider provider) {
            mAccountInfoProvider = provider;
            return this;
        }

        public Builder setIWebHelper(IWebHelper helper) {
            mWebHelper = helper;
            return this;
        }

        public Builder setLang(String lang) {
            mLang = lang;
            return this;
        }

        public Builder setIStaticProvider(StaticUtil.IStaticProvider provider) {
            mStaticProvider = provider;
            return this;
        }

        public Builder setITimeTrackerProvider(TimeTracker.ITimeTrackerProvider provider) {
            mTimeTrackerProvider = provider;
            return this;
        }

        public Builder setUserAccountListener(IUserAccountListener listener) {
            mUserAccountListener = listener;
            return this;
        }

        public Builder setNotifier(Notifier notifier) {
            mNotifier = notifier;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            mDeviceId = deviceId;
            return this;
        }

        public Builder setIJMDiagnoseProvider(IJMDiagnoseProvider provider) {
            mDiagnoseProvider = provider;
            return this;
        }

        public Builder setILogprovider(ILogProvider provider) {
            mLogProvider = provider;
            return this;
        }
    }
}
