/*
 * Lists the individual messages that match a keyword inside one contact's chat, with pull-up
 * paging. switchListData expands the SearchResultPojo passed in into one row per matching message
 * in mList while the arguments are read, and initData hands those rows to the adapter. Pulling up
 * asks SearchPresenter for more using mSizeIndex. Results arrive in fillChatMessageData, which
 * expands the first returned pojo the same way and lets PageLoaderHelper compute the next
 * mSizeIndex. Tapping a single-message row opens the chat through LogicHelper.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.chad.library.adapter.base.BaseQuickAdapter;
import dd.chad.library.adapter.base.listener.OnItemClickListener;
import dd.ddui.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.tcp.protocol.down.down_search_universe;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.util.JsonUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.adapters.SearchChatNewAdapter;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.presenters.SearchPresenter;
import jd.dd.waiter.v2.utils.PageLoaderHelper;

public class SearchSingleChatNewFragment extends AbstractFragment<SearchPresenter> implements SearchContact.View {

    private String mMyPin;
    private String mKeyword;

    private RecyclerView mRecyclerView;
    /**
     * Conversation being searched; every generated row copies its pin, app and contact pin from
     * here.
     */
    private SearchResultPojo initPojo;
    private SearchChatNewAdapter mAdapter;
    /**
     * Starts at 50, is sent with each load-more request and is replaced by the value
     * PageLoaderHelper.onSuccess returns.
     */
    private int mSizeIndex = 50;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Rows built by switchListData; this class only appends to it, including on load-more results.
     */
    private List<SearchResultPojo> mList = new ArrayList<>();

    public static SearchSingleChatNewFragment newInstance(String myPin, String keyword, SearchResultPojo pojo) {
        Bundle arguments = new Bundle();
        arguments.putString("myPin", myPin);
        arguments.putString("keyword", keyword);
        arguments.putSerializable("pojo", pojo);
        SearchSingleChatNewFragment fragment = new SearchSingleChatNewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        TAG = SearchSingleChatNewFragment.class.getSimpleName();
        mMyPin = arguments.getString("myPin");
        mKeyword = arguments.getString("keyword");
        // initPojo must be assigned before switchListData, which copies its fields into each row;
        // a missing pojo leaves mList empty.
        initPojo = (SearchResultPojo) arguments.getSerializable("pojo");
        if (null == initPojo) return;
        switchListData(initPojo);
    }


    @Override
    protected SearchPresenter bindPresenter() {
        // This fragment is the view the presenter reports to, so chat search results come back
        // through fillChatMessageData.
        return new SearchPresenter(mMyPin, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_search_new_second;
    }

    @Override
    protected void initView() {
        initTip();
        initRefreshLayout();
        initRecyclerView();
        initData();
    }

    private void initTip() {
        TextView tipsTextView = findViewById(R.id.search_second_result_tv);
        // Header text is the contact pin, an apostrophe, then the localized search-chat string.
        tipsTextView.setText(initPojo.getContactsPin() + "'" + StringUtils.string(getContext(), R.string.dd_search_chat));
    }

    private void initRefreshLayout() {
        mRefreshLayout = findViewById(R.id.search_second_fragment_srl);
        // The footer wraps an empty view at a height of 40, and with auto load-more off, loading
        // only starts when the user pulls up.
        mRefreshLayout.setRefreshFooter(new RefreshFooterWrapper(new View(mActivity)));
        mRefreshLayout.setFooterHeight(40.0F);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //有页数就拉取更多的,
                getSearchChatsHistoryList();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.search_second_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SearchChatNewAdapter(R.layout.dd_item_search);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchResultPojo pojo = (SearchResultPojo) adapter.getData().get(position);
                // Every row built in switchListData has a message count of 1, so a tap passes that
                // row's pojo and the adapter's keyword to LogicHelper.
                if (pojo.getMsgCount() == 1) {//单条消息会直接跳转到聊天界面
                    if (null == mActivity) return;
                    //单条消息，需要直接跳转到聊天界面
                    LogicHelper.searchToChatting(mActivity, mMyPin, mAdapter.getKeyword(), pojo);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mAdapter.setKeyword(mKeyword);
        // Nothing to add when the initial pojo had no matching messages.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        //有数据时添加到列表
        initMultiChatData();
    }

    /**
     * 添加多条消息数据
     */
    private void initMultiChatData() {
        mAdapter.addData(mList);
    }


    private void getSearchChatsHistoryList() {
        if (mPresenter == null) {
            return;
        }
        // Requests more results for the initial contact and app, always with the keyword passed in
        // at creation.
        mPresenter.searchSingleHistoryChats(initPojo.getContactsPin(), initPojo.getContactsApp(), mKeyword, mSizeIndex);
    }

    private void refreshCompleted() {
        PageLoaderHelper.onCompleted(mRefreshLayout);
    }


    private void handleChatsData(List<SearchResultPojo> resultList) {
        mSizeIndex = PageLoaderHelper.onSuccess(mSizeIndex, mList, resultList, mAdapter, this);
    }


    @Override
    public void fillContactsData(List<SearchResultPojo> data) {
    }

    @Override
    public void fillChatMessageData(List<SearchResultPojo> data) {
        // Null or empty results only end the load-more animation and leave the list untouched.
        if (data == null) {
            refreshCompleted();
            return;
        }
        if (data.isEmpty()) {
            refreshCompleted();
            return;
        }
        // Only the first returned pojo is expanded; its rows are appended to mList before
        // PageLoaderHelper receives the list and the raw results.
        switchListData(data.get(0));
        //加载更多
        handleChatsData(data);
        refreshCompleted();
    }

    private void switchListData(SearchResultPojo data) {
        //从返回pojo获取到msg key list，然后从这个list取中取出来
        List<down_search_universe.BodyBean.ChatsBean.MsgBean> msgKeywordList = data.getMsgKeywordList();
        // Returns early when the pojo carries no keyword message list, adding no rows.
        if (msgKeywordList == null) {
            return;
        }
        //遍历这个msg key list,得到初始pojo和其msg,id,mid 和datetime
        for (down_search_universe.BodyBean.ChatsBean.MsgBean msgBean : msgKeywordList) {
            //初始化单条搜索结果
            SearchResultPojo pojo = new SearchResultPojo();
            pojo.setMyPin(initPojo.getMyPin());
            pojo.setContactsApp(initPojo.getContactsApp());
            pojo.setContactsPin(initPojo.getContactsPin());
            pojo.setMsgContent(msgBean.msg);
            pojo.setMsgId(msgBean.id);
            pojo.setMid(String.valueOf(msgBean.mid));
            pojo.setMsgCount(1);
            String formatTime;
            // Chinese locale uses formatchTime, others formatchGlobalTime; either result becomes
            // the row's display time.
            if (JsonUtil.isChineseLanguage()) {
                formatTime = DateUtils.formatchTime(msgBean.datetime);
            } else {
                //格式化日期
                formatTime = DateUtils.formatchGlobalTime(msgBean.datetime);
            }
            pojo.setDatetime(formatTime);
            mList.add(pojo);
        }
    }
}
