package jd.dd.waiter.v2.flavors;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.ChatSingleMsgPresenter;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;

/**
 * What the chat UI's flavors (builds for different markets) change, with the defaults of a build
 * that changes nothing. A flavor overrides only what differs.
 */
public abstract class UiFlavorAdapter {

    /** Registers the flavor's parts (chatting, chat list) before any screen asks for them. */
    public void doOnInitial(Application application) {
    }

    public boolean isTH() {
        return false;
    }

    public boolean isID() {
        return false;
    }

    public boolean isCNFlavor() {
        return false;
    }

    public boolean isJSLFlavor() {
        return false;
    }

    public boolean isShowTopingDivider() {
        return true;
    }

    public int getRightGoodsTpye() {
        return 0;
    }

    public boolean isTemplateMessage(TbChatMessages entity) {
        return false;
    }

    /** A flavor's own chat item holder for viewType, or null for the common ones. */
    public BaseViewHolder<TbChatMessages> createViewHolder(View contentView, int viewType,
                                                           AbsChattingMessageAdapter adapter,
                                                           ChattingUserInfo chattingUserInfo) {
        return null;
    }

    public int getTemplateItem(TbChatMessages entity) {
        return -1;
    }

    public boolean isShowPOPCenter() {
        return false;
    }

    public void showPOPCenter(Context context, String url) {
    }

    /** A filter for grey-scale screens, or null to keep the colours. */
    public ColorMatrixColorFilter getColorFilter() {
        return null;
    }

    public void OpenOrderDetailPage(Activity context, String orderId, String owner, String jimId, String pin, int orderType) {
    }

    public boolean isAddMaskOnPopwindow() {
        return false;
    }

    public boolean isAddOrderEntryIcon() {
        return true;
    }

    public boolean isBlockTheBroadcast(String pageId, String pushKey) {
        return false;
    }

    public void getUrlInfo(ChatSingleMsgPresenter presenter, String msgId, String url) {
    }

    public boolean isShowRetrieveChatListButton() {
        return true;
    }

    public boolean isOpenTranslate() {
        return false;
    }

    public boolean isShowLeaveTip() {
        return true;
    }

    public boolean isShowQA() {
        return false;
    }

    public boolean isInitImmersionBar() {
        return false;
    }

    public DDQuickReplyModelBasic obtainTeamQuickReplyItem(IDDQuickReplyModelListener quickReplyViewListener,
                                                          Context context, String filter, String aid) {
        return null;
    }

    /** The price as the flavor shows it (with its currency sign). */
    public String getOptPrice(Context context, String price) {
        return price;
    }

    /** The contact's name line on the user info screen. */
    public String getName(Context context, UserEntity userEntity) {
        return userEntity == null ? null : userEntity.getNickname();
    }

    public boolean isUpdateAddressBookRadioButton() {
        return true;
    }

    /** The text before a coupon's amount. */
    public String getMoneyTip() {
        return "";
    }

    /** True when the target is a customer rather than this waiter. */
    public boolean isCustomer(String myPin, String targetPin) {
        return !LogicUtils.comparePins(myPin, targetPin);
    }

    /** Logs the waiter in again under another title (identity). */
    public void loginByChangeTitle(Waiter waiter, int newTitle) {
        ServiceManager.getInstance().loginAsA2(waiter.getMyPin(), waiter.getA2(), newTitle, null);
    }

    public void openAutoReplySettingActivity(Context context, String myPin) {
    }
}
