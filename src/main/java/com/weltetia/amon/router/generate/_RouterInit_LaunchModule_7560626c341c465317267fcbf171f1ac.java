/*
 * Registers the launch module's two activities, LaunchActivity and NewGuideActivity, as URI routes
 * with the boolean flag false and no provider types.
 */
package com.weltetia.amon.router.generate;

import com.weltetia.amon.router.request.RouteMeta;
import com.jm.launchmodule.activity.LaunchActivity;
import com.jm.launchmodule.activity.NewGuideActivity;

/**
 * 自动生成初始化接口
 */
public final  class _RouterInit_LaunchModule_7560626c341c465317267fcbf171f1ac {
    public static void init() {
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/LaunchModule/LaunchActivity", LaunchActivity.class, false));
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/LaunchModule/NewGuideActivity", NewGuideActivity.class, false));
    }

}
