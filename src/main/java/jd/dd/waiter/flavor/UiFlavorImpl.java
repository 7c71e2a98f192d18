/*
 * Configures the UI flavor. doOnInitial fills the StaticFlavor keys and registers
 * ChattingFlavorImpl and ChatListFlavorImpl with UiFlavorsManager. View-type mapping and holder
 * creation are passed to GlobalViewHolderFactory. The other overrides return fixed switches or
 * build values such as prices, account labels, a grayscale filter, and intents for the helper web
 * page and the order page.
 */
package jd.dd.waiter.flavor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import dd.ddui.R;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.ChatSingleMsgPresenter;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyTeam;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorAdapter;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class UiFlavorImpl extends UiFlavorAdapter {

    /**订单相关链接*/
    private static final String ORDER_DETAIL_OPEN_URL =
            "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerOrderCenter\"," +
            "\"param\":{\"page\":\"orderDetail\",\"orderId\":%s}}";

    @Override
    public boolean isShowTopingDivider() {
        return false;
    }

    @Override
    public int getRightGoodsTpye(){
        return GlobalViewHolderFactory.TYPE_RIGHT_GOOD_CARD;
    }

    @Override
    public boolean isTemplateMessage(TbChatMessages entity) {
        // Only the type "template2" counts; a null entity or an empty type gives false.
        if (entity == null || TextUtils.isEmpty(entity.type)){
            return false;
        }
        return TextUtils.equals(entity.type, "template2");
    }

    @Override
    public void doOnInitial(Application application) {
        // The static keys are set first, then both flavor interfaces are bound to their
        // implementations in UiFlavorsManager.
        StaticFlavorImpl.init();
        UiFlavorsManager.getInstance().registerFlavor(IChattingFlavor.class, ChattingFlavorImpl.class);
        UiFlavorsManager.getInstance().registerFlavor(IChatListFlavor.class, ChatListFlavorImpl.class);
    }

    @Override
    public boolean isTH() {
        return true;
    }

    @Override
    public BaseViewHolder<TbChatMessages> createViewHolder(View contentView, int viewType,
                                                           AbsChattingMessageAdapter adapter,
                                                           ChattingUserInfo chattingUserInfo) {
        return GlobalViewHolderFactory.createViewHolder(contentView,viewType,adapter,chattingUserInfo);
    }

    @Override
    public void showPOPCenter(Context context,String url) {
        // Nothing opens unless an account info provider is set. The url argument is replaced by
        // the address built here, so the caller's value is never used.
        if (DDUniversalUI.getInstance().getAccountInfoProvider() != null) {
            String venderId = "16641";
            String tmpUrl = "https://chat.example/chat/m/index?" +
                    "entry=h5_" + "th" +
                    "&mallId=" + venderId +
                    "&appId=" + "th.waiter" +
                    "&venderId=" + venderId +
                    "&waiterApp=" + "th.waiter" +
                    "&userApp=" + "th.customer" +
                    "&ws=" + "ws.example" +
                    "&hideTitle=1";
            LogUtils.i("venderId :" + venderId);

            url = tmpUrl;
            UIHelper.openSafeWebViewActivity(context, StringUtils.string(context, R.string.dd_seller_helper_title), url);
        }

    }

    @Override
    public ColorMatrixColorFilter getColorFilter() {
        // Each of the R, G and B rows computes 0.33 R + 0.59 G + 0.11 B, and alpha passes through
        // unchanged. For example, pure red (255, 0, 0) becomes about (84, 84, 84), so any colour
        // is drawn as gray.
        float[] array = new float[] {
                0.33f,0.59f,0.11f,0,0,
                0.33f,0.59f,0.11f,0,0,
                0.33f,0.59f,0.11f,0,0,
                0,0,0,1,0
        };
        ColorMatrix colorMatrix = new ColorMatrix(array);
        return new ColorMatrixColorFilter(colorMatrix);
    }


    @Override
    public void OpenOrderDetailPage(Activity context, String orderId,String owner, String jimId, String pin, int orderType) {
        String url = String.format(ORDER_DETAIL_OPEN_URL, orderId);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // startActivity throws ActivityNotFoundException if no installed app handles the URL's
        // scheme.
        context.startActivity(intent);
    }
    @Override
    public boolean isAddMaskOnPopwindow() {
        return true;
    }
    @Override
    public boolean isAddOrderEntryIcon() {
        return false;
    }
    @Override
    public int getTemplateItem(TbChatMessages entity) {
        return GlobalViewHolderFactory.getTemplateItem(entity);
    }
    @Override
    public boolean isBlockTheBroadcast(String pageId, String pushKey) {
        return false;
    }
    @Override
    public void getUrlInfo(ChatSingleMsgPresenter presenter, String msgId, String url) {
        presenter.getUrlInfoFromGlobal(msgId, url);
    }
    @Override
    public boolean isShowRetrieveChatListButton() {
        return false;
    }
    @Override
    public boolean isOpenTranslate() {
        return true;
    }

    @Override
    public boolean isShowLeaveTip() {
        return false;
    }
    @Override
    public DDQuickReplyModelBasic obtainTeamQuickReplyItem(IDDQuickReplyModelListener quickReplyViewListener,Context context,String filter,String aid){
        return new DDQuickReplyTeam(quickReplyViewListener,context,filter,aid);
    }

    @Override
    public String getOptPrice(Context context, String price) {
        // 如果前缀不为"฿"，自动拼接"฿"为前缀
        if (!TextUtils.isEmpty(price)) {
            if (!price.startsWith("฿")) {
                price = "฿"+price;
            }
        }
        return price;
    }

    @Override
    public String getName(Context context, UserEntity userEntity) {
        // userEntity must be non-null. Its pin, passed through StringUtils.processNull, fills the
        // label_account format string.
        return context.getString(R.string.label_account, StringUtils.processNull(userEntity.getUserPin()));
    }

    @Override
    public boolean isUpdateAddressBookRadioButton() {
        return false;
    }

    @Override
    public String getMoneyTip() {
        // The string is read through the application's resources, so DDApp.getApplication() must
        // already be set.
        return DDApp.getApplication().getResources().getString(R.string.dd_coupon_card_price_th);
    }
}
