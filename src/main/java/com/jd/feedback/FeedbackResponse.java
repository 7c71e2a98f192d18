package com.jd.feedback;

import com.google.gson.JsonObject;

/**
 * The feedback server's answer: code ("200" is success), message and data (an uploaded image's
 * URL); a configuration answer also carries the page's sections (navigation, feedback, phone,
 * button) and background colour, which FeedbackConfig reads back from this object's JSON.
 */
public class FeedbackResponse {
    private String code;
    private String message;
    private String data;
    private JsonObject navigation;
    private JsonObject feedback;
    private JsonObject phone;
    private JsonObject button;
    private String backgroundColor;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
