/*
 * Settings list screen: it puts a ViewPager in the activity layout and fills it with one
 * SubscribeFragment through a FragmentStatePagerAdapter whose page titles come from string
 * resources.
 */
package com.jm.message.ui.act;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jm.message.R;
import com.jm.message.ui.fragment.SubscribeFragment;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.base.fragment.JMBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class JMMessageSettingListActivity extends JMSimpleActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_myrightmanager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitleRes(R.string.jm_messagesetting_title);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        List<JMBaseFragment> fragments = new ArrayList<>();
        // The list holds one fragment, so the pager has a single page.
        fragments.add(new SubscribeFragment());

        viewPager.setAdapter(
                new SettingPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    public String getPageID() {
        return "MessageSubscribeSetting";
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    private class SettingPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The array has two titles, but getCount comes from the fragment list. getPageTitle is
         * only asked for positions below that count, so here only the first title is used.
         */
        private String[] titles = new String[] {
                getString(R.string.message_state_subscribe),
                getString(R.string.message_state_unsubscribed)};

        private List<JMBaseFragment> fragments = new ArrayList<JMBaseFragment>();

        /**
         * Replaces the empty list made by the field initializer with the caller's list.
         */
        private SettingPagerAdapter(FragmentManager fm, List<JMBaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

    }
}
