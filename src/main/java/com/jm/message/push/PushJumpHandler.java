package com.jm.message.push;

import android.content.Context;
import android.text.TextUtils;

import com.jd.jm.logger.Logger;
import com.obdanor.redirect.ProtocolResolver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the target of a tapped push. The message is either a link, or JSON: a command
 * {"command":"openSpecifiedPage","url":...}, or the push's fields under "protocolId" (whose own
 * "protocolId" is the protocol to open, or else its CALLBACK_URL).
 */
public class PushJumpHandler {

    public static void handle(Context context, String message) {
        String target = resolveTarget(message);
        Logger.log("PushJumpHandler-->open " + target);
        if (!TextUtils.isEmpty(target)) {
            ProtocolResolver.newInstance().resolve(context, target);
        }
    }

    /**
     * The link to open for a message, or null when it names none.
     */
    static String resolveTarget(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        String text = message.trim();
        if (!text.startsWith("{")) {
            return text;
        }
        try {
            JSONObject json = new JSONObject(text);
            if ("openSpecifiedPage".equals(json.optString("command"))) {
                return json.optString("url", null);
            }
            JSONObject push = json.optJSONObject("protocolId");
            if (push != null) {
                String protocol = push.optString("protocolId", "");
                return !TextUtils.isEmpty(protocol) ? protocol : push.optString("CALLBACK_URL", null);
            }
            String protocol = json.optString("protocolId", "");
            return TextUtils.isEmpty(protocol) ? null : protocol;
        } catch (JSONException e) {
            return null;
        }
    }
}
