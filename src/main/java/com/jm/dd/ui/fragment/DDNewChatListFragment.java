/*
 * Embeds the shared chat list as a page for the logged-in account and connects it to host-app
 * features. On create it pushes the user's language to the chat service. When the views are found
 * it builds a themed header, replaces the content area with a new list fragment, registers itself
 * as the list's click listener, view provider and business listener, and registers as a theme
 * listener. Callbacks from the list become event-bus posts, navigation or tracking events.
 * Notifications are cleared on every resume, and the theme listener is removed in onDestroyView.
 */
package com.jm.dd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weltetia.amon.router.annotation.RouterService;
import com.jm.dd.JmInterface;
import com.jm.dd.R;
import com.jm.dd.app.DDHelper;
import com.jm.dd.diagnose.JMDiagnoseUtils;
import com.jm.dd.ui.act.DDChatListActivity;
import com.jm.th.sdk.message.MessageInfo;
import com.meltatix.account.UserAccountManager;
import com.meltatix.base.fragment.JMSimpleFragment;
import com.meltatix.event.EventBus2;
import com.meltatix.language.LanguageManager;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.skinresourcecenter.SkinResourceManager;
import com.meltatix.skinresourcecenter.listeners.OnThemeReadyListener;
import com.meltatix.skinresourcecenter.view.ThemeImageView;
import com.meltatix.util.UiUtils;

import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.gui.chatlistmain.ChatListMainFragment;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;

/**
 * 聊天列表界面
 */
@RouterService
public class DDNewChatListFragment extends JMSimpleFragment implements OnThemeReadyListener, DDUIContract.BusinessListener, DDUIContract.ViewClickListener, DDUIContract.ViewProvider {

    private ChatListMainFragment mFragment;

    /**
     * 主题切换图标更新
     */
    private ThemeImageView mThemeIconView;
    /**
     * Inflated once per view creation and returned by getThemedHeader; null until findViews runs.
     */
    private View mThemedHeader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendSetLang();
    }

    /**
     * Does nothing when no user language is configured. Otherwise the language is set on the UI
     * side and also sent to the service, together with the aid looked up for the current pin.
     */
    private static void sendSetLang() {
        String userLang = LanguageManager.getInstance().getUserLanguageConfig();
        if (!TextUtils.isEmpty(userLang)) {
            DDUniversalUI.getInstance().setLang(userLang);
            String pin = UserAccountManager.getInstance().getPin();
            ServiceManager.getInstance().sendSetLang(userLang, WaiterManager.getInstance().getAidByPin(pin), pin);
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.dd_chat;
    }

    @Override
    protected void findViews(View view) {
        initThemedHeader();
        initFragment();
        SkinResourceManager.getInstance().addThemeListener(this);
    }

    private void initThemedHeader() {
        // header
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so it is not attached here; it is only handed out through
        // getThemedHeader.
        mThemedHeader = layoutInflater.inflate(R.layout.dd_chating_layout_header_bg, null);
        // theme img
        mThemeIconView = (ThemeImageView) mThemedHeader.findViewById(R.id.themeIconView);
    }

    private void initFragment() {
        mFragment = ChatListMainFragment.newInstance(UserAccountManager.getInstance().getPin(),0);
        // A new list fragment is created every time the view is built, and replace drops any
        // previous one in the content layout.
        getFragmentManager().beginTransaction().replace(R.id.layout_content, mFragment).commitAllowingStateLoss();
        mFragment.setDDViewListener(this);
        mFragment.setDDViewProvider(this);
        mFragment.setDDActivityListener(this);
    }

    @Override
    public void onThemeReady() {
        if (null != mThemeIconView) {
            // Only the theme icon is reloaded on a theme change; the rest of the header stays as
            // inflated.
            mThemeIconView.reload();
        }
    }

    @Override
    public void onChatUnreadMsgCountChanged(int count) {
        //消息总通知
        EventBus2.getInstance().post(new MessageInfo(2, count), "com.obdanor.SEND_MESSAGE");
    }

    /**
     * 开启聊天会话
     *
     * @param intent 跳转聊天会话页面的意图
     */
    @Override
    public void startChat(Intent intent) {
    }

    @Override
    public View getThemedHeader() {
        return mThemedHeader;
    }

    @Override
    public Fragment getMessageBoxFragment() {
        //通知消息中心使用
        return JmInterface.getMessageBoxFragment();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        DDHelper.cacelAllNotification();
    }

    @Override
    public void onAttachAccountClick(ChatListPojo chatListPojo) {
        //添加账号，点击头像
        if(chatListPojo!=null && !TextUtils.isEmpty(chatListPojo.getMyPin())){

           DDChatListActivity.startActivity(getActivity(),chatListPojo.getMyPin());

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mThemeIconView.dispose();
        // Undoes the registration made in findViews, so a destroyed view gets no more theme
        // callbacks.
        SkinResourceManager.getInstance().removeThemeListener(this);
    }

    @Override
    public void onMoreMenuItemClick(int type, View v) {
        // Type 0 marks all as read by posting an empty-string event, 2 opens the subscription
        // settings and 3 opens the diagnose screen; any other type is ignored.
        switch (type) {
            case 0:
                //消息列表-菜单-全部已读
                EventBus2.getInstance().post("","SYS_MESSAGE_ALLREAD");
                break;
            case 2:
                //消息列表-菜单-消息订阅
                JmInterface.jumpMessageSubscribeSetting(getActivity());
                break;
            case 3:
                //消息列表-消息诊断
                Intent intent = UiUtils.newFragmentIntent(getActivity(), JMDiagnoseFragment.class.getName(),
                        JMDiagnoseUtils.string(getActivity(), R.string.title_diagnose));
                mSelf.startActivity(intent);

                break;
        }
    }

    @Override
    public void onClick(String pin, int settingType, View v) {
        // Only setting types 1, 9 and 7 record a named tracking event; other types do nothing.
        switch (settingType) {
            case 1:
                //打点
                PerformanceReporter.startTrackingNamed(getActivity(),"Message_Home_ClickFilter");

                break;
            case 9:
            PerformanceReporter.startTrackingNamed(getActivity(),"Dongdong_Main_SearchBox");
                break;
            case 7:
                PerformanceReporter.startTrackingNamed(getActivity(),"Message_Home_ChangeStatus_Online");
                break;
        }
    }

}
