package jd.dd.waiter.v2.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * What a presenter may ask of the screen it drives.
 */
public interface IView {
    FragmentActivity getFragmentActivity();

    Fragment getFragment();

    void showBlankLayout();

    void hideBlankLayout();
}
