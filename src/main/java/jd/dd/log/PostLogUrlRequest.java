/*
 * Reports to a fixed endpoint that a client log upload succeeded, sending the uploaded file's URL
 * as the detail. The constructor sets the full URL, the POST method and mFixUrl, and buildUrl
 * leaves mUrl untouched. putBodys wraps one PostLogUrlParams record in a JSON array under the form
 * key "report".
 */
package jd.dd.log;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.utils.BaseGson;
import jd.dd.utils.ManifestUtils;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.util.LogUtils;

public class PostLogUrlRequest extends TBaseProtocol {
    private String mPostUrl;

    /**
     * postUrl becomes the record's detail; pin supplies both the sender and the appId lookup.
     */
    PostLogUrlRequest(String postUrl, String pin) {
        mUrl = "https://ddms.dd.example/client/report/performance"; // 这里直接指定接口的全路径url
        mMethod = "POST";
        mFixUrl = true;

        mPostUrl = postUrl;
        myPin = pin;
    }

    @Override
    protected void buildUrl() {
        // mUrl本身已经是全url，此处不做处理.
    }


    @Override public void putBodys() {
        try {
            PostLogUrlParams logUrlParams = new PostLogUrlParams();
            logUrlParams.setSubmitResult("success");
            logUrlParams.setType("uploadFile");
            logUrlParams.setRequestType("upload_client_log_result");
            logUrlParams.setSender(myPin);
            logUrlParams.setDetail(mPostUrl);
            logUrlParams.setAppId(ConfigCenter.getClientApp(myPin));
            logUrlParams.setClientType("android");
            logUrlParams.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));
            // Epoch milliseconds as decimal text.
            logUrlParams.setTimestamp(String.valueOf(System.currentTimeMillis()));
            logUrlParams.setDevice(TelephoneUtils.getDeviceID());

            List<PostLogUrlParams> list = new ArrayList<>();
            list.add(logUrlParams);
            putPostBody("report", BaseGson.instance().gson().toJson(list));
        } catch (Exception e) {
            LogUtils.e("PostLogUrlRequest", e.toString());
        }

    }
}
