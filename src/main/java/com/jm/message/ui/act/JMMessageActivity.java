/*
 * Shows message categories in a pull-to-refresh list, fed by a presenter that reports back through
 * showCategories, showError and showToast. The needRefresh flag decides whether loadMessages runs
 * a full loadCategories with the spinner showing, or the lighter refresh. The flag is set in
 * onCreate, on item taps and on pull-to-refresh, and a full load clears it. A nav bar button
 * toggles a lazily built popup with two actions, mark all read and subscription settings.
 * Categories are filtered before display.
 */
package com.jm.message.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.message.R;
import com.jm.message.contract.JmMessageListContract;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.helper.MessageUtils2;
import com.jm.message.presenter.MessageListPresenter;
import com.jm.message.ui.fragment.JMMessageListFragment;
import com.jm.message.widget.DropDownPopup;
import com.obdanor.login.trace.TraceManager;
import com.meltatix.account.helper.AccountHelper;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.compat.util.EmptyViewFactory;
import com.meltatix.config.ConfigStore;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.util.UiUtils;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表界面
 */

public class JMMessageActivity extends JMBaseActivity implements View.OnClickListener, JmMessageListContract.MessageListView {

    private DropDownPopup overflowPopup;
    private RecyclerView recyclerView;
    private MessageCategoryAdapter adapter;
    /**
     * When true, the next loadMessages does a full category load with the spinner visible instead
     * of a plain refresh.
     */
    boolean needRefresh = false;

