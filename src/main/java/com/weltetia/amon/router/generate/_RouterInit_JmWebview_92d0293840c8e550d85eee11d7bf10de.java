/*
 * Registers the web module's routes: five web activities as URI routes and three service entries,
 * one for the web view service and two for fragments. Only the '/JmWebview/WebviewService' entry
 * sets the boolean flag to true.
 */
package com.weltetia.amon.router.generate;

import androidx.fragment.app.Fragment;

import com.weltetia.amon.router.request.RouteMeta;
import com.jm.web.X5WebviewService;
import com.jm.web.ui.ImPluginWebActivity;
import com.jm.web.ui.JMFWMarketFragment;
import com.jm.web.ui.JMMqDetailActivity;
import com.jm.web.ui.JMMqSnoChatWebActivity;
import com.jm.web.ui.JmSimpleWebActivity;
import com.jm.web.ui.MttWebFragment;
import com.jm.web.ui.PluginAuthorizeActivity;
import com.obdanor.router.service.WebviewService;
import com.meltatix.base.fragment.JMBaseFragment;

/**
 * 自动生成初始化接口
 */
public final  class _RouterInit_JmWebview_92d0293840c8e550d85eee11d7bf10de {
    public static void init() {
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/JmWebview/JMMqSnoChatWebActivity", JMMqSnoChatWebActivity.class, false));
        // Registered under the '/JmWorkbenchModule/' prefix even though it sits in this table, as
        // are PluginAuthorizeActivity and JMFWMarketFragment; the other routes here use
        // '/JmWebview/'.
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/JmWorkbenchModule/ImPluginWebActivity", ImPluginWebActivity.class, false));
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/JmWebview/JMMqDetailActivity", JMMqDetailActivity.class, false));
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/JmWorkbenchModule/PluginAuthorizeActivity", PluginAuthorizeActivity.class, false));
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/JmWebview/JmSimpleWebActivity", JmSimpleWebActivity.class, false));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/JmWebview/WebviewService", X5WebviewService.class, true, "", WebviewService.class));
        // MttWebFragment is provided as JMBaseFragment, while the market fragment below uses the
        // plain Fragment type, so the two entries name different provider types.
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/JmWebview/webFragment", MttWebFragment.class, false, "", JMBaseFragment.class));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/JmWorkbenchModule/JMFWMarketFragment", JMFWMarketFragment.class, false, "", Fragment.class));
    }

}
