package jd.dd.waiter.ui.report;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;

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
