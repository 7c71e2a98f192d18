package com.weltetia.amon.router.generate;

import com.weltetia.amon.router.request.RouteMeta;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;

/**
 * 自动生成初始化接口
 */
public final  class _RouterInit_Jmlib_aa5f1befa9c7f7ae0b0cdde43ee118c2 {
    public static void init() {
        // The single route in this module, an activity registered as '/MeltaTix/FragmentContainer'.
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/MeltaTix/FragmentContainer", JMSimpleFragmentActivity.class, false));
    }

}
