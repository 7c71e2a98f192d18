package jd.dd.waiter.dependency;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.jd.lib.unification.album.entity.AlbumParam;

import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.IDDUriCallBack;

/**
 * What the host app does for the IM UI: its application and strings, the screens it owns
 * (chatting, camera, gallery, web settings, plugins) and its statistics.
 */
public interface IJMContextProvider {
    Application getApplication();

    void sendLog(Context context, String eventId, String accountType, String category);

    String string(int stringId);

    /** An intent of the host's fragment container showing the named fragment under a title. */
    Intent getFragmentIntent(Context context, String backToFragmentName, String title);

    void startVideoTakeActivity(Context context, int requestCode);

    /** Opens the chat screen with the chat's extras; "request_code" > 0 asks for a result. */
    void startChatting(Context context, Bundle bundle);

    void setMsgListener(OnMsgChangeCallback callback);

    void getQAMessageData(OnGetQAMsgCallback callback);

    String getChatSettingUrl();

    String getPluginRouterUrl();

    void shareQrcode(Activity activity, int shopId, Bitmap bitmap, int size);

    void startTestActivity(Context context);

    void startRedPacketHistory(Context context, String source);

    void startCameraActivity(Context context, IDDUriCallBack ddUriCallBack, int requestCode);

    void startGalleryActivity(Context context, Bundle bundle, int requestCode);

    void startPicAndVideoGalleryActivity(Context context, int requestCode, AlbumParam albumParam);

    void startStrongRemindActivity(Context context);

    boolean isPermissonStorageAvailable(Context context);

    String getAccountPin();

    void startChatPlugin(Context context, String key, String pin, String code, DDPluginGroupModel ddPluginGroupModel);

    void startChatPluginSetActivity(Context context, String key, int code);

    /** Told the unread count of the host's message centre. */
    interface OnMsgChangeCallback {
        void onMsgChange(int counts);
    }

    /** Receives the host's question-and-answer data (a JSON text). */
    interface OnGetQAMsgCallback {
        void onGetQAMsg(String data);
    }
}
