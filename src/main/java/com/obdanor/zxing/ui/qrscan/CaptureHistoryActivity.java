/*
 * Lists saved scan records from ScanHistoryStore in a swipeable list, where each row shows the
 * code type, text and a relative time, opens the text in CaptureResultActivity on tap, and reveals
 * a delete button on swipe. A navigation-bar "清空" item clears the whole store after a confirm
 * dialog. After each change the adapter either gets the list read back from the store or null, and
 * the clear item is hidden once the list is null or empty, leaving the empty view in place of
 * rows.
 */
package com.obdanor.zxing.ui.qrscan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.BarcodeFormat;
import com.jd.obdanor.R;
import com.jd.jmworkstation.dialog.DialogUtils;
import com.jd.jmworkstation.jmview.recycleview.SwipeItemLayout;
import com.obdanor.zxing.bingoogolapple.core.ScanRecord;
import com.obdanor.zxing.ui.CaptureResultActivity;
import com.obdanor.zxing.utils.ScanHistoryStore;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.utils.TimeUtils;

import java.util.Date;
import java.util.List;

public class CaptureHistoryActivity extends JMBaseActivity {

    private RecyclerView recyclerView;

    /**
     * Inflated once by getEmptyView and reused; the adapter shows it instead of rows whenever its
     * data is empty.
     */
    private View emptyView;

