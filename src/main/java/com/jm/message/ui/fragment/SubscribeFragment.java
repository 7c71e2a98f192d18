/*
 * Shows the user's subscribed message categories as a list of icon-and-name rows. createPresenter
 * builds the presenter, and the base class receives it through setPresenter. On the first resume
 * the fragment asks it for subscribed data with loadSubscribe(true). The presenter answers through
 * showSubscribeCategories or showSubscribeInfo, which both sort the list before swapping it into
 * the adapter. Tapping a row opens the setting detail screen for that category's code and starts
 * performance tracking with the code as source.
 */
package com.jm.message.ui.fragment;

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
import com.jm.message.helper.MessageCategorySorter;
import com.jm.message.presenter.MessageSubscribePresenter;
import com.jm.message.ui.act.JMMessageSettingDetailActivity;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.utils.SnackbarUtils;

import java.util.List;

public class SubscribeFragment extends JMBaseFragment implements MessageSubscribeContract.MessageSubscribeView {

    /**
     * Created in findViews, so the view must exist before the presenter delivers data to either
     * show method.
     */
    private SubscribeAdapter adapter;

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
        RecyclerView rv = rootView.findViewById(R.id.recyclerview);
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));

        // Starts with no data; each show method replaces the whole list through setNewData rather
        // than appending.
        adapter = new SubscribeAdapter(null);
        rv.setAdapter(adapter);
        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position without an item gives null here, and the user then sees a load-error
                // snackbar instead of a crash.
                final SMessageCategory category = (SMessageCategory) adapter.getItem(position);
                if (category == null) {
                    SnackbarUtils.showSnackbar(_mActivity, getString(R.string.meltatix_load_error));
                    return;
                }
                String typeCode = category.categoryCode;
                startActivity(JMMessageSettingDetailActivity.newIntent(_mActivity, typeCode));
                // Tracking starts after the detail screen is launched, tagged with the same
                // category code passed to the intent.
                PerformanceReporter.startTrackingWithSource(getActivity(), "Dongdong_MessageSubscribeSetting_MessageDetailSetting",
                        typeCode);
            }
        });
    }

    /**
     * Kept per fragment instance, so later resumes, such as returning from the detail screen, do
     * not reload the list.
     */
    boolean dataRequested = false;
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Request the subscribed categories only on the first resume
        if (!dataRequested) {
            dataRequested = true;
            ((MessageSubscribeContract.Presenter) mPresenter).loadSubscribe(true);
        }
    }

    @Override
    public void showSubscribeCategories(List<SMessageCategory> categories) {
        // The sorted list, not the argument as given, becomes the adapter data.
        categories = filterCategories(categories);
        adapter.setNewData(categories);
    }

    @Override
    public void showSubscribeInfo(SystemMessageRespInfo info) {
        // info must be non-null; only its subscribeList is used, and it is sorted the same way as
        // in showSubscribeCategories.
        List<SMessageCategory> categories = filterCategories(info.subscribeList);
        adapter.setNewData(categories);
    }

    /**
     * Delegates to MessageCategorySorter.sortByImportant; any ordering or dropping of categories
     * is whatever that sorter does.
     */
    List<SMessageCategory> filterCategories(List<SMessageCategory> in){
        return MessageCategorySorter.sortByImportant(in);
    }

    private class SubscribeAdapter extends BaseQuickAdapter<SMessageCategory, BaseViewHolder> {

        private SubscribeAdapter(List<SMessageCategory> data) {
            super(R.layout.common_image_text_image_item_layout,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SMessageCategory item) {
            bindCategory(helper, item);
        }

        /**
         * Null holder or item leaves the row unbound. Otherwise it sets the name and loads the
         * icon.
         */
        protected void bindCategory(BaseViewHolder helper, SMessageCategory item){
            if(helper == null || item == null){
                return;
            }
            TextView tvName =  helper.getView(R.id.tv_name);
            tvName.setText(item.name);

            // Glide shows msg_notice_icon until iconUrl loads and skips the fade-in through
            // dontAnimate; the raw RequestBuilder casts keep the chained calls compiling.
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(item.iconUrl)
                    .placeholder(R.drawable.msg_notice_icon))
                    .dontAnimate()).into(ivIcon);
        }
    }

    /**
     * Called from setPresenter; a subclass can override it to supply a different presenter for the
     * same view callbacks.
     */
    protected MessageSubscribeContract.Presenter createPresenter() {
        return new MessageSubscribePresenter(this);
    }
}
