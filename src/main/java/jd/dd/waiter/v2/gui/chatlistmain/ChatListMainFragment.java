/*
 * Builds the main chat-list screen for one account pin: a title bar, a search entry, a tips area,
 * a filter popup, and a child container that switches between a ChatListFragment and a
 * ChatlTabFragment. initView wires these up, then shows a guide overlay for the pin until the user
 * confirms it, and stores that confirmation in an MMKV store. A pull-to-refresh asks
 * ChatListMainPresenter for the list and arms a ten-second timeout message on a main-thread
 * Handler; refreshSuccess and refreshFailed end the refresh and cancel that timeout. The hosting
 * code passes its callbacks in through the setters, and a diagnose provider, if one exists, pushes
 * tip contents back through onCheckResult and onConfigResult between initView and onDestroyView.
 */
package jd.dd.waiter.v2.gui.chatlistmain;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weltetia.amon.router.Router;

import java.util.List;

import dd.ddui.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.headers.LorviViaHeader;

import jd.dd.mta.MtaService;
import jd.dd.utils.mmkv.MMKVManager;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.dependency.IJMDiagnoseProvider;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;
import jd.dd.waiter.util.JsonUtil;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.chatlist.ChatListFragment;
import jd.dd.waiter.v2.gui.chatlist.loader.ChatlTabFragment;
import jd.dd.waiter.v2.gui.fragments.ChatBroadHelper;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;
import jd.dd.waiter.v2.gui.widgets.ChatListTipsLayout;
import jd.dd.waiter.v2.gui.widgets.ChatListTitleLayout;
import jd.dd.waiter.v2.utils.DisplayCutoutUtil;

/**
 * ChatListMainFragment : 接待界面的MainFragment
 */