    private CaptureHistoryActivity.ScanHistoryAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.capture_history;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitle("扫描历史");
        mNavigationBarDelegate.addTextItem(R.id.jm_scan_his_clear, "清空", 0);
        TextView clearTv = (TextView) mNavigationBarDelegate.getItemView(R.id.jm_scan_his_clear);
        clearTv.setTextColor(getResources().getColor(R.color.jmui_4D80F0));
        // A null list and an empty list are treated alike: the clear item is hidden, and the
        // adapter still gets the list as it came.
        List<ScanRecord> scanRecords = ScanHistoryStore.getAll();
        if (scanRecords == null) {
            mNavigationBarDelegate.getItemView(R.id.jm_scan_his_clear).setVisibility(View.GONE);
        } else if (scanRecords.isEmpty()) {
            mNavigationBarDelegate.getItemView(R.id.jm_scan_his_clear).setVisibility(View.GONE);
        }
        initRecyclerView(scanRecords);
    }

    private void initRecyclerView(List<ScanRecord> scanRecords) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // 创建Adapter，并指定数据集
        adapter = new ScanHistoryAdapter(scanRecords);
        // With the empty view set, a null or empty history shows the tip text instead of rows.
        adapter.setEmptyView(getEmptyView());
        // 设置Adapter
        recyclerView.setAdapter(adapter);
        // Lets SwipeItemLayout rows handle swipe gestures, which expose the delete layout bound in
        // bindItem.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    protected View getEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.jmui_listviewempty, null);
            TextView textView = emptyView.findViewById(R.id.tip);
            textView.setText("您还没有扫描历史可查看");
        }
        return emptyView;
    }

    @Override
    public void onNavigationItemClick(View navigationBarItem) {
        super.onNavigationItemClick(navigationBarItem);
        if (navigationBarItem.getId() == R.id.jm_scan_his_clear) {
            //清空所有记录
            showClearDialog();

        }
    }

    private void showClearDialog() {
        // Nothing is removed until the confirm button is pressed; cancel has no handler.
        DialogUtils.showDoubleButtonDialog(this,
                true,
                getString(R.string.componemodule_dialog_title_warning_tips),
                getString(R.string.jm_capture_clear_tip),
                getString(R.string.meltatix_confirm),
                getString(R.string.meltatix_cancel),
                (View v) -> {
                    ScanHistoryStore.clearAll();
                    // Setting null data empties the adapter so the empty view appears, without
                    // reading the store again.
                    adapter.setNewData(null);
                    mNavigationBarDelegate.getItemView(R.id.jm_scan_his_clear).setVisibility(View.GONE);
                },
                null);

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageID() {
        return "ScanHistory";
    }

    @Override
    public String getPageParam() {
        return null;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }


    /**
     * Binds each ScanRecord to the scanhistoryitem layout; BaseQuickAdapter calls convert for
     * every row it shows, which hands off to bindItem.
     */
    private class ScanHistoryAdapter extends BaseQuickAdapter<ScanRecord, BaseViewHolder> {

        private ScanHistoryAdapter(List<ScanRecord> data) {
            super(R.layout.scanhistoryitem, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScanRecord item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder convertView, ScanRecord record) {
            if (convertView == null || record == null) {
                return;
            }
            SwipeItemLayout swipeItemLayout = (SwipeItemLayout) convertView.getView(R.id.swipeitemlayout);
            RelativeLayout relativeLayout = (RelativeLayout) convertView.getView(R.id.container);
            TextView nameTv = (TextView) convertView.getView(R.id.text_name);
            ImageView iconIv = (ImageView) convertView.getView(R.id.msg_icon);
            TextView contentTv = (TextView) convertView.getView(R.id.text_msg);
            TextView timeTv = (TextView) convertView.getView(R.id.text_time);
            RelativeLayout deleteLayout = (RelativeLayout) convertView.getView(R.id.delete_layout);
            // Only EAN-13 and QR codes get a label and icon; any other format leaves both views as
            // they are.
            if (record.format == BarcodeFormat.EAN_13) {
                nameTv.setText("条形码内容");
                iconIv.setBackgroundResource(R.drawable.ic_barcode);
            } else if (record.format == BarcodeFormat.QR_CODE) {
                nameTv.setText("二维码内容");
                iconIv.setBackgroundResource(R.drawable.ic_qr_code);
            }
            contentTv.setText(record.text);
            // A time of 0 means no time was recorded, so the time view is left untouched.
            if (TextUtils.isEmpty("" + record.time) || record.time == 0) {
                //不做时间的设置
            } else {
                // The record time is compared with now field by field, and pMonth holds the day of
                // month from getDate while mMonth holds the month. For example a record at 09:10
                // viewed at 12:30 the same day matches on year, month and day, so the hour branch
                // shows 3小时前.
                Date mDate = new Date(record.time);
                // 获取年
                int pYear = mDate.getYear();
                int pMonth = mDate.getDate();
                int mMonth = mDate.getMonth();
                int pHours = mDate.getHours();
                Date nDate = new Date();
                //     获取现在时间的年
                int nYear = nDate.getYear();
                int nMonth = nDate.getMonth();
                //    获取现在时间的日
                int nDay = nDate.getDate();
                //     获取现在时间的小时
                int nHour = nDate.getHours();
                // Each test uses only "greater than", so a record in the current hour, or later
                // than now, falls through to 刚刚.
                if (nYear > pYear) {
                    timeTv.setText(TimeUtils.formatFullDate(record.time));
                } else if (nMonth > mMonth) {
                    timeTv.setText(TimeUtils.formatMonthDay(record.time));
                } else if (nDay > pMonth) {
                    timeTv.setText(TimeUtils.formatMonthDay(record.time));
                } else if (nHour > pHours) {
                    timeTv.setText(nHour - pHours + "小时前");
                } else {
                    timeTv.setText("刚刚");
                }
            }

            deleteLayout.setOnClickListener((View v) -> {
                // Closes the swiped row before the dialog so it is not left open whatever the user
                // chooses.
                swipeItemLayout.resetStatus();

                DialogUtils.showDoubleButtonDialog(CaptureHistoryActivity.this,
                        true,
                        getString(R.string.componemodule_dialog_title_warning_tips),
                        getString(R.string.jm_capture_clear_tip),
                        getString(R.string.jm_capture_delete),
                        getString(R.string.meltatix_cancel),
                        (View v1) -> {
                            // The list is read back from the store rather than removing the row
                            // locally; when the store returns null the adapter keeps its old data
                            // and only the clear item is hidden.
                            ScanHistoryStore.delete(record);
                            List<ScanRecord> newData = ScanHistoryStore.getAll();
                            if (newData == null) {
                                mNavigationBarDelegate.getItemView(R.id.jm_scan_his_clear).setVisibility(View.GONE);
                            } else {
                                if (newData.isEmpty()) {
                                    mNavigationBarDelegate.getItemView(R.id.jm_scan_his_clear).setVisibility(View.GONE);
                                }
                                ScanHistoryAdapter.this.setNewData(newData);
                            }

                        },
                        null);
            });

            // Opens the result page with the same "result" extra key that CaptureResultActivity
            // reads.
            relativeLayout.setOnClickListener((View v) -> {
                Bundle bundle = new Bundle();
                bundle.putString("result", record.text);
                startActivity(new Intent(CaptureHistoryActivity.this, CaptureResultActivity.class).putExtras(bundle));
            });

        }

    }

}
