/*
 * Builds a gateway request that adds one phrase to a personal phrase group and keeps the parsed
 * reply. A caller fills groupid, content, imagesURL and remark through setParam. fillParams then
 * copies these fields into the request map, together with the waiter's account fields and fixed
 * client markers, under the function id from getFunctionId. parseData turns the decoded reply into
 * mData.
 */
package jd.dd.network.http.protocol;

import java.util.Map;

import jd.dd.network.http.color.ColorGatewayRequest;
import jd.dd.network.http.entities.IepAddAPhase;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;

/**
 * 新增一条常用语
 */
public class TAddAPhase extends ColorGatewayRequest {

    private int groupid;
    private String content;
    private String imagesURL;
    private String remark;
    public IepAddAPhase mData;

    public TAddAPhase(String pin) {
        super(pin);
        // Registers 1 as the success code with the base request.
        super.setSUCCESS_CODE(1);
    }

    @Override
    protected String getFunctionId() {
        return "addsp";
    }

    @Override
    protected void fillParams(Map<String, Object> params) {
        // Without a waiter, the four account keys are left out, but the client markers and phrase
        // fields are still sent.
        Waiter waiter = getWaiter();
        if (waiter != null) {
            params.put("venderId", waiter.getMallId());
            params.put("pin", waiter.getMyPin());
            params.put("appid", waiter.getClientAppId());
            params.put("aid", waiter.getAid());
        }
        params.put("lang", AppConfig.getInst().mLang);
        params.put("reqsrc", "s_android");
        params.put("clientType", "android");
        params.put("groupid", groupid);
        params.put("content", content);
        params.put("imagesURL", imagesURL);
        params.put("remark", remark);
    }

    @Override
    protected void onFailure(int errorCode, String message) {

    }

    @Override
    protected void parseData(int code, String encodeData, String decodeData) {
        mData = BaseGson.instance().gson().fromJson(decodeData, IepAddAPhase.class);
    }

    public void setParam(int groupid, String content, String imagesURL, String remark){
        this.groupid = groupid;
        this.content = content;
        this.imagesURL = imagesURL;
        this.remark = remark;
    }

    public int getGroupid() {
        return groupid;
    }

    public String getContent() {
        return content;
    }
}
