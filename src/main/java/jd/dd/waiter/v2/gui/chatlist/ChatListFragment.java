/*
 * Shows the conversation list for one account pin. It hands loading, filtering, deletion, pinning
 * and marking to a ChatListPresenter, which calls back through the ChatListContracts.View methods.
 * initView builds the list, asks the presenter for a cursor, migrates old list data once and fills
 * the QA panel. When the presenter reports onLoaderCreated, the fragment creates the adapter, and
 * onLoadFinish swaps in later cursors. Each onResume asks for fresh QA data, which comes back
 * through modifyQAData. mFilter is shared state: it decides both isFilterMode and whether the
 * retrieve button shows on an empty list.
 */
package jd.dd.waiter.v2.gui.chatlist;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.weltetia.amon.router.Router;

import dd.ddui.R;

import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.chat.widget.DDSwipeListView;
import jd.dd.waiter.ui.chat.widget.DDSwipeListViewHeader;
import jd.dd.waiter.ui.widget.dialog.CustomSignBottomDialog;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.sync.SyncDatabaseManager;
import jd.dd.waiter.v2.data.task.ReplyTimingManager;
import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.chatlist.loader.QA;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;
import jd.dd.waiter.v2.utils.DisplayUtils;

import org.json.JSONObject;

public class ChatListFragment extends AbstractFragment<ChatListPresenter> implements ChatListAdapter.OnChatListClickListener, ChatListContracts.View, DDUIContract.onQAListener {
    private final static String TAG = "ChatListFragment";
    private DDSwipeListView mListView;
    private ChatListAdapter mAdapter; // new chat list adapter
    private String mMyPin;
    private View emptyView;
    private View mHeaderView;
    private TextView mNoDataBtn;
    private DDUIContract.ViewClickListener mJmUICallback;
    private Handler mHandler;
    private int mFilter = -1; // -1: not in filter mode
    private IChatListFlavor mChatListFlavor;
    private int mshouwfilter = 0;
    private int mPageMode = 0;
    private RelativeLayout mChatRel;
    private ImageView icon;
    private TextView tvqa;
    private TextView mChatCount;
    private String jumpUrl = "";
    private IJMContextProvider provider;

    public ChatListFragment() {
        // Required empty public constructor
    }

