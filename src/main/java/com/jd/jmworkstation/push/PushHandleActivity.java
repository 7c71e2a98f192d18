/*
 * Routes a tap on a push notification to the app's jump handling, then closes itself. A data URI
 * containing "url=" is checked first. Otherwise the int extra "key_source_type" picks the branch.
 * Each branch builds one string, either a raw URL, a JSON message or an "openSpecifiedPage"
 * command, and passes it with this activity to PushJumpHandler.handle. Every path ends with
 * finish(), so the activity shows nothing of its own.
 */
package com.jd.jmworkstation.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.jm.message.push.PushJumpHandler;
import com.meltatix.scheme.SchemeBuilder;
import com.meltatix.utils.RouterUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHandleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A URI without "url=" falls through to the extras below instead of finishing here.
        if (uri != null) {
            try {
                String data = uri.toString();
                // The key is matched in lower case, but the URL is cut from the original string so
                // its own case is kept.
                String lowData = data.toLowerCase();
                if (lowData.contains("url=")) {
                    String url = data.substring(lowData.indexOf("url=") + 4, lowData.length());
                    finish();
                    PushJumpHandler.handle(this, url);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();

                // A failure while parsing the URI ends the activity without trying the extras.
                finish();
                return;
            }
        }
        // -1 is both the default and a real branch: a missing extra lands in the first case.
        int pushType = intent.getIntExtra("key_source_type", -1);
        if (pushType == -1) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Copies a fixed set of keys from the extras. Keys absent from the bundle come
                // back null from getString.
                JsonObject msg = new JsonObject();
                msg.addProperty("protocolId", bundle.getString("protocolId"));
                msg.addProperty("replaceField", bundle.getString("replaceField"));
                msg.addProperty("SOUND", bundle.getString("SOUND"));
                msg.addProperty("sound", bundle.getString("sound"));
                msg.addProperty("vibrate", bundle.getString("vibrate"));
                msg.addProperty("CALLBACK_URL", bundle.getString("CALLBACK_URL"));
                msg.addProperty("CALLBACK_PARAM", bundle.getString("CALLBACK_PARAM"));
                msg.addProperty("CALLBACK_TYPE", bundle.getString("CALLBACK_TYPE"));

                JsonObject jumpJson = new JsonObject();
                // The handler receives the fields nested under a "protocolId" key, not at top
                // level.
                jumpJson.add("protocolId", msg);
                finish();
                PushJumpHandler.handle(this, jumpJson.toString());
            } else {
                // No URI match and no extras: the main tab opens instead.
                RouterUtil.openMainTab(this);
                finish();
            }
        } else if (pushType == -995) {
            // The "msg" extra is passed through unchanged, and may be null if absent.
            String jsonMsg = intent.getStringExtra("msg");
            PushJumpHandler.handle(this, jsonMsg);
            finish();
        } else if (pushType == -992) {
            // Each remaining negative code opens one in-app page through the same command shape:
            // "message" here, or "sysmessage" with a category below.
            Uri pageUri = SchemeBuilder.newBuilder().appendPath("message").build();
            JSONObject jumpJson = new JSONObject();
            try{
                jumpJson.put("command","openSpecifiedPage");
                jumpJson.put("url",pageUri.toString());
            }catch (JSONException e){
                e.printStackTrace();
            }
            PushJumpHandler.handle(this, jumpJson.toString());

            finish();
        }else if (pushType == -993){
            Uri.Builder builder = SchemeBuilder.newBuilder().appendPath("sysmessage")
                    .appendQueryParameter("category", "after_service");
            Uri pageUri = builder.build();
            JSONObject jumpJson = new JSONObject();
            try{
                jumpJson.put("command","openSpecifiedPage");
                jumpJson.put("url",pageUri.toString());
            }catch (JSONException e){
                e.printStackTrace();
            }
            PushJumpHandler.handle(this, jumpJson.toString());
            finish();
        }else if (pushType == -991){
            Uri.Builder builder = SchemeBuilder.newBuilder().appendPath("sysmessage")
                    .appendQueryParameter("category", "jd_order");
            Uri pageUri = builder.build();
            JSONObject jumpJson = new JSONObject();
            try{
                jumpJson.put("command","openSpecifiedPage");
                jumpJson.put("url",pageUri.toString());
            }catch (JSONException e){
                e.printStackTrace();
            }
            PushJumpHandler.handle(this, jumpJson.toString());
            finish();
        }else if (pushType == -994) {
            Uri.Builder builder = SchemeBuilder.newBuilder().appendPath("sysmessage")
                    .appendQueryParameter("category", "analysis");
            Uri pageUri = builder.build();
            JSONObject jumpJson = new JSONObject();
            try{
                jumpJson.put("command","openSpecifiedPage");
                jumpJson.put("url",pageUri.toString());
            }catch (JSONException e){
                e.printStackTrace();
            }
            PushJumpHandler.handle(this, jumpJson.toString());
            finish();
        } else {
            // Unknown source types close the activity with no navigation.
            finish();
        }
    }
}
