// Stand-in for Fragmentation's SupportActivity: an AppCompatActivity whose back press goes first to its top visible
// SupportFragment, then pops the fragment back stack, and finishes the activity when nothing is left.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isResumed() && !fragment.isHidden()
                    && ((SupportFragment) fragment).onBackPressedSupport()) {
                return;
            }
        }
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
