/*
 * Runs a set of device checks through DiagnosePresenter and lists the issues it returns. updateUi
 * starts a check: it shows a loading state with animated dots, clears the list and asks the
 * presenter to begin. The presenter answers through onCheckResult, which fills the adapter and
 * switches to the result state with the count in the title. A check runs on every start, after an
 * OK activity result and after a notification hint is hidden, so coming back from a settings
 * screen runs it again. Row buttons start the fix intent that each item provides and record a
 * tracking event for each diagnose type.
 */
package com.jm.dd.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jm.dd.R;
import com.jm.dd.adapter.JMDiagnoseUIAdapter;
import com.jm.dd.contract.DiagnoseContract;
import com.jm.dd.diagnose.DeviceCompat;
import com.jm.dd.diagnose.DiagnoseNotification;
import com.jm.dd.diagnose.JMBaseDiagnose;
import com.jm.dd.diagnose.JMDiagnoseBatteryOpt;
import com.jm.dd.diagnose.JMDiagnoseNotificationDisableMode;
import com.jm.dd.diagnose.JMDiagnoseNotificationMode;
import com.jm.dd.diagnose.JMDiagnoseSoundSlientMode;
import com.jm.dd.diagnose.JMDiagnoseUtils;
import com.jm.dd.diagnose.JMDiagnoseWlan;
import com.jm.dd.presenter.DiagnosePresenter;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.util.UiUtils;

import java.util.List;

import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.ViewUtils;
import net.frakbot.jumpingbeans.JumpingBeans;

public class JMDiagnoseFragment extends JMBaseFragment<DiagnoseContract.Presenter> implements BaseQuickAdapter.OnItemChildClickListener, DiagnoseContract.View {

    /**
     * Handle to the running dots animation. It is stopped before a new one starts, when results
     * arrive and when the view is destroyed, so at most one animation is live.
     */
    private JumpingBeans jumpingBeans;
    private JMDiagnoseUIAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mEmpty;
    private ProgressBar mProgress;
    private TextView mJumpBeansHolder;
    private TextView mTvTitle;

