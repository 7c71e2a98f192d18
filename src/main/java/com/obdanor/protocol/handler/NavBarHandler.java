/*
 * Lets web pages drive the native navigation bar and take over its buttons. The constructor
 * registers this object as the bar's item-click and navigation listener. Page calls then set the
 * title, bar visibility and orientation, and toggle three flags. Those flags decide whether back,
 * close and menu clicks reach the page as "backEvent", "closeEvent" or "navBtnEvent", or are
 * handled natively. On the native path the host's event listener may claim the click first;
 * otherwise the code goes back in web history or finishes the activity. handleBackPressed and
 * adjustNavForOrientation are public entry points for hardware back presses and configuration
 * changes.
 */
package com.obdanor.protocol.handler;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.obdanor.R;
import com.jd.jmworkstation.jmview.navigation.NavigationBar;
import com.jd.jmworkstation.jmview.navigation.NavigationListener;
import com.jd.jmworkstation.jmview.navigation.OnNavigationItemClickListener;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.bridge.NativeCallback;
import com.obdanor.protocol.handler.base.BaseHandler;
import com.obdanor.protocol.handler.base.LoginListener;
import com.obdanor.protocol.handler.base.ProtocolHandler;
import com.meltatix.utils.JsonUtil2;

import org.json.JSONObject;

