/*
 * Registers the workbench module's single route, a service entry that provides
 * WorkbenchMainShellFragment under Fragment with the boolean flag set to false.
 */
package com.weltetia.amon.router.generate;

import androidx.fragment.app.Fragment;

import com.jd.jm.workbench.ui.fragment.WorkbenchMainShellFragment;
import com.weltetia.amon.router.request.RouteMeta;

/**
 * 自动生成初始化接口
 */
public final  class _RouterInit_JmWorkbenchModule_25422376e103bf952ca7424f2cabfc33 {
    public static void init() {
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/JmWorkbenchModule/WorkbenchMainFragment", WorkbenchMainShellFragment.class, false, "", Fragment.class));
    }

}
