/*
 * Registers the message module's routes in RouterTable: five settings, chat and shop-news
 * activities as URI routes, then five service entries. Each service entry carries one provider
 * type after an empty description. The two message-box fragments are registered the same way, with
 * Fragment as that type. Among all ten entries, only the push service sets the boolean flag to
 * true.
 */
package com.weltetia.amon.router.generate;

import androidx.fragment.app.Fragment;

import com.weltetia.amon.router.request.RouteMeta;
import com.jm.message.push2.MessagePushService;
import com.jm.message.push.JdPushServiceImpl;
import com.jm.message.router.ShopNewsRouter;
import com.jm.message.ui.act.JMChatSettingActivity;
import com.jm.message.ui.act.JMMessageSettingDetailActivity;
import com.jm.message.ui.act.JMMessageSettingListActivity;
import com.jm.message.ui.act.JMShopNewsActivity;
import com.jm.message.ui.act.SettingMsgWarnActivity;
import com.jm.message.ui.fragment.JMMessageBoxNewFragment;
import com.jm.message.ui.fragment.JmMessageBoxFragment;
import com.obdanor.router.service.MessageRouterService;
import com.obdanor.router.service.news.ShopNewsService;
import com.obdanor.router.service.push.IPushService;

/**
 * 自动生成初始化接口
 */
public final  class _RouterInit_JmMessageModule_2046ce3cdadb798b348f60248b584253 {
    public static void init() {
        // URI routes use the five-argument RouteMeta constructor, so each carries an empty
        // provider array and an empty description.
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/JmMessageModule/SettingMsgWarnActivity", SettingMsgWarnActivity.class, false));
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/JmMessageModule/JMShopNewsActivity", JMShopNewsActivity.class, false));
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/JmMessageModule/JMChatSettingActivity", JMChatSettingActivity.class, false));
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/JmMessageModule/JMMessageSettingDetailActivity", JMMessageSettingDetailActivity.class, false));
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/JmMessageModule/JMMessageSettingListActivity", JMMessageSettingListActivity.class, false));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/JmMessageModule/MessageService", MessagePushService.class, false, "", MessageRouterService.class));
        // This is the only entry here outside the '/JmMessageModule/' prefix, and the only one
        // with the flag set to true.
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/JmPush/JdPushService", JdPushServiceImpl.class, true, "", IPushService.class));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/JmMessageModule/ShopNewsService", ShopNewsRouter.class, false, "", ShopNewsService.class));
        // Fragments are passed to addRouterService rather than addRouterUri, with Fragment as
        // their provider type.
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/JmMessageModule/JmMessageBoxNewFragment", JMMessageBoxNewFragment.class, false, "", Fragment.class));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/JmMessageModule/JmMessageBoxFragment", JmMessageBoxFragment.class, false, "", Fragment.class));
    }

}
