/*
 * Registers the Me module's routes: the help and feedback activity as a URI route, and
 * MeMainFragment as a service entry with Fragment as its provider type.
 */
package com.weltetia.amon.router.generate;

import androidx.fragment.app.Fragment;

import com.weltetia.amon.router.request.RouteMeta;
import com.melredor.activity.JMHelpAndFeedBackActivity;
import com.melredor.fragment.MeMainFragment;

/**
 * 自动生成初始化接口
 */
public final  class _RouterInit_TH_JmMeModule_bf8b5ea26309aba4925b80514c51e84b {
    public static void init() {
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/MelreDor/JMHelpAndFeedBackActivity", JMHelpAndFeedBackActivity.class, false));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/MelreDor/MeMainFragment", MeMainFragment.class, false, "", Fragment.class));
    }

}
