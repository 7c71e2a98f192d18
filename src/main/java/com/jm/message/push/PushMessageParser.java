package com.jm.message.push;

import android.text.TextUtils;

import com.jm.message.entity.JdPushBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a push message (its data as JSON) into a JdPushBean.
 */
public class PushMessageParser {

    /**
     * The bean, or null when the message is not a JSON object. The sound is read from "sound" or,
     * when that is empty, "SOUND".
     */
    public static JdPushBean parse(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(message);
            JdPushBean bean = new JdPushBean();
            bean.sound = json.optString("sound", "");
            if (TextUtils.isEmpty(bean.sound)) {
                bean.sound = json.optString("SOUND", "");
            }
            return bean;
        } catch (JSONException e) {
            return null;
        }
    }
}
