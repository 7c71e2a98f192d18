/*
 * Shows the scanned text passed in the "result" extra and, when that text is non-empty, adds a
 * navigation-bar copy item that puts it on the clipboard and shows a success toast.
 */
package com.obdanor.zxing.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.obdanor.R;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jd.jmworkstation.jmview.utils.ShareUtils;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;

public class CaptureResultActivity extends JMBaseActivity {

    /**
     * Read from the "result" extra; stays null when the activity starts without extras, and is
     * what the copy item puts on the clipboard.
     */
    private String resultText;

    @Override
    public int getLayoutID() {
        return R.layout.activity_result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitle("扫描结果");
        Bundle extras = getIntent().getExtras();
        TextView resultTxt = findViewById(R.id.result_text);
        // The copy item is added only for a non-empty result, so a missing or empty text leaves
        // the bar with just the title and back view.
        if (extras != null) {
            resultText = extras.getString("result");
            if (!TextUtils.isEmpty(resultText)) {
                resultTxt.setText(resultText);
                mNavigationBarDelegate.addTextItem(R.id.jm_scan_result_copy, "复制", 0);
                TextView clearTv = (TextView) mNavigationBarDelegate.getItemView(R.id.jm_scan_result_copy);
                clearTv.setTextColor(getResources().getColor(R.color.jmui_4D80F0));
            }
        }
    }

    @Override
    public void onNavigationItemClick(View navigationBarItem) {
        super.onNavigationItemClick(navigationBarItem);
        // Only the copy item's id is handled here; other items get only the base class handling
        // above.
        if (navigationBarItem.getId() == R.id.jm_scan_result_copy) {
            //复制
            ShareUtils.copyToClipboard(mSelf, resultText);
            ToastHelper.showIconToast(mSelf, R.drawable.ic_success, getString(R.string.component_scan_copy_result));
        }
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
        return "ScanResult";
    }

    @Override
    public String getPageParam() {
        return null;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }
}
