package jd.dd.waiter.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dd.ddui.R;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.v2.gui.fragments.SearchAllFragment;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;

/**
 * The search screen of the chat: a search box over the search of the waiter's chats and contacts
 * (extra "key_mypin"); the result pages opened from it replace one another, back returns, and a new
 * keyword goes back to the search.
 */
public class SearchActivity extends BaseActivity {
    private FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        SearchTitleLayout title = new SearchTitleLayout(this);
        title.setRightText(R.string.dd_cancel);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mContainer = new FrameLayout(this);
        mContainer.setId(View.generateViewId());
        root.addView(mContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        String myPin = getIntent() == null ? null : getIntent().getStringExtra("key_mypin");
        final SearchAllFragment searchAll = SearchAllFragment.newInstance(myPin);
        searchAll.setChangeFragmentListener(this::initFragment);
        searchAll.setChangeKeywordListener(title::setKeyword);
        title.setOnSearchListener(keyword -> {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            searchAll.searchChange(keyword);
        });
        title.setOnRightClickListener(v -> finish());
        title.setOnLeftClickListener(v -> onBackPressed());
        initFragment(searchAll, false);
    }

    /** Shows the fragment in place of the current page; on the back stack when addToBackStack. */
    public void initFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(mContainer.getId(), fragment);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }
}
