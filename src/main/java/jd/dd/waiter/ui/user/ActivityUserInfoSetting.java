/*
 * Lets the user view and edit the avatar, nickname and signature of the account whose pin arrives
 * in the intent extra "key_mypin". A loader reads the stored account info, and the edit rows stay
 * disabled until it is shown. Each edit sends a set_user_info packet carrying only the changed
 * field, while the mPending fields hold the full intended profile. When the server acks, those
 * pending values are copied onto the in-memory account, broadcast, and saved through a second
 * loader. A new avatar goes through the gallery, or through the camera and then the image
 * selector, before upload, and only then is its URL sent.
 */
package jd.dd.waiter.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import dd.ddui.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.up.set_user_info;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.ui.ActivityImageSelect;
import jd.dd.waiter.ui.ActivityPictureGallery;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.widget.dialog.InputDialog;
import jd.dd.waiter.ui.widget.dialog.ListDialog;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TaskLoader;
import jd.dd.waiter.util.TimLineCameraCacheFileUtil;
import jd.dd.waiter.util.album.Image;

public class ActivityUserInfoSetting extends BaseActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks<TbAccountInfo> {
    private View mAvatarItem;
    private ImageView mAvatar;
    private View mNicknameItem;
    private TextView mNickname;
    private View mSignatureItem;
    private TextView mSignature;
    private View mVerifyItem;
    private TextView mVerify;
    /**
     * Pin of the edited account; it keys the database query, the waiter lookup, the verify URL and
     * every outgoing packet.
     */
    private String mMyPin;
    /**
     * Set just before the camera starts and read back when the CODE_CAPTURE result arrives, since
     * the camera result itself carries no path.
     */
    private String mPhotoPath;
    /**
     * The three pending values start as the loaded profile and are overwritten by each edit. On
     * ack all three are copied onto the account, so fields not edited keep their loaded values.
     */
    private String mPendingAvatar;
    private String mPendingNickname;
    private String mPendingSignature;
    /**
     * CODE_PICK_IMAGE is also used when a captured photo is passed to the image selector, so both
     * avatar routes end in the same upload branch.
     */
    private static final int CODE_PICK_IMAGE = 1;
    private static final int CODE_CAPTURE = 2;
    /**
     * Loader ids: one reads the stored account info, the other writes the acked info back to the
     * database.
     */
    private static final int LOADER_LOAD_ACCOUNT_INFO = 0;
    private static final int LOADER_SAVE_ACCOUNT_INFO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_user_info_setting);
        mMyPin = getIntent().getStringExtra("key_mypin");
    }

    @Override
    public void onContentChanged() {
        mAvatarItem = findViewById(R.id.avatarItem);
        // Rows stay disabled until updateAccountInfo fills the pending fields, so no edit can be
        // sent with unset pending values.
        mAvatarItem.setEnabled(false);
        mAvatar = (ImageView) findViewById(R.id.avatar);
        mAvatar.setImageResource(R.drawable.ic_dd_default_avatar);
        mNicknameItem = findViewById(R.id.nicknameItem);
        mNicknameItem.setEnabled(false);
        mNickname = (TextView) findViewById(R.id.nickname);
        mSignatureItem = findViewById(R.id.signtureItem);
        mSignatureItem.setEnabled(false);
        mVerifyItem = findViewById(R.id.verifyItem);
        mVerifyItem.setEnabled(false);
        // The verify row is hidden here and updateAccountInfo only enables it, so it stays hidden
        // on this screen.
        mVerifyItem.setVisibility(View.GONE);
        mSignature = (TextView) findViewById(R.id.signture);
        mVerify = (TextView) findViewById(R.id.verify);
        // restartLoader runs a fresh query each time, rather than reusing a loader result from
        // earlier.
        LoaderManager.getInstance(this).restartLoader(LOADER_LOAD_ACCOUNT_INFO, null, this);
    }

    private void showHeadListDialog() {
        String[] orderStatusItemList = getResources().getStringArray(R.array.list_dialog_head);
        ListDialog listDialog = new ListDialog(this, new ListDialog.ListItemClick() {
            @Override
            public void onItemClick(int position) {
                // Position 0 opens the gallery and position 1 the camera; any other position does
                // nothing.
                switch (position) {
                    case 0:
                        startActivityForResult(ActivityPictureGallery.getIntent(ActivityUserInfoSetting.this, 1), CODE_PICK_IMAGE);
                        break;
                    case 1:
                        mPhotoPath = TimLineCameraCacheFileUtil.CreateCameraPhotoPath(ActivityUserInfoSetting.this);
                        UIHelper.showCamera(ActivityUserInfoSetting.this, mPhotoPath, CODE_CAPTURE);
                        break;
                }
            }
        });
        listDialog.setListData(orderStatusItemList);
        listDialog.setTitleText(getString(R.string.title_image_pick_dialog));
        listDialog.setCancleVisibility(true);
        listDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.avatarItem) {
            showHeadListDialog();
        } else if (id == R.id.nicknameItem) {
            InputDialog inputDialog = new InputDialog(this).setOnInputListener(new InputDialog.OnInputListener() {

                @Override
                public void onInput(CharSequence text) {
                    // An empty nickname is rejected with a message and no packet is sent.
                    if (TextUtils.isEmpty(text)) {
                        showMyMsg(false, getString(R.string.notification_invalid_nickname));
                    } else {
                        // The pending nickname is stored before sending, so the ack handler writes
                        // the new value into the account.
                        mPendingNickname = text.toString();
                        showRequestDialog();
                        sendSetUserInfoMessage(null, null, text.toString());
                    }
                }
            }).setInputHint(R.string.hint_nickname).setInputContent(mNickname.getText().toString());
            inputDialog.setTitle(R.string.title_change_nickname);
            inputDialog.show();
        } else if (id == R.id.signtureItem) {
            InputDialog inputDialog = new InputDialog(this);
            inputDialog.setTitle(R.string.title_change_signture);
            inputDialog.setOnInputListener(new InputDialog.OnInputListener() {

                @Override
                public void onInput(CharSequence text) {
                    // Any text is sent, including an empty one, which clears the signature. The
                    // dialog caps it at 50 characters.
                    sendSetUserInfoMessage(null, text.toString(), null);
                    mPendingSignature = text.toString();
                    showRequestDialog();
                }
            }).setMaxLength(50).setInputHint(R.string.hint_signture).setInputContent(mSignature.getText().toString()).show();
        } else if (id == R.id.verifyItem) {
            try {
                // The target URL is appended to the base jump URL as query parameters joined by
                // "&". Only the final url parameter is URL-encoded, while the pin and aid values
                // are appended as they are.
                StringBuffer url = new StringBuffer(TcpConstant.DOMAIN_VERIFY_JUMP_URL).append("&appId=").append(ConfigCenter.getClientApp(mMyPin)).append("&ct=").append("android").append("&pin=").append(mMyPin).append("&aid=").append(WaiterManager.getInstance().getA2ByPin(mMyPin)).append("&url=").append(URLEncoder.encode(TcpConstant.DOMAIN_VERIFY_URL, "utf-8"));
                UIHelper.openWebViewActivity(this, StringUtils.string(R.string.label_verify), url.toString());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        String key = intent.getStringExtra("key");
        // Another component can announce refreshed account info this way; the rows and pending
        // values are then reset from it.
        if ("account_info_loaded".equals(key)) {
            TbAccountInfo accountInfo = (TbAccountInfo) intent.getSerializableExtra("value");
            updateAccountInfo(accountInfo);
        }
    }

    @Override
    public Loader<TbAccountInfo> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_LOAD_ACCOUNT_INFO: {
                return new TaskLoader<>(this, new Callable<TbAccountInfo>() {
                    @Override
                    public TbAccountInfo call() throws Exception {
                        // The database query is keyed by the same pin twice.
                        return AccountDbHelper.queryAccountInfo(mMyPin, mMyPin);
                    }
                });
            }
            case LOADER_SAVE_ACCOUNT_INFO: {
                return new TaskLoader<>(this, new Callable<TbAccountInfo>() {
                    @Override
                    public TbAccountInfo call() throws Exception {
                        // By the time this loader runs, the ack handler has already written the
                        // pending values into the waiter's account info. Here that object is
                        // persisted and returned, so onLoadFinished redraws the rows from what was
                        // saved.
                        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
                        if (waiter == null) {
                            LogUtils.e("LOADER_SAVE_ACCOUNT_INFO waiter is null");
                            return null;
                        }
                        AccountDbHelper.saveAccountInfo(mMyPin, waiter.getAccountInfo());
                        return waiter.getAccountInfo();
                    }
                });
            }
        }
        // Unknown ids yield no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<TbAccountInfo> loader, TbAccountInfo accountInfo) {
        // A null result occurs when the save loader finds no waiter, or when the query returns
        // nothing; the rows are left as they were.
        if (accountInfo == null) {
            return;
        }
        updateAccountInfo(accountInfo);
    }

    private void updateAccountInfo(TbAccountInfo accountInfo) {
        // Resetting the pending values to the shown profile means a later ack rewrites unchanged
        // fields with their current values rather than stale edits.
        mPendingNickname = accountInfo.nickname;
        mPendingSignature = accountInfo.signature;
        mPendingAvatar = accountInfo.avatar;
        mAvatarItem.setEnabled(true);
        mNickname.setText(accountInfo.nickname);
        mNicknameItem.setEnabled(true);
        mSignature.setText(accountInfo.signature);
        mSignatureItem.setEnabled(true);
        mVerifyItem.setEnabled(true);
        // The image loader shows the avatar from its URL, replacing the default set in
        // onContentChanged.
        ImageLoader.getInstance().displayImage(mAvatar, accountInfo.avatar);
    }

    @Override
    public void onLoaderReset(Loader<TbAccountInfo> loader) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and captures are ignored, and mPhotoPath stays as it was.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case CODE_PICK_IMAGE: {
                if (data == null) {
                    return;
                }
                // Only the first selected image is used, and its thumbnailPath is what gets
                // uploaded.
                ArrayList<Image> images = (ArrayList<Image>) data.getSerializableExtra("ImagePathes");
                if (images != null && images.size() > 0) {
                    String imagePath = images.get(0).thumbnailPath;
                    showRequestDialog();
                    // The request dialog stays up for the upload. On success it is dismissed, the
                    // returned URL becomes the pending avatar and is sent. The server's ack or
                    // failure then closes the flow.
                    HttpManager.UploadBitmapMessage(ActivityUserInfoSetting.this, imagePath, "",
                            new BitmapUploader.TBitMapUploaderListener() {
                                @Override
                                public void onError(String fileDomain, String fileName, String fileUrl, boolean retry) {
                                    dismissRequestDialog();
                                    showMyMsg(false, getString(R.string.notification_image_upload_error));
                                }

                                @Override
                                public void onCompleted(String fileDomain, String fileServerUrl,
                                                        String url, String imageWidth,
                                                        String imageHeight, boolean isLast) {
                                    dismissRequestDialog();
                                    mPendingAvatar = url;
                                    sendSetUserInfoMessage(url, null, null);
                                }
                            }, false, mMyPin);
                }
                break;
            }
            case CODE_CAPTURE: {
                // The captured photo is wrapped as a one-image list and passed to the image
                // selector under CODE_PICK_IMAGE. Its OK result then re-enters this method and
                // follows the upload path above.
                ArrayList<Image> images = new ArrayList<>();
                Image image = new Image();
                image.path = mPhotoPath;
                images.add(image);
                startActivityForResult(ActivityImageSelect.getIntent(this, images), CODE_PICK_IMAGE);
                break;
            }
        }
    }

    /**
     * Null arguments, and an empty avatar or nickname, are left out of the profile, so one call
     * changes only the fields given. An empty signature is sent, so it can be cleared. For
     * example, (url, null, null) sends an avatar only.
     */
    private void sendSetUserInfoMessage(final String avatar, final String signature, final String nickname) {
        set_user_info.Body body = new set_user_info.Body();
        set_user_info.Body.Profile profile = new set_user_info.Body.Profile();
        if (!TextUtils.isEmpty(avatar)) {
            profile.avatar = avatar;
        }
        if (signature != null) {
            profile.signature = signature;
        }
        if (!TextUtils.isEmpty(nickname)) {
            profile.nickname = nickname;
        }
        body.profile = profile;
        // The packet goes out through the service without waiting. The outcome comes back as an
        // ack or a failure in onServiceReceivedPacket.
        BaseMessage baseMessage = MessageFactory.createSetUserInfoMessage(WaiterManager.getInstance().getAidByPin(mMyPin), mMyPin, body);
        ServiceManager.getInstance().sendPacket(baseMessage);
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage baseMessage) {
        super.onServiceReceivedPacket(baseMessage);
        // Only acks whose body type is set_user_info are handled here; other acks fall through to
        // the base class only.
        if (baseMessage.type.equalsIgnoreCase("ack")) {
            if (((down_ack) baseMessage).body.type.equalsIgnoreCase("set_user_info")) {
                dismissRequestDialog();
                Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
                if (waiter == null) {
                    LogUtils.e("onServiceReceivedPacket waiter is null");
                    return;
                }
                // The in-memory account is updated before the save loader starts, because that
                // loader persists whatever waiter.getAccountInfo() holds at that moment.
                TbAccountInfo accountInfo = waiter.getAccountInfo();
                accountInfo.avatar = mPendingAvatar;
                accountInfo.nickname = mPendingNickname;
                accountInfo.signature = mPendingSignature;
                // Other listeners get the new profile through the local broadcast, while the save
                // loader writes it to the database.
                BCLocaLightweight.notifyAccountInfoLoaded(this, accountInfo);
                LoaderManager.getInstance(this).restartLoader(LOADER_SAVE_ACCOUNT_INFO, null, this);
                showMyMsg(true, getString(R.string.notification_user_info_edit_success));
            }
        } else if (baseMessage.type.equalsIgnoreCase("failure")) {
            failure.Body body = ((failure) baseMessage).body;
            // Failures for set_user_info close the dialog and show the server's message; the
            // pending values are not rolled back.
            if ("set_user_info".equalsIgnoreCase(body.type)) {
                dismissRequestDialog();
                showMyMsg(false, body.msg);
            }
        }
    }
}