public class NavBarHandler extends BaseHandler
        implements OnNavigationItemClickListener, NavigationListener {

    /**
     * Supplies the bar, the activity, the login requirement and an optional event listener. It
     * must be non-null, because the constructor reads the bar from it straight away.
     */
    private ProtocolHandler hostConfig;
    private LoginListener navListener;
    private NavigationBar navBar;
    /**
     * These flags start false and change only through page calls, so until a page opts in, every
     * click follows the native path.
     */
    private boolean backEventEnabled;
    private boolean closeEventEnabled;
    private boolean navBtnEnabled;

    public NavBarHandler(BridgeContext context, ProtocolHandler config, LoginListener loginListener) {
        super(context);
        hostConfig = config;
        navListener = loginListener;

        navBar = hostConfig.getNavBar();
        navBar.setItemClickListener(this);
        navBar.setNavigationListener(this);
        // Without a login requirement, the right title item is relabelled "关闭" with its drawables
        // removed. This matches onNavigationItemClick, where that item finishes the activity in
        // the same case.
        if (!hostConfig.needLogin()) {
            Object textView = navBar.findToolBarChild(R.id.jm_title_right1);
            if (textView != null) {
                ((TextView)textView).setText("关闭");
                ((TextView)textView).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    @Override
    protected boolean handle(String functionName, String functionParams, BridgeCallback callback) throws Exception
    {
        switch (functionName) {
            case "setTitle":
                // getString throws JSONException when "title" is missing, and that exception
                // propagates out of handle. An empty value is reported as a failure instead.
                String title = new JSONObject(functionParams).getString("title");
                if (TextUtils.isEmpty(title)) {
                    callback.callbackOnFail((String) null);
                    return true;
                }
                navBar.setTitle(title);
                callback.callbackOnSuccess((String) null);
                return true;
            case "setLandscapeFullScreen":
                String fullScreen = new JSONObject(functionParams).getString("status");
                if (TextUtils.isEmpty(fullScreen)) {
                    callback.callbackOnFail((String) null);
                    return true;
                }
                // "open" in any letter case hides the bar and forces landscape. Any other
                // non-empty status restores the bar and portrait.
                if (fullScreen.equalsIgnoreCase("open")) {
                    navBar.hideToolBar();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    navBar.showToolBar();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                callback.callbackOnSuccess((String) null);
                return true;
            case "setNav":
                String navShow = new JSONObject(functionParams).getString("status");
                if (TextUtils.isEmpty(navShow)) {
                    callback.callbackOnFail((String) null);
                    return true;
                }
                // Only "hide" in any letter case hides the bar; every other non-empty status shows
                // it.
                if (navShow.equalsIgnoreCase("hide")) {
                    navBar.hideToolBar();
                } else {
                    navBar.showToolBar();
                }
                callback.callbackOnSuccess((String) null);
                return true;
            case "setCustomBackEvent":
                // A missing or unparsable "status" falls back to false, which turns the custom
                // back event off again.
                backEventEnabled = JsonUtil2.getBooleanFromString(functionParams, "status", false);
                callback.callbackOnSuccess((String) null);
                return true;
            case "setCustomCloseEvent":
                closeEventEnabled = JsonUtil2.getBooleanFromString(functionParams, "status", false);
                callback.callbackOnSuccess((String) null);
                return true;
            case "setNavBtn":
                // If the menu view is not in the toolbar, the flag is left unchanged and no
                // callback is sent, although the call is still reported as handled.
                final View menu = navBar.findToolBarChild(com.jm.sdk.R.id.jm_title_menu);

                if (menu != null) {
                    navBtnEnabled = JsonUtil2.getBooleanFromString(functionParams, "status", false);
                    menu.setVisibility((navBtnEnabled) ? View.VISIBLE : View.GONE);
                    callback.callbackOnSuccess((String) null);
                }
                return true;
            default:
                break;
        }
        return super.handle(functionName, functionParams, callback);
    }

    /**
     * Returns true when the page has taken over back and has been sent "backEvent" with an empty
     * JSON object and no reply callback. Returns false when the caller should do its own back
     * handling.
     */
    public boolean handleBackPressed() {
        if (backEventEnabled) {
            callJsFunction("backEvent", "{}", (NativeCallback) null);
            return true;
        }
        return false;
    }

    @Override
    public void onNavigationItemClick(View navView) {
        // Back arrow order: page event if enabled, then the host listener override, then web
        // history back, and finally finishing the activity.
        if (navView.getId() == R.id.jm_navigation_upindicator) {
            if (backEventEnabled) {
                callJsFunction("backEvent", "{}", (NativeCallback) null);
            } else {
                if (hostConfig.getEventListener() != null && hostConfig.getEventListener().overrideNavigationItemClick(navView)) {
                    return;
                }
                // While going back in web history, the left title item is made visible, so it
                // stays available for finishing the screen.
                if (getJsContext().canGoBack()) {
                    View backView = navBar.findToolBarChild(com.jm.sdk.R.id.jm_title_left);
                    if (backView != null) {
                        backView.setVisibility(View.VISIBLE);
                    }
                    getJsContext().goBack();
                } else {
                    hostConfig.getActivity().finish();
                }
            }
        } else if (navView.getId() == R.id.jm_title_left) {
            if (closeEventEnabled) {
                callJsFunction("closeEvent", "{}", (NativeCallback) null);
            } else {
                if (hostConfig.getEventListener() != null && hostConfig.getEventListener().overrideNavigationItemClick(navView)) {
                    return;
                }
                hostConfig.getActivity().finish();
            }
        } else if (navView.getId() == com.jm.sdk.R.id.jm_title_menu) {
            // The menu item finishes the activity on the native path, after the host listener has
            // had its chance to claim the click.
            if (navBtnEnabled) {
                callJsFunction("navBtnEvent", "{}", (NativeCallback) null);
            } else {
                if (hostConfig.getEventListener() != null && hostConfig.getEventListener().overrideNavigationItemClick(navView)) {
                    return;
                }
                hostConfig.getActivity().finish();
            }
        } else if (navView.getId() == com.jm.sdk.R.id.jm_title_right1) {
            // The right item asks the login listener, if any, to start login when login is needed;
            // otherwise it finishes the activity, matching the "关闭" label set in the constructor.
            if (hostConfig.needLogin()) {
                if (navListener != null) {
                    navListener.onLoginRequested();
                }
            } else {
                hostConfig.getActivity().finish();
            }
        }
    }

    /**
     * Landscape hides the toolbar and any other orientation shows it. Unlike
     * setLandscapeFullScreen, this does not change the requested orientation.
     */
    public void adjustNavForOrientation(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            navBar.hideToolBar();
        } else {
            navBar.showToolBar();
        }
    }
}
