/*
 * Forwards code, event, message and error reports to whichever Reporter ReactEnv currently holds.
 * It looks the reporter up on every call and drops the report without error when none is set.
 */
package com.weltetia.common.jdreactFramework.report;

import com.weltetia.common.jdreactFramework.ReactEnv;

public class ReportFacade {

    public static void sendCode(int reactVersion, int code, String url){
        // The reporter is fetched on each call rather than cached, so one installed or replaced
        // later takes effect from the next report onward.
        Reporter reporter = ReactEnv.getInstance().getReporter();
        if(reporter!=null){
            reporter.sendCode(reactVersion,code,url);
        }
    }

    public static void sendEvent(int reactVersion, String eventDetail){
        Reporter reporter = ReactEnv.getInstance().getReporter();
        if(reporter!=null){
            reporter.sendEvent(reactVersion,eventDetail);
        }
    }

    public static void sendMessage(String msg){
        Reporter reporter = ReactEnv.getInstance().getReporter();
        if(reporter!=null){
            reporter.sendMessage(msg);
        }
    }

    public static void sendError(String errorDetail){
        Reporter reporter = ReactEnv.getInstance().getReporter();
        if(reporter!=null){
            reporter.sendError(errorDetail);
        }
    }
}
