// Stand-in for Fragmentation's SupportFragment: a fragment that may take the back press (onBackPressedSupport),
// knows its activity as _mActivity once attached, can pop itself off the back stack, and gets
// onLazyInitView once, the first time it is shown (resumed and not hidden).
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            lazyInit();
        }
    }

    private void lazyInit() {
        if (!lazyInitDone && !isHidden()) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
    }

    /** Called once, the first time this fragment is visible to the user. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** True when the fragment handled the back press itself. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Pops the top entry of the back stack this fragment was added to. */
    public void pop() {
        getParentFragmentManager().popBackStack();
    }
}
