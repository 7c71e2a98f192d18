/*
 * Turns a share result code sent from another process into a call on the routed ShareService, if
 * one is registered. The parameter is parsed as an int, and -1 ends the call without any
 * notification.
 */
package com.obdanor.process.handler;

import android.os.RemoteException;
import android.text.TextUtils;

import com.jd.jm.logger.Logger;
import com.weltetia.amon.router.Router;
import com.obdanor.process.CallbackListener;
import com.obdanor.process.ProcessService;
import com.obdanor.router.service.share.ShareService;

public class WxShareProcessHandler implements ProcessService {

    @Override
    public void call(String action, String param, CallbackListener callback) throws RemoteException {
        Logger.log("WXSHARE PROCESS  handle data:" + param);
        // Example: an empty or non-numeric param keeps 1, "0" gives 0, and "-1" returns before the
        // service lookup.
        int errorCode = 1;
        try {
            if (!TextUtils.isEmpty(param)) {
                errorCode = Integer.parseInt(param);
            }
            if (errorCode == -1) {
                return;
            }
        } catch (NumberFormatException e) {
            //ignore
        } catch (Throwable e) {
            throw e;
        }


        ShareService shareService = Router.getService(ShareService.class, "/JmShareModule/ShareEngine");
        if (null != shareService) {
            Logger.log("WXSHARE PROCESS  handle shareservice  code:" + errorCode);
            shareService.onWXShareMainProcessResult(errorCode);
        }
    }
}
