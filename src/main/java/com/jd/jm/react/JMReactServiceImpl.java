/*
 * Router-registered IReactService that opens a React page for the given module name and Bundle by
 * delegating to JDReactManager.startReactPage.
 */
package com.jd.jm.react;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.amon.router.annotation.RouterService;
import com.weltetia.common.jdreactFramework.JDReactManager;
import com.jm.th.sdk.service.IReactService;

/**
 * rn对外实现，服务暴露
 *
 */
@RouterService
public class JMReactServiceImpl implements IReactService {

    @Override
    public void startJDReactCommonPage(Context context, String moduleName, Bundle param){
        JDReactManager.getInstance().startReactPage(context, moduleName, param);
    }
}
