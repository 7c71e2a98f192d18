/*
 * Shows the message categories the user is not subscribed to, under a gray header row. The
 * fragment follows the same presenter and contract as the subscribed list, but asks with
 * loadSubscribe(false) on the first resume. Results arrive through showSubscribeCategories, which
 * chooses between a data list, a no-subscription empty view and an error empty view, or through
 * showSubscribeInfo, which takes info.unSubscribeList as it is. Unlike the subscribed list, it
 * does no sorting and no performance tracking. Tapping a row opens the setting detail screen for
 * that category code.
 */
package com.jm.message.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jm.message.R;
import com.jm.message.contract.MessageSubscribeContract;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.entity.SystemMessageRespInfo;
import com.jm.message.presenter.MessageSubscribePresenter;
import com.jm.message.ui.act.JMMessageSettingDetailActivity;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.compat.util.EmptyViewFactory;
import com.meltatix.utils.SnackbarUtils;

import java.util.List;

public class UnsubscribeFragment extends JMBaseFragment implements MessageSubscribeContract.MessageSubscribeView {

    private UnsubscribeAdapter adapter;
    /**
     * Kept as a field because the empty views built in showSubscribeCategories are created against
     * this RecyclerView.
     */
    private RecyclerView recyclerView;

    @Override
    protected IPresenter setPresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_common_fragment;
    }

    @Override
    protected void findViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        adapter = new UnsubscribeAdapter(null);
        // Inflated with a null parent, so layout_* attributes on the header layout's root are not
        // applied.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.common_gray_header_item,null);
        // The header is added before the adapter is attached, so it is in place from the first
        // layout.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item, for example from a position that maps to no category, shows a
                // load-error snackbar and opens nothing.
                final SMessageCategory category = (SMessageCategory) adapter.getItem(position);
                if (category == null) {
                    SnackbarUtils.showSnackbar(_mActivity, getString(R.string.meltatix_load_error));
                    return;
                }
                String typeCode = category.categoryCode;
                startActivity(JMMessageSettingDetailActivity.newIntent(_mActivity, typeCode));
            }
        });
    }

    @Override
    public void showSubscribeCategories(List<SMessageCategory> categories) {
        // Three outcomes. A non-empty list becomes the data. An empty list clears the data and
        // shows the no-subscription view. A null list shows the default empty view with the error
        // notice.
        if(categories != null) {
            if(categories.isEmpty()){
                // Data is cleared first so the no-subscription empty view has an empty list to
                // stand in for.
                adapter.setNewData(null);
                adapter.setEmptyView(EmptyViewFactory.createNoSubscriptionView(_mActivity,recyclerView,""));
            }else {
                adapter.setNewData(categories);
            }
        }else{
            // On null the existing adapter data is not cleared; only the empty view is replaced.
            adapter.setEmptyView(EmptyViewFactory.createDefaultEmptyView(_mActivity,recyclerView,
                    getString(R.string.unscribe_error_data_notice)));
        }
    }

    @Override
    public void showSubscribeInfo(SystemMessageRespInfo info) {
        // info must be non-null. The list is shown unsorted, with none of the empty-state handling
        // done in showSubscribeCategories.
        adapter.setNewData(info.unSubscribeList);
    }

    protected MessageSubscribeContract.Presenter createPresenter() {
        return new MessageSubscribePresenter(this);
    }

    /**
     * Per-instance flag that limits the request to the first resume of this fragment.
     */
    boolean dataRequested = false;
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Request the unsubscribed categories only on the first resume
        if (!dataRequested) {
            dataRequested = true;
            ((MessageSubscribeContract.Presenter) mPresenter).loadSubscribe(false);
        }
    }

    private class UnsubscribeAdapter extends BaseQuickAdapter<SMessageCategory, BaseViewHolder> {

        private UnsubscribeAdapter(List<SMessageCategory> data) {
            super(R.layout.common_image_text_image_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SMessageCategory item) {
            bindCategory(helper, item);
        }

        protected void bindCategory(BaseViewHolder helper, SMessageCategory item) {
            if (helper == null || item == null) {
                return;
            }
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(item.name);

            // No placeholder here, so the icon view stays as it is until iconUrl loads.
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            ((RequestBuilder) Glide.with(mContext).load(item.iconUrl)
                    .dontAnimate()).into(ivIcon);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
        }
    }
}
