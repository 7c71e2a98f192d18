/*
 * Group-chat search results page: it takes a pin and a keyword, runs the group search through
 * SearchModel and lists the matches in a RecyclerView. The first search runs from initData when
 * the passed keyword is non-empty, and later ones come from the title bar's search action. Both
 * report back to onCompleted, which replaces the adapter data and switches between the result list
 * and an empty view. Tapping a result opens that group's chat.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.chad.library.adapter.base.BaseQuickAdapter;
import dd.chad.library.adapter.base.listener.OnItemClickListener;
import dd.ddui.R;

import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.SearchGroupsAdapter;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.model.SearchModel;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;

/**
 * Description 搜索群聊
 */
public class SearchGroupsFragment extends AbstractFragment implements SearchContact.Model.OnSearchListener {

    private String mMyPin;
    /**
     * Last searched keyword; set from the arguments and replaced by each completed search.
     */
    private String mKeyword;
    private SearchTitleLayout mSearchTitleLayout;
    private View mResultTipsLayout;

    private RecyclerView mRecyclerView;
    private SearchGroupsAdapter mAdapter;
    /**
     * Created in initData, after the title listener that uses it is registered; that listener only
     * fires on user action, after initView has finished.
     */
    private SearchModel mSearchModel;
    /**
     * Container in this layout that holds the blank view; showBlankLayout and hideBlankLayout read
     * it, so setBlankLayout must have run before either.
     */
    private ViewGroup mEmptyLayout;

    /**
     * @param myPin   用户pin
     * @param keyword 关键字
     * @return 搜索群聊页面
     */
    public static SearchGroupsFragment newInstance(String myPin, String keyword) {
        Bundle arguments = new Bundle();
        arguments.putString("myPin", myPin);
        arguments.putString("keyword", keyword);
        SearchGroupsFragment fragment = new SearchGroupsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        mMyPin = arguments.getString("myPin");
        mKeyword = arguments.getString("keyword");
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //设置沉浸色
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    protected void setBlankLayout() {
        int string = R.string.dd_tips_search_result_no_data;

        // Builds the no-results view against mNoDataLayout's parent but places it in the
        // search-specific empty container.
        View blankView = ViewUtils.createBlankView(mContext, (ViewGroup) mNoDataLayout.getParent(), string);
        mEmptyLayout = findViewById(R.id.search_second_empty_view);
        mEmptyLayout.addView(blankView);
    }

    @Override
    public void showBlankLayout() {
        // With no results only the empty view is visible; hideBlankLayout reverses all three.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mResultTipsLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideBlankLayout() {
        mEmptyLayout.setVisibility(View.GONE);
        mResultTipsLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_search_second;
    }

    @Override
    protected void initView() {
        // Order matters: the tips view and the adapter must exist before initData, whose search
        // can reach onCompleted, which reads both.
        initTitle();
        initTips();
        initRecyclerView();
        initData();
    }

    private void initTitle() {
        mSearchTitleLayout = findViewById(R.id.search_chat_title_container);
        mSearchTitleLayout.setTitleMode(0);
        // Prefills the box with the keyword passed in; both buttons below simply finish the
        // activity.
        mSearchTitleLayout.setKeyword(mKeyword);
        mSearchTitleLayout.setRightText(R.string.dd_cancel);
        mSearchTitleLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mActivity) {
                    mActivity.finish();
                }
            }
        });
        mSearchTitleLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mActivity) {
                    mActivity.finish();
                }
            }
        });
        mSearchTitleLayout.setOnSearchListener(new SearchTitleLayout.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // Each new search goes through the same model and callback as the first one.
                mSearchModel.searchGroups(mContext, mMyPin, keyword, -1, SearchGroupsFragment.this);
            }
        });
    }

    private void initTips() {
        mResultTipsLayout = findViewById(R.id.search_second_result_rl);
        mResultTipsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // Hidden until onCompleted finds results.
        mResultTipsLayout.setVisibility(View.GONE);
        TextView tipsTextView = findViewById(R.id.search_second_result_tv);
        tipsTextView.setText(R.string.dd_search_groups);
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.search_second_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SearchGroupsAdapter(R.layout.dd_item_search);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Item data is SearchResultPojo; its contacts pin and nickname go to the group
                // chat screen along with the client app configured for mMyPin.
                SearchResultPojo pojo = (SearchResultPojo) adapter.getData().get(position);
                //跳转到聊天界面
                UIHelper.showGroupChatActivity(mActivity, mMyPin, pojo.getContactsPin(),
                        pojo.getNickname(), ConfigCenter.getClientApp(mMyPin), false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        //model实例化
        mSearchModel = new SearchModel();
        // A null or empty keyword skips the first search, leaving the list and result header
        // hidden.
        if (!TextUtils.isEmpty(mKeyword)) {
            mSearchModel.searchGroups(mContext, mMyPin, mKeyword, -1, SearchGroupsFragment.this);
        }
    }

    @Override
    public void onCompleted(String keyword, List<SearchResultPojo> contactList) {
        // Keeps the returned keyword and sets it on the adapter before the new rows are supplied.
        // A null or empty list shows the blank view; at least one item shows the header and the
        // list.
        mKeyword = keyword;
        mAdapter.setKeyword(keyword);
        mAdapter.setNewData(contactList);
        if (contactList != null && contactList.size() > 0) {
            hideBlankLayout();
        } else {
            showBlankLayout();
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }
}
