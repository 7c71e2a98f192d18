/*
 * Registers the DD module's routes in RouterTable: one activity as a URI route and four service
 * entries. Each service entry pairs a target class with an empty description and one provider
 * type. Two of them expose fragments, with Fragment as the provider type. Only the
 * '/usercenter/UserManagerDD' entry sets the boolean flag to true.
 */
package com.weltetia.amon.router.generate;

import androidx.fragment.app.Fragment;

import com.weltetia.amon.router.request.RouteMeta;
import com.jm.dd.DDInterface;
import com.jm.dd.login.UserManagerDDImpl;
import com.jm.dd.ui.act.DDQuickReplayEditActivity;
import com.jm.dd.ui.fragment.DDMessageSetFragment;
import com.jm.dd.ui.fragment.DDNewChatListFragment;
import com.obdanor.login.usercenter.manager.DdUserManager;
import com.obdanor.router.service.ChatSearchService;

/**
 * 自动生成初始化接口
 */
public final  class _RouterInit_DDModule_486c55ea3ee91682e6cc4f0f3f9b5a0b {
    public static void init() {
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/ddmodule/DDQuickReplayEditActivity", DDQuickReplayEditActivity.class, false));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/DDModule/DDInterface", DDInterface.class, false, "", ChatSearchService.class));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/usercenter/UserManagerDD", UserManagerDDImpl.class, true, "", DdUserManager.class));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/ddmodule/DDChatListFragment", DDNewChatListFragment.class, false, "", Fragment.class));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/DDModule/DDMessageSetFragment", DDMessageSetFragment.class, false, "", Fragment.class));
    }

}