    public void setUICallback(DDUIContract.ViewClickListener uiCallback) {
        mJmUICallback = uiCallback;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    /**
     * mHandler is created in initView, so this may only be called after the view is set up; the
     * posted work also relies on mAdapter already existing from onLoaderCreated.
     */
    public void showAll(View tabAll) {
        mFilter = -1;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null) {
                    mPresenter.showAll();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void showContent(View tabAll) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null) mPresenter.showUnreadSession();
            }
        });
    }

    public void showLeftMenu(View view) {
        mFilter = 1;
        if (mPresenter != null) {
            mPresenter.filter(1);
        }
    }

    @Override
    protected void attach() {
        mChatListFlavor = UiFlavorsManager.getInstance().createChatListFlavor();
        super.attach();
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // A missing "myPin" leaves mMyPin null, and a missing "pageMode" gives Bundle's default of
        // 0.
        mMyPin = arguments.getString("myPin");
        mPageMode = arguments.getInt("pageMode");
    }

    /**
     * The argument keys must match the ones initArguments reads back.
     */
    public static ChatListFragment newInstance(String myPin, int pageMode) {
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putInt("pageMode", pageMode);

        ChatListFragment fragment = new ChatListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_chat_list;
    }

    @Override
    protected void initView() {
        // The Handler binds to the looper of the thread running initView. Every later
        // mHandler.post needs this line to have run first.
        mHandler = new Handler();
        // The UI and QA callbacks are set before initListView and initData start any presenter
        // work.
        if (mPresenter != null) {
            mPresenter.setDDUICallback(mJmUICallback);
            mPresenter.setQACallback(this);
        }
        initListView();
        // Migration of old list data runs after the list and its cursor request are set up.
        syncDatabase();
        initRectangle();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter == null) {
            return;
        }
        // QA data is requested again on every resume so the banner stays current; the answer
        // arrives through modifyQAData.
        mPresenter.requestQA();
    }

    private void initRectangle() {
        mChatRel = (RelativeLayout) findViewById(R.id.chat_list_main_Rel);
        // Whether the QA panel is visible comes from the UI flavor, not from the QA data.
        if (UiFlavorsManager.getInstance().isShowQA()) {
            mChatRel.setVisibility(View.VISIBLE);
        } else {
            mChatRel.setVisibility(View.GONE);
        }
        mChatCount = (TextView) findViewById(R.id.chat_list_main_count);
        tvqa = (TextView) findViewById(R.id.tv_qa);
        icon = (ImageView) findViewById(R.id.chat_list_main_icon);
        mChatRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until modifyQAData has stored a jump object and bindPresenter
                // has set the provider.
                if (TextUtils.isEmpty(jumpUrl)) return;
                if (provider == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("params", jumpUrl);
                // open the plugin route with the jump params
                Router.build(getContext(), provider.getPluginRouterUrl()).withExtras(bundle).navigate();
            }
        });
    }

    private void initData() {
        if (mPresenter != null) {
            mPresenter.initData();
        }
    }

    /**
     * Migrate the old data in chatlist to the new internal dba.
     */
    private void syncDatabase() {
        SyncDatabaseManager instance = SyncDatabaseManager.getInstance();

        // check is need migrate
        if (!instance.isNeedSync(getContext())) return;

        // get chatlist old data
        List<ChatListEntity> data = instance.readOldData(getContext());
        // A null or empty list of old rows ends the method without starting a migration.
        if (null == data || 0 == data.size()) return;

        final int size = data.size();
        LogUtils.i(TAG, "需要迁移的数据有 " + size + " 条");

        // insert to database in the background
        migrateData(data);
    }

    public void migrateData(final List<ChatListEntity> data) {
        // The copy runs through ContentDatabaseManager for this pin. It is marked migrated on
        // success and also on failure, so a failed migration is not tried again by this path.
        ContentDatabaseManager.getInstance().post(mMyPin, new ContentDatabaseManager.OnDatabaseOperationRunnable() {
            @Override
            public Object doInBackground() throws Exception {
                SyncDatabaseManager.getInstance().migrate(getContext(), data);
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                SyncDatabaseManager.getInstance().markMigrated(getContext());
            }

            @Override
            public void onOperationFailed(Exception e) {
                super.onOperationFailed(e);
                SyncDatabaseManager.getInstance().markMigrated(getContext());
            }
        });
    }

    private void initListView() {
        mListView = (DDSwipeListView) findViewById(R.id.chat_list_lv);
        // The header is only added when setHeaderView was called before initView. It is wrapped in
        // a DDSwipeListViewHeader before being added.
        if (mHeaderView != null) {
            DDSwipeListViewHeader listViewHeader = new DDSwipeListViewHeader(mActivity);
            listViewHeader.addView(mHeaderView);
            mListView.addHeaderView(listViewHeader);
        }
        if (mPresenter != null) {
            // Only the cursor is requested here; the adapter is built later, in onLoaderCreated.
            mPresenter.createCursor(mMyPin);
            mPresenter.queryGroupChtInfo();
        }

        // The empty view is inflated without attaching it, and onLoaderCreated later hands it to
        // the adapter.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.dd_layout_no_data, mListView, false);
        // Top padding comes from a dimension resource, while bottom padding is 30dp turned into
        // pixels for the screen density.
        emptyView.setPadding(0, (int) getContext().getResources().getDimension(R.dimen.dd_chatlist_empty_padding_top), 0, DisplayUtils.dp2px(getContext(), 30.0F));
        mNoDataBtn = (TextView) emptyView.findViewById(R.id.no_data_btn);
        mNoDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.requestChatList();
                }
            }
        });
        if (UiFlavorsManager.getInstance().isShowRetrieveChatListButton()) {
            mNoDataBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBlankLayout() {
        // Before initListView has run there is no button to update.
        if (mNoDataBtn == null) {
            return;
        }

        // In filter mode the retrieve button is always hidden. Outside filter mode it is shown
        // only when the flavor allows it, and it is never hidden here.
        if (isFilterMode()) {
            // it is filter mode
            mNoDataBtn.setVisibility(View.GONE);
        } else {
            // it *is not* filter mode
            if (UiFlavorsManager.getInstance().isShowRetrieveChatListButton()) {
                mNoDataBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideBlankLayout() {
    }

    @Override
    protected ChatListPresenter bindPresenter() {
        // The provider is kept for the QA panel's click route as well as being given to the
        // presenter.
        provider = DDUniversalUI.getInstance().getContextProvider();
        ChatListPresenter presenter = new ChatListPresenter(mMyPin, provider, this);
        presenter.setChatListFlavor(mChatListFlavor);
        return presenter;
    }


    @Override
    public void onItemClick(ChatListPojo cell) {
        if (mPresenter != null) {
            mPresenter.handleItemClick(cell);
        }
    }

    @Override
    public void onDelete(ChatListPojo cell) {
        if (mPresenter != null) {
            mPresenter.deleteChat(cell);
        }
    }

    @Override
    public void onMark(final ChatListPojo pojo) {
        // A second mark on an already marked chat clears it to 0 and saves at once, without
        // opening the dialog.
        if (pojo.getFilter() > 0) {//判断该会话是否已被标记
            pojo.setFilter(0);
            mPresenter.markChat(pojo);
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, StringUtils.string(getContext(), R.string.chatimg_completed));
            return;
        }
        if (pojo == null) {
            return;
        }
        // Otherwise the sign dialog is opened. Its current selection is set in a posted runnable,
        // so it runs on a later looper message than the show call.
        final CustomSignBottomDialog bottomEvaluateWindow = CustomSignBottomDialog.getInstance();
        bottomEvaluateWindow.show(getFragmentManager(), "");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                bottomEvaluateWindow.setCurrentSelectSign(pojo.getFilter(), new CustomSignBottomDialog.onCustomSignSendListener() {
                    @Override
                    public void onSend(int sign) {
                        if (mPresenter != null) {//点击发送时，对应的会话打上标记
                            // The chosen sign is written onto the pojo before the presenter saves
                            // it.
                            pojo.setFilter(sign);
                            mPresenter.markChat(pojo);
                            Log.i(TAG, "onSend: " + sign);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onTopping(ChatListPojo pojo) {
        if (mPresenter != null && pojo != null) {
            mPresenter.chatTopping(pojo);
        }
    }

    @Override
    public void onLoaderCreated(Cursor cursor) {
        // The adapter gets the presenter's ChatListModel, which it uses for group info. This needs
        // mPresenter to be non-null.
        mAdapter = new ChatListAdapter(getActivity(), cursor, mPresenter.getChatListModel());
        mAdapter.setOnChatListClickListener(this);
        mAdapter.setEmptyView(emptyView);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onLoadFinish(Cursor cursor) {
        // Cursors that arrive before onLoaderCreated has built the adapter are not kept.
        if (mAdapter != null) mAdapter.swapCursor(cursor);
    }

    @Override
    public boolean isFilterMode() {
        return mFilter != -1;
    }

    @Override
    public void closeSwipeMenu() {
        // close all open swipe menus
        if (mListView != null) mListView.closeAllItems();
    }

    @Override
    public boolean isSwipeMenuOpen() {
        // Reports false while the list view does not exist yet.
        boolean bool = false;
        if (mListView != null) {
            bool = mListView.isOpen();
        }
        return bool;
    }

    @Override
    public void initReplyTiming(ReplyTimingManager replyTimingManager) {
        // This is ignored until the adapter exists.
        if (mAdapter != null) {
            mAdapter.setReplyTimingManager(replyTimingManager);
        }
    }

    @Override
    public void adapterNotify() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void modifyQAData(final String qaJson) {
        // The JSON is read twice: Gson fills the QA fields, and JSONObject pulls out the raw
        // "jump" object as text. If "jump" is missing, the exception is caught and jumpUrl keeps
        // its previous value.
        Gson gson = new Gson();
        final QA qa = gson.fromJson(qaJson, QA.class);
        try {
            JSONObject jsonObject = new JSONObject(qaJson);
            jumpUrl = jsonObject.getJSONObject("jump").toString();
        } catch (Exception e) {
            e.getMessage();
        }
        // When the fragment has no activity, the UI is not updated, but jumpUrl has already been
        // stored.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Counts from 1 to 99 are shown as numbers, for example 7 shows "7". A count
                    // of 100 or more shows the fixed dd_QA_number string. A count of 0 or a
                    // missing data object hides the badge.
                    if (qa.data != null && qa.data.qaNum>0) {
                        mChatCount.setVisibility(View.VISIBLE);
                        if(qa.data.qaNum>=100){
                            mChatCount.setText(StringUtils.string(R.string.dd_QA_number));
                        }else{
                            mChatCount.setText(String.valueOf(qa.data.qaNum));
                        }
                    } else {
                        mChatCount.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(qa.iconUrl)) {
                        // Glide is given the application context rather than the fragment's.
                        Glide.with(DDApp.getApplication()).load(qa.iconUrl).into(icon);
                    }
                    // An empty title leaves the label's current text in place.
                    if (!TextUtils.isEmpty(qa.title)) {
                        tvqa.setText(qa.title);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }
}
