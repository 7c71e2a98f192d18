/*
 * Shows and edits the notification settings of one message category, chosen by the category code
 * passed in the launch intent. onCreate loads the category in the background and, back on the main
 * thread, either closes the screen or calls initViews to fill the header, the notification switch,
 * the optional sound switch and one switch row per message type. Each switch sends its change to
 * the presenter or the sound view model, which report back through showSwitchWithMessage,
 * showSetResult, showSetInfo or the observed LiveData. The pending flag is shared by all of these
 * paths, so only one change runs at a time.
 */
package com.jm.message.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jd.jmworkstation.view.SwitchView;
import com.jm.message.R;
import com.jm.message.category2.SettingEvents;
import com.jm.message.category2.SystemMessageCategoryModel;
import com.jm.message.contract.MessageSetContract;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.entity.SmessageType;
import com.jm.message.entity.SystemMessageRespInfo;
import com.jm.message.presenter.MessageSetPresenter;
import com.jm.message.ui.viewmodel.JMSoundPlaySettingViewModel;
import com.meltatix.application.JmApp;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.utils.ListUtil;
import com.meltatix.utils.SnackbarUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class JMMessageSettingDetailActivity extends JMBaseActivity
        implements View.OnClickListener, MessageSetContract.MessageSetView {
    /**
     * Extras key under which newIntent stores the category code and onCreate reads it back.
     */
    private static final String EXT_CATEGORY = "JM_SYS_MSG_CATEGORY";
    private SMessageCategory category;
    private SwitchView remindNewSwitch;
    private RecyclerView settingList;
    /**
     * Set by any switch when it starts a request. While it is true, further toggles on any switch
     * are undone at once. It is cleared by showSwitchWithMessage, showSetResult, showSetInfo and
     * request states 1 or 2 from the sound view model.
     */
    private boolean pending;

    private Disposable categoryDisposable;

    private String categoryCode;
    private SwitchView soundPlaySwitch;
    private JMSoundPlaySettingViewModel soundPlayViewModel;

    @Override
    protected IPresenter createPresenter() {
        return createSetPresenter();
    }

    /**
     * Builds the only launch intent this class reads: the code is stored under EXT_CATEGORY and
     * becomes categoryCode in onCreate.
     */
    public static Intent newIntent(Context context, String categoryCode) {
        Intent intent = new Intent(context, JMMessageSettingDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXT_CATEGORY, categoryCode);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        categoryCode = getIntent().getStringExtra(EXT_CATEGORY);
        // The lookup runs on the io scheduler and its result is posted to the main thread. The
        // views are therefore touched only after this onCreate has returned and super.onCreate has
        // run. The disposable is kept so onDestroy can drop a result that arrives after the screen
        // has closed.
        categoryDisposable = JmApp.getService(SystemMessageCategoryModel.class).getCategory(categoryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {

                        setCategory((SMessageCategory) o);
                    }

                    private void setCategory(SMessageCategory category) throws Exception {
                        JMMessageSettingDetailActivity.this.category = category;
                        validateCategory();

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoadError((Throwable) o);
                    }

                    // On a load failure category usually stays null, so validateCategory shows the
                    // load error and closes the screen.
                    public void onLoadError(Throwable e) throws Exception {
                        JMMessageSettingDetailActivity.this.validateCategory();
                    }
                });
        super.onCreate(bundle);

    }

    /**
     * Single gate after loading: a null category ends the activity, and any other value builds the
     * views from it.
     */
    private void validateCategory() {
        if (category == null) {
            SnackbarUtils.showSnackbar(mSelf, getString(R.string.meltatix_load_error));
            finish();
            return;
        }
        initViews();

    }

    protected MessageSetContract.Presenter createSetPresenter() {
        return new MessageSetPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Null when onDestroy runs before the subscription was assigned.
        if (categoryDisposable != null) {
            categoryDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onFinish() {
    }

    private void initViews() {

        remindNewSwitch = (SwitchView) findViewById(R.id.sv_remind_new);
        // The switch starts from the category's remind flag. initViews runs again from
        // showSetInfo, so this listener and the adapter are rebuilt from the replaced category.
        remindNewSwitch.setOpened(category.remind);

        remindNewSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                // A request from another switch is still running. The switch is set back off
                // instead of sending a second request.
                if (pending) {
                    v.setOpened(false);
                    return;
                }
                pending = true;
                v.setOpened(true);
                // The switch and category.remind change at once, before the presenter answers.
                // showSwitchWithMessage later sets the switch to the opposite of the value it
                // receives.
                showProgressDialogAsSquare(getString(R.string.messagemodule_setting), false);
                ((MessageSetContract.Presenter) presenter).setSwitch(category.categoryCode, true);
                category.remind = true;
                // Only these three category codes send a tracking event; any other code skips the
                // switch with no report.
                switch (category.categoryCode) {
                    case "jd_orders":
                        PerformanceReporter.startTrackingFull(mSelf, "Message_Order_Settings_TurnOnPush", "", "Message_Order_Settings");
                        break;
                    case "after_sales":
                        PerformanceReporter.startTrackingFull(mSelf, "Message_AFS_Settings_TurnOnPush", "", "Message_AFS_Settings");
                        break;
                    case "store_message":
                        PerformanceReporter.startTrackingFull(mSelf, "Message_Store_Settings_PushNoti", "Type:On", "Message_Store_Settings");
                        break;
                }
            }

            @Override
            public void toggleToOff(SwitchView v) {
                // Mirror of toggleToOn: while busy the switch is set back on, otherwise the off
                // request is sent and tracked.
                if (pending) {
                    v.setOpened(true);
                    return;
                }
                pending = true;
                v.setOpened(false);
                showProgressDialogAsSquare(getString(R.string.messagemodule_setting), false);
                ((MessageSetContract.Presenter) presenter).setSwitch(category.categoryCode, false);
                category.remind = false;
                switch (category.categoryCode) {
                    case "jd_orders":
                        PerformanceReporter.startTrackingFull(mSelf, "Message_Order_Settings_TurnOffPush", "", "Message_Order_Settings");
                        break;
                    case "after_sales":
                        PerformanceReporter.startTrackingFull(mSelf, "Message_AFS_Settings_TurnOffPush", "", "Message_AFS_Settings");
                        break;
                    case "store_message":
                        PerformanceReporter.startTrackingFull(mSelf, "Message_Store_Settings_PushNoti", "Type:OFF", "Message_Store_Settings");
                        break;
                }
            }
        });
        // The sound setting row exists only for the store_message category; soundPlaySwitch and
        // soundPlayViewModel stay null for other categories.
        if (isStoreMessage()) {
            initSoundPlaySetting(1);
        }
        // A null type list hides the sub-category section. An empty list keeps it visible but sets
        // no adapter.
        if (category.smessageTypeList == null) {
            findViewById(R.id.tv_sub_category_layout).setVisibility(View.GONE);
        }
        settingList = (RecyclerView) findViewById(R.id.rv_message_setting_content);
        settingList.setNestedScrollingEnabled(false);
        settingList.setLayoutManager(new LinearLayoutManager(mSelf));
        mNavigationBarDelegate.setTitle(category.name);
        ((TextView) findViewById(R.id.tv_name)).setText(category.name);
        Glide.with(mSelf).load(category.iconUrl).dontAnimate().into((ImageView) findViewById(R.id.iv_icon));
        ((TextView) findViewById(R.id.tv_instruction)).setText(category.introduction);
        List<SmessageType> messageTypeList = category.smessageTypeList;
        if (messageTypeList != null && !messageTypeList.isEmpty()) {
            settingList.setAdapter(new SettingItemAdapter(messageTypeList));
        }
    }

    private boolean isStoreMessage() {
        return TextUtils.equals(categoryCode, "store_message");
    }

    /**
     * Shows the sound row, asks the view model for the current state, then observes it. The same
     * soundPlayType is passed on every later set call. The switch values are sent as the strings
     * "1" and "0".
     */
    private void initSoundPlaySetting(int soundPlayType) {
        findViewById(R.id.layout_soundplay_setting_switch).setVisibility(View.VISIBLE);
        soundPlayViewModel = ViewModelProviders.of(this).get(JMSoundPlaySettingViewModel.class);
        soundPlayViewModel.refreshSoundSwitch(soundPlayType);
        observeViewModel();
        soundPlaySwitch = (SwitchView) findViewById(R.id.sv_remind_sound_play);
        soundPlaySwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(SwitchView v) {
                // Shares pending with the other switches. The flag is cleared only when the view
                // model reports state 1 or 2.
                if (!pending) {
                    pending = true;
                    v.setOpened(true);
                    soundPlayViewModel.setSoundSwitch("1", soundPlayType);
                } else {
                    v.setOpened(false);
                }
            }

            @Override
            public void toggleToOff(SwitchView v) {
                if (!pending) {
                    pending = true;
                    v.setOpened(false);
                    soundPlayViewModel.setSoundSwitch("0", soundPlayType);
                } else {
                    v.setOpened(true);
                }
            }
        });
    }

    private void observeViewModel() {
        soundPlayViewModel.getSoundSwitchLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                handleSoundPlay(b);
            }

            private void handleSoundPlay(Boolean b) {
                // A null LiveData value leaves the switch as it is.
                if (b != null) {
                    setSoundPlayOpened(b);
                }
            }
        });

        soundPlayViewModel.getRequestStatusLiveData().observe(this, new Observer<SettingEvents.LoadState>() {
            @Override
            public void onChanged(SettingEvents.LoadState loadState) {
                handleLoadState(loadState);
            }

            private void handleLoadState(SettingEvents.LoadState loadState) {
                if (loadState != null) {
                    switch (loadState.getStatus()) {
                        // loading started
                        case 0:
                            showProgressDialogAsSquare(getString(R.string.messagemodule_setting), false);
                            break;
                        // loading finished
                        case 1:
                        // Both end states release pending and close the progress dialog shown by
                        // state 0; any other status is ignored.
                        case 2:
                            pending = false;
                            dismissProgressDialog();
                            break;
                        default:
                            break;
                    }
                }
            }

        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_message_set_detail_layout;
    }

    @Override
    public String getPageID() {
        return "Dongdong_MessageList_SubscribeSetting";
    }

    @Override
    public String getPageParam() {
        // Null until the category has loaded, then its code.
        return category == null ? null : category.categoryCode;
    }

    /**
     * UI 打点
     */
    @Override
    protected void onResume() {
        super.onResume();
        String pageCode = null;
        // Only two category codes map to a page code; any other code leaves pageCode null and
        // sends no page event.
        switch (categoryCode) {
            case "jd_orders":
                pageCode = "Message_Order_Settings";
                break;
            case "after_sales":
                pageCode = "Message_AFS";
                break;
        }
        if (!TextUtils.isEmpty(pageCode)) {
            PerformanceReporter.startTrackingPage(this, pageCode, "");
        }

    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    public void showSwitch(boolean opened) {
        remindNewSwitch.setOpened(opened);
    }

    public void setSoundPlayOpened(boolean opened) {
        soundPlaySwitch.setOpened(opened);
    }

    @Override
    public void showSwitchWithMessage(boolean opened, String error) {
        pending = false;
        // Sets the switch to the opposite of opened, clears pending and shows the error only when
        // it is non-empty. category.remind is not changed here.
        remindNewSwitch.setOpened(!opened);
        if (!TextUtils.isEmpty(error)) {
            ToastHelper.show(mSelf, R.drawable.ic_fail, error);
        }
        dismissProgressDialog();
    }

    @Override
    public void showSetResult(int position, String categoryCode, boolean opened, String error) {
        pending = false;
        // Row switches are tagged with their Integer adapter position in bindItem. The position
        // the presenter returns finds the same view; if the row is off screen, only pending and
        // the dialog are reset.
        SwitchView switchView = (SwitchView) settingList.findViewWithTag(position);
        if (switchView != null) {
            switchView.setOpened(!opened);
        }
        if (!TextUtils.isEmpty(error)) {
            ToastHelper.show(mSelf, R.drawable.ic_fail, error);
        }
        dismissProgressDialog();


    }

    @Override
    public void showSetInfo(SystemMessageRespInfo info) {
        pending = false;
        // An empty result clears pending but leaves the progress dialog and views unchanged.
        if (ListUtil.isEmpty(info.srcDatas)) {
            return;
        }
        // Matches by case-insensitive category code. If no entry matches, the current category is
        // kept, and initViews still rebuilds the screen from it.
        for (SMessageCategory candidate : info.srcDatas) {
            if (category.categoryCode.equalsIgnoreCase(candidate.categoryCode)) {
                category = candidate;
                break;
            }
        }
        initViews();
        dismissProgressDialog();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * One row per message type: the title plus a switch that sends that type's setting through the
     * presenter, guarded by the activity's pending flag.
     */
    private class SettingItemAdapter
            extends BaseQuickAdapter<SmessageType, BaseViewHolder> {
        public SettingItemAdapter(@Nullable List<SmessageType> data) {
            super(R.layout.jm_message_set_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SmessageType item) {
            bindItem(helper, item);
        }

        protected void bindItem(final BaseViewHolder holder, final SmessageType item) {
            int position = holder.getAdapterPosition();
            SwitchView switchView = (SwitchView) holder.getView(R.id.sv_setting_value);
            holder.setText(R.id.tv_setting_title, item.name);
            // setOpenedAndEnabled repeats the opened state and disables the switch when fixReceive
            // is true, so fixed types cannot be toggled.
            switchView.setOpened(item.receive);
            // The tag lets showSetResult find this switch again by position.
            switchView.setTag(Integer.valueOf(position));
            switchView.setOpenedAndEnabled(item.receive, !item.fixReceive);
            switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView v) {
                    if (pending) {
                        v.setOpened(false);
                        return;
                    }
                    pending = true;
                    v.setOpened(true);
                    // The position sent below is read again when the switch is toggled, not taken
                    // from the bind-time value. It comes back in showSetResult to locate this
                    // switch.
                    showProgressDialogAsSquare(getString(R.string.messagemodule_setting), false);
                    ((MessageSetContract.Presenter) presenter).setMessageConfig(category.categoryCode,
                            holder.getAdapterPosition(), item.typeCode, true);
                    trackSettingChange(category.categoryCode, item.typeCode, true);
                }

                @Override
                public void toggleToOff(SwitchView v) {
                    if (pending) {
                        v.setOpened(true);
                        return;
                    }
                    pending = true;
                    v.setOpened(false);
                    showProgressDialogAsSquare(getString(R.string.messagemodule_setting), false);
                    ((MessageSetContract.Presenter) presenter).setMessageConfig(category.categoryCode,
                            holder.getAdapterPosition(), item.typeCode, false);
                    trackSettingChange(category.categoryCode, item.typeCode, false);
                }
            });
        }
    }

    /**
     * Maps a category and type code to a tracking action and page code. For after_sales the on/off
     * choice is folded into the action name; for the other categories it goes in the status.
     * Example: "after_sales", "order_cancel", on = false gives the action
     * Message_AFS_Settings_TurnOffCancelOrder, status "Off" and page Message_AFS_Settings.
     */
    public void trackSettingChange(String categoryCode, String typeCode, boolean on) {
        String pageCode = null;
        String action = null;
        String status = on ? "On" : "Off";
        switch (categoryCode) {
            case "jd_orders":
                pageCode = "Message_Order_Settings";
                switch (typeCode) {
                    case "order_wait_num":
                        action = "Message_Order_Settings_ReadytoShipReminder";
                        break;
                    case "jd_submit_th":
                        action = "Message_Order_Settings_UnpaidOrder";
                        break;
                    case "jd_order_pay":
                        action = "Message_Order_Settings_ReadytoShipOrder";
                        break;
                    case "jd_order_complete":
                        action = "Message_Order_Settings_DeliveredOrder";
                        break;
                    case "order_cancel":
                        action = "Message_Order_Settings_CancelledOrder";
                        break;
                    case "order_after_audit":
                        action = "Message_Order_Settings_ToReviewAfter-SalesRequest";
                        break;
                    case "order_after_complete":
                        action = "Message_Order_Settings_AfterSalesCompleted";
                        break;
                }
                break;
            case "after_sales":
                pageCode = "Message_AFS_Settings";
                switch (typeCode) {
                    case "order_cancel":
                        action = on ? "Message_AFS_Settings_TurnOnCancelOrder" : "Message_AFS_Settings_TurnOffCancelOrder";
                        break;
                    case "order_after_audit":
                        action = on ? "Message_AFS_Settings_TurnOnWaitingForAudit" : "Message_AFS_Settings_TurnOffWaitingForAudit";
                        break;
                    case "order_after_complete":
                        action = on ? "Message_AFS_Settings_TurnOnCompleted" : "Message_AFS_Settings_TurnOffCompleted";
                        break;
                }
                break;
            case "store_message":
                pageCode = "Message_Store_Settings";
                switch (typeCode) {
                    case "empty_promotion":
                        action = "Message_Store_Settings_CreatePromoReminder";
                        break;
                    case "expiring_promotions":
                        action = "Message_Store_Settings_ExpiringPromo";
                        break;
                    case "expiring_coupon":
                        action = "Message_Store_Settings_ExpiringCoupon";
                        break;
                    case "empty_coupon":
                        action = "Message_Store_Settings_CreateCouponReminder";
                        break;
                    case "highlight_not_used":
                        action = "Message_Store_Settings_NewHighlightQuota";
                        break;
                    case "highlight_increase":
                        action = "Message_Store_Settings_HighlightReminder";
                        break;
                    case "highlight_reduce":
                        action = "Message_Store_Settings_ReduceHighlightQuota";
                        break;
                    case "product_empty":
                        action = "Message_Store_Settings_CreateProductReminder";
                        break;
                    case "product_sale_empty":
                        action = "Message_Store_Settings_PutOnShelfReminder";
                        break;
                    case "review_reply":
                        action = "Message_Store_Settings_PendingforProductReviewReplies";
                        break;
                    case "qa_reply":
                        action = "Message_Store_Settings_PendingforProductQuestionReplies";
                        break;
                }
                break;
        }
        // Unknown category or type codes leave action null, so nothing is reported.
        if (!TextUtils.isEmpty(action)) {
            PerformanceReporter.startTrackingFull(mSelf, action, status, pageCode);
        }

    }
}