public class ChatListMainFragment extends AbstractFragment<ChatListMainPresenter>
        implements IJMDiagnoseProvider.OnCheckResultListener, ChatListMainContract.View {

    /**
     * Name of the MMKV store for the guide overlay. Each pin is a boolean key there, read with
     * default true so an unseen pin gets the guide, and set to false by the confirm buttons.
     */
    private static final String MMKV_ID = "ChatListMainFragment";

    /**
     * Account pin read from the arguments; it keys the waiter lookup, the presenter, the broadcast
     * helper and the guide flag.
     */
    private String mMyPin;
    /**
     * Page mode from the arguments, default 0. Value 1 selects the child title theme and lets
     * setLoginTips hide the tips while online; it is also passed on to ChatListFragment.
     */
    private int mPageMode = 0;

    private static final String TAG = "ChatListMainFragment";
    //标题控件
    private ChatListTitleLayout mChatListTitleLayout;

    //监听处理
    private DDUIContract.ViewClickListener mDDUICallback;
    /**
     * Handed to ChatBroadHelper only in onCreate, so it must be set before onCreate to reach the
     * helper; a later call only updates this field.
     */
    private DDUIContract.BusinessListener mDDActivityListener;
    /**
     * Read by initTitle for a themed header background, so it must be set before initView to
     * affect the title.
     */
    private DDUIContract.ViewProvider mDDViewProvider;

    //诊断
    private IJMDiagnoseProvider provider;

    //消息广播
    private ChatBroadHelper mChatBroadHelper;

    //处理刷新的header
    private SmartRefreshLayout mRefreshLayout;
    private LorviViaHeader mRefreshHeader;

    //下拉刷新的横条
    private static final float REFRESH_HEADER_HEIGHT = 36f;

    //超时处理
    private static final Long REFRESH_TIME_OUT = 10 * 1000L;
    /**
     * The what code of the only message the handler reacts to. refreshSuccess, refreshFailed and
     * onDestroyView remove this same code, so a pending timeout is dropped once the refresh ends
     * or the view goes away.
     */
    private static final int TIME_OUT = 1;
    /**
     * Bound to the main looper so refreshFailed runs on the UI thread. REFRESH_TIME_OUT is 10 *
     * 1000 = 10000 ms after a refresh starts, and when it passes unanswered the refresh is closed
     * as failed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_OUT) {
                refreshFailed();
            }
        }
    };

    /**
     * Looked up once in initArguments. It is null when WaiterManager has no waiter for the pin;
     * then every pull-to-refresh fails at once and the login-tips click does nothing.
     */
    private Waiter mWaiter;

    //诊断
    private ChatListTipsLayout mTipsLayout;
    /**
     * Spacer that is shown and hidden together with mTipsLayout.
     */
    private View tips_view_placeholder;

    //搜索
    private LinearLayout searchLayout;

    /**
     * 布局控件
     */
    private LinearLayout mChat_name_ll;
    private TextView mChat_name_tv;
    private LinearLayout mNotifications_name_ll;
    private TextView mNotifications_name_tv;
    private View mNotifications_dot;
    private TextView mChat_color;
    private TextView mNotifications_color;


    /**
     * Created in initFragment and shown first; the chat tab click and the popup items reuse it,
     * and the popup items check it for null.
     */
    private ChatListFragment mChatListFragment;
    /**
     * Created lazily by setDDViewProvider or by the notifications tab click, whichever runs first.
     * Both reuse an existing instance, so the provider set here stays on the fragment that is
     * shown.
     */
    private ChatlTabFragment mChatlTabFragment;

    /**
     * Anchor for the filter popup; each click on it builds a fresh popup.
     */
    private FrameLayout mpop;
    /**
     * Step-one and step-two views of the guide overlay, in four variants. In each pair the _one
     * view is step one and the _two view is step two, and only the pair chosen by the language
     * index gets click handlers.
     */
    private View mgroup_one;
    private View mgroup_one_en;
    private View mgroup_one_in;
    private View mgroup_one_tg;
    private View mgroup_two;
    private View mgroup_two_en;
    private View mgroup_two_in;
    private View mgroup_two_tg;

    /**
     * Stores the pin and page mode under "myPin" and "pageMode", the same keys initArguments reads
     * back.
     */
    public static ChatListMainFragment newInstance(String myPin, int pageMode) {

        Bundle args = new Bundle();
        args.putString("myPin", myPin);
        args.putInt("pageMode", pageMode);
        ChatListMainFragment fragment = new ChatListMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * View 的其他处理回调
     */
    public void setDDViewProvider(DDUIContract.ViewProvider callback) {
        mDDViewProvider = callback;
        // Creates the notifications fragment early so the provider reaches it before that tab is
        // ever opened.
        if (mChatlTabFragment == null) {
            mChatlTabFragment = new ChatlTabFragment();
        }
        mChatlTabFragment.setDDViewProvider(callback);
    }

    public void setDDViewListener(DDUIContract.ViewClickListener callback) {
        this.mDDUICallback = callback;
    }

    public void setDDActivityListener(DDUIContract.BusinessListener callback) {
        this.mDDActivityListener = callback;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        mMyPin = bundle.getString("myPin");
        mPageMode = bundle.getInt("pageMode", 0);
        // Resolved here, so the waiter is fixed for the fragment's life; the tips close handler
        // looks the waiter up again instead.
        mWaiter = WaiterManager.getInstance().getWaiter(mMyPin);
    }

    @Override
    protected ChatListMainPresenter bindPresenter() {
        // The presenter gets the pin and this view, and reports back through
        // ChatListMainContract.View methods such as changeTitleState, onlyShowTitleText and the
        // refresh results.
        ChatListMainPresenter presenter = new ChatListMainPresenter(mMyPin, this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_chatlist_main;
    }

    @Override
    public boolean immersionBarEnabled() {
        return UiFlavorsManager.getInstance().isInitImmersionBar();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Both branches request a dark status-bar font. Only the branch where
        // isSupportStatusBarDarkFont is false calls init again to apply it.
        if (!mImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true);
            mImmersionBar.init();
        } else {
            mImmersionBar.statusBarDarkFont(true);
        }
    }

    @Override
    protected void initView() {
        //头部
        initTitle();
        //搜索
        initSearchLayout();
        //诊断
        initTipsLayout();
        //选项的处理
        initWindow();
        //两个Tab切换的Fragment
        initFragment();
        //诊断处理
        initDiagnose();
        //刷新提示处理
        initRefreshLayout();

        mgroup_one = findViewById(R.id.group_out);
        mgroup_two = findViewById(R.id.group_up);
        mgroup_one_en = findViewById(R.id.group_out_en);
        mgroup_two_en = findViewById(R.id.group_up_en);
        mgroup_one_tg=findViewById(R.id.group_out_tg);
        mgroup_two_tg=findViewById(R.id.group_up_tg);
        mgroup_one_in=findViewById(R.id.group_out_in);
        mgroup_two_in=findViewById(R.id.group_up_in);
        // The guide is shown only while this pin's flag is still true. Example: if
        // JsonUtil.isLanguage() returns 2, mgroup_one_tg becomes visible, the other step-one views
        // are hidden, and only initgroupth attaches handlers. An index outside 1 to 4 changes no
        // visibility but still runs initQA.
        if (MMKVManager.getInstance().mmkv(MMKV_ID).getBoolean(mMyPin, true)) {
            int index = JsonUtil.isLanguage();
            switch (index) {
                case 1:
                    mgroup_one_en.setVisibility(View.GONE);
                    mgroup_one.setVisibility(View.VISIBLE);
                    mgroup_one_tg.setVisibility(View.GONE);
                    mgroup_one_in.setVisibility(View.GONE);
                    initgroup();
                    break;
                case 2:
                    mgroup_one_en.setVisibility(View.GONE);
                    mgroup_one.setVisibility(View.GONE);
                    mgroup_one_tg.setVisibility(View.VISIBLE);
                    mgroup_one_in.setVisibility(View.GONE);
                    initgroupth();
                    break;
                case 3:
                    mgroup_one_en.setVisibility(View.GONE);
                    mgroup_one.setVisibility(View.GONE);
                    mgroup_one_tg.setVisibility(View.GONE);
                    mgroup_one_in.setVisibility(View.VISIBLE);
                    initgroupin();
                    break;
                case 4:
                    mgroup_one_en.setVisibility(View.VISIBLE);
                    mgroup_one.setVisibility(View.GONE);
                    mgroup_one_tg.setVisibility(View.GONE);
                    mgroup_one_in.setVisibility(View.GONE);
                    initgroupen();
                    break;
                default:
                    break;
            }
            initQA();
        } else {
            // Once the guide has been confirmed for this pin, all eight guide views are hidden on
            // every initView.
            mgroup_one.setVisibility(View.GONE);
            mgroup_two.setVisibility(View.GONE);
            mgroup_one_en.setVisibility(View.GONE);
            mgroup_two_en.setVisibility(View.GONE);
            mgroup_one_tg.setVisibility(View.GONE);
            mgroup_two_tg.setVisibility(View.GONE);
            mgroup_one_in.setVisibility(View.GONE);
            mgroup_two_in.setVisibility(View.GONE);
        }
    }

    /**
     * Sets visibility on the QA image and caption pairs. When isID is true only the en pair is
     * visible; otherwise both pairs are.
     */
    private void initQA() {
        ImageView cn_iv = findViewById(R.id.group_qa_cn);
        TextView cn_tv = findViewById(R.id.group_qa_cn_tv);
        ImageView en_iv = findViewById(R.id.group_qa_en);
        TextView en_tv = findViewById(R.id.group_qa_en_tv);
        if (UiFlavorsManager.getInstance().isID()) {
            cn_iv.setVisibility(View.GONE);
            cn_tv.setVisibility(View.GONE);
            en_iv.setVisibility(View.VISIBLE);
            en_tv.setVisibility(View.VISIBLE);
        } else {
            cn_iv.setVisibility(View.VISIBLE);
            cn_tv.setVisibility(View.VISIBLE);
            en_iv.setVisibility(View.VISIBLE);
            en_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handlers for the _in pair: next moves to step two, fins goes back to step one, and ok hides
     * both steps and stores false so initView skips the guide from then on.
     */
    private void initgroupin() {
        View group_next = findViewById(R.id.ll_group_next);
        TextView group_fins = findViewById(R.id.group_tv_fins_in);
        TextView group_ok = findViewById(R.id.group_tv_ok_in);

        group_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgroup_one_in.setVisibility(View.GONE);
                mgroup_two_in.setVisibility(View.VISIBLE);
            }
        });

        group_fins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgroup_one_in.setVisibility(View.VISIBLE);
                mgroup_two_in.setVisibility(View.GONE);
            }
        });

        group_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgroup_one_in.setVisibility(View.GONE);
                mgroup_two_in.setVisibility(View.GONE);
                // Persists the dismissal under the same pin key that initView reads with default
                // true.
                MMKVManager.getInstance().mmkv(MMKV_ID)
                        .putBoolean(mMyPin, false);
            }
        });
    }

    /**
     * Same three-step logic as initgroupin, applied to the _tg pair with its own view ids.
     */
    private void initgroupth() {
        TextView group_next = findViewById(R.id.group_next_tv_tg);
        TextView group_fins = findViewById(R.id.group_tv_fins_th);
        TextView group_ok = findViewById(R.id.group_tv_ok_th);

        group_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgroup_one_tg.setVisibility(View.GONE);
                mgroup_two_tg.setVisibility(View.VISIBLE);
            }
        });

        group_fins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgroup_one_tg.setVisibility(View.VISIBLE);
                mgroup_two_tg.setVisibility(View.GONE);
            }
        });

        group_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgroup_one_tg.setVisibility(View.GONE);
                mgroup_two_tg.setVisibility(View.GONE);
                MMKVManager.getInstance().mmkv(MMKV_ID)
                        .putBoolean(mMyPin, false);
            }
        });
    }

    /**
     * Same three-step logic, applied to the _en pair; index 4 selects it.
     */
    private void initgroupen() {
        TextView group_next = findViewById(R.id.group_next_tv);
        TextView group_fins = findViewById(R.id.group_tv_fins);
        TextView group_ok = findViewById(R.id.group_tv_ok);

        group_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgroup_one_en.setVisibility(View.GONE);
                mgroup_two_en.setVisibility(View.VISIBLE);
            }
        });

        group_fins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgroup_one_en.setVisibility(View.VISIBLE);
                mgroup_two_en.setVisibility(View.GONE);
            }
        });

        group_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgroup_one_en.setVisibility(View.GONE);
                mgroup_two_en.setVisibility(View.GONE);
                MMKVManager.getInstance().mmkv(MMKV_ID)
                        .putBoolean(mMyPin, false);
            }
        });
    }

    /**
     * Same three-step logic, applied to the unsuffixed pair that index 1 selects.
     */
    private void initgroup() {
        TextView group_next = findViewById(R.id.group_next_tv_ch);
        TextView group_fins = findViewById(R.id.group_tv_fins_zh);
        TextView group_ok = findViewById(R.id.group_tv_ok_ch);

        group_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgroup_one.setVisibility(View.GONE);
                mgroup_two.setVisibility(View.VISIBLE);
            }
        });

        group_fins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgroup_one.setVisibility(View.VISIBLE);
                mgroup_two.setVisibility(View.GONE);
            }
        });

        group_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgroup_one.setVisibility(View.GONE);
                mgroup_two.setVisibility(View.GONE);
                MMKVManager.getInstance().mmkv(MMKV_ID)
                        .putBoolean(mMyPin, false);
            }
        });
    }

    private void initWindow() {
        mpop = findViewById(R.id.chat_list_fragment_pop);
        // Besides the click handler, the anchor is registered for a context menu.
        registerForContextMenu(mpop);
        mpop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopWindow(view);
            }
        });
    }


    /**
     * Builds a new OverflowPopWindow for each click, shown under v with a vertical offset of
     * dd_pop_arrow_height, and forwards each item to mChatListFragment.
     */
    private void initPopWindow(final View v) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View contentView = inflater.inflate(R.layout.item_popup, null, false);
        TextView All = contentView.findViewById(R.id.chat_list_pop_All);
        TextView Unreplied = contentView.findViewById(R.id.chat_list_pop_Unreplied);
        TextView Remark = contentView.findViewById(R.id.chat_list_pop_Remark);
        final OverflowPopWindow popWindow = new OverflowPopWindow(getActivity(), contentView, R.style.Scorpio_Animation_Top);
        popWindow.showPopupWindow(v, 0, getResources().getDimensionPixelOffset(R.dimen.dd_pop_arrow_height), false);
        All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChatListFragment != null) {
                    mChatListFragment.showAll(view);
                }
                // The popup is dismissed whether or not the chat fragment exists.
                popWindow.dismiss();
            }
        });

        Unreplied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChatListFragment != null) {
                    mChatListFragment.showContent(view);
                }
                popWindow.dismiss();
            }
        });

        Remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChatListFragment != null) {
                    mChatListFragment.showLeftMenu(contentView);
                }
                popWindow.dismiss();
            }
        });
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // If the layout has no refresh view, setup stops here. mRefreshLayout then stays null, so
        // refreshSuccess and refreshFailed return without doing anything.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshHeader = new LorviViaHeader(mContext);
        mRefreshLayout.setRefreshHeader(mRefreshHeader);
        mRefreshLayout.setHeaderHeight(REFRESH_HEADER_HEIGHT);
        // Only pull-down refresh is used; automatic load-more is turned off.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Fails at once when there is no network, no waiter, or no waiter state.
                // refreshFailed also clears any pending timeout.
                if (!CommonUtil.isNetworkAvailable() || mWaiter == null || mWaiter.getState() == null) {
                    refreshFailed();
                    return;
                }
                // An offline waiter ends the refresh as a success without sending any request.
                if (mWaiter.getState().getState() == State.STATUS_OFFLINE) {
                    //离线了不用刷新，直接结束刷新
                    refreshSuccess();
                } else {
                    //刷新
                    MtaService.sendChatListRefresh(mMyPin);
                    //超时后结束刷新
                    Message message = new Message();
                    message.what = TIME_OUT;
                    // The timeout is armed before the request, so a reply that never arrives still
                    // ends the spinner after 10000 ms.
                    mHandler.sendMessageDelayed(message, REFRESH_TIME_OUT);

                    //请求接口
                    mPresenter.requestChatList(mMyPin);
                }

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is bound to the pin and to the listener as they are at this point; onStop and
        // onDestroy forward to it, and onDestroy clears the listener before destroying it.
        mChatBroadHelper = new ChatBroadHelper(mMyPin);
        mChatBroadHelper.setActivityStartListener(mDDActivityListener);
        mChatBroadHelper.onCreate(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the status-bar setup on every resume when the flavor enables it, not only at
        // first display.
        if (UiFlavorsManager.getInstance().isInitImmersionBar()) {
            initImmersionBar();
        }
        //启动诊断
        check();

        //清除会话
        clearChattingUser();
    }

    /**
     * 清除会话标记，当进入Fragment下，是不是在会话中
     */
    private void clearChattingUser() {
        // Clears every chatting-user mark held by AppConfig, not only this pin's, each time the
        // fragment resumes.
        AppConfig.getInst().clearAllChattingUser();
    }

    private void check() {
        // The provider is null when DDUniversalUI supplies none; then no check runs and the tips
        // receive no diagnose results.
        if (provider == null) {
            return;
        }
        LogUtils.log("=DDUI= Diagnose startCheck ,pin：" + mMyPin);
        provider.startCheck(getContext(), mMyPin);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Relies on onCreate having created the helper.
        mChatBroadHelper.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mChatBroadHelper.setActivityStartListener(null);
        mChatBroadHelper.onDestroy();
    }

    private void initDiagnose() {
        // Registers this fragment for check results; onDestroyView removes the same listener, so
        // the registration spans the view's lifetime.
        provider = DDUniversalUI.getInstance().getIJMDiagnoseProvider();
        if (provider != null) {
            provider.addOnCheckResultListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending timeout so the handler does not call refreshFailed after the view is
        // destroyed.
        mHandler.removeMessages(TIME_OUT);
        if (provider != null) {
            provider.removeOnCheckResultListener(this);
        }
    }

    private void initTipsLayout() {
        tips_view_placeholder = findViewById(R.id.tips_view_placeholder);
        mTipsLayout = findViewById(R.id.chat_list_main_tips_layout);
        mTipsLayout.setLoginTipsClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click acts only when a waiter was found at argument time, and asks the
                // presenter for state 1.
                if (mWaiter != null) {
                    mPresenter.changeState(1);
                }
            }
        });
        mTipsLayout.setListener(new ChatListTipsLayout.Listener() {
            @Override
            public void onClose(int tipsFlag) {
                // Looks the waiter up again instead of using mWaiter. The state is null when no
                // waiter exists, and it is passed to the provider with the tips flag.
                if (provider != null) {
                    Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
                    State state = waiter == null ? null : waiter.getState();
                    provider.onCloseHint(tipsFlag, mMyPin, state);
                }
            }
        });
    }

    private void initSearchLayout() {
        searchLayout = findViewById(R.id.chat_list_main_search_rl);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only for a non-empty pin, but the click is reported to the delegate
                // with id 9 either way.
                if (!TextUtils.isEmpty(mMyPin)) {
                    DDUIHelper.openChatListSearchActivity(getFragmentActivity(), mMyPin);
                }
                onDelegateClick(9, v);
            }
        });
    }

    private void initTitle() {
        RelativeLayout mLayout = findViewById(R.id.chat_list_main_title_container);
        // A failure while adjusting for the display cutout is only logged, and title setup
        // continues.
        try {
            DisplayCutoutUtil.setDisplayCutoutHeight(mLayout, getContext());
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        mChatListTitleLayout = findViewById(R.id.chat_list_main_title_layout);
        // Page mode 1 gets the child state theme; every other mode gets the default one.
        if (1 == mPageMode) {
            mChatListTitleLayout.setTheme(R.style.chatlist_child_state_drawable);
        } else {
            mChatListTitleLayout.setTheme(R.style.chatlist_state_drawable);
        }
        // The themed header replaces the background only when the provider returns a non-null
        // drawable.
        if (mDDViewProvider != null && mDDViewProvider.getThemedHeader() != null) {
            mChatListTitleLayout.setBackground(mDDViewProvider.getThemedHeader());
        }
        mChatListTitleLayout.setOnItemClickListener(new ChatListTitleLayout.OnItemClickListener() {
            @Override
            public void onClick(int id, View v) {
                // Every title click goes to the outside listener first. Ids 2, 7 and 11 then also
                // get local handling; other ids get only the delegate call.
                onDelegateClick(id, v);
                // 处理内部的点击事件
                switch (id) {
                    case 2:
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        break;
                    case 7:
                        if (mPresenter != null) {
                            mPresenter.changeState(1);
                        }
                        break;
                    case 11:
                        IJMContextProvider provider =
                                DDUniversalUI.getInstance().getContextProvider();
                        // With no context provider, this return leaves only the click handler, so
                        // no navigation happens.
                        if (provider == null) {
                            return;
                        }
                        // Navigates to the chat setting URL from the context provider, passing an
                        // empty bundle.
                        Router.build(getContext(), provider.getChatSettingUrl())
                                .withBundle(new Bundle())
                                .navigate();
                        break;
                    default:
                        // no-op
                }
            }
        });
    }

    private void initFragment() {
        //下面两个按钮
        mChat_name_ll = findViewById(R.id.chat_ll_name);
        mChat_name_tv = findViewById(R.id.chat_tv_name);
        mNotifications_name_ll = findViewById(R.id.notifications_ll_name);
        mNotifications_name_tv = findViewById(R.id.notifications_tv_name);
        mNotifications_dot = findViewById(R.id.notifications_dot);
        mChat_color = findViewById(R.id.chat_tv_colcor);
        mNotifications_color = findViewById(R.id.notifications_tv_color);

        //聊天列表与通知列表主要的两个Fragment
        mChatListFragment = ChatListFragment.newInstance(mMyPin, mPageMode);

        // The unread count from the context provider drives the notifications dot.
        // modifyShopMsgNum posts to the UI thread, so the thread the callback arrives on does not
        // matter.
        IJMContextProvider provider = DDUniversalUI.getInstance().getContextProvider();
        if (provider != null) {
            provider.setMsgListener(new IJMContextProvider.OnMsgChangeCallback() {
                @Override
                public void onMsgChange(int counts) {
                    modifyShopMsgNum(counts);
                }
            });
        }

        // The chat tab is the one shown first.
        initTabFragment(mChatListFragment);

        // Chat tab: shows the chat fragment, moves the underline and dark text to chat, and sets
        // the search, the tips and the spacer visible.
        mChat_name_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTabFragment(mChatListFragment);
                mChat_color.setVisibility(View.VISIBLE);
                mNotifications_name_tv.setTextColor(getResources().getColor(R.color.jm_73000000));
                mChat_name_tv.setTextColor(getResources().getColor(R.color.jm_D9000000));
                mNotifications_color.setVisibility(View.INVISIBLE);
                mTipsLayout.setVisibility(View.VISIBLE);
                tips_view_placeholder.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
            }
        });
        mNotifications_name_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Notifications tab: reuses or creates the fragment, hides search, and moves the
                // underline and dark text to notifications; the tips area keeps its current
                // visibility.
                if (mChatlTabFragment == null) {
                    mChatlTabFragment = new ChatlTabFragment();
                }
                initTabFragment(mChatlTabFragment);
                mChat_color.setVisibility(View.INVISIBLE);
                searchLayout.setVisibility(View.GONE);
                mNotifications_name_tv.setTextColor(getResources().getColor(R.color.jm_D9000000));
                mChat_name_tv.setTextColor(getResources().getColor(R.color.jm_73000000));
                mNotifications_color.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * 替换Fragment，隐藏当前界面显示的
     */
    private void initTabFragment(Fragment fragment) {
        // Hides every child fragment, the target included, and then shows or adds the target in
        // the same transaction. The later show undoes the hide for the target, so only it ends
        // visible, while the others stay added with their state.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> fragments = fm.getFragments();
        for (Fragment f : fragments) {
            ft.hide(f);
        }
        // A fragment that is already added is only shown; otherwise it is added to
        // chat_list_main_fragment_container.
        if (fragment.isAdded()) {
            ft.show(fragment).commit();
        } else {
            ft.add(R.id.chat_list_main_fragment_container, fragment).commit();
        }
    }

    /**
     * 操作了哪些控件
     *
     * @param id   控件ID
     */
    private void onDelegateClick(int id, View view) {
        // Clicks are forwarded, with TAG as the source, only when a listener was set.
        if (mDDUICallback == null) {
            return;
        }
        mDDUICallback.onClick(TAG, id, view);
    }

    @Override
    public void changeTitleState(int state) {
        // Ignored before initTitle has run. Otherwise it updates the title state and the pin text,
        // then the login tips for the same state.
        if (mChatListTitleLayout != null) {
            mChatListTitleLayout.changeTitleState(state);
            mChatListTitleLayout.setStateText(mMyPin);
            setLoginTips(state);
        }
    }

    private void setLoginTips(int state) {
        if (mTipsLayout != null) {
            // Example: page mode 1 with STATUS_ONLINE hides both the tips and the spacer. Any
            // other mode or state shows them and hands the state to setLoginTips.
            if ((1 == mPageMode) && (state == State.STATUS_ONLINE)) {
                mTipsLayout.setVisibility(View.GONE);
                tips_view_placeholder.setVisibility(View.GONE);
            } else {
                mTipsLayout.setVisibility(View.VISIBLE);
                tips_view_placeholder.setVisibility(View.VISIBLE);
                mTipsLayout.setLoginTips(state);
            }
        }
    }

    public void setNetWorkStatus(boolean isAvailable) {
        // Public hook that does nothing before initTipsLayout has set mTipsLayout.
        if (mTipsLayout == null) {
            return;
        }
        if (!isAvailable) {
            mTipsLayout.openNetErrorTips();
        } else {
            mTipsLayout.hideNetErrorTips();
        }
    }

    @Override
    public void onlyShowTitleText(String text) {
        if (mChatListTitleLayout != null) {
            mChatListTitleLayout.onlyShowTitleText(text);
        }
    }

    @Override
    public void refreshSuccess() {
        // Returns early when there is no refresh view; otherwise it cancels the timeout and
        // finishes the refresh normally.
        if (mRefreshLayout == null) {
            return;
        }
        mHandler.removeMessages(TIME_OUT);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void refreshFailed() {
        if (mRefreshLayout == null) {
            return;
        }
        mHandler.removeMessages(TIME_OUT);
        // finishRefresh(false) ends the refresh and marks it as failed.
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onCheckResult(boolean isShow, String str, Drawable background, int padding, View.OnClickListener onClickListener) {
        if (mTipsLayout == null) {
            return;
        }
        // str is parsed as HTML before it reaches the tips layout; padding goes to
        // setDiagnoseBackground, and isShow decides whether the diagnose tip is displayed.
        mTipsLayout.setDiagnose(Html.fromHtml(str), background, onClickListener);
        mTipsLayout.setDiagnoseBackground(padding);
        mTipsLayout.toggleDiagnose(isShow);
    }

    @Override
    public void onConfigResult(boolean isShow, Boolean status, String pin, View.OnClickListener onClickListener) {
        if (mTipsLayout == null) {
            return;
        }
        // The remind tip receives status, pin and click handler, and isShow toggles it, as with
        // the diagnose tip.
        mTipsLayout.setRemind(status, pin, onClickListener);
        mTipsLayout.toggleRemind(isShow);
    }

    @Override
    public Activity _getActivity() {
        // Returns the base class's mActivity field, not getActivity().
        return mActivity;
    }

    /**
     * 修改通知列表的消息数量
     */
    private void modifyShopMsgNum(final int counts) {
        // Returns with no change when the fragment is detached from an activity.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A count above zero shows the dot. Zero or a negative count makes it INVISIBLE,
                // which keeps its space in the layout.
                if (counts > 0) {
                    mNotifications_dot.setVisibility(View.VISIBLE);
                } else {
                    mNotifications_dot.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

}
