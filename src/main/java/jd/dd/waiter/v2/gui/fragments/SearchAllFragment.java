/*
 * Drives a combined search screen with a panel of past keywords and two result sections, one for
 * chat messages and one for contacts, each expandable into a full-list fragment. searchChange is
 * the entry point: it hides the keyboard and records the keyword in a per-pin history saved with
 * MMKV. It then gives the keyword to both section managers, asks SearchPresenter to search and
 * shows a loading panel. Results return through the SearchContact.View callbacks
 * fillChatMessageData and fillContactsData, which hide the loading panel, keep the full lists and
 * rebuild each section.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jd.dd.utils.mmkv.MMKVManager;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.widget.SearchFlowLayout;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.gui.widgets.SearchChatExpandLayoutManager;
import jd.dd.waiter.v2.gui.widgets.SearchContactsExpandLayoutManager;
import jd.dd.waiter.v2.gui.widgets.SearchExpandLayoutManager;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;
import jd.dd.waiter.v2.presenters.SearchPresenter;

public class SearchAllFragment extends AbstractFragment<SearchPresenter> implements SearchContact.View {
    private final String TAG = this.getClass().getSimpleName();

    private TextView mSearchKeywordTip;

    private RelativeLayout mHistoryLayout;
    private LinearLayout mHistoryLayoutEmpty;
    private TextView mHistoryTextView;
    private ImageView mHistoryDelete;

    private View mContentLayout;

    private ExpandLinearLayout mChatSearchLayout;
    private ExpandLinearLayout mContactsSearchLayout;

    /**
     * Mode flags for initExpandLayout; they pick a section's texts and which full-list fragment
     * its footer opens.
     */
    private static final int SEARCH_CHAT = 1;
    private static final int SEARCH_CONTACTS = 2;

    /**
     * History holds at most 10 keywords; a section shows its "more" footer only above LIMIT_COUNT
     * results, and both managers are built with the same limit.
     */
    private static final int KEYWORD_HISTORY_NUM = 10;
    private static final int LIMIT_COUNT = 3;

    private SearchExpandLayoutManager mChatSearchManager;
    private SearchExpandLayoutManager mContactsSearchManager;

    /**
     * In-memory history, oldest first while the fragment lives; it is both what the labels show
     * and what gets saved.
     */
    private List<String> keyworkHistoryList = new ArrayList<>();

    private SearchFlowLayout ddFlowLayout;

    private String mMyPin;

    /**
     * Full result lists from the last non-null callback, handed whole to the full-list fragments
     * when a section footer is tapped.
     */
    private ArrayList<SearchResultPojo> contactList = new ArrayList<>();
    private ArrayList<SearchResultPojo> chatlist = new ArrayList<>();

    private SearchInterface.ChangeKeyword onChangeKeywordListener;
    private SearchInterface.ChangeFragment onChangeFragmentListener;

    public static SearchAllFragment newInstance(String myPin) {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", myPin);

        SearchAllFragment fragment = new SearchAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        mMyPin = bundle.getString("key_mypin");
    }

    @Override
    protected SearchPresenter bindPresenter() {
        return new SearchPresenter(mMyPin, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_search_new;
    }

    @Override
    protected void initView() {
        initKeywordLayout();
        initContent();
    }

    private void initContent() {
        //搜索内容区域
        mContentLayout = findViewById(R.id.search_content_layout);
        // Any touch on the results area hides the soft keyboard; returning false leaves the event
        // unconsumed so scrolling and row clicks still work.
        mContentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mContext == null || mContentLayout == null) {
                    return false;
                }
                InputMethodUtils.hideImm(getContext(), mContentLayout);
                return false;
            }
        });

        initSearchResultLayout();
    }

    private void initKeywordLayout() {
        //历史关键词列表
        ddFlowLayout = (SearchFlowLayout) findViewById(R.id.dd_search_flow);
        ddFlowLayout.setChildSpacing(15);
        ddFlowLayout.setRowSpacing(15);
        // History must be loaded before the labels are built; handleKeywordTipLayout at the end
        // needs the tip, title and delete views found just above it.
        getkeywordHistory();
        addkeywordHistoryViews(keyworkHistoryList);

        mSearchKeywordTip = (TextView) findViewById(R.id.dd_search_keyword_tip);
        mHistoryLayout = (RelativeLayout) findViewById(R.id.dd_search_history_layout);
        mHistoryLayoutEmpty = (LinearLayout) findViewById(R.id.dd_search_history_layout_empty);
        mHistoryTextView = (TextView) findViewById(R.id.dd_search_history);
        mHistoryDelete = (ImageView) findViewById(R.id.dd_search_history_delete);
        mHistoryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearkeywordHistoryDialog();
            }
        });
        handleKeywordTipLayout();
    }

    private void initSearchResultLayout() {
        //聊天结果
        mChatSearchLayout = (ExpandLinearLayout) findViewById(R.id.search_chat_message);
        initExpandLayout(mChatSearchLayout, SEARCH_CHAT);
        mChatSearchManager = new SearchChatExpandLayoutManager(getContext(), mChatSearchLayout, LIMIT_COUNT);

        //联系人结果
        mContactsSearchLayout = (ExpandLinearLayout) findViewById(R.id.search_contacts);
        initExpandLayout(mContactsSearchLayout, SEARCH_CONTACTS);
        mContactsSearchManager = new SearchContactsExpandLayoutManager(getContext(), mContactsSearchLayout, LIMIT_COUNT);
    }

    /**
     * The chat mode shows the secondary text under the header's left text and the contacts mode
     * hides it.
     */
    private void initExpandLayout(final ExpandLinearLayout expandLayout, final int searchMode) {
        int headerTextRes = 0;
        int footerTextRes = 0;
        if (SEARCH_CHAT == searchMode) {
            headerTextRes = R.string.dd_search_chat;
            footerTextRes = R.string.dd_search_more_chats;
            expandLayout.toggleLeftTextBelowVisible(true);
        } else if (SEARCH_CONTACTS == searchMode) {
            headerTextRes = R.string.dd_search_nickname;
            footerTextRes = R.string.dd_search_more_contacts;
            expandLayout.toggleLeftTextBelowVisible(false);
        }

        expandLayout.setHeaderLeftText(headerTextRes);
        expandLayout.setFooterCenterText(footerTextRes);
        expandLayout.setFooterRightIcon(R.drawable.dd_icon_searh_more);

        expandLayout.setOnLimitLayoutListener(new ExpandLinearLayout.OnLimitLayoutListener() {
            @Override
            public void onFooterCenterTextClick(ExpandLinearLayout layout) {
                // The footer opens the full list for its section with the stored list and that
                // manager's keyword; without a ChangeFragment listener the tap does nothing.
                if (SEARCH_CHAT == searchMode) {
                    if (onChangeFragmentListener == null) {
                        return;
                    }
                    onChangeFragmentListener.onChangeFragment(SearchChatNewFragment.newInstance(mMyPin, mChatSearchManager.getKeyword(), chatlist), true);
                } else if (SEARCH_CONTACTS == searchMode) {
                    if (onChangeFragmentListener == null) {
                        return;
                    }
                    onChangeFragmentListener.onChangeFragment(SearchContactsNewFragment.newInstance(mMyPin, mContactsSearchManager.getKeyword(), contactList), true);
                }
            }
        });
    }

    @Override
    public void fillChatMessageData(List<SearchResultPojo> dataList) {
        hideLoadingLayout();
        // A null list (no hits) drops the previous keyword's rows but keeps its results in
        // chatlist. An empty list clears them and shows the empty footer.
        if (dataList == null) {
            mChatSearchLayout.toggleFooterDividerLayoutVisible(false);
            mChatSearchManager.reset();
            return;
        }

        chatlist.clear();
        chatlist.addAll(dataList);

        if (mChatSearchManager == null) {
            return;
        }

        mChatSearchManager.reset();
        mChatSearchManager.create(dataList, R.layout.dd_item_search, new ExpandLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int idx) {
                // The row's result comes from its view tag. A result whose message count is
                // exactly 1 opens the chat directly; any other count opens
                // SearchSingleChatNewFragment with the contacts manager's keyword, which
                // searchChange sets to the same value.
                SearchResultPojo resultPojo = (SearchResultPojo) view.getTag(R.id.expand_linear_layout_item_pojo);
                if (resultPojo.getMsgCount() == 1) {
                    if (mActivity == null) {
                        return;
                    }
                    LogicHelper.searchToChatting(mActivity, mMyPin, mChatSearchManager.getKeyword(), resultPojo);
                } else {
                    if (onChangeFragmentListener == null) {
                        return;
                    }
                    onChangeFragmentListener.onChangeFragment(SearchSingleChatNewFragment.newInstance(mMyPin, mContactsSearchManager.getKeyword(), resultPojo), true);
                }
            }
        });

        changeExpandLayoutUI(dataList, mChatSearchLayout);
    }

    @Override
    public void fillContactsData(List<SearchResultPojo> dataList) {
        hideLoadingLayout();
        if (dataList == null) {
            mContactsSearchLayout.toggleFooterDividerLayoutVisible(false);
            mContactsSearchManager.reset();
            return;
        }

        contactList.clear();
        contactList.addAll(dataList);

        if (mContactsSearchManager == null) {
            return;
        }

        mContactsSearchManager.reset();
        mContactsSearchManager.create(dataList, R.layout.dd_item_search, new ExpandLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int idx) {
                // Contact rows open the chat directly, whatever their message count.
                SearchResultPojo resultPojo = (SearchResultPojo) view.getTag(R.id.expand_linear_layout_item_pojo);
                if (mActivity == null) {
                    return;
                }
                LogicHelper.searchToChatting(mActivity, mMyPin, mContactsSearchManager.getKeyword(), resultPojo);
            }
        });

        changeExpandLayoutUI(dataList, mContactsSearchLayout);
    }


    /**
     * Hides the footer and then picks one of three states. For example, 0 results show the empty
     * footer with the header divider hidden, 2 or 3 results show no footer, and 5 results show the
     * "more" footer because 5 > 3.
     */
    private void changeExpandLayoutUI(List<SearchResultPojo> dataList, ExpandLinearLayout layout) {
        layout.hideFooterLayout();

        if (dataList == null || dataList.isEmpty()) {
            layout.showFooterLayout();

            layout.setHeaderDividerVisible(View.GONE);
            layout.toggleFooterLayoutVisible(false);
            layout.toggleFooterEmptyLayoutVisible(true);
            return;
        }

        if (dataList.size() > LIMIT_COUNT) {
            layout.showFooterLayout();
            layout.toggleFooterLayoutVisible(true);
            layout.toggleFooterEmptyLayoutVisible(false);
        }
    }

    private void setKeyword(SearchExpandLayoutManager searchManager, String keyword) {
        if (searchManager != null) {
            searchManager.setKeyword(keyword);
        }
    }

    public void searchChange(String keyword) {
        InputMethodUtils.hideImm(getContext(), mContentLayout);
        //搜索的时候隐藏掉关键词列表界面
        hideKeywordLayout();

        // An empty keyword returns to the history panel without recording anything.
        if (TextUtils.isEmpty(keyword)) {
            //关键字空了，显示关键字界面
            showKeywordLayout();
            return;
        }
        //添加历史关键词
        resolvekeywordHistory(keyword);
        addkeywordHistoryViews(keyworkHistoryList);

        if (mPresenter != null) {
            setKeyword(mChatSearchManager, keyword);
            setKeyword(mContactsSearchManager, keyword);

            // Only searchHistoryChats is called here, with offset 0; the loading panel stays until
            // a fill callback hides it.
            mPresenter.searchHistoryChats(keyword, 0);
            //搜索结果没有出来之前出现
            showLoadingLayout();
        }
    }

    private void showClearkeywordHistoryDialog() {
        DialogUtil.showDialogWithOkCancel(getContext(), "", StringUtils.string(R.string.dd_search_clear_keyword_history),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons dismiss the dialog; only the positive one clears the
                        // history.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                clearkeywordHistory();
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
    }

    //更新历史关键词，超出上限时移除最早的一条
    private void resolvekeywordHistory(String keyword) {
        // Removing before appending moves a repeated keyword to the end instead of duplicating it.
        // For example, with 10 stored keywords a new one makes 11, and the first entry is dropped
        // back to 10; repeating a stored keyword keeps the count at 10.
        keyworkHistoryList.remove(keyword);
        keyworkHistoryList.add(keyword);
        if (keyworkHistoryList.size() > KEYWORD_HISTORY_NUM) {
            keyworkHistoryList.remove(keyworkHistoryList.iterator().next());
        }
        savekeywordHistory();
        handleKeywordTipLayout();
    }

    //读取历史关键词
    private void getkeywordHistory() {
        // History lives in an MMKV store named by the class's simple name and keyed by pin, so
        // each account has its own list. A null or empty set leaves the list empty. Otherwise the
        // list takes the set's iteration order, which need not match the order the keywords were
        // entered.
        Set<String> history = MMKVManager.getInstance().mmkv(TAG).getStringSet(mMyPin);
        if (history == null) {
            return;
        }
        if (history.size() == 0) {
            return;
        }
        keyworkHistoryList = new ArrayList(history);
    }

    //存储历史关键词
    private void savekeywordHistory() {
        // The whole list is written back as a HashSet each time, so insertion order is not kept in
        // storage, and an empty list saves an empty set.
        HashSet hs = new HashSet(keyworkHistoryList);
        MMKVManager.getInstance().mmkv(TAG).putStringSet(mMyPin, hs);
    }

    //流式布局中添加关键词view
    private void addkeywordHistoryViews(List<String> keywords) {
        // Labels are rebuilt from scratch, one per keyword in list order; null or no keywords
        // leave the flow layout empty.
        ddFlowLayout.removeAllViews();
        if (keywords == null) {
            return;
        }
        if (keywords.size() == 0) {
            return;
        }
        for (String key : keywords) {
            TextView textView = buildLabel(key);
            ddFlowLayout.addView(textView);
        }
    }

    //清除历史记录
    private void clearkeywordHistory() {
        // Clears memory, views and storage together, then switches the header to the no-history
        // tip.
        keyworkHistoryList.clear();
        ddFlowLayout.removeAllViews();
        savekeywordHistory();
        handleKeywordTipLayout();
    }

    //创建TextView
    private TextView buildLabel(final String text) {
        // The label is padded 16dp horizontally and 8dp vertically. A tap first reports the
        // keyword through ChangeKeyword and then searches for it; without that listener the tap
        // does nothing.
        TextView txt = new TextView(getContext());
        txt.setText(text);
        txt.setTextColor(getResources().getColor(R.color.jm_D9000000));
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        txt.setPadding((int) dpToPx(16), (int) dpToPx(8),
                (int) dpToPx(16), (int) dpToPx(8));
        txt.setBackgroundResource(R.drawable.bg_search_keyword);

        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChangeKeywordListener == null) {
                    return;
                }
                onChangeKeywordListener.onChangeKeyword(text);
                searchChange(text);
            }
        });
        return txt;
    }

    /**
     * Converts dp to pixels using the display density; for example, 16dp at density 3.0 gives
     * 48.0, which callers cut to an int.
     */
    private float dpToPx(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void showKeywordLayout() {
        mHistoryLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
    }

    public void hideKeywordLayout() {
        mHistoryLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        mContentLayout.setBackgroundColor(getResources().getColor(R.color.dd_search_bg_color));
    }

    public void showLoadingLayout() {
        mHistoryLayoutEmpty.setVisibility(View.VISIBLE);
        mHistoryLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.GONE);
    }

    public void hideLoadingLayout() {
        mHistoryLayoutEmpty.setVisibility(View.GONE);
        mHistoryLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
    }

    private void handleKeywordTipLayout() {
        //没有关键词搜索记录
        if (keyworkHistoryList == null || keyworkHistoryList.isEmpty()) {
            mSearchKeywordTip.setVisibility(View.VISIBLE);
            mHistoryTextView.setVisibility(View.GONE);
            mHistoryDelete.setVisibility(View.GONE);
        } else {
            mSearchKeywordTip.setVisibility(View.GONE);
            mHistoryTextView.setVisibility(View.VISIBLE);
            mHistoryDelete.setVisibility(View.VISIBLE);
        }
    }

    public void setChangeKeywordListener(SearchInterface.ChangeKeyword listener) {
        this.onChangeKeywordListener = listener;
    }

    public void setChangeFragmentListener(SearchInterface.ChangeFragment listener) {
        this.onChangeFragmentListener = listener;
    }
}
