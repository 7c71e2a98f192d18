package jd.dd.waiter.v2.gui.fragments;

import androidx.fragment.app.Fragment;

/**
 * What the search page asks of its host.
 */
public interface SearchInterface {

    /** Shows another search page. */
    interface ChangeFragment {
        void onChangeFragment(Fragment fragment, boolean addToBackStack);
    }

    /** Puts a keyword (from the history) in the search box. */
    interface ChangeKeyword {
        void onChangeKeyword(String keyword);
    }
}
