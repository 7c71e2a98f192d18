/*
 * Shows the second-level page of a chat-record search. newInstance packs the user pin, keyword and
 * a list of result entries, and initArguments unpacks them. initView then sets a fixed tip, a
 * refresh layout with its pull actions turned off, and the result list. Tapping an entry with a
 * message count of one opens that conversation through LogicHelper. Any other entry makes the host
 * SearchActivity show a SearchSingleChatNewFragment for that entry.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.chad.library.adapter.base.BaseQuickAdapter;
import dd.chad.library.adapter.base.listener.OnItemClickListener;
import dd.ddui.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.ui.chat.SearchActivity;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.v2.adapters.SearchChatNewAdapter;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.presenters.SearchPresenter;

/**
 * 搜索聊天记录的二级页面
 */
public class SearchChatNewFragment extends AbstractFragment<SearchPresenter> {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SearchChatNewAdapter mAdapter;
    private List<SearchResultPojo> mList;
    private String mMyPin;
    private String mKeyword;

    public static SearchChatNewFragment newInstance(String myPin, String keyword,
            ArrayList<SearchResultPojo> list) {
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putString("keyword", keyword);
        // The list is sent as a Serializable, so callers pass an ArrayList.
        bundle.putSerializable("list", list);
        SearchChatNewFragment fragment = new SearchChatNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        TAG = SearchChatNewFragment.class.getSimpleName();
        mMyPin = bundle.getString("myPin");
        mKeyword = bundle.getString("keyword");
        // A null or empty list is not treated as an error here; initData just leaves the list
        // without rows.
        mList = (List<SearchResultPojo>) bundle
                .getSerializable("list");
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
        TextView resultTips = (TextView) findViewById(R.id.search_second_result_tv);
        // The tip is a fixed label, not a count of results.
        resultTips.setText(R.string.dd_search_chat);
    }

    private void initRefreshLayout() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.search_second_fragment_srl);
        // With all three switches off, the layout neither refreshes nor loads more, so every row
        // comes from the arguments.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.search_second_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SearchChatNewAdapter(R.layout.dd_item_search);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchResultPojo pojo = (SearchResultPojo) adapter.getData().get(position);
                // One message opens the chat directly, while anything else drills into a
                // per-conversation page. Each branch ignores the tap when the fragment has no host
                // activity.
                if (pojo.getMsgCount() == 1) {
                    if (mActivity == null) {
                        return;
                    }
                    //跳转会话
                    LogicHelper.searchToChatting(mActivity, mMyPin, mAdapter.getKeyword(), pojo);
                } else {
                    if (getActivity() == null) {
                        return;
                    }
                    // The cast requires the host to be a SearchActivity, whose initFragment
                    // receives the nested fragment and true.
                    SearchActivity activity = (SearchActivity) getActivity();
                    activity.initFragment(
                            SearchSingleChatNewFragment.newInstance(mMyPin, mAdapter.getKeyword(), pojo), true);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // The keyword is set before the empty check, so the adapter carries it even when no rows
        // are added.
        mAdapter.setKeyword(mKeyword);
        if (mList == null || mList.isEmpty()) {
            return;
        }
        initMultiChatData();
    }

    private void initMultiChatData() {
        // Entries are shown as they are, whatever the list size, because this page has no
        // single-entry mode.
        mAdapter.addData(mList);
    }

    @Override
    protected SearchPresenter bindPresenter() {
        // Returning null leaves this page without a presenter, despite the SearchPresenter type
        // parameter.
        return null;
    }
}
