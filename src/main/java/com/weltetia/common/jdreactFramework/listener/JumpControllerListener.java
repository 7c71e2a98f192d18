/*
 * The host app implements this listener. The jump controller module turns each script call's
 * arguments into a HashMap, which is null when the script passed none, so every method here must
 * accept a null map.
 */
package com.weltetia.common.jdreactFramework.listener;

import android.app.Activity;

import com.weltetia.common.jdreactFramework.EventCallback;

import java.util.HashMap;

/**
 * The app's side of the jump controller module: opens the pages scripts ask for.
 */
public interface JumpControllerListener {
    void jumpParamJson(HashMap map);

    boolean jumpToJump(HashMap map);

    void jumpToDeeplink(HashMap map);

    void toHomePage();

    boolean jumpPayVC(HashMap map);

    boolean jumpJDRouter(HashMap map);

    void jump(HashMap map);

    /**
     * The activity is the module's current activity and may be null. Returning true makes the
     * module reply success(true), and returning false makes it call fail().
     */
    boolean back(Activity activity, HashMap map);

    void jumpToOpenapp(HashMap map);

    void jumoToFavouritesActivity(HashMap map);

    void selectChargeCardCoupon(HashMap map);

    void selectChargeCity(HashMap map);

    void jumpToGameChargeActivity(HashMap map);

    void jumpToVirtualOrderDetail(HashMap map);

    void jumpToJShopHome(HashMap map);

    void jumpToJShopSignUp(HashMap map);

    void jumpToProductDetail(HashMap map);

    boolean jumpToWebPage(HashMap map);

    void jumpJDRouterWithCallback(HashMap map, EventCallback successCallback, EventCallback failCallback);
}
