/*
 * Holds the feedback page's display settings (navigation bar, problem types, hint text, phone
 * field, submit button and page background) in static fields that start from built-in defaults.
 * init stores the application context and applies the last config saved in SharedPreferences.
 * fetchConfig pulls a fresh config, turns the response back into JSON with Gson, applies it to the
 * fields and saves it, so the next init starts from it. init must run before fetchConfig emits,
 * because saving needs the context.
 */
package com.jd.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过远程请求获取反馈页配置信息，并缓存到SharePreference中
 */
public class FeedbackConfig {
    // 同时用作 SharedPreferences 的文件名和键
    private static final String TAG = "b";
    /**
     * Defaults used until a config is applied; every color is a string that Color.parseColor
     * accepts.
     */
    private static String navTitle = "意见反馈";
    private static String navFontColor = "#1D2534";
    private static String navBgColor = "#F5F7F9";
    private static String feedbackTitle = "反馈问题类型";
    private static List<String> feedbackTypes = Arrays.asList("功能异常", "体验问题", "功能建议", "其他");
    private static String tip = "请写下您的建议";
    private static boolean phoneEnabled = true;
    private static String phoneTip = "请输入您的手机号，便于沟通确认";
    private static String buttonText = "提交";
    private static String buttonFontColor = "#FFFFFF";
    private static String buttonBgColor = "#448AFF";
    private static String pageBgColor = "#F5F7F9";
    /**
     * Holds the application context from init rather than the caller's, so an Activity is not kept
     * alive by this static.
     */
    private static Context context;

    //取得配置并保存，由SDK内部调用
    public static Observable<String> fetchConfig() {
        // Gson writes the response's fields as JSON, so syncToMemory looks for navigation,
        // feedback, phone, button and backgroundColor at the top level of that form.
        return FeedbackApi.pullConfig()
                .map(new Function<FeedbackResponse, String>() {
                    @Override
                    public String apply(FeedbackResponse feedbackResponse) {
                        Gson gson = new Gson();
                        return gson.toJson(feedbackResponse);
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String json) {
                        // Memory is updated before saving; commit writes synchronously on
                        // whichever thread emits, which is io when called from
                        // FeedbackSDK.pullConfig.
                        syncToMemory(json);
                        saveToPrefs(json);
                    }
                });
    }

    public static void init(Context context) {
        FeedbackConfig.context = context.getApplicationContext();
        loadFromPrefs();
    }

    public static String getNavTitle() {
        return navTitle;
    }

    public static String getNavFontColor() {
        return navFontColor;
    }

    /**
     * JSON that cannot be parsed leaves every field unchanged. Text fields use optString, so a
     * section that is present but lacks a key sets that text to "". Colors are replaced only if
     * Color.parseColor accepts them: "#1D2534" is taken, while "#12345" throws
     * IllegalArgumentException and the old value stays.
     */
    private static void syncToMemory(String json) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(json);
        } catch (JSONException e) {
            Log.i(TAG, "sync2Memory error when new a jsonObj from     " + json + "\n");
            e.printStackTrace();
            return;
        }

        //parse navigation attribute
        JSONObject navigation = jsonObj.optJSONObject("navigation");
        // A missing navigation section keeps the current navigation values instead of resetting
        // them.
        if (navigation != null) {
            navTitle = navigation.optString("title");
            String optNavigationFontColor = navigation.optString("fontColor");
            try {
                Color.parseColor(optNavigationFontColor);
                //说明输入的是正确的 可以直接设置
                navFontColor = optNavigationFontColor;
            } catch (IllegalArgumentException e) {
                //说明输入的是错误的 这里采用默认值 不用设置
                Log.i(TAG, "sync2Memory: navigation_fontColor illegal" + optNavigationFontColor);
            }
            String optNavigationBgColor = navigation.optString("backgroundColor");
            try {
                Color.parseColor(optNavigationBgColor);

                navBgColor = optNavigationBgColor;

            } catch (IllegalArgumentException e) {
                Log.i(TAG, "sync2Memory: navigation_backgroundColor illegal" + optNavigationBgColor);
            }
        }

        //parse feedback attribute
        JSONObject feedback = jsonObj.optJSONObject("feedback");
        if (feedback != null) {
            feedbackTitle = feedback.optString("title");
            String optFeedbackTypes = feedback.optString("types");
            // Splits on commas, e.g. "A,B,C" gives three types; a section without types yields a
            // one-element list holding "".
            feedbackTypes = Arrays.asList(optFeedbackTypes.split(","));
            tip = feedback.optString("tip");
        }

        //parse phone attribute
        JSONObject phone = jsonObj.optJSONObject("phone");
        // The phone field is shown only when the config has a phone section; a config without one
        // turns it off even if it was on before.
        if (phone != null) {
            phoneEnabled = true;
            phoneTip = phone.optString("tip");
        } else {
            phoneEnabled = false;
        }

        //parse button attribute
        JSONObject button = jsonObj.optJSONObject("button");
        if (button != null) {
            buttonText = button.optString("text");

            String optButtonFontColor = button.optString("fontColor");
            try {
                Color.parseColor(optButtonFontColor);
                buttonFontColor = optButtonFontColor;
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "sync2Memory: button_fontColor illegal" + optButtonFontColor);
            }

            String optButtonBgColor = button.optString("backgroundColor");
            try {
                Color.parseColor(optButtonBgColor);
                buttonBgColor = optButtonBgColor;
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "sync2Memory: button_backgroundColor_enabled illegal" + optButtonBgColor);
            }
        }

        //parse page background attribute
        String optBackgroundColor = jsonObj.optString("backgroundColor");
        // Read from the top level, so the page background is applied even when no section is
        // present.
        try {
            Color.parseColor(optBackgroundColor);
            pageBgColor = optBackgroundColor;
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "sync2Memory: backgroundColor illegal" + optBackgroundColor);
        }
    }

    public static String getNavBgColor() {
        return navBgColor;
    }

    public static String getFeedbackTitle() {
        return feedbackTitle;
    }

    /**
     * The list comes from Arrays.asList and is fixed-size.
     */
    public static List<String> getFeedbackTypes() {
        return feedbackTypes;
    }

    public static String getTip() {
        return tip;
    }

    public static String getPhoneTip() {
        return phoneTip;
    }

    public static String getButtonText() {
        return buttonText;
    }

    public static String getButtonFontColor() {
        return buttonFontColor;
    }

    public static String getButtonBgColor() {
        return buttonBgColor;
    }

    public static String getPageBgColor() {
        return pageBgColor;
    }

    public static boolean isPhoneEnabled() {
        return phoneEnabled;
    }

    private static void saveToPrefs(String config) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) {
            return;
        }
        editor.putString(TAG, config);
        // commit blocks until the write finishes; its success flag is not checked.
        editor.commit();
    }

    private static void loadFromPrefs() {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        if (prefs == null) {
            return;
        }
        // With nothing saved yet, the defaults stay in place.
        String config = prefs.getString(TAG, "");
        if (!TextUtils.isEmpty(config)) {
            syncToMemory(config);
        }
    }
}
