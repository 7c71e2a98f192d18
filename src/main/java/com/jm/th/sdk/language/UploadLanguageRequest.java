/*
 * Sends the chosen language as a JSON object under the key "language" using command 900517.
 */
package com.jm.th.sdk.language;

import com.jm.th.sdk.protocol.BaseTcpRequest;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改语言
 */
public class UploadLanguageRequest extends BaseTcpRequest {

    /**
     * Held from construction and read each time uploadObservable builds the request body.
     */
    private String lanaguage;

    public UploadLanguageRequest(String lanaguage) {
        this.lanaguage = lanaguage;
    }

    public Observable<String> uploadObservable() {
        JSONObject object = new JSONObject();
        try {
            // A null language leaves the object without the key, so the body sent is {}.
            object.put("language", lanaguage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getJsonMultiObservable(object.toString());
    }

    @Override
    public int getCmd() {
        return 900517;
    }

}
