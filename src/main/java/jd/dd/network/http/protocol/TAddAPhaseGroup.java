/*
 * Builds a gateway request that creates one personal phrase group and keeps the parsed reply in
 * mData. fillParams sends the waiter's account fields when a waiter exists, then the language, the
 * fixed client markers and groupName. groupName is null if setParam was never called.
 */
package jd.dd.network.http.protocol;

import java.util.Map;

import jd.dd.network.http.color.ColorGatewayRequest;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;

/**
 * 新增一条常用语分组
 */
public class TAddAPhaseGroup extends ColorGatewayRequest {

    private String groupName;
    public IepAddAPhaseGroup mData;

    public TAddAPhaseGroup(String pin) {
        super(pin);
        // Registers 1 as the success code with the base request.
        super.setSUCCESS_CODE(1);
    }

    @Override
    protected String getFunctionId() {
        return "addgroup";
    }

    @Override
    protected void fillParams(Map<String, Object> params) {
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
        params.put("groupName", groupName);
    }

    @Override
    protected void onFailure(int errorCode, String message) {

    }

    @Override
    protected void parseData(int code, String encodeData, String decodeData) {
        // The decoded reply is read as a single IepAddAPhaseGroup object, while the team variant
        // reads a list.
        mData = BaseGson.instance().gson().fromJson(decodeData, IepAddAPhaseGroup.class);
    }

    public void setParam(String groupName){
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
