/*
 * Shows a paged search of history chats by nickname, backed by SearchPresenter. newInstance packs
 * the pin, the keyword and an optional first page of results. initArguments restores them and
 * bindPresenter builds the presenter with the pin. initView shows the first page. Each
 * pull-to-load-more asks the presenter for more using mSizeIndex, and the answer comes back
 * through fillContactsData. That method appends to mlist, lets PageLoaderHelper update the adapter
 * and the index, and ends the loading footer. Tapping a row opens a chat with that result.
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

import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.v2.adapters.SearchContactsNewAdapter;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.presenters.SearchPresenter;
import jd.dd.waiter.v2.utils.PageLoaderHelper;

public class SearchContactsNewFragment extends AbstractFragment<SearchPresenter> implements SearchContact.View {


    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private String mKeyword;
    private String mMyPin;
    /**
     * Collects the results of every page; PageLoaderHelper reads it together with each new page.
     */
    private List<SearchResultPojo> mlist;
    /**
     * Passed to searchHistoryChats. It starts at 50 and is replaced by whatever
     * PageLoaderHelper.onSuccess returns after each non-empty page.
     */
    private int mSizeIndex = 50;
    private SearchContactsNewAdapter mAdapter;

    public static SearchContactsNewFragment newInstance(String myPin, String keyword, ArrayList<SearchResultPojo> searchResultPojos) {
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putString("keyword", keyword);
        bundle.putSerializable("list", searchResultPojos);
        SearchContactsNewFragment fragment = new SearchContactsNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        TAG = SearchContactsNewFragment.class.getSimpleName();
        mMyPin = bundle.getString("myPin");
        mKeyword = bundle.getString("keyword");
        // The argument may be null, but fillContactsData appends to it, so an empty list is used
        // instead.
        mlist = (List<SearchResultPojo>) bundle.getSerializable("list");
        if (mlist == null) {
            mlist = new ArrayList<>();
        }

    }

    @Override
    protected SearchPresenter bindPresenter() {
        return new SearchPresenter(mMyPin, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_search_new_second;
    }

    @Override
    protected void initView() {
        initTips();
        initRefreshLayout();
        initRecyclerView();
        initData();
    }

    private void initTips() {
        TextView tips = findViewById(R.id.search_second_result_tv);
        tips.setText(R.string.dd_search_nickname);
    }

    private void initData() {
        // The keyword is set even when there is no first page, so rows added by later loads get it
        // too.
        mAdapter.setKeyword(mKeyword);
        if (mlist != null && !mlist.isEmpty()) {
            setNetworkData();
        }
    }


    private void setNetworkData() {
        mAdapter.addData(mlist);
    }

    private void initRecyclerView() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.search_second_fragment_srl);
        mRecyclerView = findViewById(R.id.search_second_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        setAdapter();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SearchResultPojo bean = (SearchResultPojo) adapter.getData().get(position);
                LogicHelper.searchToChatting(mActivity, mMyPin, null, bean);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.search_second_fragment_srl);
        // An empty View as footer leaves the load-more footer with no visible content. With
        // auto-load off, loading starts only when the user pulls up.
        mRefreshLayout.setRefreshFooter(new RefreshFooterWrapper(new View(mActivity)));
        mRefreshLayout.setFooterHeight(40.0F);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getSearchUsersHistoryList();
            }
        });

    }

    private void getSearchUsersHistoryList() {
        // Does nothing when no presenter is bound.
        if (mPresenter == null) {
            return;
        }
        mPresenter.searchHistoryChats(mKeyword, mSizeIndex);
    }

    private void refreshCompleted() {
        PageLoaderHelper.onCompleted(mRefreshLayout);
    }

    private void handleContactsData(List<SearchResultPojo> list) {
        // By the time this runs, mlist already contains the new page, because fillContactsData
        // appends it first.
        mSizeIndex = PageLoaderHelper.onSuccess(mSizeIndex, mlist, list, mAdapter, this);
    }

    private void setAdapter() {
        mAdapter = new SearchContactsNewAdapter(R.layout.dd_item_search);
    }

    @Override
    public void fillContactsData(List<SearchResultPojo> list) {
        // A null or empty page still finishes the footer's loading state, but leaves mlist and
        // mSizeIndex unchanged.
        if (list == null) {
            refreshCompleted();
            return;
        }
        if (list.isEmpty()) {
            refreshCompleted();
            return;
        }

        mlist.addAll(list);

        handleContactsData(list);
        refreshCompleted();
    }

    @Override
    public void fillChatMessageData(List<SearchResultPojo> list) {

    }
}