    @Override
    protected DiagnoseContract.Presenter setPresenter() {
        return new DiagnosePresenter(this, getContext());
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_diagnose;
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        mTvTitle = (TextView) view.findViewById(R.id.title);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mEmpty = (TextView) view.findViewById(R.id.empty);
        mProgress = (ProgressBar) view.findViewById(android.R.id.progress);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DiagnoseNotification.clearDiagnoseNotification(getContext());
        // The adapter starts with null data. Its empty view is the loading view, which shows while
        // a check runs and the list is empty.
        mAdapter = new JMDiagnoseUIAdapter(null, getContext());
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));

        // The loading view's text view hosts the jumping dots and shows the same in-progress
        // string that updateUi puts in the title.
        View loadingView = UiUtils.inflateLoadingView(getContext(), mRecyclerView);
        mJumpBeansHolder = (TextView) loadingView.findViewById(R.id.tv_jm_loading);
        mJumpBeansHolder.setText(R.string.diagnose_warning_ing);
        mAdapter.setEmptyView(loadingView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (jumpingBeans != null) {
            UiUtils.stopJumpingDots(jumpingBeans);
        }
    }

    /**
     * Called after onCheckResult has set the new data. With 3 items, the title is formatted with 3
     * and the list is shown. With 0 items, the empty text is shown and the list is hidden.
     */
    private void showResult() {
        if (jumpingBeans != null) {
            UiUtils.stopJumpingDots(jumpingBeans);
        }
        List<JMBaseDiagnose> data = mAdapter.getData();
        int size = CollectionUtils.size(data);
        boolean empty = (size == 0);
        String title = JMDiagnoseUtils.stringWithFormat(getContext(), R.string.diagnose_warning_size, size);
        toggleEmptyView(empty);
        ViewUtils.setViewVisible(mProgress, false);
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Exactly one of the empty text and the list is visible after this call.
     */
    private void toggleEmptyView(final boolean empty) {
        ViewUtils.setViewVisible(mEmpty, empty);
        ViewUtils.setViewVisible(mRecyclerView, !empty);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateUi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results reach super and start a new check; any other result code is ignored, by
        // the base class as well.
        if (resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            updateUi();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PerformanceReporter.startTrackingPage(getActivity(), "Message_Diagnosis", "");
    }

    @Override
    public String getPageID() {
        return "Message_Diagnosis";
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        Object tag = view.getTag();
        // Right button: if the item provides a resolve intent, it is started with the item's own
        // request code. The tracking event is recorded even when no intent is provided, and in the
        // instanceof chain the first matching type wins.
        if (id == R.id.bt_right) {
            if (tag instanceof JMBaseDiagnose) {
                JMBaseDiagnose baseDiagnose = (JMBaseDiagnose) tag;
                Intent diagnoseResolveIntent = baseDiagnose.getDiagnoseResolveIntent(getActivity());
                if (diagnoseResolveIntent != null) {
                    int activityResultCode = baseDiagnose.getActivityResultCode();
                    DeviceCompat.startSafeActivity(getActivity(), diagnoseResolveIntent, activityResultCode);
                }
                if (tag instanceof JMDiagnoseSoundSlientMode) {
                    PerformanceReporter.startTrackingFull(getActivity(), "Dongdong_MessageTest_Voice", "", getPageID());
                } else if (tag instanceof JMDiagnoseNotificationDisableMode) {
                    PerformanceReporter.startTrackingFull(getActivity(), "Dongdong_MessageTest_CloseNotice", "", getPageID());
                } else if (tag instanceof JMDiagnoseBatteryOpt) {
                    PerformanceReporter.startTrackingFull(getActivity(), "Dongdong_MessageTest_Battery", "", getPageID());
                } else if (tag instanceof JMDiagnoseWlan) {
                    PerformanceReporter.startTrackingFull(getActivity(), "Dongdong_MessageTest_Dormant", "", getPageID());
                } else if (tag instanceof JMDiagnoseNotificationMode) {
                    PerformanceReporter.startTrackingFull(getActivity(), "Dongdong_MessageTest_HowSetting", "", getPageID());
                }
            }
        } else if (id == R.id.bt_left) {
            // Only notification-mode items react to the left button. The item is hidden through
            // onHideButtonClick, and then the whole check runs again so the list reflects the
            // change.
            if (tag instanceof JMDiagnoseNotificationMode) {
                JMDiagnoseNotificationMode diagnoseNotificationMode = (JMDiagnoseNotificationMode) tag;
                diagnoseNotificationMode.onHideButtonClick(getContext());
                updateUi();
                PerformanceReporter.startTrackingFull(getActivity(), "Dongdong_MessageTest_Setting", "", getPageID());
            }
        }
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    protected boolean needNavBar() {
        return true;
    }

    @Override
    public void onCheckResult(List<JMBaseDiagnose> data) {
        // Results replace the adapter data in one step, and showResult then reads the count back
        // from the adapter.
        mAdapter.setNewData(data);
        showResult();
    }

    /**
     * Old dots are stopped before new ones start. setNewData(null) empties the list so the loading
     * empty view returns, and the list is made visible so that view can be seen before the
     * presenter starts.
     */
    @Override
    public void updateUi() {
        if (jumpingBeans != null) {
            UiUtils.stopJumpingDots(jumpingBeans);
        }
        jumpingBeans = UiUtils.startJumpingDots(mJumpBeansHolder);
        mTvTitle.setText(R.string.diagnose_warning_ing);
        ViewUtils.setViewVisible(mProgress, true);
        toggleEmptyView(false);
        mAdapter.setNewData(null);
        mPresenter.startCheck();
    }

    @Override
    public boolean isValid() {
        return !AsyncUtils.checkInValid(this);
    }
}
