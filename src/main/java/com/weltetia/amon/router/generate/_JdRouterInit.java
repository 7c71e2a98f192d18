/*
 * Fills the router table for the whole app by calling the init method of eleven generated
 * per-module tables, one after another. Each of those calls registers its routes into RouterTable
 * through _RouterTableHelper, so once init returns, every listed module's entries have been added.
 */
package com.weltetia.amon.router.generate;

/**
 * 自动生成初始化接口
 */
public class _JdRouterInit {
    public static void init() {
        _RouterInit_DDModule_486c55ea3ee91682e6cc4f0f3f9b5a0b.init();
        _RouterInit_app_JDRouterHost.init();
        _RouterInit_JmMessageModule_2046ce3cdadb798b348f60248b584253.init();
        _RouterInit_Jmlib_aa5f1befa9c7f7ae0b0cdde43ee118c2.init();
        _RouterInit_JmWebview_92d0293840c8e550d85eee11d7bf10de.init();
        _RouterInit_JmReactNativeModule_b3f7d5fd5341af534e7058219a38b470.init();
        _RouterInit_JmWorkbenchModule_25422376e103bf952ca7424f2cabfc33.init();
        _RouterInit_LaunchModule_7560626c341c465317267fcbf171f1ac.init();
        _RouterInit_JmComponentModule_5dd718dc71b2daf0ce59ae670c8743c7.init();
        _RouterInit_TH_JmMeModule_bf8b5ea26309aba4925b80514c51e84b.init();
        _RouterInit_LoginModule_d959b3c1e903a199719cddea9c17a1db.init();
    }
}
