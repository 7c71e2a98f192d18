/*
 * Registers the app shell's own routes: the main tab activity as a URI route, plus three service
 * entries for the TCP host config, the tab page service and the tools fragment. Only the
 * '/app/MainTabService' entry sets the boolean flag to true.
 */
package com.weltetia.amon.router.generate;

import androidx.fragment.app.Fragment;

import com.jd.thjmworkstation.service.TabService;
import com.jd.thjmworkstation.service.TcpHostConfigImpl;
import com.jd.thjmworkstation.activity.MainTabActivity;
import com.jd.thjmworkstation.tools.ToolsFragment;
import com.weltetia.amon.router.request.RouteMeta;
import com.obdanor.protocol.tab.TabPageService;
import com.meltatix.tcp.core.TcpHostConfig;

/**
 * 自动生成初始化接口
 */
public final  class _RouterInit_app_JDRouterHost {
    public static void init() {
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/JmApp/JMMainTabActivity", MainTabActivity.class, false));
        // Registered under the '/jmLibjm/' prefix rather than '/app/'.
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/jmLibjm/getCustomeTcpConfig", TcpHostConfigImpl.class, false, "", TcpHostConfig.class));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/app/MainTabService", TabService.class, true, "", TabPageService.class));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/app/ToolsFragment", ToolsFragment.class, false, "", Fragment.class));
    }

}
