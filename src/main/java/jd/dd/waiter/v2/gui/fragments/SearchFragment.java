/*
 * Search landing screen that keeps a per-account history of up to ten keywords and shows them as
 * tappable labels in a flow layout. The history lives in keyworkHistoryList. It is loaded from an
 * MMKV store named by TAG, under the key mMyPin, when the view is built, and is written back as a
 * string set after every change. A search from the title bar moves the keyword to the end of the
 * list, trims the oldest entry and redraws the labels, while the delete icon asks for confirmation
 * before clearing everything. handleKeywordTipLayout switches between the empty-history tip and
 * the history header after each change.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jd.dd.utils.mmkv.MMKVManager;
import jd.dd.waiter.ui.widget.SearchFlowLayout;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.gui.widgets.SearchExpandLayoutManager;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;
import jd.dd.waiter.v2.presenters.SearchPresenter;

/**
 * Description 搜索首页
 */
public class SearchFragment extends AbstractFragment<SearchPresenter> {
    /**
     * Upper bound on stored keywords, also used as the list's starting capacity;
     * resolvekeywordHistory trims the list once it grows past this.
     */
    private static final int KEYWORD_HISTORY_NUM = 10;
    /**
     * Account pin read from the arguments; it is the MMKV key the history is read from and written
     * to, so each account keeps its own list.
     */
    private String mMyPin;
    private SearchTitleLayout mSearchTitleLayout;
    private RelativeLayout mHistoryLayout;
    private ImageView mHistoryDelete;
    private TextView mHistoryTextView;
    private TextView mSearchKeywordTip;
    private SearchFlowLayout ddFlowLayout;
    /**
     * Search keywords, oldest first while the fragment lives; getkeywordHistory replaces the whole
     * list when stored history exists.
     */
    private List<String> keyworkHistoryList = new ArrayList<>(KEYWORD_HISTORY_NUM);


    /**
     * Packs the pin under key_mypin, the same key initArguments reads back.
     */
    public static SearchFragment newInstance(String myPin) {
        Bundle arguments = new Bundle();
        arguments.putString("key_mypin", myPin);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        mMyPin = arguments.getString("key_mypin");
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.statusBarColor(R.color.white);//获取键盘区分状态栏和导航栏颜色
        mImmersionBar.navigationBarColor(R.color.white);//获取键盘区分状态栏和导航栏颜色
        mImmersionBar.init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_activity_search;
    }

    @Override
    protected void initView() {
        initImmersionBar();
        initTitle();
        initKeywordLayout();
    }

