/*
 * Sends share requests to WeChat through its open SDK, to either a chat or the moments timeline.
 * Every call goes through api(), which creates and registers the single IWXAPI on first use, so
 * callers need not call init first. share builds an image message when image bytes are given;
 * otherwise it builds a web page message from the ShareInfo texts.
 */
package com.jm.th.sdk.share.dispatch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.jm.th.sdk.share.entity.ShareInfo;
import com.meltatix.application.JmApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares to WeChat (a chat or the moments timeline) through the WeChat open SDK. The app id is
 * the setting (system property) {@code wechat.appid}.
 */
public class WeChatHelper {
    public static final String APP_ID_KEY = "wechat.appid";
    private static final int THUMB_SIZE = 150;
    /**
     * Created once, under the class lock, by init and then reused by every call.
     */
    private static IWXAPI api;

    public static String getAppId() {
        // When the property is unset, the fixed default string is used as the app id.
        return System.getProperty(APP_ID_KEY, "YOUR_WX_APP_ID");
    }

    /**
     * Registers the app with WeChat.
     */
    public static synchronized void init() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(JmApp.getAppContext(), getAppId(), true);
            api.registerApp(getAppId());
        }
    }

    private static IWXAPI api() {
        init();
        return api;
    }

    public static boolean isInstalled() {
        return api().isWXAppInstalled();
    }

    /**
     * The installed WeChat supports sharing to the timeline.
     */
    public static boolean isSupported() {
        return api().getWXAppSupportAPI() >= 0x21020001;
    }

    /**
     * Shares the image when there is one, else the page link with its texts.
     */
    public static boolean share(ShareInfo shareInfo, boolean toFriends, byte[] imageBytes) {
        WXMediaMessage message;
        // An empty array counts as no image. In that case shareInfo must be non-null, since the
        // page branch reads its url and texts.
        if (imageBytes != null && imageBytes.length > 0) {
            message = new WXMediaMessage(new WXImageObject(imageBytes));
            // The thumbnail is null when the bytes do not decode as an image.
            message.thumbData = thumb(imageBytes);
        } else {
            WXWebpageObject page = new WXWebpageObject();
            // The link is tagged with the channel, Wxfriends for a chat or Wxmoments for the
            // timeline, through ShareUtil.buildShareUrl.
            page.webpageUrl = ShareUtil.buildShareUrl(shareInfo.getUrl(), toFriends ? "Wxfriends" : "Wxmoments");
            message = new WXMediaMessage(page);
            message.title = shareInfo.getTitle();
            String content = toFriends ? shareInfo.getWxContent() : shareInfo.getWxMomentsContent();
            // An empty chat or moments text falls back to the description.
            message.description = TextUtils.isEmpty(content) ? shareInfo.getDescription() : content;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based transaction id tags this request.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = toFriends ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return api().sendReq(req);
    }

    private static byte[] thumb(byte[] imageBytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (bitmap == null) {
            return null;
        }
        // Scales to 150 by 150 pixels whatever the aspect ratio, then encodes as JPEG at quality
        // 85.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
