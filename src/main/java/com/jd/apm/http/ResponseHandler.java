/*
 * Turns a raw HttpResult into a success or failure verdict for the subclass's onParsed.
 */
package com.jd.apm.http;

import android.text.TextUtils;

public abstract class ResponseHandler {

    public abstract void onParsed(boolean success, HttpResult resp);

    /**
     * A successful HTTP code with a non-empty body hands parsing to the packet, whose success flag
     * decides the verdict; an empty body or a null packet leads to no onParsed call at all. Any
     * exception, including one while reading the body, reports failure.
     */
    public void handle(HttpResult result) {
        try {
            if (result.response != null) {
                result.statusCode = result.response.code();
                if (result.response.isSuccessful()) {
                    result.body = result.response.body().string();
                    if (!TextUtils.isEmpty(result.body) && result.packet != null) {
                        result.packet.parseResponse(result.body, result);
                        if (result.packet.success) {
                            this.onParsed(true, result);
                        } else {
                            this.onParsed(false, result);
                        }
                    }
                } else {
                    this.onParsed(false, result);
                }
            } else {
                this.onParsed(false, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.onParsed(false, result);
        }
    }
}
