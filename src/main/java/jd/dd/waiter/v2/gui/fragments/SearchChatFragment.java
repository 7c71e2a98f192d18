/*
 * Shows the second level of a chat search. newInstance packs the user pin, keyword and a list of
 * result entries, and initView builds the title bar, the result tip and the result list from them.
 * With one entry, the list shows that entry's converted list; with several, it shows the entries
 * themselves. Tapping a result whose message count is one opens the conversation through
 * LogicHelper. Any other result pushes another instance of this fragment, holding that result's
 * converted list, onto the back stack.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.chad.library.adapter.base.BaseQuickAdapter;
import dd.chad.library.adapter.base.listener.OnItemClickListener;
import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.SearchChatAdapter;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;

/**
 * fragment_search_second 的界面承载
 */
public class SearchChatFragment extends AbstractFragment {

    /**
     * Display modes that getCurrentMode picks from the size of mList.
     */
    private static final int SINGLE_CHAT_MODE = 1;
    private static final int MULTI_CHAT_MODE = 2;
    private SearchTitleLayout mSearchTitleLayout;
    private RecyclerView mRecyclerView;
    private TextView mResultTips;
    private SearchChatAdapter mAdapter;
    private List<SearchResultPojo> mList;
    private String mMyPin;
    private String mKeyword;

    public static SearchChatFragment newInstance(String myPin, String keyword,
            ArrayList<SearchResultPojo> list) {
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putString("keyword", keyword);
        // The list travels as a Serializable, so callers pass an ArrayList, and initArguments
        // casts it back to List.
        bundle.putSerializable("list", list);
        SearchChatFragment fragment = new SearchChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        TAG = SearchChatFragment.class.getSimpleName();
        mMyPin = bundle.getString("myPin");
        mKeyword = bundle.getString("keyword");
        mList = (List<SearchResultPojo>) bundle
                .getSerializable("list");
        // A null or empty list triggers a back press, but the method still returns normally
        // afterwards.
        if (mList == null || mList.size() == 0) {
            LogUtils.e(TAG, "ERROR:二级搜索页面初始化失败，参数不全.");
            //返回上一级
            getActivity().onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_search_second;
    }

    @Override
    protected void initView() {
        // Order matters: initData writes into mResultTips and mAdapter, so both must exist before
        // it runs.
        initImmersionBar();
        initTitle();
        mResultTips = (TextView) findViewById(R.id.search_second_result_tv);
        initRecyclerView();
        initData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.navigationBarColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    private void initTitle() {
        mSearchTitleLayout = (SearchTitleLayout) findViewById(R.id.search_chat_title_container);
        mSearchTitleLayout.setTitleMode(1);
        mSearchTitleLayout.setTitleTheme(3);
        mSearchTitleLayout.setTitleText(R.string.dd_search_chat);
        mSearchTitleLayout.setRightText(R.string.dd_cancel);
        // The right-hand cancel action closes the whole host activity, while the left action below
        // only steps back one level.
        mSearchTitleLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });
        mSearchTitleLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.search_second_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SearchChatAdapter(R.layout.dd_item_search);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchResultPojo pojo = (SearchResultPojo) adapter.getData().get(position);
                // A result with exactly one message jumps straight to the conversation; zero or
                // several messages open a nested page instead. The keyword is read from the
                // adapter, which initData set from mKeyword.
                if (pojo.getMsgCount() == 1) {
                    //跳转会话
                    LogicHelper.searchToChatting(mActivity, mMyPin, mAdapter.getKeyword(), pojo);
                } else {
                    //启动新页面
                    ArrayList<SearchResultPojo> list = new ArrayList<>(pojo.getConvertedList());
                    // The nested fragment gets this result's converted list. If that list holds
                    // one entry, it opens in single mode and shows that entry's own converted
                    // list.
                    startFragment(newInstance(mMyPin, mAdapter.getKeyword(), list));
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // The keyword is set before any data is added, so rows are bound with the keyword already
        // known.
        mAdapter.setKeyword(mKeyword);
        // Example: a list of three conversations selects MULTI_CHAT_MODE and shows the three
        // entries with a tip count of 3; the default branch is never reached, since getCurrentMode
        // returns only the two modes.
        switch (getCurrentMode()) {
            case SINGLE_CHAT_MODE:
                initSingleChatData();
                break;
            case MULTI_CHAT_MODE:
                initMultiChatData();
                break;
            default:
                break;
        }
    }

    private void initSingleChatData() {
        // Single mode lists the one entry's converted items rather than the entry itself, and the
        // tip counts those items.
        SearchResultPojo pojo = mList.get(0);
        mAdapter.addData(pojo.getConvertedList());

        int size = pojo.getConvertedList().size();
        SpannableString searchResultTips = LogicHelper
                .getSearchResultTips(mActivity, size, mKeyword, true);
        mResultTips.setText(searchResultTips);
    }

    private void initMultiChatData() {
        mAdapter.addData(mList);

        SpannableString searchResultTips = LogicHelper
                .getSearchResultTips(mActivity, mList.size(), mKeyword, true);
        mResultTips.setText(searchResultTips);
    }

    /**
     * 判断当前页面应该用什么数据进行填充
     *
     * @return 当传入数据中的size为1的时候是单人的，反之为多人的。
     */
    private int getCurrentMode() {
        // An empty list also falls into multi mode, which then adds no rows and reports a count of
        // zero.
        if (mList.size() == 1) {
            return SINGLE_CHAT_MODE;
        } else {
            return MULTI_CHAT_MODE;
        }
    }

    private void startFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        //自定义动画
        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out,
                R.anim.slide_left_in, R.anim.slide_right_out);
        // Putting the transaction on the back stack lets a back press pop this page. Because the
        // page is added rather than replaced, the page underneath stays in place.
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the commit go ahead even after the host has saved its
        // state, though the transaction may then be lost on restore.
        transaction.add(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

}