    private void initKeywordLayout() {
        ddFlowLayout = findViewById(R.id.dd_search_flow);
        ddFlowLayout.setChildSpacing(15);
        ddFlowLayout.setRowSpacing(15.0F);
        // Stored history is loaded into the list first, then one label is drawn per entry.
        getkeywordHistory();
        addkeywordHistoryViews(this.keyworkHistoryList);
        mSearchKeywordTip = findViewById(R.id.dd_search_keyword_tip);
        mHistoryLayout = findViewById(R.id.dd_search_history_layout);
        mHistoryTextView = findViewById(R.id.dd_search_history);
        mHistoryDelete = findViewById(R.id.dd_search_history_delete);
        mHistoryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearkeywordHistoryDialog();
            }
        });
        // Must follow the findViewById calls above, because it sets the visibility of the tip, the
        // header text and the delete icon.
        handleKeywordTipLayout();
    }

    private void initTitle() {
        mSearchTitleLayout = findViewById(R.id.search_title_container);
        mSearchTitleLayout.setRightText(R.string.dd_cancel);
        // Opens the soft keyboard on the edit box after a 100 ms delay; the null checks skip this
        // if the fragment's context or content layout is gone by then.
        mSearchTitleLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == mContext || null == mContentLayout) {
                    return;
                }
                InputMethodUtils.showImm(mContext, mSearchTitleLayout.getEditText());
            }
        }, 100L);
        // Cancel hides the keyboard and closes the host activity, while the left button below goes
        // through onBackPressed instead.
        mSearchTitleLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtils.hideImm(getContext(), getView());
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });
        mSearchTitleLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtils.hideImm(getContext(), getView());
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
            }
        });
        mSearchTitleLayout.setOnSearchListener(new SearchTitleLayout.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // Hides the history area on every search; an empty keyword brings it straight
                // back, while a real one is recorded and leaves the area hidden.
                hideKeywordLayout();
                if (TextUtils.isEmpty(keyword)) {
                    showKeywordLayout();
                    return;
                }
                resolvekeywordHistory(keyword);
                addkeywordHistoryViews(keyworkHistoryList);
            }
        });
    }

    private void setKeyword(SearchExpandLayoutManager layoutManager, String keyword) {
        if (layoutManager != null) {
            layoutManager.setKeyword(keyword);
        }
    }

    private void showClearkeywordHistoryDialog() {
        //显示清除搜索历史Dialog
        DialogUtil.showDialogWithOkCancel(getContext(),
                "",
                StringUtils.string(R.string.dd_search_clear_keyword_history),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Negative just dismisses; positive clears the list, the labels and the
                        // stored set before dismissing. Other button ids do nothing.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                clearkeywordHistory();
                                dialog.dismiss();
                                break;
                        }
                    }
                });
    }

    /**
     * Moves a repeated keyword to the end instead of duplicating it, then drops the first (oldest)
     * entry once the size exceeds the cap. Example: with ten keywords a to j, searching k gives
     * eleven and removes a; searching c instead removes and re-adds c, keeping ten. The result is
     * saved and the tip area refreshed.
     */
    private void resolvekeywordHistory(String keyword) {
        keyworkHistoryList.remove(keyword);
        keyworkHistoryList.add(keyword);
        if (keyworkHistoryList.size() > KEYWORD_HISTORY_NUM) {
            keyworkHistoryList.remove(keyworkHistoryList.iterator().next());
        }
        savekeywordHistory();
        handleKeywordTipLayout();
    }

    private void getkeywordHistory() {
        // A null or empty stored set leaves the default empty list in place. A set keeps no order,
        // so the restored list follows the set's iteration order, not the search order.
        Set<String> keywordHistorys = MMKVManager.getInstance().mmkv(TAG)
                .decodeStringSet(mMyPin);

        if (keywordHistorys == null) {
            return;
        }
        if (keywordHistorys != null && keywordHistorys.size() == 0) {
            return;
        }
        keyworkHistoryList = new ArrayList<>(keywordHistorys);
    }

    private void savekeywordHistory() {
        // Stored as a HashSet copy keyed by mMyPin; an empty list writes an empty set, which
        // getkeywordHistory reads the same as no history.
        Set<String> keyworkHistorys = new HashSet<String>(this.keyworkHistoryList);
        MMKVManager.getInstance().mmkv(TAG).encode(mMyPin, keyworkHistorys);
    }

    private void addkeywordHistoryViews(List<String> keywordHistoryList) {
        //先清空子布局
        ddFlowLayout.removeAllViews();

        // Views are cleared before the null and empty checks, so passing either leaves the flow
        // layout empty.
        if (keywordHistoryList == null) {
            return;
        }
        if (keywordHistoryList != null && keywordHistoryList.size() == 0) {
            return;
        }

        // Labels follow list order, so the most recent keyword is drawn last.
        for (String keyword : keywordHistoryList) {

            TextView label = buildLabel(keyword);
            ddFlowLayout.addView(label);
        }
    }

    private void clearkeywordHistory() {
        //移除子布局
        keyworkHistoryList.clear();
        // Labels are removed directly rather than redrawn, then the empty list is persisted and
        // the empty-history tip shown.
        ddFlowLayout.removeAllViews();
        savekeywordHistory();
        handleKeywordTipLayout();
    }

    private TextView buildLabel(String text) {
        // Each label is 15sp text with 16dp horizontal and 8dp vertical padding on the keyword
        // background drawable.
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.jm_D9000000));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        textView.setPadding((int) dpToPx(16f), (int) dpToPx(8f), (int) dpToPx(16f), (int) dpToPx(8f));
        textView.setBackgroundResource(R.drawable.bg_search_keyword);
        // Tapping a label puts its text into the title's edit box and reopens the keyboard.
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSearchTitleLayout.setKeyword(text);
                InputMethodUtils.showImm(mContext, mSearchTitleLayout.getEditText());
            }
        });

        return textView;
    }

    /**
     * Scales by the screen density; for example, 16 dp at a density of 2.0 gives 32 px, which
     * callers truncate to int.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    public void showKeywordLayout() {
        mHistoryLayout.setVisibility(View.VISIBLE);
    }

    public void hideKeywordLayout() {
        mHistoryLayout.setVisibility(View.GONE);
    }

    private void handleKeywordTipLayout() {
        // Empty history shows the tip and hides the history header and delete icon; any entry
        // reverses all three.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected SearchPresenter bindPresenter() {
        return null;
    }

}
