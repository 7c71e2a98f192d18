/*
 * Gives the chat library access to the host app: application context and strings, event logging,
 * chat and media screen launches, unread-count and language callbacks, storage permission checks
 * and fixed router paths. Launch methods that deliver a result cast the given Context to Activity,
 * so callers must pass an Activity there. Permission-gated launches open their screen only from
 * onPermissionGet; denial leaves the user where they are. Several interface methods have empty
 * bodies.
 */
package com.jm.dd.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.core.content.PermissionChecker;

import com.jd.lib.unification.album.activity.PhotoAlbumActivity;
import com.jd.lib.unification.album.entity.AlbumParam;
import com.jd.lib.unification.album.utils.AlbumConfig;
import com.jm.dd.JmInterface;
import com.jm.dd.R;
import com.jm.dd.entity.DDPluginGroupModelLocal;
import com.jm.dd.ui.act.DDChatActivity;
import com.jm.th.sdk.language.LanguageRequestHelper;
import com.jm.th.sdk.language.ResponseCallback;
import com.jm.th.sdk.message.MessageInfo;
import com.meltatix.account.UserAccountManager;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.compat.CameraCreatedListener;
import com.meltatix.event.EventBus2;
import com.meltatix.permission.PermissionCallback;
import com.meltatix.permission.PermissionUtils;
import com.meltatix.util.PhotoCapture;
import com.meltatix.util.UiUtils;
import com.meltatix.utils.AppUtils;

import jd.dd.utils.ToastUtils;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.IDDUriCallBack;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.ActivityPictureGallery;

public class JMContextProvider implements IJMContextProvider {
    /**
     * Held for the provider's lifetime; string() resolves through it, so lookups do not depend on
     * any caller's context.
     */
    private final Application mContext;

    public JMContextProvider(Application context) {
        mContext = context;
    }

    @Override
    public Application getApplication() {
        return mContext;
    }

    @Override
    public void sendLog(Context context, String eventId, String accountType, String category) {
        PerformanceReporter.startTrackingFull(context, eventId, accountType, category);
    }

    @Override
    public String string(int stringId) {
        return mContext.getString(stringId);
    }

    @Override
    public Intent getFragmentIntent(Context context, String backToFragmentName, String title) {
        return UiUtils.newFragmentIntent(context, backToFragmentName, title);
    }

