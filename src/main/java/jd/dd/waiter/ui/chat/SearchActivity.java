package jd.dd.waiter.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.v2.gui.fragments.SearchFragment;

/**
 * The search screen of the chat: starts with the search over chats and contacts of the waiter
 * (extra "key_mypin"); the search pages opened from it replace one another, back returns.
 */
public class SearchActivity extends BaseActivity {
    private FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContainer = new FrameLayout(this);
        mContainer.setId(View.generateViewId());
        setContentView(mContainer);
        if (savedInstanceState == null) {
            String myPin = getIntent() == null ? null : getIntent().getStringExtra("key_mypin");
            initFragment(SearchFragment.newInstance(myPin), false);
        }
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
