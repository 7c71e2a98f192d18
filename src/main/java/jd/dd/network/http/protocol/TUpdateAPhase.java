/*
 * Renames or edits one phase inside a phase group through the gateway function "updatesp". The
 * caller calls setParam first. fillParams then copies those fields, along with the account and
 * client details, into the request map, and parseData maps the returned data payload onto
 * IepUpdateAPhase. The getters read back the values that were set, so the caller can match the
 * reply to its request.
 */
package jd.dd.network.http.protocol;

import java.util.Map;

import jd.dd.network.http.color.ColorGatewayRequest;
import jd.dd.network.http.entities.IepUpdateAPhase;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;

public class TUpdateAPhase extends ColorGatewayRequest {

    private int groupid; //阶段组id
    private int phaseid;  //阶段id
    private String content; //阶段名称
    private String imagesURL;  //阶段图标
    private String remark;  //备注
    public IepUpdateAPhase mData;

    @Override
    protected String getFunctionId() {
        return "updatesp";
    }

    @Override
    protected void onFailure(int code, String error) {

    }

    public TUpdateAPhase(String pin) {
        super(pin);
        // 1 is passed to the base class as the success code for this request.
        this.setSUCCESS_CODE(1);
    }

    @Override
    protected void fillParams(Map<String, Object> params) {
        Waiter waiter = this.getWaiter();
        // The account fields venderId, pin, appid and aid are added only when a waiter is found.
        // The other keys are always sent.
        if (null != waiter) {
            params.put("venderId", waiter.getMallId());
            params.put("pin", waiter.getMyPin());
            params.put("appid", waiter.getClientAppId());
            params.put("aid", waiter.getAid());
        }
        params.put("lang", AppConfig.getInst().mLang);
        params.put("reqsrc", "s_android");
        params.put("clientType", "android");
        // These values come from setParam. Without that call, the ids go out as 0 and the text
        // fields as null.
        params.put("groupid", groupid);
        params.put("phaseid", phaseid);
        params.put("content", content);
        params.put("imagesURL", imagesURL);
        params.put("remark", remark);
    }

    @Override
    protected void parseData(int code, String resDesc, String data) {
        // Only the data part of the reply is parsed here. The code and description are passed in
        // separately.
        mData = BaseGson.instance().gson().fromJson(data, IepUpdateAPhase.class);
    }

    public void setParam(int groupid, int phaseid, String content, String imagesURL, String remark) {
        this.groupid = groupid;
        this.phaseid = phaseid;
        this.content = content;
        this.imagesURL = imagesURL;
        this.remark = remark;
    }

    public int getPhaseid() {
        return phaseid;
    }

    public String getContent() {
        return content;
    }

    public int getGroupid() {
        return groupid;
    }
}
