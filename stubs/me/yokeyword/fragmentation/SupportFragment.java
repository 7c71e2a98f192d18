// Stand-in for Fragmentation's SupportFragment: a fragment that may take the back press (onBackPressedSupport).
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {

    /** True when the fragment handled the back press itself. */
    public boolean onBackPressedSupport() {
        return false;
    }
}
