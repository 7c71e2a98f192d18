/*
 * Serves a pager its pages from a list of fragments that only grows, one page per fragment in the
 * order added.
 */
package jd.dd.waiter.v2.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter over a list of fragments that grows with addData.
 */
public class FragmentPagerAdapterEx extends FragmentPagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();

    public FragmentPagerAdapterEx(FragmentManager fm) {
        // Only the fragment at the current page is resumed; the others stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addData(List<? extends Fragment> fragments) {
        if (fragments != null) {
            // Appends after the pages already there; a null list changes nothing and triggers no
            // refresh.
            mFragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
