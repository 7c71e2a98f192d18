/*
 * Renders two kinds of rows for the device screen: item type 0 is a section title with an info
 * icon, and any other type is a device entry with title, subtitle and icon background. convert
 * hands each item to convertDeviceItem, which picks the binding by getItemType. Tapping a title's
 * icon records an event and opens a single-button dialog built from that item's own title, content
 * and button text.
 */
package com.meltatix.login.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jd.jmworkstation.dialog.DialogUtils;
import com.jm.sdk.login.R;
import com.meltatix.application.JmApp;
import com.meltatix.login.entity.DeviceItem2;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.util.UiUtils;

import java.util.List;

public class AccountDeviceListAdapter extends BaseMultiItemQuickAdapter<DeviceItem2, BaseViewHolder> {

    private Activity activity;
    public AccountDeviceListAdapter(Activity activity,@Nullable List<DeviceItem2> data) {
        super(data);
        this.activity = activity;
        // Each DeviceItem2's getItemType selects between these two registered layouts.
        addItemType(0, R.layout.th_account_device_list_title);
        addItemType(1, R.layout.account_device_list_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceItem2 item) {
        convertDeviceItem(helper,item);
    }

    /**
     * Protected so subclasses can change the binding; every type other than 0 is bound as a device
     * row.
     */
    protected void convertDeviceItem(BaseViewHolder helper, DeviceItem2 item){
        if(item.getItemType()== 0){
            helper.setText(R.id.tv_accountdevice_list_title,item.tips);
            UiUtils.expandTouchArea(helper.getView(R.id.iv_tv_accountdevice_list_title_icon));
            // The listener is set on every bind, replacing the old one, so a recycled holder
            // always opens the dialog for its current item.
            helper.getView(R.id.iv_tv_accountdevice_list_title_icon).setOnClickListener(v->onIconClick(item,v));
        }else{
            helper.setText(R.id.tv_device_list_view_title,item.title);
            helper.setText(R.id.tv_device_list_view_content,item.subtitle);
            helper.setBackgroundRes(R.id.iv_device_list_view_icon,item.iconRes);
            UiUtils.expandTouchArea(helper.getView(R.id.iv_device_list_view_icon));
        }
    }

    private void onIconClick(DeviceItem2 item,View v){
        PerformanceReporter.startTrackingNamed(JmApp.getAppContext(), "MyJM_DeviceManagement_Notes");
        // The activity given to the constructor hosts the dialog; the button has no extra
        // listener.
        DialogUtils.showSingleButtonDialog(activity,true,item.dialogTitle,item.dialogContent,item.buttonText,null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
