/*
 * Shows a share panel, or shares at once through a single channel, based on intent extras, and
 * reports the outcome. onCreate reads the ShareInfo and builds a ShareChannelManager, then either
 * slides a SharePanelView into the container or opens the one configured channel. The channel
 * calls back to onSuccess, onComplete or onFailure, and these set resultCode and deliver it
 * through a callback or setResult. When the activity resumes with a result set, it finishes.
 * finish is debounced and slides the panel out before it closes.
 */
package com.jm.th.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.jd.obdanor.R;
import com.jm.th.sdk.share.channel.ShareChannel;
import com.jm.th.sdk.share.dispatch.ShareChannelManager;
import com.jm.th.sdk.share.dispatch.ShareUtil;
import com.jm.th.sdk.share.entity.ShareInfo;
import com.jm.th.sdk.share.view.SharePanelView;
import com.jm.th.sdk.share.wrapper.JDFacebookWrapper;
import com.jm.th.sdk.share.wrapper.TwitterShare;
import com.jm.th.sdk.util.ToastUtils2;
import com.meltatix.performance.PerformanceReporter;

import java.util.List;
import java.util.Map;

public class ShareActivity extends Activity implements ShareChannel.ChannelCallback,
        SharePanelView.ChannelItemClickListener {

    private static final String TAG = "ShareActivity";

    /**
     * the extra keys of bundle for starting activity
     */
    private static final String KEY_ACTION = "action";
    /**
     * Intent extras: action chooses panel or direct, and shareInfo carries the content. The other
     * three keys are used only in the result intent.
     */
    private static final String KEY_SHARE_INFO = "shareInfo";
    private static final String KEY_SHARED_CHANNEL = "sharedChannel";
    private static final String KEY_SELECTED_CHANNEL = "selectedChannel";
    private static final String KEY_SHARE_MESSAGE = "sharedMsg";

    /**
     * the params of share action
     */
    private static final int ACTION_PANEL = 1;
    private static final int ACTION_DIRECT = 2;
    private static final int ACTION_INVALID = 0;

    /**
     * the result codes of a share
     */
    private static final int RESULT_SHARE_SUCCESS = 11;
    private static final int RESULT_SHARE_FAILED = 12;
    private static final int RESULT_SHARE_CANCEL = 13;
    private static final int RESULT_CHECK_FAILED = 14;

    /**
     * share channel manager
     */
    private ShareChannelManager shareHelper;

    /**
     * the request params
     */
    private int shareAction;
    private ShareInfo shareInfo;

    /**
     * the ui part
     */
    private Activity activity;
    private RelativeLayout shareContainer;

    /**
     * the result params; RESULT_CANCELED means no result yet
     */
    private int resultCode = RESULT_CANCELED;
    private String selectedChannel = "";
    private String shareMessage;

    /**
     * Time of the last finish call, used for the 250 ms debounce.
     */
    private long lastFinishTime;

    /**
     * When non-null, deliverResult reports through this listener instead of setResult.
     */
    private ShareUtil.ShareListener resultCallback;

    private ShareUtil.TextCallback selectListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-op animations suppress the default window transition, since the panel animates
        // itself.
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        Intent intent = getIntent();

        if (intent == null) {
            Log.d(TAG, "The intent is null");
            ToastUtils2.showMessage(getString(R.string.bundle_share_setting_none));
            finish();
            return;
        }

        activity = this;
        readIntent(intent);

        // readIntent builds shareHelper once it reads a non-null shareInfo. Passing this check is
        // what makes the use of shareHelper below valid.
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.getUrl())) {
            Log.d(TAG, "The shareInfo is empty or url is empty");
            ToastUtils2.showMessage(getString(R.string.bundle_share_setting_none));
            finish();
            return;
        }

        ShareUtil.init();
        setContentView(R.layout.share_activity);
        shareContainer = findViewById(R.id.share_activity);

        shareContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        List<Map<String, Object>> channels = shareHelper.getChannels();
        // Panel mode needs at least one channel. Direct mode needs exactly one, whose "channel"
        // map entry names what to open.
        if (shareAction == ACTION_PANEL) {
            if (channels.size() == 0) {
                ToastUtils2.showMessage(getString(R.string.bundle_share_setting_none));
                finish();
                return;
            }

            showSharePanel();
        } else if (shareAction == ACTION_DIRECT) {
            if (channels.size() != 1) {
                ToastUtils2.showMessage(getString(R.string.bundle_share_setting_none));
                finish();
                return;
            }

            selectedChannel = channels.get(0).get("channel").toString();
            logShareEvent("Share_SendDirect", shareInfo.getUrl(), selectedChannel);
            selectChannel(selectedChannel);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A channel may report while another app is in front. On return the stored result is
        // delivered and the activity closes. With no panel child and no channel chosen, there is
        // nothing to show, so it finishes too.
        if (resultCode != RESULT_CANCELED) {
            deliverResult();
            finish();
            return;
        } else if (shareContainer.getChildCount() == 0 && TextUtils.isEmpty(selectedChannel)) {
            finish();
            return;
        }
    }

    @Override
    public void finish() {
        // Calls within 250 ms of the previous one are ignored. For example, after finish at t=1000
        // a call at t=1200 returns at once, since 1250 > 1200.
        if (lastFinishTime + 250 > System.currentTimeMillis()) {
            return;
        }
        // With a panel showing, slideOutContainer returns true and the real finish runs when the
        // slide-out animation ends. Otherwise the activity finishes immediately.
        if (!slideOutContainer(true)) {
            super.finish();
        }
        lastFinishTime = System.currentTimeMillis();
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both SDK wrappers get every result so their login and share flows can complete and call
        // back into this activity.
        JDFacebookWrapper.onActivityResult(requestCode, resultCode, data);
        TwitterShare.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Read the params from intent
     *
     * @param intent
     */
    private void readIntent(Intent intent) {
        // Any exception is caught and printed, so shareInfo or shareHelper may stay null.
        // onCreate's checks then close the activity.
        try {
            shareAction = intent.getIntExtra(KEY_ACTION, ACTION_INVALID);
            if (intent.hasExtra(KEY_SHARE_INFO)) {
                shareInfo = intent.getParcelableExtra(KEY_SHARE_INFO);

                if (shareInfo != null) {
                    Log.d(TAG, "share url:" + shareInfo.getUrl());
                    Log.d(TAG, "share iconUrl:" + shareInfo.getIconUrl());
                    //设置默认标题
                    if (TextUtils.isEmpty(shareInfo.getTitle())) {
                        shareInfo.setTitle(getString(R.string.app_name));
                    }
                    Log.d(TAG, "share title:" + shareInfo.getTitle());
                    String defaultContent = getString(R.string.bundle_share_content_default);
                    if (TextUtils.isEmpty(shareInfo.getWxContent())) {
                        shareInfo.setWxContent(defaultContent);
                    }
                    Log.d(TAG, "share Wxcontent:" + shareInfo.getWxContent());
                    //微信朋友圈
                    if (TextUtils.isEmpty(shareInfo.getWxMomentsContent())) {
                        shareInfo.setWxMomentsContent(defaultContent);
                    }
                    Log.d(TAG, "share WxMomentsContent:" + shareInfo.getWxMomentsContent());

                    if (TextUtils.isEmpty(shareInfo.getSubtitle())) {
                        shareInfo.setSubtitle(defaultContent);
                    }
                    Log.d(TAG, "share subtitle:" + shareInfo.getSubtitle());
                    Log.d(TAG, "share shareDefaultComment:" + shareInfo.getShareDefaultComment());

                    shareHelper = new ShareChannelManager(activity, shareInfo);
                    shareHelper.load();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the result to inner transceiver
     */
    private void deliverResult() {
        // With a listener, success passes the channel name, cancel calls onFinish, and failure
        // passes the message. RESULT_CHECK_FAILED triggers no listener call. Without a listener,
        // the channel goes under both channel keys and the code goes to setResult.
        if (resultCallback != null) {
            if (resultCode == RESULT_SHARE_SUCCESS) {
                resultCallback.onData(selectedChannel);
            } else if (resultCode == RESULT_SHARE_CANCEL) {
                resultCallback.onFinish();
            } else if (resultCode == RESULT_SHARE_FAILED) {
                resultCallback.onMessage(shareMessage);
            }
        } else {
            Intent result = new Intent();
            result.putExtra(KEY_SELECTED_CHANNEL, selectedChannel);
            result.putExtra(KEY_SHARED_CHANNEL, selectedChannel);
            result.putExtra(KEY_SHARE_MESSAGE, shareMessage);
            setResult(resultCode, result);
        }
    }

    /**
     * Used when a WeChat channel reports completion. It records code 14 and closes.
     */
    private void reportCheckFailed() {
        resultCode = RESULT_CHECK_FAILED;
        shareMessage = "check failed";
        deliverResult();
        finish();
    }

    /**
     * Show share panel
     */
    private void showSharePanel() {
        final SharePanelView sharePanel = new SharePanelView(activity);
        sharePanel.setShareHelper(shareHelper);
        sharePanel.setOnChannelItemClickListener(this);
        sharePanel.refreshChannels();

        // The panel becomes the container's only child, which slideOutContainer requires.
        shareContainer.addView(sharePanel);
        slideInPanel(sharePanel);

        sharePanel.findViewById(R.id.share_layout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logShareEvent("Share_Cancel", "", "1_0");
                finish();
            }
        });
        logShareEvent("Share_SharePanelPop", shareInfo.getUrl(), "1_0");
    }

    private void slideInPanel(View panel) {
        // Slides from one own height below up to its resting place in 200 ms. Fill-after keeps the
        // final position.
        TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        slideAnimation.setFillAfter(true);
        slideAnimation.setDuration(200);
        panel.startAnimation(slideAnimation);
    }

    private boolean slideOutContainer(final boolean finishActivity) {

        // Returns false when there is nothing to animate, or more than one child, so the caller
        // must finish on its own.
        if (shareContainer == null || shareContainer.getChildCount() != 1) {
            return false;
        }

        TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        slideAnimation.setFillAfter(true);
        final Animation finalAnimation = slideAnimation;
        slideAnimation.setDuration(200);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shareContainer.removeAllViews();
                if (finishActivity) {
                    // Calls Activity.finish directly, skipping this class's debounce and animation
                    // override, which would start the slide again.
                    ShareActivity.super.finish();
                }
            }
        });

        // Starts the animation on the next pass of the current thread's looper. The child is
        // checked again because the container may have been emptied in between.
        Handler uiHandler = new Handler();
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (shareContainer == null || shareContainer.getChildAt(0) == null) {
                    return;
                }
                shareContainer.getChildAt(0).startAnimation(finalAnimation);
            }
        });
        return true;
    }

    /**
     * Handle the share channel click
     *
     * @param channel the channel selected
     */
    @Override
    public void onChannelClick(String channel) {
        // Slides the panel out without finishing, since the activity must stay alive to receive
        // the channel's callback.
        slideOutContainer(false);
        if (null != selectListener) {
            selectListener.onText(channel);
        }

        logShareEvent("Share_" + channel, shareInfo.getUrl(), "1_0");
        ShareUtil.invokeCallback(channel);
        selectChannel(channel);
    }

    /**
     * Select specific to share channel
     */
    private void selectChannel(String channel) {
        selectedChannel = channel;
        // Line, Facebook and Twitter record a tracking event, and the other listed names pass
        // through untouched. Any other name calls finish first. The channel is still opened in
        // every case.
        switch (selectedChannel) {
            case "Line":
                trackChannelClick("pop_click_Line");
                break;
            case "Facebook":
                trackChannelClick("pop_click_FB");
                break;
            case "Twitter":
                trackChannelClick("pop_click_twitter");
                break;
            case "Wxfriends":

            case "Wxmoments":

            case "Messenger":

            case "Phone_message":

            case "CopyURL":
                break;
            default:
                finish();
        }
        shareHelper.openChannel(selectedChannel);
    }

    private void trackChannelClick(String eventId) {
        PerformanceReporter.startTrackingNamed(activity, eventId);
    }

    @Override
    public void onSuccess(String extra) {
        // Success reports the channel name as its data, while the extra text is kept only as
        // shareMessage for the result intent.
        resultCode = RESULT_SHARE_SUCCESS;
        this.shareMessage = extra;
        deliverResult();

        logShareEvent("Share_ShareSuccess", shareInfo.getUrl(), selectedChannel);
        ToastUtils2.showMessage(getString(R.string.bundle_share_success));
    }

    @Override
    public void onComplete() {
        // For the two WeChat channels, completion is reported as a failed check, not as a cancel.
        if ("Wxmoments".equals(selectedChannel) || "Wxfriends".equals(selectedChannel)) {
            reportCheckFailed();
        } else {
            resultCode = RESULT_SHARE_CANCEL;
            shareMessage = "";
            deliverResult();

            logShareEvent("Share_ShareCancel", shareInfo.getUrl(), selectedChannel);
            ToastUtils2.showMessage(getString(R.string.bundle_share_cancel));
        }

    }

    @Override
    public void onFailure(Exception e) {
        resultCode = RESULT_SHARE_FAILED;
        // The exception message may be null, and it is passed on as is.
        shareMessage = e.getMessage();
        deliverResult();

        logShareEvent("Share_ShareFail", shareInfo.getUrl(), selectedChannel);
        ToastUtils2.showMessage(getString(R.string.bundle_share_failed));
    }

    private void logShareEvent(String eventId, String params, String channel) {
    }


}