    @Override
    public void startVideoTakeActivity(Context context, final int requestCode) {
        // Record permission is requested first; the video page opens only once it is granted, with
        // maximum 15 and minimum 3 passed to AlbumConfig.
        AppUtils.requestRecordPermission((Activity) context, new PermissionCallback() {
            @Override
            public void onPermissionGet() {
                //拍摄视频
                AlbumConfig.from((Activity) context)
                        .recordCurrentState(0)
                        .recordFunctionControl(1)
                        .videoMaxTime(15)
                        .videoMinTime(3)
                        .startCameraPageForResult(requestCode);
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedAndNeverAsked() {
            }
        });
    }

    @Override
    public void startChatting(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DDChatActivity.class);
        intent.putExtras(bundle);
        // The bundle must be non-null because it is read directly. A request_code above 0 selects
        // startActivityForResult and needs an Activity context, e.g. 5 gives
        // startActivityForResult(intent, 5). A missing code or 0 falls back to plain
        // startActivity.
        int requestCode = bundle.getInt("request_code", 0);
        if (requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void setMsgListener(final OnMsgChangeCallback callback) {
        // Registered with this provider as owner. Only type-1 messages pass their unread count on;
        // with a null callback the listener stays registered but ignores every event.
        EventBus2.getInstance().register(this, "com.obdanor.SEND_MESSAGE", new EventBus2.EventCallback<MessageInfo>() {
            @Override
            public void onEvent(MessageInfo messageInfo) {
                if (1 == messageInfo.getType()) {
                    int unreadCount = messageInfo.getUnread();
                    //消息变更数量
                    if (callback == null) {
                        return;
                    }
                    callback.onMsgChange(unreadCount);
                }
            }
        });
    }

    @Override
    public void getQAMessageData(final OnGetQAMsgCallback callback) {
        LanguageRequestHelper.request(new ResponseCallback() {
            @Override
            public void onResponse(String languageStr) {
                // A null callback discards the language response.
                if (callback == null) {
                    return;
                }
                callback.onGetQAMsg(languageStr);
            }
        });
    }

    @Override
    public String getChatSettingUrl() {
        return "/JmMessageModule/JMChatSettingActivity";
    }

    @Override
    public String getPluginRouterUrl() {
        return "/JmReactNativeModule/JMReactActivity";
    }

    @Override
    public void shareQrcode(Activity activity, int shopId, Bitmap bitmap, int size) {
    }

    @Override
    public void startTestActivity(Context context) {
    }

    @Override
    public void startRedPacketHistory(Context context, String source) {
    }

    @Override
    public void startCameraActivity(Context context, IDDUriCallBack ddUriCallBack, int requestCode) {
        // Does nothing unless context is an Activity and a callback is supplied.
        if ((context instanceof Activity) && ddUriCallBack != null) {
            AppUtils.openCamera((Activity) context, requestCode, new CameraCreatedListener() {
                @Override
                public void onCameraCreated(PhotoCapture result) {
                    // The callback receives a null uri plus the photo's absolute path, and only
                    // when both the capture result and its file exist.
                    if (result != null && result.getPhotoFile() != null) {
                        ddUriCallBack.echoUri(null, result.getPhotoFile().getAbsolutePath());
                    }
                }

                // Camera permission denial is ignored.
                public void onPermissionDenied() {

                }
            });
        }
    }

    @Override
    public void startGalleryActivity(Context context, final Bundle bundle, final int requestCode) {
        PermissionUtils.requestLocalPicPermission((Activity) context, R.string.meltatix_permission_localpic_denied, new PermissionCallback() {
            @Override
            public void onPermissionGet() {
                // Caller extras are copied onto the gallery intent only when a bundle is given;
                // the pick returns to the activity's onActivityResult under requestCode.
                Intent intent = new Intent(context, ActivityPictureGallery.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                ((Activity) context).startActivityForResult(intent, requestCode);
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedAndNeverAsked() {
            }
        });
    }

    @Override
    public void startPicAndVideoGalleryActivity(final Context context, final int requestCode, final AlbumParam albumParam) {
        PermissionUtils.requestLocalPicPermission((Activity) context, R.string.meltatix_permission_localpic_denied, new PermissionCallback() {
            @Override
            public void onPermissionGet() {
                Intent intent = new Intent(context, PhotoAlbumActivity.class);
                // The album screen reads its settings from the "albumParam" extra.
                intent.putExtra("albumParam", albumParam);
                ((Activity) context).startActivityForResult(intent, requestCode);
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedAndNeverAsked() {
            }
        });
    }

    @Override
    public void startStrongRemindActivity(Context context) {
    }

    @Override
    public boolean isPermissonStorageAvailable(Context context) {
        // Checks WRITE_EXTERNAL_STORAGE for this process's own pid and uid. On denial it shows the
        // save-picture denied message (through PermissionUtils for an Activity, as a toast
        // otherwise) and returns false.
        boolean fail = PermissionChecker.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE"
                , android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName()) == PermissionChecker.PERMISSION_DENIED;
        if (fail) {
            if (context instanceof Activity) {
                PermissionUtils.showPermissionDenied((Activity) context, R.string.meltatix_permission_savepic_denied);
            } else {
                ToastUtils.showToast(R.string.meltatix_permission_savepic_denied);
            }
            return false;
        }
        return true;
    }

    @Override
    public String getAccountPin() {
        return UserAccountManager.getInstance().getPin();
    }

    @Override
    public void startChatPlugin(Context context, String key, String pin, String code, DDPluginGroupModel ddPluginGroupModel) {
        // Only local plugin models launched from an Activity start a plugin, using the model's
        // group code and its default plugin's service code; key and code are unused.
        if (context instanceof Activity && ddPluginGroupModel instanceof DDPluginGroupModelLocal) {
            DDPluginGroupModelLocal localModel = (DDPluginGroupModelLocal) ddPluginGroupModel;
            JmInterface.startImPlugin(pin, ddPluginGroupModel.groupCode, localModel.mDefaultPlugin.getServiceCode());
        }
    }

    @Override
    public void startChatPluginSetActivity(Context context, String key, int code) {
    }
}
