/*
 * An activity launched with extras reports them as a click action (type 6) and forwards them to
 * whatever activity answers a package-specific action. It then finishes at once. With no intent or
 * no extras it just finishes.
 */
package com.jd.un.push.fcm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jd.un.push.fcm.util.AppActionSender;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            reportExtras(extras);
            openMessageActivity(extras);
            finish();
        } else {
            finish();
        }
    }

    private void reportExtras(Bundle bundle) {
        String ext = bundleToJson(bundle);
        AppActionSender.sendClickAction(getApplicationContext(), 6, 0, ext);
    }

    private String bundleToJson(Bundle bundle) {
        JSONObject jo = new JSONObject();
        try {
            for (String key : bundle.keySet()) {
                // Values are read as strings with an empty default, so an extra holding a
                // non-string value appears as an empty string in the JSON.
                jo.put(key, bundle.getString(key, ""));
            }
        } catch (JSONException e) {
        }
        return jo.toString();
    }

    /**
     * 将消息数据传递出去
     *
     * @param bundle
     */
    private void openMessageActivity(Bundle bundle) {
        Intent openActivityIntent = new Intent();
        // The extras are copied into a fresh bundle, so the forwarded intent carries the same
        // key-value pairs.
        Bundle bb = new Bundle();
        bb.putAll(bundle);
        openActivityIntent.putExtras(bb);
        // The action is the package name plus a fixed suffix, so some activity in the app must
        // declare that action, or startActivity throws ActivityNotFoundException.
        openActivityIntent.setAction(getPackageName() + "_FCM_OPEN_MSG_ACTIVITY");
        startActivity(openActivityIntent);
        Log.d("jdoe", "jump new");

    }
}
