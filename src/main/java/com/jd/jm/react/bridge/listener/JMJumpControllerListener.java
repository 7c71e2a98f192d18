/*
 * Handles navigation requests from the React layer: returning home through the router, opening
 * openjdths-scheme links as an ACTION_VIEW intent, and opening web pages with WebLauncher. Both
 * link handlers launch from the current Activity of the ReactApplicationContext held since
 * construction, and skip the launch when no Activity is in front. Boolean results tell the caller
 * whether the request was taken, and jumpToWebPage is the only one that can return true.
 */
package com.jd.jm.react.bridge.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.weltetia.amon.router.Router;
import com.weltetia.common.jdreactFramework.EventCallback;
import com.weltetia.common.jdreactFramework.listener.JumpControllerListener;
import com.obdanor.web.util.WebLauncher;

import java.util.HashMap;

public class JMJumpControllerListener implements JumpControllerListener {
    public static final String TAG = "JMJumpController";
    private ReactApplicationContext mContext;

    public JMJumpControllerListener(ReactApplicationContext reactContext) {
        this.mContext = reactContext;
    }

    @Override
    public void jumpParamJson(HashMap map) {

    }

    @Override
    public boolean jumpToJump(HashMap map) {
        return false;
    }

    @Override
    public void jumpToDeeplink(HashMap map) {

    }

    @Override
    public void toHomePage() {
        // FLAG_ACTIVITY_CLEAR_TOP finishes Activities above an existing main tab screen in the
        // task, so returning home does not leave those screens on the back stack.
        Router.build(this.mContext, "/JmApp/JMMainTabActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate();
    }

    @Override
    public boolean jumpPayVC(HashMap map) {
        return false;
    }

    @Override
    public boolean jumpJDRouter(HashMap map) {
        return false;
    }

    @Override
    public void jump(HashMap map) {

    }

    @Override
    public boolean back(Activity activity, HashMap map) {
        return false;
    }

    @Override
    public void jumpToOpenapp(HashMap map) {
        if (map != null) {
            if (map.containsKey("openapp_url")) {
                String openapp_url = (String) map.get("openapp_url");//跳转url
                if (openapp_url != null) {
                    try {
                        // The scheme check ignores case, so OPENJDTHS also matches, and a URL with
                        // any other scheme is dropped without a log.
                        if (openapp_url.toLowerCase().startsWith("openjdths")) {//特殊打开方式
                            Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(openapp_url));
                            // Launching from the Activity keeps the intent in its task, since
                            // starting it from the application context would need
                            // FLAG_ACTIVITY_NEW_TASK.
                            if (mContext.getCurrentActivity() != null) {
                                mContext.getCurrentActivity().startActivity(openIntent);
                            }
                        }

                    } catch (Exception e) {
                        // A failure such as ActivityNotFoundException, when no app handles the
                        // scheme, is only logged, so the caller gets no signal.
                        Log.e(TAG, e.toString());
                    }
                }
            }
        }
    }

    @Override
    public void jumoToFavouritesActivity(HashMap map) {

    }

    @Override
    public void selectChargeCardCoupon(HashMap map) {}

    @Override
    public void selectChargeCity(HashMap map) {

    }

    @Override
    public void jumpToGameChargeActivity(HashMap map) {

    }

    @Override
    public void jumpToVirtualOrderDetail(HashMap map) {

    }

    @Override
    public void jumpToJShopHome(HashMap map) {

    }

    @Override
    public void jumpToJShopSignUp(HashMap map) {

    }

    @Override
    public void jumpToProductDetail(HashMap map) {

    }

    @Override
    public boolean jumpToWebPage(HashMap map) {
        if (map != null && map.containsKey("web_url")) {
            boolean isTopBarGone = false;
            if (map != null && map.containsKey("isTopBarGone")) {
                // Only the text true, in any case, gives true; a missing key or other text leaves
                // false, and a non-String value throws before the try block.
                isTopBarGone = Boolean.parseBoolean((String) map.get("isTopBarGone"));
            }
            try {
                String uri = (String) map.get("web_url");
                Log.d(TAG, "web_url=" + uri);
                Log.d(TAG, "isTopBarGone=" + isTopBarGone);
                // A null or empty URL counts as not handled.
                if (TextUtils.isEmpty(uri)) {
                    return false;
                }
                // With no Activity in front nothing opens, yet the method still returns true.
                if (!TextUtils.isEmpty(uri) && mContext.getCurrentActivity() != null) {
                    WebLauncher.open(mContext.getCurrentActivity(), uri);
                }
                return true;
            } catch (Exception e) {
                // Any failure in the try block, including a non-String value under web_url,
                // returns false.
                e.printStackTrace();
                return false;
            }
        }
        // A null map or one without web_url returns false.
        return false;
    }

    @Override
    public void jumpJDRouterWithCallback(HashMap map, EventCallback successCallback, EventCallback failCallback) {

    }
}
