package jd.dd.waiter.v2.flavors;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.ChatSingleMsgPresenter;
import jd.dd.waiter.util.FlavorFactory;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;

/**
 * Process-wide entry to the chat UI's flavor: the build's UiFlavorAdapter (created once, which
 * then registers its parts) and the parts it registered, created on demand.
 */
public class UiFlavorsManager {
    private static final String TAG = "UiFlavorsManager";
    /** The flavor of this build. */
    private static final String FLAVOR_CLASS = "jd.dd.waiter.flavor.UiFlavorImpl";
    private static volatile UiFlavorsManager mInstance;
    /** The instance being initialised, seen only by the thread holding the class lock. */
    private static UiFlavorsManager sPending;

    private final Map<Class<?>, Class<?>> mFlavors = new HashMap<>();
    private UiFlavorAdapter mAdapter;

    private UiFlavorsManager() {
    }

    public static UiFlavorsManager getInstance() {
        if (mInstance == null) {
            synchronized (UiFlavorsManager.class) {
                if (mInstance == null) {
                    if (sPending != null) {
                        return sPending;
                    }
                    sPending = new UiFlavorsManager();
                    try {
                        sPending.init();
                        mInstance = sPending;
                    } finally {
                        sPending = null;
                    }
                }
            }
        }
        return mInstance;
    }

    /**
     * Creates the build's flavor and lets it register its parts. A build without one uses the
     * defaults.
     */
    private void init() {
        UiFlavorAdapter adapter = FlavorFactory.getInstance().create(UiFlavorAdapter.class, FLAVOR_CLASS);
        mAdapter = adapter != null ? adapter : new UiFlavorAdapter() {
        };
        mAdapter.doOnInitial(DDApp.getApplication());
    }

    /** Names the class that implements the part base. */
    public <T> void registerFlavor(Class<T> base, Class<? extends T> impl) {
        synchronized (mFlavors) {
            mFlavors.put(base, impl);
        }
    }

    /** A new instance of the class registered for base, or null when none is or it fails. */
    private <T> T create(Class<T> base) {
        Class<?> impl;
        synchronized (mFlavors) {
            impl = mFlavors.get(base);
        }
        if (impl == null) {
            return null;
        }
        try {
            return base.cast(impl.newInstance());
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            return null;
        }
    }

    public IChatListFlavor createChatListFlavor() {
        return create(IChatListFlavor.class);
    }

    public IChattingFlavor createChattingFlavor() {
        return create(IChattingFlavor.class);
    }

    public boolean isTH() {
        return mAdapter.isTH();
    }

    public boolean isID() {
        return mAdapter.isID();
    }

    public boolean isCNFlavor() {
        return mAdapter.isCNFlavor();
    }

    public boolean isJSLFlavor() {
        return mAdapter.isJSLFlavor();
    }

    public boolean isTemplateMessage(TbChatMessages msg) {
        return mAdapter.isTemplateMessage(msg);
    }

    /** The flavor's item view type of a template message, -1 when it has none. */
    public int getTemplateItem(TbChatMessages msg) {
        return mAdapter.getTemplateItem(msg);
    }

    /** The flavor's own chat item holder for viewType, or null. */
    public BaseViewHolder<TbChatMessages> createViewHolder(View contentView, int viewType,
                                                           AbsChattingMessageAdapter adapter,
                                                           ChattingUserInfo chattingUserInfo) {
        return mAdapter.createViewHolder(contentView, viewType, adapter, chattingUserInfo);
    }

    public boolean isShowPOPCenter() {
        return mAdapter.isShowPOPCenter();
    }

    public boolean isShowQA() {
        return mAdapter.isShowQA();
    }

    public boolean isShowRetrieveChatListButton() {
        return mAdapter.isShowRetrieveChatListButton();
    }

    public boolean isOpenTranslate() {
        return mAdapter.isOpenTranslate();
    }

    public boolean isInitImmersionBar() {
        return mAdapter.isInitImmersionBar();
    }

    public String getOptPrice(Context context, String price) {
        return mAdapter.getOptPrice(context, price);
    }

    public String getMoneyTip() {
        return mAdapter.getMoneyTip();
    }

    public String getName(Context context, UserEntity userEntity) {
        return mAdapter.getName(context, userEntity);
    }

    public void getUrlInfo(ChatSingleMsgPresenter presenter, String msgId, String url) {
        mAdapter.getUrlInfo(presenter, msgId, url);
    }

    public boolean isCustomer(String myPin, String targetPin) {
        return mAdapter.isCustomer(myPin, targetPin);
    }

    public void loginByChangeTitle(Waiter waiter, int newTitle) {
        mAdapter.loginByChangeTitle(waiter, newTitle);
    }

    public void openAutoReplySettingActivity(Activity activity, String myPin) {
        mAdapter.openAutoReplySettingActivity(activity, myPin);
    }
}
