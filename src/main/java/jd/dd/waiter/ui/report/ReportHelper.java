package jd.dd.waiter.ui.report;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.StringUtils;

/**
 * Reporting a customer's messages: whether the feature is on (a switch kept in the chat's switch
 * preferences, off unless turned on), and the customer and messages chosen for the report.
 */
public class ReportHelper {
    private static final ReportHelper INSTANCE = new ReportHelper();
    private static final String PREFS = "dd_switch_center";

    private String mUid;
    private final List<String> mSelectMsgIds = new ArrayList<>();

    public static ReportHelper getInstance() {
        return INSTANCE;
    }

    /** Whether messages can be reported (and the report guide is shown). */
    public boolean reportSwitch() {
        Context context = DDApp.getApplication();
        return context != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("report", false);
    }

    /** Forgets the customer and the messages of the last report. */
    public void clear() {
        mUid = null;
        mSelectMsgIds.clear();
    }

    /**
     * Asks the reason of the report of the chosen customer and messages, then sends it to the IM
     * server as a "report" event of myPin's session with the customer.
     */
    public void startReportInfoActivity(final Activity activity, final String myPin) {
        if (activity == null || TextUtils.isEmpty(mUid)) {
            return;
        }
        final String uid = mUid;
        final ArrayList<String> msgIds = new ArrayList<>(mSelectMsgIds);
        DialogUtil.showEditDialog(activity, StringUtils.string(activity, R.string.dd_report_info_title),
                StringUtils.string(activity, R.string.dd_report_info_hint), new DialogClickListener() {
                    @Override
                    public void onCommitClick(String content) {
                        TcpUpEvent.Body body = new TcpUpEvent.Body();
                        body.type = "report";
                        body.data = new HashMap<>();
                        body.data.put("msgIds", msgIds);
                        body.data.put("reason", content == null ? "" : content);
                        ServiceManager.getInstance().sendEventMessage(myPin, uid, ConfigCenter.getTargetApp(myPin), body);
                        ToastUtils.showToast(StringUtils.string(activity, R.string.dd_report_info_done));
                        clear();
                    }

                    @Override
                    public void onCancleClick() {
                    }
                }, 200);
    }

    /** The customer reported. */
    public ReportHelper setUid(String uid) {
        mUid = uid;
        return this;
    }

    /** Adds a message to the report. */
    public ReportHelper addSelectMsgId(String msgId) {
        if (msgId != null && !mSelectMsgIds.contains(msgId)) {
            mSelectMsgIds.add(msgId);
        }
        return this;
    }
}
