// Stand-in for the crash-report SDK's JdCrashReport: keeps the exceptions the app reports (the latest 100) and logs
// them, instead of sending them to the crash service.
package com.weltetia.sdk.jdcrashreport;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class JdCrashReport {

    private static final int KEEP = 100;
    private static final LinkedList<String> REPORTS = new LinkedList<>();

    public static void postCaughtException(Throwable t) {
        keep("caught", Log.getStackTraceString(t));
    }

    /** A React Native page's exception, with the page's module, version and commit. */
    public static void postRNException(String moduleName, String moduleVersion, String commitId, Throwable t) {
        keep("rn " + moduleName + "@" + moduleVersion + " (" + commitId + ")", Log.getStackTraceString(t));
    }

    private static synchronized void keep(String kind, String trace) {
        String report = kind + ": " + trace;
        REPORTS.add(report);
        if (REPORTS.size() > KEEP) {
            REPORTS.removeFirst();
        }
        Log.e("JdCrashReport", report);
    }

    /** The reports kept, oldest first. */
    public static synchronized List<String> getReports() {
        return new ArrayList<>(REPORTS);
    }
}
