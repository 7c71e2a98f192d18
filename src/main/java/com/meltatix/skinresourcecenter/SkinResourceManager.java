/*
 * Chooses which theme loader serves skin resources and keeps the installed theme in step with the
 * built-in default and the festival theme. The constructor builds three loaders. The first is the
 * installed-theme loader, whose readiness fans out to registered listeners on the main thread. The
 * second is the built-in default loader, whose readiness installs its themes into the installed
 * loader. The third is the festival loader, which installs the festival theme when it is within
 * its valid period and otherwise falls back to the default. The manager also registers for
 * app-state events and re-checks the installed theme whenever the app enters the foreground.
 */
package com.meltatix.skinresourcecenter;

import android.text.TextUtils;

import com.meltatix.application.JmApp;
import com.meltatix.base.callback.AppStateListener;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.skinresourcecenter.listeners.OnThemeReadyListener;
import com.meltatix.skinresourcecenter.listeners.ThemeProcessListener;
import com.meltatix.skinresourcecenter.theme.BaseThemeLoader;
import com.meltatix.skinresourcecenter.theme.DefaultThemeLoader;
import com.meltatix.skinresourcecenter.theme.FestivalThemeLoader;
import com.meltatix.skinresourcecenter.theme.InstalledThemeLoader;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描 述：皮肤资源管理器
 */
public class SkinResourceManager implements AppStateListener {
    /**
     * Copy-on-write, so listeners can be added or removed while dispatchThemeReady iterates;
     * addThemeListener keeps entries unique.
     */
    private final CopyOnWriteArrayList<OnThemeReadyListener> themeReadyListeners = new CopyOnWriteArrayList();

    //优先取本地主题
    private InstalledThemeLoader localTheme;

    //本地配置
    private DefaultThemeLoader localProvider;

    /**
     * Loader asked first by getResource; set by applyActiveTheme and switched to the installed
     * loader when a festival theme is installed.
     */
    private BaseThemeLoader activeProvider;

    //节日主题配置
    private FestivalThemeLoader remoteProvider;

    /**
     * 资源更新监听
     */
    private ThemeProcessListener remoteThemeListener;

    /**
     * 资源更新监听
     */
    private ThemeProcessListener localThemeListener;

    private SkinResourceManager() {
        localTheme = new InstalledThemeLoader(new ThemeProcessListener() {
            @Override
            public void onThemeCheckReady() {
                notifyThemeReady();
            }

            @Override
            public void oneError(int code, String msg) {

            }
        });
        localThemeListener = new ThemeProcessListener() {
            @Override
            public void onThemeCheckReady() {
                // Installs the default loader's themes, read from its base path plus "theme", into
                // the installed loader.
                localTheme.installTheme(JmApp.getAppContext(), localProvider.getThemes(), localProvider.getCurrentInfo(), localProvider.getBasePath() + "theme");
            }

            @Override
            public void oneError(int code, String msg) {

            }
        };
        localProvider = new DefaultThemeLoader(localThemeListener);
        remoteThemeListener = new ThemeProcessListener() {
            @Override
            public void onThemeCheckReady() {
                if (remoteProvider.isWithinValidPeriod()) {
                    activeProvider = localTheme;
                    localTheme.installTheme(JmApp.getAppContext(), remoteProvider.getThemes(), remoteProvider.getCurrentInfo(), remoteProvider.getBasePath() + "theme");
                } else {
                    // Outside the festival period, the default theme is reinstalled instead by
                    // reusing the default loader's listener.
                    localThemeListener.onThemeCheckReady();
                }
            }

            @Override
            public void oneError(int code, String msg) {

            }
        };
        // remoteThemeListener calls localThemeListener, so the default listener must exist first;
        // applyActiveTheme runs last because it reads all three loaders.
        remoteProvider = new FestivalThemeLoader(remoteThemeListener);
        EventDispatcher.getInstance().addAppListener(this);
        applyActiveTheme();
    }

    static interface InstanceHolder {
        /**
         * Created on the first getInstance call through class initialization of the holder, which
         * the JVM performs once.
         */
        SkinResourceManager INSTANCE = new SkinResourceManager();
    }

    public static SkinResourceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void applyActiveTheme() {
        //未安装主题时安装默认主题
        if (!localTheme.isAvailable()) {
            localTheme.installTheme(JmApp.getAppContext(), localProvider.getThemes(), localProvider.getCurrentInfo(), localProvider.getBasePath() + "theme");
            // Until a theme is installed, resources come from the built-in default loader.
            activeProvider = localProvider;
        } else {
            activeProvider = localTheme;
            if (remoteProvider.getCurrentInfo().id != null && remoteProvider.getCurrentInfo().id.equals(localTheme.getCurrentInfo().id)) {
                if (remoteProvider.getCurrentInfo().verCode != localTheme.getCurrentInfo().verCode) {
                }
            }
        }
    }

    public void reloadRemote() {
        remoteProvider.checkUpdate();
    }

    public Object getResource(String name) {
        // Lookup falls back to the built-in default loader; the result is null only when neither
        // loader has the name.
        Object result = activeProvider.getBackground(name);
        if (result == null) {
            //尝试从内置资源查找
            result = localProvider.getBackground(name);
        }
        return result;
    }


    public void notifyThemeReady() {
        // Listeners are called on the main thread whichever thread reported readiness.
        com.jd.jmworkstation.jmview.utils.MainThreadHelper.runOnMainThread(this::dispatchThemeReady);
    }

    private void dispatchThemeReady() {
        for (OnThemeReadyListener listener : themeReadyListeners) {
            listener.onThemeReady();
        }
    }


    //检测内置的资源是否不一致，重新复制到本地
    @Override
    public void onEnterForground() {
        String themeId = localTheme.getThemeId();
        if (TextUtils.isEmpty(themeId)) {
            localThemeListener.onThemeCheckReady();
            return;
        }
        String remoteThemeId = remoteProvider.getThemeId();
        // An installed id of "skindef" switches to the festival theme when one is available. An id
        // differing from the festival id, a different version code for the same id, or an
        // installed theme past its valid period each reinstall the default. Example: matching ids
        // and versions with the theme still in period leave everything unchanged.
        if (themeId.equals("skindef")) {
            if (remoteProvider.isAvailable()) {
                remoteThemeListener.onThemeCheckReady();
            }
        } else if (!themeId.equals(remoteThemeId)) {
            localThemeListener.onThemeCheckReady();
        } else if (localTheme.getVersionCode() != remoteProvider.getVersionCode()) {
            localThemeListener.onThemeCheckReady();
        } else if (!localTheme.isWithinValidPeriod()) {
            localThemeListener.onThemeCheckReady();
        }
    }

    public void addThemeListener(OnThemeReadyListener listener) {
        if (!themeReadyListeners.contains(listener)) {
            this.themeReadyListeners.add(listener);
        }
    }

    public void removeThemeListener(OnThemeReadyListener listener) {
        this.themeReadyListeners.remove(listener);
    }
}
