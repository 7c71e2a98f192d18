/*
 * Runs the message box screen: a title bar with "more", filter and settings buttons, a tab strip,
 * and a ViewPager holding one page per message category. Categories first come from the launching
 * intent (initView → initData → updateContent), and later from presenter callbacks. updateUi
 * rebuilds every page, while updateTabData and notUpDateTabData reconcile the existing pages
 * through updateView. Categories of icon type 0 become JMMessageListFragment pages indexed by
 * category code; other types become JMMessageFragment pages indexed under the shared
 * other-messages key. The inner adapter owns the page list, that index and the current page, which
 * the listeners, button handlers and tracking calls all read.
 */
package com.jm.message.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.weltetia.amon.router.annotation.RouteComponent;
import com.jm.message.R;
import com.jm.message.adapter.OpenPagerAdapter;
import com.jm.message.contract.MessageBoxContract;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.entity.SystemMessageRespInfo;
import com.jm.message.helper.MessageCategorySorter;
import com.jm.message.presenter.MessageBoxPresenter;
import com.jm.message.ui.act.JMMessageO2OSettingDetailActivity;
import com.jm.message.ui.act.JMMessageSettingDetailActivity;
import com.jm.message.ui.act.JMMessageSettingListActivity;
import com.jm.message.widget.DropDownPopup;
import com.jm.message.widget.MsgFilterSelectView;
import com.jm.message.widget.THNavTitleBar;
import com.jm.th.sdk.account.SubAccountUtils;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The class implements the page, tab, title-bar button and popup click listeners itself, so this
 * one instance receives every navigation event on the screen.
 */
@RouteComponent
public class JMMessageBoxNewFragment extends JMBaseFragment<MessageBoxPresenter> implements View.OnClickListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, MessageBoxContract.MessageBoxView, THNavTitleBar.ButtonClickListener {
    @BindView(R.id.navTitleBar)
    THNavTitleBar navTitleBar;
    @BindView(R.id.tab_msg)
    TabLayout tab_msg;
    @BindView(R.id.vp_msg)
    ViewPager vp_msg;
    /**
     * Holds the current tab categories in tab order. updateContent, updateTabData and
     * notUpDateTabData replace it, and isImportant reads it to tell tab categories apart from the
     * rest.
     */
    List<SMessageCategory> messageCategories = new ArrayList();
    /**
     * Created in initAdapter and null before initView has run, which is why getPageID and onClick
     * check it.
     */
    MessageFragmentAdapter mAdapter;
    /**
     * Built lazily by initPopMenu on the first "more" press and reused after that.
     */
    private DropDownPopup mRightMenu;
    /**
     * Taken from the intent. True gives a dark-on-white bar with a back button; false gives the
     * themed background and no back button.
     */
    boolean needBackView;
    /**
     * These three buttons are created by initboxView and stay null until it runs, so every
     * visibility update depends on that call having happened first.
     */
    TextView tv__more;
    TextView tv_filter;
    TextView tv_setting;
    /**
     * Has the same value as the literal key under which the adapter indexes the other-messages
     * page.
     */
    final String OTHER_MSG_KEY = "othermsgkey";

