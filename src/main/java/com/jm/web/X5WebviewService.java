/*
 * Backs the routed WebView service with one on/off flag that WebViewHelper uses to pick the engine
 * for views, cookie managers and engine names. The flag is read from private preferences (default
 * true) in the constructor and on each x5IsEnable call, and cached in x5Enable. setX5Enable
 * updates the cache, persists the value and toggles the helper's debug setting. onAppCreate either
 * initializes the helper with the cached flag or, when settings ask to disable, turns the flag
 * off.
 */
package com.jm.web;

import android.app.Application;
import android.content.Context;

import com.web.flavor.WebViewHelper;
import com.weltetia.amon.router.annotation.RouterService;
import com.obdanor.app.JmApplication;
import com.obdanor.process.cookie.CookieManager2;
import com.obdanor.router.service.WebviewService;
import com.obdanor.web.api.IJmWebView;
import com.meltatix.utils.SettingsUtils;

@RouterService
public class X5WebviewService implements WebviewService {
    private boolean x5Enable;

    public X5WebviewService() {
        x5IsEnable(JmApplication.getInstance());
    }

    public boolean x5IsEnable() {
        return x5IsEnable(JmApplication.getInstance());
    }

    public boolean x5IsEnable(Context context) {
        // With nothing stored yet the flag reads as true, so the engine is on by default.
        x5Enable = context
                .getSharedPreferences("SP_NAME_X5", Context.MODE_PRIVATE)
                .getBoolean("SP_KEY_X5_ENABLE", true);
        return x5Enable;
    }

    public void setX5Enable(boolean enable) {
        this.x5Enable = enable;
        setX5Enable(JmApplication.getInstance(), enable);
        WebViewHelper.setDebugEnabled(enable);
    }

    public void setX5Enable(Context context, boolean enable) {
        context
                .getSharedPreferences("SP_NAME_X5", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("SP_KEY_X5_ENABLE", enable)
                .apply();
    }

    @Override
    public IJmWebView createView(Context context) {
        return WebViewHelper.createWebView(context, x5Enable);
    }

    @Override
    public CookieManager2 getCookieManager() {
        return WebViewHelper.createWebCore(x5Enable);
    }

    @Override
    public String getWebViewInfo(Context context) {
        return WebViewHelper.getWebViewName(context, x5Enable);
    }

    @Override
    public void onAppCreate(Application app) {
        if (!SettingsUtils.shouldDisableX5()) {
            WebViewHelper.initialize(app, x5Enable);
        } else {
            // The helper is not initialized in this branch; the flag is stored as false, so later
            // createView and getCookieManager calls pass false.
            setX5Enable(false);
        }
    }
}
