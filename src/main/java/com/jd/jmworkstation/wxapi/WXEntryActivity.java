/*
 * Handles the response the Tencent open SDK delivers after a share: the parent class processes it
 * first, then its error code is logged and forwarded as text to ProcessApi.finishWxShare.
 */
package com.jd.jmworkstation.wxapi;

import com.jd.jm.logger.Logger;
import com.jd.jmworkstation.jmshare.wx.WXEntrysShareActivity;
import com.obdanor.process.ProcessApi;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXEntryActivity extends WXEntrysShareActivity {

    @Override
    public String getAppId() {
        return "YOUR_WX_APP_ID";
    }

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        Logger.log("WXSHARE PROCESS  onresp");
        // A null response stops here, after the parent has already seen it.
        if(resp==null){
            return;
        }
        ProcessApi.finishWxShare(String.valueOf(resp.errCode)).subscribe();
    }
}