    @Override
    public String getPageID() {
        return "Dongdong_MessageList";
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitle(R.string.msg_title_text);
        // The id jm_msg_setting is what onNavigationItemClick checks before it toggles the
        // overflow popup.
        mNavigationBarDelegate.addRightItem(R.id.jm_msg_setting, null, R.drawable.jm_ic_dd_more_black);
        // 初始化界面
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mSelf));
        // The adapter starts with no data and is filled by showCategories.
        adapter = new MessageCategoryAdapter(null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Setting the flag makes the onResume after returning from the detail screen do a
                // full reload.
                needRefresh = true;
                SMessageCategory item = (SMessageCategory) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The trace id is the category's sort offset by 700000, so sort 3 records 700003.
                TraceManager.getInstance().recordTrace(item.sort + 700000);
                // The detail screen hosts JMMessageListFragment titled with the category name, and
                // it receives the category code under JM_SYS_MSG_CATEGORY.
                Intent intent = UiUtils.newFragmentIntent(mSelf, JMMessageListFragment.class.getName(), item.name);
                intent.putExtra("JM_SYS_MSG_CATEGORY", item.categoryCode);
                startActivity(intent);
                PerformanceReporter.trackClickWithParam(mSelf, "Dongdong_MessageList_MessageDetail", item.categoryCode);

            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.th_red_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                needRefresh = true;
                loadMessages();
            }
        });
        // onResume runs after onCreate, so setting the flag here makes the first display a full
        // load.
        needRefresh = true;
    }

    @Override
    protected IPresenter createPresenter() {
        // loadMessages and onClick cast this presenter to JmMessageListContract.Presenter, so
        // overrides of createListPresenter keep that type.
        return createListPresenter();
    }

    protected JmMessageListContract.Presenter createListPresenter() {
        return new MessageListPresenter(this);
    }

    private void initOverflowPopup() {
        // The popup is inflated once and reused, and both of its rows send clicks to this
        // activity's onClick.
        if (null == overflowPopup) {
            View contentView = LayoutInflater.from(this).inflate(
                    R.layout.layout_message_list_right_overflow_item, null);
            contentView.findViewById(R.id.layout_messages_right_overflow_item_readed_layout)
                    .setOnClickListener(this);
            contentView.findViewById(R.id.layout_messages_subscribe)
                    .setOnClickListener(this);

            overflowPopup = new DropDownPopup(this, contentView, R.style.Scorpio_Animation_Top);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_common_swiperefreshlayout_recylerview;
    }

    /**
     * A full load clears the flag, so later resumes use refresh until something sets it
     * again.
     */
    private void loadMessages() {
        if (needRefresh) {
            // The spinner stays on until the presenter calls showCategories, showError or
            // showToast, and each of these stops it.
            mSwipeRefreshLayout.setRefreshing(true);
            ((JmMessageListContract.Presenter) this.presenter).loadCategories();
            needRefresh = false;
        } else
            ((JmMessageListContract.Presenter) this.presenter).refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any spinner still running from a load that has not reported back yet.
        stopRefreshing();
    }

    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onNavigationItemClick(View view) {
        super.onNavigationItemClick(view);
        if (view.getId() == R.id.jm_msg_setting) {
            PerformanceReporter.trackPageClick(this, "Dongdong_MessageList_MessageSetting", null, getPageID());
            if (overflowPopup == null) {
                initOverflowPopup();
            }
            overflowPopup.toggle(view, 0, 0);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_messages_subscribe) {
            PerformanceReporter.trackPageClick(this, "Dongdong_MessageList_SubscribeSetting", null, getPageID());
            overflowPopup.dismiss();
            Intent intent = new Intent(mSelf, JMMessageSettingListActivity.class);
            // The subscription settings screen is started for a result with request code 1001.
            startActivityForResult(intent, 1001);
        } else if (id == R.id.layout_messages_right_overflow_item_readed_layout) {
            PerformanceReporter.trackPageClick(this, "Dongdong_MessageList_AllRead", null, getPageID());
            overflowPopup.dismiss();//单击标记全部已读按钮
            ((JmMessageListContract.Presenter) this.presenter).markAllRead();
            // The spinner shows until the presenter answers the mark-all-read request through one
            // of its view callbacks.
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void showCategories(List<SMessageCategory> list) {
        stopRefreshing();

        //是否显示无历史消息的类型
        final boolean showNoHistory = ConfigStore.getBoolean(AccountHelper.getCurrentAccount().getPin(), "KEY_SYS_MSG_SHOW_NO_HIS", true);

        // The loop iterates a copy of the presenter's list and collects the categories that pass
        // into a new list.
        List<SMessageCategory> sourceData = new ArrayList<>(list);
        List<SMessageCategory> data = new ArrayList<>();

        for (SMessageCategory messageCategory : sourceData) {
            // For example, with showNoHistory false and an empty lastTitle, code "promo" is
            // dropped while "bizmsg" and "xitonganquan" stay; "dongdong" is always dropped.
            if (!"dongdong".equalsIgnoreCase(messageCategory.categoryCode)) {// 隐藏动动会话消息
                boolean notHide = false;

                if (showNoHistory) {//显示
                    notHide = true;
                } else {//不显示
                    notHide = !TextUtils.isEmpty(messageCategory.lastTitle)// 最新会话为空隐藏
                            || "xitonganquan".equalsIgnoreCase(messageCategory.categoryCode)
                            || "bizmsg".equalsIgnoreCase(messageCategory.categoryCode);// 系统类型不能隐藏
                }

                if (notHide) {
                    data.add(messageCategory);
                }
            }
        }

        adapter.setNewData(data);

        // The empty view is installed only when every category was filtered out or none arrived.
        if (data.isEmpty()) {
            adapter.setEmptyView(EmptyViewFactory.createEmptyView(mSelf, recyclerView
                    , getString(R.string.message_list_empty)));
        }
    }

    @Override
    public void showError(String error) {
        stopRefreshing();
        // An error changes the screen only when the list has no rows; otherwise the rows already
        // shown stay, and only the spinner stops.
        if (adapter.getItemCount() == 0) {
            if (!TextUtils.isEmpty(error)) {
                ToastHelper.showText(this, error);
            } else {
                ToastHelper.showTextRes(this, R.string.message_get_list_fail);
            }
            // Clearing the data lets the error view show in place of the list.
            adapter.setNewData(null);
            adapter.setEmptyView(EmptyViewFactory.createErrorView(mSelf, recyclerView, null));
        }
    }

    @Override
    public void showToast(String msg) {
        stopRefreshing();
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showText(this, msg);
        }
    }

    /**
     * Binds each category row: icon, unread badge, name, time, last title, and a highlight for
     * pinned rows.
     */
    private class MessageCategoryAdapter extends BaseQuickAdapter<SMessageCategory, BaseViewHolder> {

        private MessageCategoryAdapter(List<SMessageCategory> data) {
            super(R.layout.jm_system_msg_category_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SMessageCategory item) {
            bindCategory(helper, item);
        }

        protected void bindCategory(BaseViewHolder helper, SMessageCategory messageCategory) {
            if (helper == null || messageCategory == null)
                return;

            final ImageView icon = helper.getView(R.id.iv_jm_msg);
            final TextView badge = helper.getView(R.id.tv_jm_msg_count);
            final TextView vName = helper.getView(R.id.tv_jm_msg_name);
            final TextView vTime = helper.getView(R.id.tv_jm_msg_time);
            final TextView vDesc = helper.getView(R.id.tv_jm_msg_content);
            Glide.with(mContext).load(messageCategory.iconUrl).placeholder(R.drawable.msg_notice_icon).dontAnimate().into(icon);
            MessageUtils2.setUnreadBadge(badge, messageCategory.unread);
            vName.setText(messageCategory.name);

            // The time text stays blank when the month-day formatting yields an empty result.
            String time = TimeUtils.formatMonthDay(messageCategory.lastTime);
            vTime.setText(!TimeUtils.isNullOrEmpty(time) ? AppUtils2.formatDateMinute(time) : "");
            // A category with no last title shows the no-new-message string instead.
            vDesc.setText(!TextUtils.isEmpty(messageCategory.lastTitle) ? messageCategory.lastTitle : getString(R.string.message_no_new_msg));

            // Any nonzero istop value colors the row with the pinned color; zero leaves it white.
            helper.getView(R.id.root_layout).setBackgroundColor(mContext.getResources().getColor(
                    messageCategory.istop != 0 ? R.color.jm_msg_setting_top_color : R.color.white));
        }
    }

}
