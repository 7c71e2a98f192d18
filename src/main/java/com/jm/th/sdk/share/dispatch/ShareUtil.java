/*
 * Static helpers that start the share screen through an implicit ACTION_SHARE intent with an 800
 * ms guard against repeated taps, post results back to that screen, and add utm parameters to
 * URLs. The action extra tells the screen what to do: 1 and 2 from the two launch variants, 3 for
 * a result. lastTriggerTime and pendingCallback are static, so their state is shared by every
 * caller.
 */
package com.jm.th.sdk.share.dispatch;

import android.app.Activity;
import android.content.Intent;

import com.jm.th.sdk.share.entity.ShareInfo;

public class ShareUtil {

    public static String ACTION_SHARE = "com.jd.thjmworkstation.ACTION_SHARE_UTIL_ACTIVITY";
    public static long lastTriggerTime;
    private static ResultCallback pendingCallback;
    public interface ShareListener{

        void onFinish();
        void onMessage(String errMsg);
        void onData(Object data);
    }

    public interface ResultCallback {
        void onResult(String s);
    }

    public interface TextCallback {
        void onText(String s);
    }

    public static void init() {
        WeChatHelper.init();
    }

    public static void launchShare(Activity activity, ShareInfo shareInfo) {
        launchShareActivity(activity, shareInfo, 1, shareInfo.getImageBytes());
    }

    public static void launchShareAlt(Activity activity, ShareInfo info) {
        launchShareActivity(activity, info, 2, info.getImageBytes());
    }

    public static void launchShareActivity(Activity activity, ShareInfo info, int mode, byte[] imgData) {
        if (isThrottled()) {
            return;
        }
        Intent mintent = new Intent(ACTION_SHARE);
        mintent.putExtra("action", mode);
        mintent.putExtra("shareInfo", info);
        mintent.putExtra("bytes", imgData);
        activity.startActivityForResult(mintent, 1215);
        finishTransferActivity(activity);
    }

    public static void sendResult(Activity activity, int state, String msg, String extra) {
        Intent resultIntent = new Intent(ACTION_SHARE);
        resultIntent.putExtra("action", 3);
        resultIntent.putExtra("result", state);
        resultIntent.putExtra("transaction", msg);
        resultIntent.putExtra("msg", extra);
        activity.startActivity(resultIntent);
    }

    public static void finishTransferActivity(Activity activity) {
        // Finishes the activity only if it is live and its toString contains that class name; any
        // other activity stays open.
        if (activity != null && !activity.isFinishing() && activity.toString().contains("JDTransferActivity")) {
            activity.finish();
        }
    }

    public static boolean isThrottled() {
        // E.g. last trigger at 1000 ms: a call at 1500 is refused and leaves the time unchanged, a
        // call at 1800 passes and records 1800; while the time is still 0 a call passes.
        if (lastTriggerTime > 0 && (lastTriggerTime + 800) > System.currentTimeMillis()) {
            return true;
        }
        lastTriggerTime = System.currentTimeMillis();
        return false;
    }

    public static String buildShareUrl(String baseUrl, String source) {
        String utmSource = "androidapp";
        String utmMedium = "appshare";
        String utmCampaign = "t_335139774";
        String utmTerm = source;
        baseUrl = appendParam(baseUrl, "utm_source", utmSource);
        baseUrl = appendParam(baseUrl, "utm_medium", utmMedium);
        baseUrl = appendParam(baseUrl, "utm_campaign", utmCampaign);
        return appendParam(baseUrl, "utm_term", utmTerm);
    }

    public static String appendParam(String url, String key, String value) {
        // Skips the append if the key text appears anywhere in the URL; e.g. ("a", "k", "v") gives
        // "a?k=v" and ("a?b=1", "k", "v") gives "a?b=1&k=v", with the value not encoded.
        if (!url.contains(key)) {
            url += url.contains("?") ? "&" : "?";
            url += key + "=" + value;
        }
        return url;
    }

    public static void invokeCallback(String s) {
        // One-shot: the callback is cleared after its first result, so later calls do nothing.
        if (pendingCallback != null) {
            pendingCallback.onResult(s);
            pendingCallback = null;
        }
    }

}
