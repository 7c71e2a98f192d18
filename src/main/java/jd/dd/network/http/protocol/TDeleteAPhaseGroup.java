/*
 * Builds a gateway request that deletes one personal phrase group by its int id and parses the
 * reply into mData. fillParams adds the waiter's account fields when a waiter exists, then the
 * language, the fixed client markers and groupid. getGroupid returns the id that was stored.
 */
package jd.dd.network.http.protocol;

import java.util.Map;

import jd.dd.network.http.color.ColorGatewayRequest;
import jd.dd.network.http.entities.IepDeleteAPhaseGroup;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;

/**
 * 删除一条常用语分组
 */
public class TDeleteAPhaseGroup extends ColorGatewayRequest {

    private int groupid;
    public IepDeleteAPhaseGroup mData;

    public TDeleteAPhaseGroup(String pin) {
        super(pin);
        // Registers 1 as the success code with the base request.
        super.setSUCCESS_CODE(1);
    }

    @Override
    protected String getFunctionId() {
        return "delgroup";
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
        // An unset groupid goes out as 0, because the field is a primitive int.
        params.put("groupid", groupid);
    }

    @Override
    protected void onFailure(int errorCode, String message) {

    }

    @Override
    protected void parseData(int code, String encodeData, String decodeData) {
        mData = BaseGson.instance().gson().fromJson(decodeData, IepDeleteAPhaseGroup.class);
    }

    public void setParam( int groupid) {
        this.groupid = groupid;
    }

    public int getGroupid() {
        return groupid;
    }
}
