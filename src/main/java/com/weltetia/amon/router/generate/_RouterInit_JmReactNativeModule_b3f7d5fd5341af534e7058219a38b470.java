/*
 * Registers the React Native module's routes: two activities as URI routes and one service entry
 * that pairs JMReactServiceImpl with IReactService. The service route uses a
 * '/TH-JmReactNativeModule/' prefix, unlike the two activity routes, and every entry sets the
 * boolean flag to false.
 */
package com.weltetia.amon.router.generate;

import com.jd.jm.react.JMReactServiceImpl;
import com.jd.jm.react.ui.JMReactISVDebugActivity;
import com.jd.jm.react.ui.JMReactInterfaceActivity;
import com.weltetia.amon.router.request.RouteMeta;
import com.jm.th.sdk.service.IReactService;

/**
 * 自动生成初始化接口
 */
public final  class _RouterInit_JmReactNativeModule_b3f7d5fd5341af534e7058219a38b470 {
    public static void init() {
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/JmReactNativeModule/JMReactISVDebugActivity", JMReactISVDebugActivity.class, false));
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/JmReactNativeModule/JMReactActivity", JMReactInterfaceActivity.class, false));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/TH-JmReactNativeModule/ReactService", JMReactServiceImpl.class, false, "", IReactService.class));
    }

}
