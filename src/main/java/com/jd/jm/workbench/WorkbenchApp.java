/*
 * Runs when the host application starts this module. It keeps the Application and itself in static
 * fields for other workbench code, sets the display density that DisplayUtils2 converts with, adds
 * the workbench tab to the main tab bar, and registers WorkbenchUriMatcher with the
 * EventDispatcher so it sees URIs routed through the app.
 */
package com.jd.jm.workbench;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;

import com.jd.jm.workbench.router.WorkbenchUriMatcher;
import com.jm.th.sdk.util.DisplayUtils2;
import com.weltetia.amon.router.Router;
import com.obdanor.protocol.tab.MainTabService;
import com.meltatix.application.AbsAppLife;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.utils.AppUtils;

public class WorkbenchApp extends AbsAppLife {

    public static String tabId = "work";

    public static Application application;

    public static WorkbenchApp instance;

    @Override
    public void onCreate(Application application) {
        // Assigns the static field through the instance, so a later onCreate replaces the
        // Application every caller sees.
        this.application = application;
        instance = this;
        // The workbench's views convert dp with DisplayUtils2, which needs the device scale first.
        DisplayUtils2.setDensity(application.getResources().getDisplayMetrics().density);
        addMainTab();
        EventDispatcher.getInstance().addUriInterceptor(new WorkbenchUriMatcher());
    }

    private void addMainTab() {
        // The tab service is looked up by route path; when none is registered, the module starts
        // without its tab.
        MainTabService tab = Router.getService(MainTabService.class,
                "/app/MainTabService");
        if (tab == null) {
            return;
        }
        tab.addTab(
                tabId,
                R.string.workbench_string_tab_home_name,
                0,
                AppUtils.getDrawable(R.drawable.icon_tab_home_off),
                AppUtils.getDrawable(R.drawable.icon_tab_home_on),
                new ColorDrawable(0),
                AppUtils.getColor(R.color.black),
                AppUtils.getColor(R.color.jm_507BFB),
                false,
                0,
                "/JmWorkbenchModule/WorkbenchMainFragment",
                true,
                true,
                2);
    }

    @Override
    public void onTerminate(Application application) {

    }
}
