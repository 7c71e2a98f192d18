/*
 * Shows a paged, pull-to-refresh list of system messages for one category code taken from the
 * fragment arguments, with an optional type filter and buttons for filtering and per-category
 * settings. The fragment asks a presenter for pages, and the presenter answers through
 * showMessageDetails or showError, which update the adapter and the empty view. loadMessages sends
 * page -1 for a refresh or an empty list, and otherwise the id of the last adapter item. It calls
 * the type-filtered request when pendingFilter is set and the plain one when it is not. In
 * findViews the category list is loaded in the background to find the SMessageCategory the filter
 * picker needs. The first resume does the initial load, and later resumes reload only while that
 * category still has unread messages.
 */
package com.jm.message.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jm.util.DisplayUtil;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.message.R;
import com.jm.message.adapter.JMMessageListAdapter;
import com.jm.message.category2.SystemMessageCategoryModel;
import com.jm.message.contract.JmMessageDetailListContract;
import com.jm.message.entity.JMMultiItem;
import com.jm.message.entity.MessageDetailListResp;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.helper.MessageUtils2;
import com.jm.message.presenter.MessageDetailListPresenter;
import com.jm.message.ui.act.JMMessageSettingDetailActivity;
import com.jm.message.widget.MsgFilterSelectView;
import com.jm.message.widget.SpaceItemDecoration;
import com.obdanor.empty.EmptyObserver;
import com.obdanor.redirect.ProtocolResolver;
import com.meltatix.application.JmApp;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.compat.util.EmptyViewFactory;
import com.meltatix.compat.widget.JmLoadMoreView;
import com.meltatix.event.EventBus2;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.util.UiUtils;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.DelayedTask;
import com.meltatix.utils.SnackbarUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class JMMessageListFragment extends JMBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, JmMessageDetailListContract.MessageDetailView {
    /**
     * Set true in onFragmentResume and false in onFragmentPause.
     */
    boolean isResumed;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private JMMessageListAdapter adapter;
    /**
     * Backing list handed to the adapter at creation; onDestroyView clears it.
     */
    private List<JMMultiItem<SysMsgNewBuf.SysMessage>> items = new ArrayList<>();
    /**
     * Dots animation of the most recently created loading view; createLoadingView overwrites it
     * and dismissLoading stops it and sets it to null.
     */
    private net.frakbot.jumpingbeans.JumpingBeans loadingAnimator;
    /**
     * Time in milliseconds of the last card tap, used for the 700 ms repeat-tap check; 0 before
     * any tap, so the first tap always passes.
     */
    private long lastClickTime = 0;
    private RelativeLayout filterLayout;
    private RelativeLayout closeLayout;
    TextView filterButton, settingButton;
    private TextView filterTitle;
    MsgFilterSelectView filterSelectView;

    /**
     * Null until the category list has loaded and a code matched, or setCategory was called; the
     * filter button refuses to open while it is null.
     */
    private SMessageCategory category;
    public String sysMsgCategory;
    /**
     * Written only in needNavBar, so getPageID returns the list page id until needNavBar has run
     * with a true "needbar" argument.
     */
    boolean hasNavBar = false;

    @Override
    protected IPresenter setPresenter() {
        return createPresenter();
    }

    @Override
    protected boolean needNavBar() {
        // Without arguments hasNavBar keeps its previous value, false by default.
        Bundle bundle = getArguments();
        if (bundle != null) {
            hasNavBar = bundle.getBoolean("needbar");
        }
        return hasNavBar;
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_message_list_fragment;
    }

    @Override
    public String getPageID() {
        if (hasNavBar) {
            return "Dongdong_MessageDetail";
        }
        return "Dongdong_ImportMessageDetail_list";
    }

    @Override
    public String getPageParam() {
        return sysMsgCategory;
    }

    private View createLoadingView() {
        // Inflated against recyclerView for layout params but not attached, because the adapter
        // shows it as its empty view.
        View loadingView = LayoutInflater.from(_mActivity).inflate(R.layout.jm_msg_loading_layout, recyclerView, false);
        loadingAnimator = UiUtils.startJumpingDots((TextView) loadingView.findViewById(R.id.tv_jm_loading));
        return loadingView;
    }

    public void setCategory(SMessageCategory category) {
        this.category = category;
    }

    private boolean needsInitialLoad;

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Empty or missing category code means loadMessages never requests anything.
            sysMsgCategory = this.getArguments().getString("JM_SYS_MSG_CATEGORY");
            // The category lookup runs on the io scheduler and delivers on the main thread, so the
            // category field and the title are written on the UI thread.
            if(sysMsgCategory!=null){
                JmApp.getService(SystemMessageCategoryModel.class)
                        .loadCategories()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptyObserver() {
                            @Override
                            public void onNext(Object o) {
                                onCategoriesLoaded((List) o);
                            }

                            public void onCategoriesLoaded(List<SMessageCategory> smessageCategories) {
                                // findCategory returns null when nothing matches, which leaves the
                                // filter button showing its error toast.
                                category = findCategory(sysMsgCategory, smessageCategories);
                                String title = arguments.getString("title");
                                if (mNavBarDelegate != null) {
                                    mNavBarDelegate.setTitle(title);
                                }
                            }
                        });
            }

        }

        // Loading is deferred to onFragmentResume, which consumes this flag.
        needsInitialLoad = true;


        filterLayout = (RelativeLayout) view.findViewById(R.id.filter_layout);
        filterTitle = (TextView) view.findViewById(R.id.filter_title);
        closeLayout = (RelativeLayout) view.findViewById(R.id.iv_close_layout);
        // Closing the filter bar drops the filter and reloads from the first page without a type.
        closeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingFilter = null;
                filterLayout.setVisibility(View.GONE);
                loadMessages(true);
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.th_red_color);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new JMMessageListAdapter(getActivity(), items);
        adapter.setLoadMoreView(new JmLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the card child are handled; other child views are ignored.
                if (view.getId() == R.id.cardView) {
                    //防重复点击
                    long timeClick = System.currentTimeMillis();
                    // Taps under 700 ms apart are dropped, e.g. taps at 1000 and 1500 give 500 and
                    // the second returns early. lastClickTime is updated before the check, so a
                    // steady run of fast taps keeps being dropped.
                    long timeInterval = timeClick - lastClickTime;
                    lastClickTime = timeClick;
                    if (timeInterval < 700) {
                        return;
                    }
                    JMMultiItem<SysMsgNewBuf.SysMessage> item = JMMessageListFragment.this.adapter.getItem(position);
                    if (item != null) {
                        SysMsgNewBuf.SysMessage sysMessage = item.getItemObj();
                        // The network check comes before any navigation, so offline taps show a
                        // snackbar and open nothing.
                        if (!AppUtils2.isNetworkConnected(JmApp.getAppContext())) {
                            SnackbarUtils.showSnackbar(getActivity(), getString(R.string.no_net_tip));
                            return;
                        } else {
                            // Order messages build the order-centre URL from the JSON business
                            // data and message type, open it with ACTION_VIEW, then report the
                            // click.
                            if ("jd_order".equals(sysMessage.getMsgcategory()) || "th_o2o_order".equals(sysMessage.getMsgcategory())) {
                                String orderUrl = MessageUtils2.getOrderCenterUrl(JSONObject.parseObject(sysMessage.getBusinessData()),sysMessage.getMsgtype());
                                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(orderUrl));
                                startActivity(it);
                                JSONObject jsonObj = MessageUtils2.buildMessageJson("Order",sysMessage);
                                PerformanceReporter.startTrackingFull(mContext, "Message_ClickView",jsonObj.toString(), "Message_Center");
                            }else if("store_message".equals(sysMessage.getMsgcategory())){
                                // Store messages open their jump URL only when it is non-empty,
                                // but the click is reported either way.
                                String jumpUrl = MessageUtils2.getJumpUrl(sysMessage.getMsgtype(),item);
                                if(!TextUtils.isEmpty(jumpUrl)){
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl));
                                    startActivity(intent);
                                }
                                JSONObject jsonObj = MessageUtils2.buildMessageJson("Store",sysMessage);
                                PerformanceReporter.startTrackingFull(mContext,"Message_ClickView",jsonObj.toString(),"Message_Center");
                            }
                             else {
                                // Every other category navigates through the protocol resolver,
                                // and only when a protocol id is present; otherwise the tap does
                                // nothing.
                                if (!TextUtils.isEmpty(sysMessage.getProtocolid())) {
                                    ProtocolResolver.newInstance()
                                            .resolve(getActivity(), sysMessage.getProtocolid(),0,"Dongdong_MessageDetail_Card",
                                                    getPageID(),  sysMsgCategory,"MessageDetail",null);
                                }
                            }


                        }
                    }
                }
            }
        });

        // With clipToPadding off, the 20 dp top padding spaces the first item while items still
        // scroll through the padded area.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, DisplayUtil.dp2px(JmApp.getAppContext(), 20.0F), 0, 0);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(14, 1);
        recyclerView.addItemDecoration(spaceItemDecoration);

        // Load-more callbacks come to onLoadMoreRequested, which asks for the page after the last
        // loaded item.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Until the first response arrives, the empty list shows the loading dots.
        adapter.setEmptyView(createLoadingView());
        // The helper's divider is added only when it returns one.
        RecyclerView.ItemDecoration outline = MessageUtils2.getDividerDecoration(getActivity());
        if (outline != null) {
            recyclerView.addItemDecoration(outline);
        }
        // Both nav-bar buttons exist only when a nav bar delegate was set up.
        addNavBarButtons();
    }

    public SMessageCategory getCategory() {
        return category;
    }
    /**
     * Active type filter; while non-null every loadMessages call goes through
     * loadDetailPageByType. setFilter sets it and the close button clears it.
     */
    FilterOption pendingFilter;
    private void addNavBarButtons() {
        if (mNavBarDelegate != null) {
            filterButton = mNavBarDelegate.addRightButton(R.id.jm_msg_fillter,null,R.drawable.msg_fillter);

            settingButton =  mNavBarDelegate.addRightButton(R.id.jm_msg_setting,null,R.drawable.msg_setting);
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PerformanceReporter.startTrackingFull(getContext(),"Dongdong_MessageChoice",null,getPageID());


                    // The picker needs the category's type list, so it cannot open before the
                    // category has resolved.
                    if(category == null){
                        ToastHelper.show(getActivity(), "加载消息类型失败");
                        return;
                    }
                    // The picker is built once from the category at the first click and reused;
                    // the listener is set again on each click.
                    if(filterSelectView == null){
                        filterSelectView = new MsgFilterSelectView(getContext(),category.smessageTypeList, 1);
                    }
                    filterSelectView.setOnFilterSelectListener(new MsgFilterSelectView.OnFilterSelectListener() {
                        @Override
                        public void onFilterSelected(String title, int messageType) {

                            setFilter(title, messageType);
                        }
                    });
                    filterSelectView.show();
                }
            });
            settingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent showCaseIntent = new Intent(getActivity(), JMMessageSettingDetailActivity.class);
                    showCaseIntent.putExtra("JM_SYS_MSG_CATEGORY", sysMsgCategory);
                    startActivity(showCaseIntent);
                }
            });
        }
    }

    /**
     * Does nothing when the category code is empty.
     */
    private void loadMessages(boolean isRefresh) {
        if (!TextUtils.isEmpty(sysMsgCategory)) {
            long page;
            // Page -1 asks for the first page; otherwise the cursor is the adapter's item id at
            // the last position, e.g. position 19 when the count is 20.
            if (isRefresh || adapter.getItemCount() <= 0) {
                page = -1;
            } else {
                page = adapter.getItemId(adapter.getItemCount() - 1);
            }

            if(pendingFilter!=null){
                ((JmMessageDetailListContract.Presenter) mPresenter).loadDetailPageByType(sysMsgCategory,page,pendingFilter.filterType);
            }else
                ((JmMessageDetailListContract.Presenter) mPresenter).loadDetailPage(sysMsgCategory, page);
        }
    }

    @Override
    public void onRefresh() {
        // Stops the current dots, then reloads from page -1. When the list is still empty it shows
        // a fresh loading view and hides the swipe spinner, so the dots carry the progress
        // instead.
        dismissLoading();
        loadMessages(true);
        if (items != null) {
            if (items.isEmpty()) {
                View loadingView = createLoadingView();
                adapter.setEmptyView(loadingView);
                stopRefreshing();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A load-more uses the last item's id as the cursor, not page -1.
        loadMessages(false);
    }

    @Override
    protected void onFragmentResume() {
        isResumed=true;
        // A page view is reported on every resume, not only the first.
        PerformanceReporter.startTrackingPage(getContext(), getPageID(), getPageParam());
        // The first resume after findViews loads page -1. Later resumes reload only if the
        // category has unread messages, and unread is reset to 0 first so the next resume does not
        // reload again.
        if(needsInitialLoad){
            needsInitialLoad = false;
            loadMessages(true);
        }else {
            if(category!=null && category.unread>0){
                category.unread =0;
                loadMessages(true);
            }
        }

    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    protected JmMessageDetailListContract.Presenter createPresenter() {
        return new MessageDetailListPresenter(this);
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        isResumed = false;
    }

    @Override
    public void onDestroyView() {
        ((JmMessageDetailListContract.Presenter) mPresenter).loadDetails();
        // recyclerView is nulled before super.onDestroyView, and the item list is cleared after
        // it.
        recyclerView = null;
        super.onDestroyView();

        items.clear();
    }

    protected void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            // Posting defers setRefreshing(false) to the view's message queue instead of running
            // it in the middle of the current callback.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    protected void dismissLoading() {
        UiUtils.stopJumpingDots(loadingAnimator);
        loadingAnimator = null;
    }


    @Override
    public void showMessageDetails(final MessageDetailListResp resp, final boolean filtered) {
        // The read event is posted on every successful response, refresh or load-more.
        EventBus2.getInstance().post(true, "SHOP_MESSAGE_IS_READ");
        // The filter bar appears only when the response is marked filtered and a filter is still
        // set.
        if(filtered && pendingFilter != null){
            filterLayout.setVisibility(View.VISIBLE);
            filterTitle.setText(pendingFilter.title);
        }
        stopRefreshing();

        // A non-empty title from the server replaces the nav-bar title.
        if (mNavBarDelegate != null && !TextUtils.isEmpty(resp.title)) {
            mNavBarDelegate.setTitle(resp.title);
        }

        // A refresh response replaces the whole list; otherwise the page is appended.
        if (resp.isRefresh) {
            adapter.setNewData(resp.datas);
        } else {
            adapter.addData(resp.datas);
        }
        // loadMoreEnd stops further load-more requests; loadMoreComplete lets the next scroll to
        // the end request again.
        if (resp.complete) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        // When the list is still empty, the loading view is swapped 200 ms later for a no-data
        // view, using the search-style picture when the result was filtered. The delayed task is
        // registered through addDispose.
        if (adapter.getEmptyViewCount() == 1 || adapter.getItemCount() == 0) {
            addDispose(new DelayedTask().schedule(200, new DelayedTask.TickListener() {
                @Override
                public void onTick(long remains) {
                    int drawableId = filtered?R.drawable.jm_search_msg_no_result:R.drawable.jm_msg_list_no_data;
                    adapter.setEmptyView(EmptyViewFactory.createEmptyView(_mActivity, recyclerView, getResources().getString(R.string.no_msg), drawableId));
                    dismissLoading();
                }
            }));
        }
    }

    @Override
    public void showError(final String errorMessage) {
        // Shows the server message, or the default load-error text when it is empty.
        stopRefreshing();
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastHelper.show(getActivity(), errorMessage);
        } else {
            ToastHelper.show(getActivity(), getString(R.string.meltatix_load_error));
        }
        // With no data, the list is cleared after 200 ms and a no-network view shows the error.
        // With data already shown, only the load-more footer is marked failed so the user can
        // retry.
        if (adapter.getData().isEmpty()) {
            addDispose(new DelayedTask().schedule(200, new DelayedTask.TickListener() {
                @Override
                public void onTick(long remains) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(EmptyViewFactory.createNoNetView(_mActivity, recyclerView, errorMessage));
                    dismissLoading();
                }
            }));
        } else {
            adapter.loadMoreFail();
        }
    }

    /**
     * Matches categoryCode ignoring case, skips null entries, and returns the first match, or null
     * for a null or empty list or no match.
     */
    private SMessageCategory findCategory(String category,List<SMessageCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        for (SMessageCategory item : categories) {
            if(item!=null && item.categoryCode.equalsIgnoreCase(category)){
                return item;
            }
        }
        return null;
    }

    /**
     * Holds the title shown in the filter bar and the type sent to the presenter.
     */
    class FilterOption {
        public String title;
        public int filterType;

        FilterOption(String title, int type) {
            this.title = title;
            this.filterType = type;
        }
    }

    /**
     * Asks for page -1 of the chosen type directly. The filter bar is shown later, in
     * showMessageDetails, when the response is marked filtered.
     */
    public void setFilter(String title, int filterType) {

        pendingFilter = new FilterOption(title, filterType);
        if (!TextUtils.isEmpty(sysMsgCategory)) {
            ((JmMessageDetailListContract.Presenter) mPresenter).loadDetailPageByType(sysMsgCategory,-1, pendingFilter.filterType);
        }
    }


}
