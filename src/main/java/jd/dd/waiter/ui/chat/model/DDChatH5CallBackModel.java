package jd.dd.waiter.ui.chat.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jd.dd.waiter.util.LogUtils;

/**
 * What a web page hands the open chat to send (the "param" of the h5callback notice), as JSON:
 * {"type": "text" | "img" | "link", "content": "...", "urls": ["..."], "sendFlg": true}. Text is
 * sent when sendFlg is set, else put into the input box; an image is sent by its url (content);
 * links are sent one message each.
 */
public class DDChatH5CallBackModel {
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMG = "img";
    public static final String TYPE_LINK = "link";

    @SerializedName("type")
    public String type;
    @SerializedName("content")
    public String content;
    @SerializedName("urls")
    public ArrayList<String> urls;
    @SerializedName("sendFlg")
    public boolean sendFlg;

    /** The model of the JSON; an empty (invalid) one when it cannot be read. */
    public static DDChatH5CallBackModel modelFromJson(String json) {
        DDChatH5CallBackModel model = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                model = new Gson().fromJson(json, DDChatH5CallBackModel.class);
            } catch (Exception e) {
                LogUtils.e("DDChatH5CallBackModel", "bad h5 callback: " + json);
            }
        }
        return model == null ? new DDChatH5CallBackModel() : model;
    }

    /** True when there is nothing to send: links without urls, anything else without content. */
    public boolean checkInvalidate() {
        if (isLinkUrl()) {
            return getUrls().isEmpty();
        }
        return TextUtils.isEmpty(content);
    }

    public boolean isLinkUrl() {
        return TYPE_LINK.equals(type);
    }

    public boolean isImg() {
        return TYPE_IMG.equals(type);
    }

    /** The links to send: the urls, else the content as one link. */
    public ArrayList<String> getUrls() {
        ArrayList<String> list = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    list.add(url);
                }
            }
        }
        if (list.isEmpty() && !TextUtils.isEmpty(content)) {
            list.add(content);
        }
        return list;
    }
}
