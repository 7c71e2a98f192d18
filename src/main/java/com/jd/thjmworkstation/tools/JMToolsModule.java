/*
 * Registers the tools tab with the main tab service when the application module is created, and
 * keeps the created module in a static field.
 */
package com.jd.thjmworkstation.tools;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;

import com.jd.thjmworkstation.R;
import com.weltetia.amon.router.Router;
import com.obdanor.protocol.tab.MainTabService;
import com.meltatix.application.AbsAppLife;
import com.meltatix.utils.AppUtils;

/**
 * 模块Module
 */
public class JMToolsModule extends AbsAppLife {

    private static JMToolsModule instance;

    @Override
    public void onCreate(Application application) {
        JMToolsModule.instance = this;

        registerTab();
    }

    private void registerTab() {
        // The service is looked up by route path, and if none is registered under it the tab is
        // silently skipped.
        MainTabService service = Router.getService(MainTabService.class, "/app/MainTabService");
        if (service == null) {
            return;
        }

        // The key "tools" is the same tag ToolsFragment compares in onTabChanged. The icon after
        // the off/on pair is a ColorDrawable of color 0, which is fully transparent.
        service.addTab("tools"
                , R.string.tools_tab_name
                , 3
                , AppUtils.getDrawable(R.drawable.icon_tab_tools_off)
                , AppUtils.getDrawable(R.drawable.icon_tab_tools_on)
                , new ColorDrawable(0)
                , AppUtils.getColor(R.color.black)
                , AppUtils.getColor(R.color.jm_507BFB)
                , true
                , 0
                , "/app/ToolsFragment"
                , true
                , true
                , 1);
    }
}
