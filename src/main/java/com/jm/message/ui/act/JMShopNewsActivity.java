/*
 * Shows a paged list of shop news messages in a swipe-to-refresh list, backed by a presenter that
 * the activity creates and calls through the ShopNewsActivityContract.Presenter interface.
 * loadShopNews runs on create, on every resume and on pull-to-refresh: it turns load-more off and
 * then either shows a no-network view or asks the presenter for the first page. Scrolling to the
 * end asks for the next page. The presenter answers through showMessageList, showError and
 * setUnreadState, which update the adapter and stop the refresh spinner. Tapping an item opens its
 * protocol link and marks it read; the right-hand navigation text fetches message categories and
 * opens the message box with them.
 */
package com.jm.message.ui.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.message.R;
import com.jm.message.category2.SystemMessageCategoryModel;
import com.jm.message.contract.ShopNewsActivityContract;
import com.jm.message.entity.MessageContent;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.helper.TimeFormatter;
import com.jm.message.presenter.ShopNewsActivityPresenter;
import com.obdanor.empty.EmptyObserver;
import com.obdanor.redirect.ProtocolResolver;
import com.meltatix.application.JmApp;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.compat.util.EmptyViewFactory;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.utils.ListUtil;
import com.meltatix.utils.NetUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JMShopNewsActivity extends JMBaseActivity implements ShopNewsActivityContract.ShopNewsView, BaseQuickAdapter.RequestLoadMoreListener {

    private TextView allMessageView;
    private RecyclerView recyclerView;
    /**
     * Starts null, so the adapter is built without data; showMessageList later stores the
     * presenter's list here and compares by identity to choose between installing it and just
     * redrawing.
     */
    List<MessageContent.SysMessageBean> newsList;

    ShopNewsAdapter newsAdapter;

    @Override
    protected IPresenter createPresenter() {
        // Delegates to a protected factory so a subclass can supply another presenter; the casts
        // to ShopNewsActivityContract.Presenter elsewhere in this class depend on it returning
        // that type.
        return createShopNewsPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mSwipeRefreshLayout is a base-class field assigned here; stopRefresh still checks it for
        // null before use.
        mSwipeRefreshLayout = findViewById(R.id.swipefresh);
        mNavigationBarDelegate.setTitle(R.string.message_shop_news);
        allMessageView = mNavigationBarDelegate.addRightTextView(R.id.shop_to_sysmessage, getString(R.string.message_all_message), 0);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mSelf));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mSelf, R.drawable.inset_recyclerview_divider));
        recyclerView.addItemDecoration(divider);
        // newsList is still null here, so the adapter starts empty until showMessageList installs
        // data.
        newsAdapter = new ShopNewsAdapter(newsList);
        View headerView = LayoutInflater.from(mSelf).inflate(R.layout.recycler_header_layout, null);
        newsAdapter.addHeaderView(headerView);
        // Binding load-more to recyclerView makes the adapter call onLoadMoreRequested when the
        // list scrolls near its end.
        newsAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(newsAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadShopNews();
            }
        });
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks reported with the contentLayout id act; any other view id is
                // ignored.
                if (view.getId() == R.id.contentLayout) {
                    MessageContent.SysMessageBean news = newsAdapter.getItem(position);
                    if (news != null) {
                        ProtocolResolver.newInstance().resolve(mSelf, news.getProtocolid_());

                        // The local flag is set to 1 before the request, so a second tap on the
                        // same item neither sends another read request nor redraws; the redraw
                        // switches the title to the read colour.
                        if (news.getRead_() != 1) {
                            news.setRead_(1);
                            ((ShopNewsActivityContract.Presenter) presenter).requestSingleRead(news.getMsgcategory_(), news.getMsgtype_(), news.getMsgId_());
                            newsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // onResume calls loadShopNews as well, so the list is reloaded each time the screen
        // returns to the foreground.
        loadShopNews();
        allMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Categories are fetched on the io scheduler and handled on the main thread; the
                // activity is started from onNext with the fetched list, or from onComplete with
                // defaults when nothing arrived.
                JmApp.getService(SystemMessageCategoryModel.class).fetchCategories()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new EmptyObserver<List<SMessageCategory>>() {

                            // Set by onNext so that onComplete can skip its fallback; if the
                            // stream ends in an error instead of completing, onComplete is not
                            // called and no activity is started by this observer.
                            boolean handled = false;
                            @Override
                            public void onNext(List<SMessageCategory> data) {
                                handled = true;
                                Intent intent = new Intent(mSelf, JMMessageBoxActivity.class);
                                intent.putExtra("JM_SYS_MSG_TAB_POSITION", 0);
                                // The category list travels as a Serializable extra together with
                                // tab position 0.
                                intent.putExtra("JM_SYS_HEADER_DATA", (Serializable) data);
                                JMShopNewsActivity.this.startActivity(intent);
                                PerformanceReporter.startTrackingFull(mSelf, "ShopMessage_Allnews", null,"Workstation_ShopMessage");
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                if (handled) {
                                    return;
                                }

                                // No categories were delivered: open the box with default categories
                                List<SMessageCategory> data = new ArrayList<>();
                                data.add(new SMessageCategory(1, 0));
                                data.add(new SMessageCategory(3));

                                Intent intent = new Intent(mSelf, JMMessageBoxActivity.class);
                                intent.putExtra("JM_SYS_MSG_TAB_POSITION", 0);
                                intent.putExtra("JM_SYS_HEADER_DATA", (Serializable) data);
                                JMShopNewsActivity.this.startActivity(intent);
                                PerformanceReporter.startTrackingFull(mSelf, "ShopMessage_Allnews", null,"Workstation_ShopMessage");
                            }
                        });
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_message_activity_shop_news;
    }

    private void loadShopNews() {
        // Load-more is switched off before each first-page reload, so the footer cannot request a
        // next page while the list is being replaced.
        newsAdapter.setEnableLoadMore(false);
        if (!NetUtil.isNetworkConnected(this)) {
            // With no network no request is made; the no-network view becomes the adapter's empty
            // view and the spinner is stopped directly, since no presenter callback will arrive.
            newsAdapter.setEmptyView(EmptyViewFactory.createNoNetView(mSelf, recyclerView, null));
            stopRefresh();
        } else {
            ((ShopNewsActivityContract.Presenter) presenter).loadMessageList(true);
        }
    }

    protected ShopNewsActivityContract.Presenter createShopNewsPresenter() {
        return new ShopNewsActivityPresenter(this);
    }

    private void stopRefresh() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public String getPageID() {
        return super.getPageID();
    }

    @Override
    public void showMessageList(List<MessageContent.SysMessageBean> list) {
        // An empty or null result only swaps in the empty-list view; items already in the adapter
        // are left in place.
        if (ListUtil.isEmpty(list)) {
            newsAdapter.setEmptyView(EmptyViewFactory.createDefaultEmptyView(mSelf, recyclerView, getString(R.string.message_list_empty)));
        } else {
            // Identity, not equality: when the presenter hands back the same list object it has
            // added to, a redraw is enough; a different object is installed with setNewData.
            if (newsList != list) {
                newsList = list;
                newsAdapter.setNewData(newsList);
            } else {
                newsAdapter.notifyDataSetChanged();
            }
        }
        stopRefresh();
        // Runs after either branch so the load-more footer always leaves its loading state.
        newsAdapter.loadMoreComplete();
    }

    @Override
    public void showError(String error) {
        stopRefresh();
        newsAdapter.loadMoreFail();
        // The toast and data reset happen only when the adapter holds no data; otherwise the shown
        // items stay and only the footer reports the failure.
        if (newsAdapter.getData().isEmpty()) {
            if (!TextUtils.isEmpty(error)) {
                ToastHelper.showMessage(this, error);
            } else {
                ToastHelper.showMessageRes(this, R.string.message_get_shop_news_list_fail);
            }
            newsAdapter.setNewData(null);
        }
    }

    @Override
    public void setUnreadState(boolean hasNext) {
        // When hasNext is true the adapter shows its end-of-list footer; false changes nothing.
        if (hasNext) {
            newsAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadShopNews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the spinner on pause so it is not left running while the screen is away.
        stopRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class ShopNewsAdapter extends BaseQuickAdapter<MessageContent.SysMessageBean, BaseViewHolder> {

        private ShopNewsAdapter(List<MessageContent.SysMessageBean> data) {
            super(R.layout.jm_message_shop_news_item, data);
        }

        @SuppressLint("NewApi")
        @Override
        protected void convert(BaseViewHolder helper, MessageContent.SysMessageBean item) {
            // All binding goes through bindNewsItem, which ignores a null holder or item.
            bindNewsItem(helper, item);
        }

        @SuppressLint("NewApi")
        protected void bindNewsItem(BaseViewHolder helper, MessageContent.SysMessageBean news) {
            if (helper == null || news == null) {
                return;
            }
            // The title line joins title and content, the second line is the introduction from the
            // business data, and the title turns grey (jm_666666) once read_ is 1, black
            // otherwise.
            helper.setText(R.id.news_title, formatTitle(news))
                    .setText(R.id.news_content, getIntroduction(news))
                    .setText(R.id.news_time, TimeFormatter.formatRelativeTime(news.getTime_()))
                    .setTextColor(R.id.news_title, ContextCompat.getColor(news.getRead_() == 1 ? JmApp.getInstance() :
                            JmApp.getInstance(), news.getRead_() == 1 ? R.color.jm_666666 : R.color.jm_000000));
        }
    }

    private String formatTitle(MessageContent.SysMessageBean shopNews) {
        // Example: title "Sale" and content "Today" give "【Sale】Today"; a null part appears as the
        // text "null".
        return "【" + shopNews.getTitle_() + "】" + shopNews.getContent_();
    }

    /**
     * Parses the business data as a JSON object and reads its "introduction" string; malformed
     * JSON or a missing key throws JSONException, which is caught, so the method returns null and
     * the content line is set to null.
     */
    private String getIntroduction(MessageContent.SysMessageBean shopNews) {
        JSONObject object;
        String introduction = null;
        try {
            object = new JSONObject(shopNews.getBusinessData_());
            introduction = object.getString("introduction");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return introduction;
    }

    @Override
    public void onLoadMoreRequested() {
        ((ShopNewsActivityContract.Presenter) presenter).loadMessageList(false);
    }

    @Override
    protected boolean needBackView() {
        return true;
    }
}
