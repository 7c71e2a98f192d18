/*
 * Fragment showing the quick-reply list for one mode, personal or team, with data supplied by
 * QuickReplyPresenter. Parameters travel in the arguments bundle from newInstance and are read in
 * attach. initView then builds the adapter with listeners set beforehand, and loadData starts a
 * direct request in settings mode or an init that falls back to a request when empty. Presenter
 * results are posted to the main thread, where they replace the adapter contents or show the empty
 * view. Two content-update listeners, filtered by mode, let other screens trigger a request or a
 * database reload.
 */
package jd.dd.waiter.v2.quickReply.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import java.util.List;

import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.quickReply.QuickReplyParams;
import jd.dd.waiter.v2.quickReply.main.adapter.QuickReplyAdapter;
import jd.dd.waiter.v2.quickReply.main.adapter.QuickReplyChildHolder;
import jd.dd.waiter.v2.quickReply.main.adapter.QuickReplyGroupHolder;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyBasePojo;
import jd.dd.waiter.v2.utils.contents.AbstractOnContentUpdateListener;

public class QuickReplyFragment extends AbstractFragment<QuickReplyPresenter> implements QuickReplyContracts.View {

    /**
     * Mode values also used by the add and edit presenter, which compares its mode against
     * MODE_TEAM.
     */
    public static final int MODE_PERSONAL = 0;

    public static final int MODE_TEAM = 1;

    private static final String TAG = "QUICK_REPLY";

    /**
     * Presenter callbacks post through this main-looper handler so their view changes run on the
     * UI thread.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    private QuickReplyAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private QuickReplyChildHolder.OnChildClickListener mOnChildClickListener;
    private QuickReplyGroupHolder.OnGroupClickListener mOnGroupClickListener;
    private QuickReplyChildHolder.OnChildLongClickListener mOnChildLongClickListener;
    private QuickReplyGroupHolder.OnGroupLongClickListener mOnGroupLongClickListener;
    private View mEmptyView, mLoadingView;

    private QuickReplyParams mParams;

    /**
     * The four listener setters only store fields; the adapter receives them in initView, so they
     * have to be set before the view is created.
     */
    public void setOnChildClickListener(QuickReplyChildHolder.OnChildClickListener onChildClickListener) {
        this.mOnChildClickListener = onChildClickListener;
    }

    public void setOnGroupClickListener(QuickReplyGroupHolder.OnGroupClickListener onGroupClickListener) {
        mOnGroupClickListener = onGroupClickListener;
    }

    public void setOnChildLongClickListener(QuickReplyChildHolder.OnChildLongClickListener onChildLongClickListener) {
        this.mOnChildLongClickListener = onChildLongClickListener;
    }

    public void setOnGroupLongClickListener(QuickReplyGroupHolder.OnGroupLongClickListener onGroupLongClickListener) {
        mOnGroupLongClickListener = onGroupLongClickListener;
    }

