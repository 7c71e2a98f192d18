/*
 * Shows the account's login devices in a pull-to-refresh list and lets the user delete, rename or
 * log out each one. The presenter made in createPresenter does the loading: onResume, the swipe
 * gesture and hideLoading all call its reloadDevices, and it answers through showDeviceList or
 * showMobile, both of which stop the refresh spinner. Tapping a row either opens the shared
 * ActionDialog, whose button index is routed to onDeviceAction, or, for a QR-code device, goes
 * straight to a logout confirmation. Every call to the presenter is guarded by a null check.
 */
package com.meltatix.login.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jmworkstation.dialog.DialogUtils;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.sdk.login.R;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.imagebrowse.view.SlideOverlay;
import com.meltatix.login.contract.JMMDContract;
import com.meltatix.login.customeview.MySwipeRefreshLayout;
import com.meltatix.login.entity.DeviceItem2;
import com.meltatix.login.presenter.JMDeviceListPresenter;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.RouterUtil;

import java.util.List;

public class AccountDeviceActivity extends JMBaseActivity implements JMMDContract.JMMDView{


    /**
     * Created in onContentReady; showDeviceList dereferences it, so the presenter must not report
     * a list before content is ready.
     */
    protected AccountDeviceListAdapter deviceAdapter;
    @BindView(R.id.rv_account_device_list)
    protected RecyclerView deviceList;
    @BindView(R.id.wrl_account_device_list)
    protected MySwipeRefreshLayout refreshLay;
    /**
     * Inflated once by createEmptyView and reused for every later empty-list display.
     */
    protected View emptyView;
    /**
     * Created on the first tap and reused; only its clickListener is replaced per tap.
     */
    protected ActionDialog actionDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_account_device;
    }

    @Override
    protected IPresenter createPresenter() {
        return createDeviceListPresenter();
    }

    /**
     * Subclasses may override this to supply another JMDeviceListPresenter; the casts in this
     * class depend on presenter being of that type.
     */
    protected JMDeviceListPresenter createDeviceListPresenter() {
        return new JMDeviceListPresenter(this);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        mNavigationBarDelegate.setTitle(getString(R.string.loginmodule_set_device_title));
        refreshLay.setColorSchemeResources(R.color.jmui_0083FF);
        // A pull starts a reload; the spinner is turned off again only in showDeviceList or
        // showMobile.
        refreshLay.setOnRefreshListener(() -> onRefreshDevices());
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive later through setNewData in showDeviceList.
        deviceAdapter = new AccountDeviceListAdapter(this,null);
        deviceList.setAdapter(deviceAdapter);
        deviceAdapter.bindToRecyclerView(deviceList);

        deviceAdapter.setOnItemClickListener((adapter,view,position) -> onDeviceItemClick(adapter,view,position));

    }

    private void onRefreshDevices(){
        if(presenter!=null){
            ((JMDeviceListPresenter) presenter).reloadDevices();
        }
    }

    /**
     * The row's DeviceItem2 is fetched by position and its title tags the tracking event. QR-code
     * devices skip the action sheet and only offer logout, whose confirm button calls deleteDevice
     * with the item's id, platform and QR flag.
     */
    private void onDeviceItemClick(BaseQuickAdapter adapter, View view, int position){
        DeviceItem2 item = (DeviceItem2) adapter.getItem(position);
        PerformanceReporter.startTrackingWithSource(mSelf,"MyJM_DeviceManagement_DeviceDetail",item.title);
        if(!item.isQrDevice) {
            showActionDialog(item);
        }else{//点击account 中的注销
            PerformanceReporter.startTrackingNamed(mSelf,"MyJM_DeviceManagement_Notes");
            DialogUtils.showDoubleButtonDialog(mSelf, true,
                    getString(R.string.loginmodule_device_mgr_tip_logout_title),
                    getString(R.string.loginmodule_device_mgr_tip_logout),
                    getString(R.string.meltatix_confirm), getString(R.string.meltatix_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (presenter != null) {
                                ((JMDeviceListPresenter) presenter).deleteDevice(item.deviceId, item.platform, item.isQrDevice);
                            }
                        }
                    }, null);
        }
    }

    private void reloadDevices(){
        if(presenter!=null){
            ((JMDeviceListPresenter) presenter).reloadDevices();
        }
    }
    /**
     * Replaces the adapter data, attaches the empty view on the first call, then sets its
     * visibility: a list of 3 items hides it, while null or an empty list shows it.
     */
    @Override
    public void showDeviceList(List<DeviceItem2> list){
        deviceAdapter.setNewData(list);
        if(deviceAdapter.getEmptyView() ==null){
            deviceAdapter.setEmptyView(createEmptyView());
        }
        if(list!=null&&list.size()>0){
            deviceAdapter.getEmptyView().setVisibility(View.GONE);
        }else{
            deviceAdapter.getEmptyView().setVisibility(View.VISIBLE);
        }
        refreshLay.setRefreshing(false);
    }


    @Override
    public void showError(String errorString){

    }
    @Override
    public void showMobile(String message){
        ToastHelper.showToast(this, message, 0);
        refreshLay.setRefreshing(false);
    }

    /**
     * When the presenter calls this, the list is fetched again rather than edited in place.
     */
    @Override
    public void hideLoading(){
        reloadDevices();
    }
    /**
     * The view is inflated with no parent, and its tip text is set only on the first call.
     */
    protected View createEmptyView(){
        if(emptyView==null){
            emptyView = LayoutInflater.from(this).inflate(R.layout.th_list_view_empty_th,null);
            ((TextView)(emptyView.findViewById(R.id.tip))).setText(AppUtils.getString(R.string.loginmodule_device_emptytip));
        }
        return emptyView;
    }

    /**
     * The listener is reassigned on every call so the chosen index is applied to the item tapped
     * most recently, not to the one that first created the dialog.
     */
    protected void showActionDialog(DeviceItem2 item){
        if(actionDialog ==null){
            actionDialog = new ActionDialog(this);

        }
        actionDialog.clickListener =  (index) -> onDeviceAction(item,index);
        actionDialog.show();
    }

    /**
     * Index 0 is delete, 1 is modify, anything else only logs the cancel event. Delete logs its
     * event first, then stops when deletable is 0; otherwise a confirmation dialog calls
     * deleteDevice. Modify opens the edit screen with the device's id, title and platform.
     */
    private void onDeviceAction(DeviceItem2 item,int index){
        if(index==0){
            PerformanceReporter.startTrackingNamed(mSelf,"Me_Setup_ClickLoginDeviceManagement_Delete");
            if (item != null && item.deletable == 0) {
                return;
            }
            DialogUtils.showDoubleButtonDialog(this, true,
                    getString(R.string.loginmodule_device_mgr_tip_logout_title),
                    getString(R.string.loginmodule_device_mgr_tip_logout),
                    getString(R.string.loginmodule_confirm), getString(R.string.loginmodule_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (presenter != null) {
                                ((JMDeviceListPresenter) presenter).deleteDevice(item.deviceId, item.platform, item.isQrDevice);
                            }
                        }
                    }, null);
        }else if(index==1){
            PerformanceReporter.startTrackingNamed(mSelf,"Me_Setup_ClickLoginDeviceManagement_Edit");
            RouterUtil.openDeviceModify(item.deviceId, item.title, item.platform);
        }else{
            PerformanceReporter.startTrackingNamed(mSelf,"MyJM_DeviceManagement_CancelDevice");
        }
    }
    /**
     * Slide-up sheet reusing the logout_select_dialog layout: the changeAccount button is
     * relabelled delete and reports index 0, the logout button is relabelled modify and reports
     * index 1, and cancel reports nothing.
     */
    public class ActionDialog extends SlideOverlay implements View.OnClickListener{
        private Button changeAccountButton;
        private Button logoutButton;
        private Button cancelButton;
        public OnActionClickListener clickListener;
        public ActionDialog(Context context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // contentContainer comes from SlideOverlay; the buttons are then looked up inside it.
            inflater.inflate(R.layout.logout_select_dialog, contentContainer);
            changeAccountButton = (Button) findContentViewById(R.id.btn_changeAccount);
            changeAccountButton.setText(getString(R.string.loginmodule_delete));
            logoutButton = (Button) findContentViewById(R.id.btn_logout);
            logoutButton.setText(getString(R.string.loginmodule_modify));
            logoutButton.setTextColor(mSelf.getResources().getColor(R.color.jm_333333));
            cancelButton = (Button) findContentViewById(R.id.btn_cancel);
            changeAccountButton.setOnClickListener(this);
            logoutButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_changeAccount) {
                if(clickListener!=null){
                    clickListener.onClickItem(0);
                }
            } else if (id == R.id.btn_logout) {
                if(clickListener!=null){
                    clickListener.onClickItem(1);
                }
            } else if (id == R.id.btn_cancel) {
            }
            // Reached after any button, cancel included, so the sheet closes once the listener has
            // run.
            hide();
        }
    }
    /**
     * Receives 0 for delete and 1 for modify from ActionDialog.
     */
    public interface OnActionClickListener{
        public void onClickItem(int position);
    }
    /**
     * Reloading on each resume makes edits done on the modify screen show up when the user
     * returns; the page visit is then recorded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reloadDevices();
        PerformanceReporter.startTrackingPage(this,"Me_DeviceManagement","");

    }
}
