/*
 * Turns a tapped chat plugin into an action: opening the album or camera, transferring the chat,
 * or routing a plugin page with parameters in JSON. onPluginClicked maps the plugin's schema Uri
 * to a numeric code and onPluginClickedInner dispatches on it. A missing schema is treated like
 * code 5013. The host must call setPluginListener and setViewCallback before the camera and
 * transfer paths run, because those paths use the listener and the fragment without checking for
 * null. It also can show an invite-evaluation dialog that saves the text and sends it on a
 * background thread, keeping the last sent message for getmReviewMessage.
 */
package jd.dd.waiter.ui.plugin;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.weltetia.amon.router.Router;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jd.dd.mta.MtaService;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.utils.DDSchemeUri;
import jd.dd.waiter.ui.chat.widget.BottomDialog;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.plugin.widget.IDDPluginClickListener;
import jd.dd.waiter.ui.utils.ContextUtils;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.ui.widget.dialog.EditDialog;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.proxy.IRtcProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgPluginImpl implements IDDPluginClickListener {
    private static final String TAG = "ChatMsgPluginImpl";
    private ChattingUserInfo chattingUserInfo;
    public boolean isRefreshPlugin = false;
    ChatMsgPluginListener pluginListener;
    private BottomDialog mDialog;
    /**
     * Held weakly so this helper does not keep the host context alive; every use goes through
     * getContext.
     */
    private WeakReference<Context> context;
    private ViewCallback viewCallback;

    private BaseNavBarFragment fragment;
    private IRtcProxy mIRtcProxy;
    private IChattingFlavor mIChattingFlavor;
    /**
     * Written on a pool thread after a review is committed, then read through getmReviewMessage;
     * nothing here synchronizes that access.
     */
    private String mReviewMessage;

    public void setPluginListener(ChatMsgPluginListener listener) {
        pluginListener = listener;
    }

    public ChatMsgPluginImpl(Context context, ChattingUserInfo chattingUserInfo) {
        this.context = new WeakReference<>(context);
        this.chattingUserInfo = chattingUserInfo;

    }

    public void setIRtcProxy(IRtcProxy mIRtcProxy) {
        this.mIRtcProxy = mIRtcProxy;
    }

    /**
     * 设置风格样式接口实例
     */
    public void setIChattingFlavor(IChattingFlavor mIChattingFlavor) {
        this.mIChattingFlavor = mIChattingFlavor;
    }

    /**
     * With no schema the item goes straight to the 5013 branch with a null Uri, which uses only
     * item.jumpUrl; otherwise the Uri is matched against the lazily built matcher.
     */
    @Override
    public void onPluginClicked(DDPluginGroupModel item) {
        Uri uri = item.mSchema;
        if (uri == null) {
            onPluginClickedInner(item, 5013, null);
            return;
        }
        // The matcher is built once, on the first click with a schema, and reused for later
        // clicks.
        if (mPluginMatcher == null) {
            mPluginMatcher = DDSchemeUri.getJMSMatcher();
        }
        int code = mPluginMatcher.match(uri);
        onPluginClickedInner(item, code, uri);
    }

    private UriMatcher mPluginMatcher;

    /**
     * Codes come from the DDSchemeUri matcher; any code without a case, including
     * UriMatcher.NO_MATCH (-1), falls to default and does nothing.
     */
    private void onPluginClickedInner(DDPluginGroupModel item, int code, Uri uri) {
        switch (code) {
            case 5003:
                doOpenAlbum();
                break;
            case 5004:
                // While the RTC proxy reports an active call, only a toast is shown and the camera
                // dialog never opens.
                if (mIRtcProxy != null && mIRtcProxy.isOnCall()) {
                    ToastUtils.showToast(R.string.avsdk_conference_ing);
                }
                else {
                    doOpenCamera();
                }
                break;
            case 5006:
                doTransfer();
                break;

            // jumpUrl must be a JSON object holding an object under "param"; the chatting UID is
            // added as "pin", so {"param":{"a":1}} becomes {"param":{"a":1,"pin":uid}}. Any parse
            // failure leaves param empty, and the empty check below then ends the branch without
            // navigating.
            case 5013:
                String param = "";
                try {
                    JSONObject jsonObject = new JSONObject(item.jumpUrl);
                    JSONObject jsonObjectParam = jsonObject.getJSONObject("param");
                    // put replaces any "pin" already present in jumpUrl's param.
                    jsonObjectParam.put("pin", chattingUserInfo.getmCurrentChattingUID());
                    jsonObject.put("param", jsonObjectParam);
                    param = jsonObject.toString();
                } catch (Exception e) {
                    Log.d(TAG, "组装插件跳转信息error====" + e.getMessage());
                }
                IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
                if(contextProvider==null){
                    return;
                }
                if(TextUtils.isEmpty(param)){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("params", param);
                // The router URL comes from the context provider, and the assembled JSON travels
                // under the bundle key "params".
                Router.build(getContext(), contextProvider.getPluginRouterUrl()).with(bundle).navigate();
                break;
            default:
                break;
        }
    }

    /**
     * The same dialog is reused across clicks, but its items and listener are rebuilt on each
     * call. Ids 1 and 2 are the two options and 3 is cancel, and the click switch below uses these
     * ids.
     */
    private void doOpenCamera() {
        if (mDialog == null) {
            mDialog = new BottomDialog(getContext());
        }
        BottomDialog.FunctionItem videoCall = new BottomDialog.FunctionItem(
                ContextCompat.getColor(getContext(), R.color.c_FF3B30), 20,
                StringUtils.string(getContext(), R.string.dd_take_video),
                1);
        BottomDialog.FunctionItem phoneCall = new BottomDialog.FunctionItem(
                ContextCompat.getColor(getContext(), R.color.c_007AFF), 20,
                StringUtils.string(getContext(), R.string.dd_take_phone),
                2);
        ArrayList<BottomDialog.FunctionItem> list = new ArrayList<BottomDialog.FunctionItem>();
        list.add(videoCall);
        list.add(phoneCall);
        mDialog.setFunctionConfigList(list);
        BottomDialog.FunctionItem cancel = new BottomDialog.FunctionItem(
                ContextCompat.getColor(getContext(), R.color.c_007AFF), 20,
                StringUtils.string(getContext(), R.string.dd_cancel),
                3);
        mDialog.setCancelConfig(cancel);
        mDialog.setFunctionItemClickListener(
                new BottomDialog.OnFunctionItemClickListener() {
                    @Override
                    public void onFunctionItemClick(int position) {
                        switch (position) {
                            case 1:
                                // The flag is set before the video-take screen starts with request
                                // code 1006, so the flag is already set when that screen opens.
                                AppConfig.getInst().isVideoTake = true;
                                DDUIHelper.showVideoTakeActivity(getContext(), 1006);
                                break;
                            case 2:
                                // Option 2 is handed to the host listener, so setPluginListener
                                // must have run first.
                                pluginListener.cameraPluginClick();
                                break;
                            default:
                                // Only ids other than 1 and 2, such as cancel (3), dismiss here;
                                // the two options leave dismissal to the dialog or to the screen
                                // that opens.
                                mDialog.dismiss();
                                break;
                        }
                    }
                });
        mDialog.show();
        StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_Photograp");
    }

    /**
     * Opens the picture-and-video gallery with request code 1004 and logs the picture event.
     */
    private void doOpenAlbum() {
        DDUIHelper.showPictureAndVideoGallery(getContext(), 1004, null);
        StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_Picture");
    }

    /**
     * A flavor that intercepts transfer gets the whole action. Otherwise transfer is allowed only
     * when the chatting app is a customer app, and it opens the address book from the fragment's
     * activity, so setViewCallback must have run.
     */
    private void doTransfer() {

        if (mIChattingFlavor != null && mIChattingFlavor.interceptOpenTransfer()) {
            mIChattingFlavor.openTransferActivity(getContext(), chattingUserInfo.getmMyPin());
            return;
        }
        if (LogicHelper.isCustomer(chattingUserInfo.getmCurrentChattingApp())) {
            DDUIHelper.openAddressBookActivity(fragment.getActivity(),
                    1,
                    chattingUserInfo.getmMyPin(), chattingUserInfo.getmCurrentChattingApp(),
                    chattingUserInfo.getmCurrentChattingUID());
            StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_Zhuanjie");
        } else {
            ToastUtils.showToast(R.string.tips_transfer_failed);
        }

    }

    /**
     * The callback must also be a BaseNavBarFragment, or the cast throws ClassCastException; it is
     * kept under both types.
     */
    public void setViewCallback(ViewCallback callback) {
        viewCallback = callback;
        fragment = (BaseNavBarFragment)callback;
    }

    private void sendMtaPoint() {
        MtaService.sendExclusiveEntry(chattingUserInfo.getmMyPin());
    }

    /**
     * The stored preference is a JSON object keyed by pin. The result is true only when that key
     * exists; empty or unparsable data yields false.
     */
    private boolean isContainMypin(String mypin) {
        try {
            String spData = getExclusiveSpData();
            if (TextUtils.isEmpty(spData)) {
                return false;
            }
            JSONObject jsonObject = new JSONObject(spData);
            if (jsonObject.has(mypin)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adds the pin as a key with an empty value. A pin already there is overwritten, so no
     * duplicates build up; if the stored JSON is corrupt the exception is logged and nothing is
     * saved.
     */
    private void saveExclusiveDialogCustomer(String mypin) {
        try {
            String spData = getExclusiveSpData();
            JSONObject jsonObject;
            if (TextUtils.isEmpty(spData)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(spData);
            }
            jsonObject.put(mypin, "");
            setExclusiveSpData(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reader and the writer share this key with an empty default, so a missing preference
     * reads as "".
     */
    private String getExclusiveSpData() {
        return AppPreference.getString(getContext(), "is_show_exclusive_dialog_customers", "");
    }

    private void setExclusiveSpData(String data) {
        AppPreference.putString(getContext(), "is_show_exclusive_dialog_customers", data);
    }

    /**
     * Does nothing without a waiter for my pin. The setting is loaded from the database the first
     * time; the dialog is prefilled with the saved review text or the default string, with the
     * cursor at the end.
     */
    private void showReviewDialog() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(chattingUserInfo.getmMyPin());
        if (waiter == null) {
            return;
        }
        final EditDialog dialog = new EditDialog(getContext());
        if (waiter.getMySetting() == null) {
            waiter.setMySetting(
                    SettingDbHelper.getMySetting(chattingUserInfo.getmMyPin()));
        }
        if (waiter.getMySetting() == null || TextUtils.isEmpty(waiter.getMySetting().ReviewStr)) {
            String review = StringUtils.string(R.string.review_message);
            dialog.setMessage(review);
            dialog.setCurrentPosition(review.length());
        } else {
            dialog.setMessage(waiter.getMySetting().ReviewStr);
            dialog.setCurrentPosition(waiter.getMySetting().ReviewStr.length());
        }
        dialog.toggleCountViewVisible(false);
        dialog.setTitleText(StringUtils.string(R.string.invite_evaluation));
        dialog.setEditHint(StringUtils.string(R.string.dd_input_invitation_comment));
        dialog.setOnClickListener(new DialogClickListener() {
            @Override
            public void onCommitClick(final String message) {
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail,
                            StringUtils.string(R.string.dd_input_invitation_comment));
                } else {
                    // Saving the setting and sending the invite run on the shared thread pool so
                    // the database write stays off the UI thread.
                    DDThreadFactory.obtainThreadDispatcher()
                            .getThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            waiter.getMySetting().ReviewStr = message;
                            SettingDbHelper.saveMySetting(chattingUserInfo.getmMyPin(),
                                    waiter.getMySetting());
                            // The fixed prefix is added only to the sent and cached message; the
                            // saved ReviewStr keeps the bare text, so the next prefill has no
                            // prefix.
                            String reviewMessage = "#E-yaoping" + message;

                            mReviewMessage = reviewMessage;

                            ServiceManager.getInstance()
                                    .sendInviteEvaluate(
                                            chattingUserInfo.getmMyPin(),
                                            chattingUserInfo.getmCurrentChattingUID(),
                                            chattingUserInfo.getmCurrentChattingApp(),
                                            reviewMessage);
                        }
                    });
                }
            }

            @Override
            public void onCancleClick() {

            }
        });
        dialog.show();
    }

    /**
     * Resolves the weakly held context through ContextUtils; every dialog, router call and event
     * in this class gets its context here.
     */
    public Context getContext() {
        return ContextUtils.getContext(context);
    }

    /**
     * Host callbacks; cameraPluginClick is called when option 2 of the camera dialog is chosen.
     */
    public interface ChatMsgPluginListener {
        void exclusiveInviteClick();

        void cameraPluginClick();
    }

    public String getmReviewMessage() {
        return mReviewMessage;
    }
}
