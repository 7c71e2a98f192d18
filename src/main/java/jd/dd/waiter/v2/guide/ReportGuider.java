package jd.dd.waiter.v2.guide;

import android.app.Activity;
import android.view.View;

import dd.ddui.R;

import jd.dd.waiter.ui.report.ReportHelper;

/**
 * Guide step: reporting a customer; only while reporting is switched on.
 */
public class ReportGuider extends Guider {

    public ReportGuider(Activity activity, View guideView) {
        super(activity, guideView);
    }

    @Override
    protected String getGuideKey() {
        return GuideManager.GUIDE_REPORT;
    }

    @Override
    protected int getLayoutId() {
        return R.id.guide_report_layout;
    }

    @Override
    protected int getButtonId() {
        return R.id.guide_report_ok;
    }

    @Override
    protected boolean isEnabled() {
        return ReportHelper.getInstance().reportSwitch();
    }
}
