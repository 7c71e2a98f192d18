/*
 * Shows a short list of message categories whose taps lead to the message box or to settings. The
 * adapter starts with one placeholder entry, and updateUi replaces it with the presenter's header
 * categories. Each tap is routed by iconType: types 0, 1 and 2 open the message box activity with
 * the tapped position and the whole current list. Type 3 opens the settings list, and any other
 * type does nothing. The fragment asks for neither a nav bar nor a back view.
 */
package com.jm.message.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.weltetia.amon.router.annotation.RouterService;
import com.jm.message.R;
import com.jm.message.R2;
import com.jm.message.adapter.JMImportantMsAdapter;
import com.jm.message.contract.MessageBoxHeaderContract;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.entity.SystemMessageRespInfo;
import com.jm.message.presenter.MessageBoxHeaderPresenter;
import com.jm.message.ui.act.JMMessageBoxActivity;
import com.jm.message.ui.act.JMMessageSettingListActivity;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.performance.PerformanceReporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RouterService
public class JmMessageBoxFragment extends JMBaseFragment<MessageBoxHeaderContract.Presenter> implements MessageBoxHeaderContract.MessageBoxHeaderView {

    /**
     * Bound by the generated binding class, and also assigned directly in findViews.
     */
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    private JMImportantMsAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.dd_important_msg_container;
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A single placeholder entry keeps the list from being empty before updateUi runs.
        List<SMessageCategory> defaults = new ArrayList<>();
        defaults.add(new SMessageCategory(4, 0));
        adapter = new JMImportantMsAdapter(defaults, getContext());
        recyclerview.setAdapter(adapter);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SMessageCategory category = ((SMessageCategory) adapter.getItem(position));
                // The adapter's whole list travels as a Serializable extra, so the message box
                // receives every category along with the tapped position. The lists set in this
                // class are ArrayLists.
                List<SMessageCategory> orgData = adapter.getData();
                if (category != null) {
                    switch (category.iconType) {
                        // Types 1 and 2 share one path and report a fixed event name.
                        case 1:
                        case 2:
                            Intent intent = new Intent(getContext(), JMMessageBoxActivity.class);
                            intent.putExtra("JM_SYS_MSG_TAB_POSITION", position);
                            intent.putExtra("JM_SYS_HEADER_DATA", (Serializable) orgData);
                            startActivity(intent);
                            PerformanceReporter.startTrackingNamed(getContext(),"Dongdong_Main_Message");
                            break;
                        // Type 0 opens the same activity but reports an event keyed by the
                        // category code.
                        case 0:
                            Intent defaultInt = new Intent(getContext(), JMMessageBoxActivity.class);
                            defaultInt.putExtra("JM_SYS_MSG_TAB_POSITION", position);
                            defaultInt.putExtra("JM_SYS_HEADER_DATA", (Serializable) orgData);
                            startActivity(defaultInt);
                            sendClickCategoryMsgData(category);
                            break;
                        case 3:
                            startActivity(new Intent(getContext(), JMMessageSettingListActivity.class));
                            PerformanceReporter.startTrackingNamed(getContext(),"Dongdong_ImportantMessage_Add");
                            break;
                    }
                }
            }
        });
    }

    /**
     * Only the order and store codes get their own event key; any other code is still reported,
     * with the key left empty.
     */
    private void sendClickCategoryMsgData(SMessageCategory category) {
        String key = "";
        if ("jd_order".equals(category.categoryCode)) {
            key = "Message_ClickOrderNoti";
        } else if ("store_message".equals(category.categoryCode)) {
            key = "Message_ClickStoreNoti";
        }
        PerformanceReporter.startTrackingFull(getContext(), key, "", "Message_Home");
    }

    @Override
    protected MessageBoxHeaderContract.Presenter setPresenter() {
        return new MessageBoxHeaderPresenter(this);
    }


    @Override
    public void updateUi(SystemMessageRespInfo response) {
        // A null category list leaves the current adapter data unchanged.
        if (null != response.msgHeaderCategoryList) {
            List<SMessageCategory> filterCategories = new ArrayList<>();
            // icon types 2 and 3 are left out of the header list
            for (SMessageCategory smcObj : response.msgHeaderCategoryList) {
                if (smcObj.iconType != 3 && smcObj.iconType != 2) {
                    filterCategories.add(smcObj);
                }
            }
            adapter.setNewData(filterCategories);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean needBackView() {
        return false;
    }

    @Override
    protected boolean needNavBar() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
