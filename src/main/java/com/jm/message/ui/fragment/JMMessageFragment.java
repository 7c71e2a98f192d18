/*
 * The presenter loads the categories and calls back into showCategories or showError; a list can
 * also be handed in from outside through onCategoriesLoaded, before or after the views exist. A
 * list that arrives before findViews is kept in pendingCategories and shown once the adapter
 * exists, and then no load is started; without one, findViews asks the presenter to load. Each
 * shown list is filtered to the non-important categories, whose unread counts are summed into
 * unreadCount.
 */
package com.jm.message.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jm.message.R;
import com.jm.message.adapter.JMImportantMsAdapter;
import com.jm.message.contract.JmMessageListContract;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.presenter.MessageListPresenter;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The message box's "other messages" tab: the categories that have no tab of their own, each
 * with its unread count. A row opens that category's message list; "mark all read" marks every
 * message read and reloads the categories.
 */
public class JMMessageFragment extends JMBaseFragment implements JmMessageListContract.MessageListView {

    /**
     * Unread messages of the categories shown here, for the tab's badge.
     */
    public int unreadCount;

    private RecyclerView recyclerView;

    private SwipeRefreshLayout swipeRefreshLayout;

    private JMImportantMsAdapter adapter;

    /**
     * The latest list handed in from outside; it stays after being shown, so a recreated view
     * shows it again instead of loading.
     */
    private List<SMessageCategory> pendingCategories;

    @Override
    protected IPresenter setPresenter() {
        // Created with this view; it is reached as mPresenter and cast to the contract's Presenter
        // for loading and marking all read.
        return new MessageListPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_common_swiperefreshlayout_recylerview;
    }

    @Override
    public String getPageID() {
        return "Dongdong_MessageList";
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; rows arrive only through showCategories.
        adapter = new JMImportantMsAdapter(new ArrayList<SMessageCategory>(), getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // getItem gives null for a position outside the data, and such a click is ignored.
                SMessageCategory item = adapter.getItem(position);
                if (item != null) {
                    // The category name becomes the opened page's title, and its code tells the
                    // list which category to show.
                    Intent intent = UiUtils.newFragmentIntent(getContext(), JMMessageListFragment.class.getName(), item.name);
                    intent.putExtra("JM_SYS_MSG_CATEGORY", item.categoryCode);
                    startActivity(intent);
                }
            }
        });
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((JmMessageListContract.Presenter) mPresenter).loadCategories();
            }
        });
        // Runs after the adapter is created because showCategories uses the adapter without a null
        // check.
        if (pendingCategories != null) {
            showCategories(pendingCategories);
        } else {
            ((JmMessageListContract.Presenter) mPresenter).loadCategories();
        }
    }

    /**
     * Shows the given categories (those of the other-messages tab).
     */
    public void onCategoriesLoaded(List<SMessageCategory> categories) {
        pendingCategories = categories;
        // Before findViews the adapter is null, so the list is only stored; a null list replaces
        // the stored one, so the next findViews loads instead.
        if (adapter != null && categories != null) {
            showCategories(categories);
        }
    }

    /**
     * Marks every message read, then reloads.
     */
    public void setAllRead() {
        ((JmMessageListContract.Presenter) mPresenter).markAllRead();
    }

    @Override
    public void showCategories(List<SMessageCategory> infoList) {
        // Ends a pull-to-refresh spinner, if the view exists.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        List<SMessageCategory> data = new ArrayList<>();
        int unread = 0;
        // Example: A (important, 3 unread), B (2 unread) and C (5 unread) give rows B and C and
        // unreadCount 7; infoList must not be null.
        for (SMessageCategory category : infoList) {
            if (!category.important) {
                data.add(category);
                unread += category.unread;
            }
        }
        // Read by the owner for the tab badge; nothing is notified when it changes.
        unreadCount = unread;
        adapter.setNewData(data);
    }

    @Override
    public void showError(String message) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A null or empty message falls back to the generic load-failure text.
        showToast(TextUtils.isEmpty(message) ? getString(R.string.message_get_list_fail) : message);
    }

    @Override
    public void showToast(String message) {
        ToastHelper.show(getContext(), message);
    }
}