    @Override
    public void initView() {
        // Must be read before initboxView, because it decides which title bar styling and buttons
        // get built.
        this.needBackView = getActivity().getIntent().getBooleanExtra("needBackView", false);
        // Order matters: initboxView creates the buttons and initAdapter creates the adapter, and
        // updateContent (reached from initData) writes to both.
        initboxView();
        initAdapter();
        initData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Maps a category code and filter index to a tracking code. Only indices 1 to 3 of the order
     * and after-sales categories produce one. For example, the after-sales category with index 2
     * reports the waiting-for-audit code under the after-sales page name. Any other pair leaves
     * the code null, and nothing is sent.
     */
    public void sendFilterClickMta(String categoryCode, int id) {
        String activityName = null;
        String code = null;
        // 65535 is the maximum char value and stands for "no match", so the second switch sets
        // nothing. categoryCode must not be null, because calling hashCode on null throws.
        char c = 65535;
        // The hash only narrows the choice; the equals check confirms the exact string, because
        // distinct strings can share a hash.
        switch (categoryCode.hashCode()) {
            case 568909033:
                if (categoryCode.equals("after_sales")) {
                    c = 1;
                    break;
                }
                break;
            case 1570430346:
                if (categoryCode.equals("jd_orders")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                switch (id) {
                    case 1:
                        code = "Message_Order_FilterPendingPayment";
                        break;
                    case 2:
                        code = "Message_Order_FilterReadyToShip";
                        break;
                    case 3:
                        code = "Message_Order_FilterCompleted";
                        break;
                }
                activityName = "Message_Order";
                break;
            case 1:
                switch (id) {
                    case 1:
                        code = "Message_AFS_FilterCancelOrder";
                        break;
                    case 2:
                        code = "Message_AFS_FilterWaitingForAudit";
                        break;
                    case 3:
                        code = "Message_AFS_FilterCompleted";
                        break;
                }
                activityName = "Message_AFS";
                break;
        }
        // isEmpty treats null as empty, so unmatched codes send nothing.
        if (!TextUtils.isEmpty(code)) {
            PerformanceReporter.startTrackingFull(this.mSelf.getActivity(), code, null, activityName);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Page positions follow the adapter's list order, so the position indexes that list
        // directly.
        JMBaseFragment fragment = this.mAdapter.getFragments().get(position);
        // Filter, settings, page ID and page-view tracking all read the current page, so it must
        // be updated before sendPVMta runs below.
        this.mAdapter.setCurrentFragment(fragment);
        // List tabs show filter and settings; the other-messages tab shows only "more".
        if (fragment instanceof JMMessageListFragment) {
            this.tv__more.setVisibility(View.GONE);
            this.tv_filter.setVisibility(View.VISIBLE);
            this.tv_setting.setVisibility(View.VISIBLE);
            TabLayout.Tab tab = this.tab_msg.getTabAt(position);
            // The selected list tab's red badge is hidden now that its page is in view. The tab or
            // its custom view may be null before setTab has run.
            if (!(tab == null || tab.getCustomView() == null)) {
                ((TextView) tab.getCustomView().findViewById(R.id.redNotice)).setVisibility(View.GONE);
            }
        } else {
            this.tv__more.setVisibility(View.VISIBLE);
            this.tv_filter.setVisibility(View.GONE);
            this.tv_setting.setVisibility(View.GONE);
        }
        // Reports a page view for the newly current page; only the order and after-sales pages
        // produce one.
        sendPVMta();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The filter tracking event is sent first on every call. The filter sheet itself opens only
     * when the current page is a list page, using that category's message type list.
     */
    private void openFillter() {
        PerformanceReporter.startTrackingFull(this.mSelf.getActivity(), "Dongdong_MessageChoice", null, getPageID());
        final JMBaseFragment fragment = this.mAdapter.getCurrentFragment();
        if (fragment instanceof JMMessageListFragment) {
            final JMMessageListFragment listFragment = (JMMessageListFragment) fragment;
            MsgFilterSelectView view = new MsgFilterSelectView(this.mSelf.getActivity(), listFragment.getCategory().smessageTypeList, 1);
            view.setOnFilterSelectListener(new MsgFilterSelectView.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(String title, int index) {
                    // The filter is applied to the page first, then reported with the same index,
                    // which feeds sendFilterClickMta's 1–3 mapping.
                    listFragment.setFilter(title, index);
                    JMMessageBoxNewFragment.this.sendFilterClickMta(listFragment.sysMsgCategory, index);
                }
            });
            view.show();
        }
    }

    /**
     * Accounts with the special belong type always go to the O2O settings screen, whatever page is
     * showing. Otherwise only a list page opens the detail settings, passing its category code,
     * and then reports a click for the order, after-sales or store category.
     */
    private void movetoSetting() {
        if (SubAccountUtils.hasSpecialBelongType()) {
            startActivity(new Intent(this.mSelf.getActivity(), JMMessageO2OSettingDetailActivity.class));
            return;
        }
        JMBaseFragment fragment = this.mAdapter.getCurrentFragment();
        if (fragment instanceof JMMessageListFragment) {
            JMMessageListFragment listFragment = (JMMessageListFragment) fragment;
            SMessageCategory category = listFragment.getCategory();
            Intent intent = new Intent(this.mSelf.getActivity(), JMMessageSettingDetailActivity.class);
            intent.putExtra("JM_SYS_MSG_CATEGORY", category.categoryCode);
            startActivity(intent);
            // Uses the same no-match sentinel as sendFilterClickMta, with an extra store category.
            // Any other code leaves the code null, and no event is sent.
            char c = 65535;
            String code = null;
            switch (listFragment.sysMsgCategory.hashCode()) {
                case 568909033:
                    if (listFragment.sysMsgCategory.equals("after_sales")) {
                        c = 1;
                        break;
                    }
                    break;
                case 1035153065:
                    if (listFragment.sysMsgCategory.equals("store_message")) {
                        c = 2;
                        break;
                    }
                    break;
                case 1570430346:
                    if (listFragment.sysMsgCategory.equals("jd_orders")) {
                        c = 0;
                        break;
                    }
                    break;
            }
            String pageName = null;
            switch (c) {
                case 0:
                    pageName = "Message_Order";
                    code = "Message_Order_ClickSettings";
                    break;
                case 1:
                    pageName = "Message_AFS";
                    code = "Message_AFS_ClickSettings";
                    break;
                case 2:
                    pageName = "Message_Settings";
                    code = "Message_Settings_ClickStoreSettings";
                    break;
            }
            if (!TextUtils.isEmpty(code)) {
                PerformanceReporter.startTrackingFull(this.mSelf.getActivity(), code, null, pageName);
            }
        }
    }

    /**
     * The popup is built only once. Both menu items route their clicks to this fragment's onClick,
     * which dismisses the popup before acting.
     */
    private void initPopMenu() {
        if (this.mRightMenu == null) {
            View view = LayoutInflater.from(this.mSelf.getActivity()).inflate(R.layout.layout_message_list_right_overflow_item, null, false);
            view.findViewById(R.id.layout_messages_right_overflow_item_readed_layout).setOnClickListener(this);
            view.findViewById(R.id.layout_messages_subscribe).setOnClickListener(this);
            this.mRightMenu = new DropDownPopup(this.mSelf.getActivity(), view, R.style.Scorpio_Animation_Top);
        }
    }

    /**
     * The title bar dispatches by the ids of the buttons added in initboxView. The back id exists
     * only when needBackView is set.
     */
    @Override
    public void buttonClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.jm_msg_more) {
            PerformanceReporter.startTrackingFull(this.mSelf.getActivity(), "Dongdong_MessageList_MessageSetting", null, getPageID());
            // initPopMenu also checks for null, so here the popup exists after this block in every
            // case.
            if (this.mRightMenu == null) {
                initPopMenu();
            }
            // Toggles the popup open or closed, anchored at the pressed button with zero offsets.
            this.mRightMenu.toggle(view, 0, 0);
        } else if (viewId == R.id.jm_msg_fillter) {
            openFillter();
        } else if (viewId == R.id.jm_msg_setting) {
            movetoSetting();
        } else if (viewId == R.id.jm_msg_back) {
            onBackPressed();
        }
    }

    /**
     * With more than one back stack entry it calls pop(); otherwise it finishes the host activity,
     * running its exit transition.
     */
    public void onBackPressed() {
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this.mActivity);
        }
    }

    void initboxView() {
        this.navTitleBar.setTitle(R.string.msg_title_text);
        if (this.needBackView) {
            this.navTitleBar.setTitleColor(R.color.c_D9000000);
            this.navTitleBar.setBackgroundColor(getResources().getColor(R.color.jm_FFFFFF));
            this.navTitleBar.setOnButtonClickListener(this);
            this.tv__more = this.navTitleBar.addRightButton(R.id.jm_msg_more, null, R.drawable.jm_ic_dd_more_black);
            this.tv_filter = this.navTitleBar.addRightButton(R.id.jm_msg_fillter, null, R.drawable.msg_fillter);
            this.tv_setting = this.navTitleBar.addRightButton(R.id.jm_msg_setting, null, R.drawable.msg_setting);
            this.navTitleBar.addLeftButton(R.id.jm_msg_back, null, R.drawable.jm_ic_back_indicator);
        } else {
            this.navTitleBar.setBackground(getResources().getDrawable(R.drawable.jmui_message_box_titlebar_bg));
            this.navTitleBar.setOnButtonClickListener(this);
            this.tv__more = this.navTitleBar.addRightButton(R.id.jm_msg_more, null, R.drawable.msg_more_white);
            this.tv_filter = this.navTitleBar.addRightButton(R.id.jm_msg_fillter, null, R.drawable.msg_filter_white);
            this.tv_setting = this.navTitleBar.addRightButton(R.id.jm_msg_setting, null, R.drawable.msg_setting_white);
        }
        // All three buttons start hidden. updateContent, updateView and onPageSelected decide
        // which ones appear once the categories are known.
        this.tv__more.setVisibility(View.GONE);
        this.tv_filter.setVisibility(View.GONE);
        this.tv_setting.setVisibility(View.GONE);
        this.vp_msg.addOnPageChangeListener(this);
        // Keeps up to three pages on each side of the current one alive, so switching among a few
        // tabs does not recreate their pages.
        this.vp_msg.setOffscreenPageLimit(3);
    }

    private void initAdapter() {
        this.mAdapter = new MessageFragmentAdapter(getActivity().getSupportFragmentManager());
        this.vp_msg.setAdapter(this.mAdapter);
        // Ties the tab strip to the pager, so the tabs follow the adapter's pages after each
        // notifyDataSetChanged.
        this.tab_msg.setupWithViewPager(this.vp_msg);
        this.tab_msg.addOnTabSelectedListener(this);
    }

    private void initData() {
        // Header data may be passed by the launcher. When it is absent or empty, the pager stays
        // empty until a presenter callback fills it.
        List<SMessageCategory> data = (List) getActivity().getIntent().getSerializableExtra("JM_SYS_HEADER_DATA");
        if (data != null && data.size() > 0) {
            updateContent(data);
        }
    }

    /**
     * Fully rebuilds the pages from a category list. For example, an icon type 0 category followed
     * by an icon type 1 category gives a visible tab strip, a list page and an other-messages
     * page, with filter and settings shown. If the initial tab is the other-messages page, the
     * final block switches to showing only "more".
     */
    private void updateContent(List<SMessageCategory> list) {
        List<SMessageCategory> data = handleData(list);
        this.messageCategories = data;
        // handleData never returns an empty list, so the size is at least 1 here. A single tab
        // hides the strip and shows only the "more" button.
        boolean isSingleTab = data.size() == 1;
        this.tab_msg.setVisibility(isSingleTab ? View.GONE : View.VISIBLE);
        this.tv__more.setVisibility(isSingleTab ? View.VISIBLE : View.GONE);
        this.tv_filter.setVisibility(isSingleTab ? View.GONE : View.VISIBLE);
        this.tv_setting.setVisibility(isSingleTab ? View.GONE : View.VISIBLE);
        List<JMBaseFragment> fragments = new ArrayList<>();
        for (SMessageCategory category : data) {
            if (category != null) {
                // An icon type 0 category becomes a list page whose arguments carry the code (read
                // back by sendPVMta). Any other type becomes an other-messages page carrying the
                // unread count.
                if (category.iconType == 0) {
                    JMMessageListFragment jmMessageFragment = new JMMessageListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("JM_SYS_MSG_CATEGORY", category.categoryCode);
                    jmMessageFragment.setArguments(bundle);
                    jmMessageFragment.setCategory(category);
                    fragments.add(jmMessageFragment);
                } else {
                    JMMessageFragment otherFragment = new JMMessageFragment();
                    otherFragment.unreadCount = category.unread;
                    fragments.add(otherFragment);
                }
            }
        }
        // setFragments also rebuilds the code index. The notify rebuilds the pager and tabs before
        // initSelectTab reads them.
        this.mAdapter.setFragments(fragments);
        this.mAdapter.notifyDataSetChanged();
        initSelectTab();
        // initSelectTab may have made the other-messages page current, and that page shows only
        // "more".
        if (!isSingleTab && this.mAdapter.getCurrentFragment() instanceof JMMessageFragment) {
            this.tv__more.setVisibility(View.VISIBLE);
            this.tv_filter.setVisibility(View.GONE);
            this.tv_setting.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search that returns the first category with an equal code, or null when none matches.
     * Every list element must have a non-null code.
     */
    private SMessageCategory findByCode(List<SMessageCategory> list, String categoryCode) {
        for (SMessageCategory category : list) {
            if (category.categoryCode.equals(categoryCode)) {
                return category;
            }
        }
        return null;
    }

    /**
     * Returns true when the category's code equals that of a tab category. The scan stops and
     * returns false at the first tab category with a null code, so tabs after it are not checked.
     */
    private boolean isImportant(SMessageCategory category) {
        for (SMessageCategory smessageCategory : this.messageCategories) {
            if (smessageCategory.categoryCode == null) {
                return false;
            }
            if (smessageCategory.categoryCode.equals(category.categoryCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reconciles the pages with new tab categories and reuses existing page objects. With equal
     * counts the list is replaced wholesale; with fewer pages, dropped ones are removed; with
     * more, new ones are inserted at their new positions.
     */
    private void updateView(List<SMessageCategory> tabCategories, List<SMessageCategory> subscribeList) {
        boolean isSingleTab = tabCategories.size() == 1;
        this.tab_msg.setVisibility(isSingleTab ? View.GONE : View.VISIBLE);
        List<JMBaseFragment> newFragments = new ArrayList<>();
        for (SMessageCategory category : tabCategories) {
            if (category != null) {
                // A null result means there is not yet an other-messages page to reuse, so that
                // tab is left out.
                JMBaseFragment fragment = findOldFragment(category, subscribeList);
                if (fragment != null) {
                    newFragments.add(fragment);
                }
            }
        }
        List<JMBaseFragment> oldFragments = this.mAdapter.getFragments();
        if (oldFragments.size() == newFragments.size()) {
            // With equal counts the new order and index replace the old ones, even if membership
            // changed.
            this.mAdapter.setFragments(newFragments);
        } else if (oldFragments.size() > newFragments.size()) {
            JMBaseFragment removeFragment = null;
            // The loop iterates over a copy because getFragments returns the adapter's live list,
            // which removeFragment shrinks during the loop.
            Iterator<JMBaseFragment> it = new ArrayList<>(oldFragments).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                JMBaseFragment f = it.next();
                if (!newFragments.contains(f)) {
                    removeFragment = f;
                    // The index is looked up in the live list, so it already reflects the removals
                    // made earlier in this loop.
                    int removeIndex = oldFragments.indexOf(removeFragment);
                    this.mAdapter.removeFragment(removeIndex);
                    if (removeFragment == this.mAdapter.getCurrentFragment()) {
                        // When the removed page was current, the last page of the new list becomes
                        // current.
                        int cur = newFragments.size() - 1;
                        if (cur < 0) {
                            cur = 0;
                        }
                        this.mAdapter.setCurrentFragment(newFragments.get(cur));
                    }
                }
            }
        } else if (oldFragments.size() < newFragments.size()) {
            JMBaseFragment addFragment = null;
            Iterator<JMBaseFragment> it = newFragments.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                JMBaseFragment f = it.next();
                // contains compares by identity, so reused pages are skipped. For example, old [A,
                // B] and new [A, C, B] inserts C at index 1.
                if (!oldFragments.contains(f)) {
                    addFragment = f;
                    this.mAdapter.addFragment(newFragments.indexOf(addFragment), addFragment);
                }
            }
        }
        this.mAdapter.notifyDataSetChanged();
        // The other-messages page shows only "more"; list pages show filter and settings.
        boolean isFirst = this.mAdapter.getCurrentFragment() instanceof JMMessageFragment;
        this.tv__more.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        this.tv_filter.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        this.tv_setting.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        // Rebuilds every tab view and selects the tab of the current page.
        initSelectTabByCurrentFragment();
    }

    /**
     * For icon type 0, it reuses the page indexed under the code and refreshes its category, or
     * builds a new list page. For other types, it returns only an existing other-messages page,
     * updated with the unread count and subscribe list, or null if none exists.
     */
    private JMBaseFragment findOldFragment(SMessageCategory category, List<SMessageCategory> subscribeList) {
        int iconType = category.iconType;
        String code = category.categoryCode;
        if (iconType == 0) {
            JMBaseFragment f = this.mAdapter.getFragmentByCode(code);
            if (f == null) {
                JMMessageListFragment jmMessageFragment = new JMMessageListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("JM_SYS_MSG_CATEGORY", category.categoryCode);
                jmMessageFragment.setArguments(bundle);
                jmMessageFragment.setCategory(category);
                return jmMessageFragment;
            }
            // The cast holds because setFragments and addFragment index only list pages under
            // category codes.
            JMMessageListFragment fragment = (JMMessageListFragment) f;
            fragment.setCategory(category);
            return fragment;
        }
        JMBaseFragment f = this.mAdapter.getFragmentByCode("othermsgkey");
        if (f == null) {
            return f;
        }
        JMMessageFragment otherFragment = (JMMessageFragment) f;
        otherFragment.unreadCount = category.unread;
        otherFragment.onCategoriesLoaded(subscribeList);
        return otherFragment;
    }

    /**
     * Drops icon type 3 categories. When ListUtil reports the input empty, it returns a single
     * placeholder category built with 1, so callers always receive at least one entry.
     */
    private List<SMessageCategory> handleData(List<SMessageCategory> list) {
        List<SMessageCategory> categoryList = new ArrayList<>();
        if (ListUtil.isEmpty(list)) {
            SMessageCategory category = new SMessageCategory(1);
            categoryList.add(category);
        } else {
            for (SMessageCategory cate : list) {
                if (cate.iconType != 3) {
                    categoryList.add(cate);
                }
            }
        }
        return categoryList;
    }

    private void initSelectTab() {
        // The tab at the intent's position (default 0) is selected and becomes the current page. A
        // position past the last page selects nothing and leaves the current page unchanged.
        int position = getActivity().getIntent().getIntExtra("JM_SYS_MSG_TAB_POSITION", 0);
        int i = 0;
        for (JMBaseFragment fragment : this.mAdapter.getFragments()) {
            TabLayout.Tab tab = this.tab_msg.getTabAt(i);
            // Every tab gets a true or false tag before setTab runs, because setTab unboxes it to
            // choose the styling.
            tab.setTag(false);
            if (i == position && tab != null) {
                tab.setTag(true);
                tab.select();
            }
            i++;
            // Only the tab tagged true here sets the current page.
            if (((Boolean) tab.getTag()).booleanValue()) {
                this.mAdapter.setCurrentFragment(fragment);
            }
            setTab(tab, fragment);
        }
    }

    /**
     * Same as initSelectTab, except the selection follows the identity of the adapter's current
     * page instead of the intent position.
     */
    private void initSelectTabByCurrentFragment() {
        int i = 0;
        for (JMBaseFragment fragment : this.mAdapter.getFragments()) {
            TabLayout.Tab tab = this.tab_msg.getTabAt(i);
            tab.setTag(false);
            if (this.mAdapter.getCurrentFragment() == fragment && tab != null) {
                tab.setTag(true);
                tab.select();
            }
            i++;
            setTab(tab, fragment);
        }
    }

    /**
     * Replaces the tab's custom view each time. Selected tabs are bold in the darker
     * color, others normal.
     */
    private void setTab(TabLayout.Tab tab, JMBaseFragment fragment) {
        tab.setCustomView(R.layout.msg_tab_item);
        View customView = tab.getCustomView();
        // The caller must set the tag beforehand; unboxing a null tag would throw.
        boolean isSelected = ((Boolean) tab.getTag()).booleanValue();
        TextView tabName = (TextView) customView.findViewById(R.id.tab_name);
        // tipVisibility stays VISIBLE when there is unread.
        int tipVisibility = View.VISIBLE;
        if (isSelected) {
            tabName.setTextColor(ActivityCompat.getColor(this.mSelf.getActivity(), R.color.messagemodule_color_D9000000));
            tabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tabName.setTextColor(ActivityCompat.getColor(this.mSelf.getActivity(), R.color.messagemodule_color_A6000000));
            tabName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        TextView tip = (TextView) customView.findViewById(R.id.redNotice);
        if (fragment instanceof JMMessageListFragment) {
            SMessageCategory category = ((JMMessageListFragment) fragment).getCategory();
            if (category != null) {
                tabName.setText(category.name);
                // the tab text carries the category code, used for click tracking
                tab.setText(category.categoryCode);
                // The badge is updated only on unselected list tabs, so a selected tab keeps the
                // layout's default. Unread 0 hides it; unread 3 shows it.
                if (!isSelected) {
                    if (category.unread <= 0) {
                        tipVisibility = View.GONE;
                    }
                    tip.setVisibility(tipVisibility);
                }
            }
        } else if (fragment instanceof JMMessageFragment) {
            // The other-messages tab applies the unread rule whether or not it is selected.
            tabName.setText("其他消息");
            JMMessageFragment jmMessageFragment = (JMMessageFragment) fragment;
            if (jmMessageFragment != null) {
                if (jmMessageFragment.unreadCount <= 0) {
                    tipVisibility = View.GONE;
                }
                tip.setVisibility(tipVisibility);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Restyles the existing custom view in place rather than calling setTab, so the badge and
        // tag are left untouched.
        View tabView = tab.getCustomView();
        if (tabView != null) {
            View textView = tabView.findViewById(R.id.tab_name);
            if (!(textView == null || !(textView instanceof TextView))) {
                TextView titleView = (TextView) textView;
                titleView.setTextColor(ActivityCompat.getColor(this.mSelf.getActivity(), R.color.messagemodule_color_D9000000));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
        // For list tabs, the tab text is the category code set in setTab.
        sendTabClickMta(tab.getText());
    }

    /**
     * Null text sends nothing. Non-null text reports the order click when it exactly equals the
     * compared literal, and the store click for anything else.
     */
    private void sendTabClickMta(CharSequence text) {
        String pageId = "Message_Center";
        String code = null;
        if (text != null) {
            if (text.toString().equals("jd_order")) {
                code = "Message_Center_ClickOrder";
            } else {
                code = "Message_Center_ClickStore";
            }
            PerformanceReporter.startTrackingFull(this.mSelf.getActivity(), code, null, pageId);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Reverses the onTabSelected styling: the lighter color and normal weight.
        View tabView = tab.getCustomView();
        if (tabView != null) {
            View textView = tabView.findViewById(R.id.tab_name);
            if (!(textView == null || !(textView instanceof TextView))) {
                TextView titleView = (TextView) textView;
                titleView.setTextColor(ActivityCompat.getColor(this.mSelf.getActivity(), R.color.messagemodule_color_A6000000));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    protected MessageBoxPresenter setPresenter() {
        // The presenter gets this fragment as its view and reports back through updateUi,
        // updateTabData and notUpDateTabData.
        return new MessageBoxPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_fragment_msg_box_layout;
    }

    @Override
    public void notUpDateTabData(SystemMessageRespInfo respInfo) {
        // Keeps the current tab set and refreshes its contents. Subscribed categories that match a
        // tab count as important; the rest add their unread to the other-messages tab and are
        // sorted by top. For example, A (a tab, 2 unread), B (3) and C (4) give other unread 7 and
        // the list [B, C].
        List<SMessageCategory> srcDatas = respInfo.subscribeList;
        List<SMessageCategory> unimportantList = new ArrayList<>();
        List<SMessageCategory> importantList = new ArrayList<>();
        int otherUnread = 0;
        for (SMessageCategory category : srcDatas) {
            if (!isImportant(category)) {
                otherUnread += category.unread;
                unimportantList.add(category);
            } else {
                importantList.add(category);
            }
        }
        List<SMessageCategory> sortedUnimportantList = MessageCategorySorter.sortByTop(unimportantList);
        List<SMessageCategory> newTabCategories = new ArrayList<>();
        for (SMessageCategory category : this.messageCategories) {
            if (category.iconType == 0) {
                // The tab takes the important category with the same code. Its iconType is set to
                // 0 so updateView keeps it as a list page.
                SMessageCategory tabCategory = SMessageCategory.cloneObject(findByCode(importantList, category.categoryCode));
                tabCategory.iconType = 0;
                newTabCategories.add(tabCategory);
            } else {
                // The other-messages tab category is changed in place to carry the summed unread
                // count.
                category.unread = otherUnread;
                newTabCategories.add(category);
            }
        }
        this.messageCategories = newTabCategories;
        updateView(this.messageCategories, sortedUnimportantList);
    }

    @Override
    public void updateTabData(SystemMessageRespInfo respInfo) {
        // Replaces the tab set from the header list, and passes the other category list to the
        // other-messages page.
        this.messageCategories = handleData(respInfo.msgHeaderCategoryList);
        updateView(this.messageCategories, respInfo.othterCategoryList);
    }

    @Override
    public void updateUi(SystemMessageRespInfo respInfo) {
        // Acts only when srcDatas is present. Special accounts use every srcDatas entry; other
        // accounts use the header list without icon types 2 and 3. The result then fully rebuilds
        // the pages.
        if (respInfo.srcDatas != null) {
            List<SMessageCategory> data = new ArrayList<>();
            if (SubAccountUtils.hasSpecialBelongType()) {
                for (SMessageCategory category : respInfo.srcDatas) {
                    data.add(category);
                }
            } else {
                for (SMessageCategory category : respInfo.msgHeaderCategoryList) {
                    if (category.iconType != 3 && category.iconType != 2) {
                        data.add(category);
                    }
                }
            }
            updateContent(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a page view each time the screen resumes, for the page that is current at that
        // moment.
        sendPVMta();
    }

    private void sendPVMta() {
        String code = null;
        // Only list pages carry the category-code argument, so the other-messages page reports
        // nothing. Only the order and after-sales codes map to a page code.
        if (this.mAdapter.currentFragment != null && this.mAdapter.currentFragment.getArguments() != null) {
            String sysMsgCategory = this.mAdapter.currentFragment.getArguments().getString("JM_SYS_MSG_CATEGORY");
            if (!TextUtils.isEmpty(sysMsgCategory)) {
                char c = 65535;
                switch (sysMsgCategory.hashCode()) {
                    case 568909033:
                        if (sysMsgCategory.equals("after_sales")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 1570430346:
                        if (sysMsgCategory.equals("jd_orders")) {
                            c = 0;
                            break;
                        }
                        break;
                }
                switch (c) {
                    case 0:
                        code = "Message_Order";
                        break;
                    case 1:
                        code = "Message_AFS";
                        break;
                }
                if (!TextUtils.isEmpty(code)) {
                    PerformanceReporter.startTrackingPage(this.mSelf.getActivity(), code, "");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The subscribe item opens the subscription settings list with request code 1001.
        if (id == R.id.layout_messages_subscribe) {
            PerformanceReporter.startTrackingFull(this.mSelf.getActivity(), "Dongdong_MessageList_SubscribeSetting", null, getPageID());
            this.mRightMenu.dismiss();
            startActivityForResult(new Intent(this.mSelf.getActivity(), JMMessageSettingListActivity.class), 1001);
        } else if (id == R.id.layout_messages_right_overflow_item_readed_layout) {
            // The "read" item marks all messages read on the other-messages page, if one exists.
            this.mRightMenu.dismiss();
            if (this.mAdapter != null) {
                Fragment fragment = this.mAdapter.getFragmentByCode("othermsgkey");
                if (fragment instanceof JMMessageFragment) {
                    ((JMMessageFragment) fragment).setAllRead();
                }
            }
        }
    }

    @Override
    public String getPageID() {
        // Delegates to the current page, so tracking events carry the visible tab's page ID. Falls
        // back to the base ID before any page exists.
        if (this.mAdapter != null) {
            JMBaseFragment f = this.mAdapter.getCurrentFragment();
            if (f != null) {
                return f.getPageID();
            }
        }
        return super.getPageID();
    }

    /**
     * Pager adapter that keeps the page list, a code-to-page index and the current page.
     * indexOfItem, isSameItem and getPageItem answer through identity lookups on the list.
     */
    class MessageFragmentAdapter extends OpenPagerAdapter {
        private JMBaseFragment currentFragment;
        /**
         * This list object is never replaced; setFragments copies into it, so references returned
         * by getFragments stay live.
         */
        private List<JMBaseFragment> fragments = new ArrayList();
        // category code -> fragment; the "other messages" fragment is stored under "othermsgkey"
        private HashMap<String, JMBaseFragment> fragmentsByCode;

        public MessageFragmentAdapter(FragmentManager manager) {
            super(manager);
        }

        private JMBaseFragment getFragmentByCode(String code) {
            if (this.fragmentsByCode == null) {
                return null;
            }
            return this.fragmentsByCode.get(code);
        }

        private void setCurrentFragment(JMBaseFragment current) {
            this.currentFragment = current;
        }

        public JMBaseFragment getCurrentFragment() {
            return this.currentFragment;
        }

        public List<JMBaseFragment> getFragments() {
            return this.fragments;
        }

        @Override
        public Fragment getItem(int position) {
            if (this.fragments == null) {
                return null;
            }
            return this.fragments.get(position);
        }

        /**
         * Returns null past the end instead of throwing.
         */
        protected JMBaseFragment getFragmentAt(int position) {
            if (position >= this.fragments.size()) {
                return null;
            }
            return this.fragments.get(position);
        }

        protected boolean isSameFragment(JMBaseFragment a, JMBaseFragment b) {
            // Fragment's equals is final and compares identity, so two pages match only when they
            // are the same object.
            return a.equals(b);
        }

        public int indexOfFragment(JMBaseFragment fragment) {
            return this.fragments.indexOf(fragment);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public int indexOfItem(Object object) {
            return indexOfFragment((JMBaseFragment) object);
        }

        @Override
        protected boolean isSameItem(Object a, Object b) {
            return isSameFragment((JMBaseFragment) a, (JMBaseFragment) b);
        }

        @Override
        protected Object getPageItem(int position) {
            return getFragmentAt(position);
        }

        /**
         * Clears the list, copies the new pages in, and rebuilds the index from scratch. A null
         * entry ends indexing, and later pages stay unindexed.
         */
        public void setFragments(List<JMBaseFragment> newFragments) {
            this.fragments.clear();
            this.fragments.addAll(newFragments);
            this.fragmentsByCode = new HashMap<>();
            for (JMBaseFragment fragment : this.fragments) {
                if (fragment instanceof JMMessageFragment) {
                    this.fragmentsByCode.put("othermsgkey", fragment);
                } else {
                    JMMessageListFragment listFragment = (JMMessageListFragment) fragment;
                    if (listFragment == null) {
                        return;
                    }
                    this.fragmentsByCode.put(listFragment.getCategory().categoryCode, fragment);
                }
            }
        }

        /**
         * Inserts the page at the given index, and adds it to the index once the index exists.
         */
        public void addFragment(int insertIndex, JMBaseFragment fragment) {
            this.fragments.add(insertIndex, fragment);
            if (this.fragmentsByCode != null) {
                if (fragment instanceof JMMessageFragment) {
                    this.fragmentsByCode.put("othermsgkey", fragment);
                } else {
                    this.fragmentsByCode.put(((JMMessageListFragment) fragment).getCategory().categoryCode, fragment);
                }
            }
        }

        /**
         * Removes the page from the index and from the list only after the index exists; before
         * the first setFragments, nothing is removed.
         */
        public void removeFragment(int index) {
            if (this.fragmentsByCode != null) {
                JMBaseFragment fragment = this.fragments.get(index);
                if (fragment instanceof JMMessageFragment) {
                    this.fragmentsByCode.remove("othermsgkey");
                } else {
                    this.fragmentsByCode.remove(((JMMessageListFragment) fragment).getCategory().categoryCode);
                }
                this.fragments.remove(index);
            }
        }
    }
}
