/*
 * Registers this component table's routes: the QR scan activity as a URI route, then four service
 * entries, each naming a target class and one provider type. Three of the four service entries set
 * the boolean flag to true; only the '/MeltaTix/ISpMultiProcess' entry sets it to false.
 */
package com.weltetia.amon.router.generate;

import com.weltetia.amon.router.request.RouteMeta;
import com.obdanor.share.ShareServiceImpl;
import com.obdanor.language.LanguageManager;
import com.obdanor.login.usercenter.manager.UserManager;
import com.obdanor.process.preference.SpPreferenceProxy;
import com.obdanor.router.service.share.ShareService;
import com.obdanor.zxing.ui.qrscan.CustomScanActivity;
import com.meltatix.language.LanguageService;
import com.meltatix.storage.PreferenceSetter;

/**
 * 自动生成初始化接口
 */
public final  class _RouterInit_JmComponentModule_5dd718dc71b2daf0ce59ae670c8743c7 {
    public static void init() {
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/obdanor/QRScanActivity", CustomScanActivity.class, false));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/JmShareModule/ShareEngine", ShareServiceImpl.class, true, "", ShareService.class));
        // Target and provider are both UserManager here, whereas every other service entry in this
        // table pairs two different classes.
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/usercenter/UserManager", UserManager.class, true, "", UserManager.class));
        // The '/MeltaTix/' prefix is used although this table belongs to ObdaNorModule.
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/MeltaTix/ISpMultiProcess", SpPreferenceProxy.class, false, "", PreferenceSetter.class));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/appcomponent/LanguageUtils", LanguageManager.class, true, "", LanguageService.class));
    }

}