    /**
     * Stores params under the key that attach reads back; initView, loadData and the loading
     * methods dereference mParams, so the fragment relies on being created here.
     */
    public static QuickReplyFragment newInstance(QuickReplyParams params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        QuickReplyFragment fragment = new QuickReplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void attach() {
        super.attach();
        if (getArguments() != null) {
            // If the key is absent, getSerializable yields null and mParams stays null.
            mParams = (QuickReplyParams) getArguments().getSerializable("params");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_quick_reply;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refresh key: shows loading and calls request, but only when the first value of the first
        // update equals this fragment's mode, so a personal list and a team list open together
        // each react only to their own updates.
        registerOnContentUpdateListener(new AbstractOnContentUpdateListener() {
            @Override
            public void onContentUpdated(List<Object[]> updatedResult) {
                if (CollectionUtils.isListEmpty(updatedResult)) {
                    return;
                }
                // The cast expects an Integer as the first value; the add and edit presenter
                // passes its int mode there.
                int mode = (int) updatedResult.get(0)[0];
                if (mode == mParams.mode) {
                    LogUtils.d(TAG, ">>>> 手动刷新 mode:" + mode + ",hashCode:" + hashCode());
                    showLoading();
                    mPresenter.request();
                }
            }

            @Override
            public String getKey() {
                return "content_updated_refresh_quick_reply";
            }

            @Override
            public boolean isActive() {
                return true;
            }
        });
        // Reload key, sent by the add and edit presenter after a successful change: reloads from
        // the database without showing loading.
        registerOnContentUpdateListener(new AbstractOnContentUpdateListener() {
            @Override
            public void onContentUpdated(List<Object[]> updatedResult) {
                if (CollectionUtils.isListEmpty(updatedResult)) {
                    return;
                }
                int mode = (int) updatedResult.get(0)[0];
                if (mode == mParams.mode) {
                    LogUtils.d(TAG, ">>>> 重新加载 mode:" + mode + ",hashCode:" + hashCode());
                    mPresenter.loadFromDB();
                }
            }

            @Override
            public String getKey() {
                return "content_updated_reload_quick_reply";
            }

            @Override
            public boolean isActive() {
                return true;
            }
        });
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.quick_reply_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // isSetting is passed to the adapter and also selects the loading style and the first load
        // path.
        mAdapter = new QuickReplyAdapter(getContext(), mParams.isSetting);
        mAdapter.setOnChildClickListener(mOnChildClickListener);
        mAdapter.setOnGroupClickListener(mOnGroupClickListener);
        mAdapter.setOnChildLongClickListener(mOnChildLongClickListener);
        mAdapter.setOnGroupLongClickListener(mOnGroupLongClickListener);
        mRecyclerView.setAdapter(mAdapter);

        mLoadingView = findViewById(R.id.quick_reply_loading_view);
        mEmptyView = findViewById(R.id.quick_reply_empty_view);
        fillEmptyView();
    }

    /**
     * Personal mode, or team mode with edit permission, shows the tips and an add action that
     * opens the add screen for this pin and mode. Team mode without permission hides the tips and
     * the add action and shows the team-empty text and icon.
     */
    private void fillEmptyView() {
        if (mParams.mode == MODE_PERSONAL) {
            ViewUtils.setViewVisible(findViewById(R.id.quick_reply_empty_tips), true);
            ViewUtils.setViewVisible(findViewById(R.id.quick_reply_empty_desc), false);
            findViewById(R.id.quick_reply_add_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DDUIHelper.openAddQuickReplayActivity(getContext(), mParams.myPin, mParams.mode, -1, -1);
                }
            });
        } else {
            if (LogicHelper.hasPermissionEditTeamQR(mParams.myPin)) {
                ViewUtils.setViewVisible(findViewById(R.id.quick_reply_empty_tips), true);
                ViewUtils.setViewVisible(findViewById(R.id.quick_reply_empty_desc), false);
                findViewById(R.id.quick_reply_add_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DDUIHelper.openAddQuickReplayActivity(getContext(), mParams.myPin, mParams.mode, -1, -1);
                    }
                });
            } else {
                ViewUtils.setViewVisible(findViewById(R.id.quick_reply_empty_tips), false);
                ViewUtils.setViewVisible(findViewById(R.id.quick_reply_add_layout), false);
                ViewUtils.setText((TextView) findViewById(R.id.quick_reply_empty_desc), R.string.dd_text_quick_reply_team_empty);
                ViewUtils.setImageDrawable((ImageView) findViewById(R.id.quick_reply_empty_icon), R.drawable.dd_icon_quick_reply_team_empty);
            }
        }
    }

    @Override
    protected void loadData() {
        showLoading();
        // In settings mode data is requested directly; otherwise init runs first, and per
        // initFinish an empty result falls back to request.
        if (mParams.isSetting) {
            mPresenter.request();
        } else {
            mPresenter.init();
        }
    }

    @Override
    public void showLoading() {
        // Outside settings mode the fragment's own loading view is used, and the list and empty
        // view are hidden while it shows.
        if (mParams.isSetting) {
            super.showLoading();
        } else {
            ViewUtils.setViewVisible(mEmptyView, false);
            ViewUtils.setViewVisible(mRecyclerView, false);
            ViewUtils.setViewVisible(mLoadingView, true);
        }
    }

    @Override
    public void hideLoading() {
        if (mParams.isSetting) {
            super.hideLoading();
        } else {
            // This also hides the list and the empty view; each result callback shows one of them
            // right after.
            ViewUtils.setViewVisible(mEmptyView, false);
            ViewUtils.setViewVisible(mRecyclerView, false);
            ViewUtils.setViewVisible(mLoadingView, false);
        }
    }

    @Override
    protected QuickReplyPresenter bindPresenter() {
        // The presenter gets the raw arguments bundle rather than the parsed mParams.
        return new QuickReplyPresenter(this, getArguments());
    }

    @Override
    public void initFinish(final List<QuickReplyBasePojo> list) {
        // On the empty path hideLoading is not called, so the loading view stays up until the
        // request reports back.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (CollectionUtils.isListEmpty(list)) {
                    // 初始数据为空时改为请求
                    mPresenter.request();
                } else {
                    hideLoading();
                    ViewUtils.setViewVisible(mRecyclerView, true);
                    ViewUtils.setViewVisible(mEmptyView, false);
                    // clear followed by addBatch replaces the whole list, and notifyDataSetChanged
                    // redraws it; the same three steps run in every result callback.
                    mAdapter.clear();
                    mAdapter.addBatch(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Result of loadFromDB, which the reload listener triggers; a null or empty list shows the
     * empty view.
     */
    @Override
    public void loadDBFinish(final List<QuickReplyBasePojo> list) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (CollectionUtils.isListEmpty(list)) {
                    ViewUtils.setViewVisible(mEmptyView, true);
                    ViewUtils.setViewVisible(mRecyclerView, false);
                } else {
                    LogUtils.d(TAG, "" + list.size());
                    ViewUtils.setViewVisible(mRecyclerView, true);
                    ViewUtils.setViewVisible(mEmptyView, false);
                    mAdapter.clear();
                    mAdapter.addBatch(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void requestSucceed(final List<QuickReplyBasePojo> list) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (CollectionUtils.isListEmpty(list)) {
                    ViewUtils.setViewVisible(mEmptyView, true);
                    ViewUtils.setViewVisible(mRecyclerView, false);
                } else {
                    ViewUtils.setViewVisible(mRecyclerView, true);
                    ViewUtils.setViewVisible(mEmptyView, false);
                    mAdapter.clear();
                    mAdapter.addBatch(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * A failed request still shows whatever list the presenter passes, and shows the empty view
     * only when that list is null or empty.
     */
    @Override
    public void requestFailed(final List<QuickReplyBasePojo> list) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (CollectionUtils.isListEmpty(list)) {
                    ViewUtils.setViewVisible(mEmptyView, true);
                    ViewUtils.setViewVisible(mRecyclerView, false);
                } else {
                    ViewUtils.setViewVisible(mRecyclerView, true);
                    ViewUtils.setViewVisible(mEmptyView, false);
                    mAdapter.clear();
                    mAdapter.addBatch(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Drops any posted results still pending so none runs against views that are being
        // destroyed.
        mUIHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
