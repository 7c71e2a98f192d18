/*
 * Builds a gateway request that deletes one personal phrase, identified by group id and phrase id,
 * and parses the reply into mData. setParam must run before fillParams reads the two ints;
 * otherwise both are sent as 0. getGroupid and getPhaseid return the ids that were stored for
 * sending.
 */
package jd.dd.network.http.protocol;

import java.util.Map;

import jd.dd.network.http.color.ColorGatewayRequest;
import jd.dd.network.http.entities.IepDeleteAPhase;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;

/**
 * 删除一条常用语
 */
public class TDeleteAPhase extends ColorGatewayRequest {

    private int groupid;
    private int phaseid;
    public IepDeleteAPhase mData;

    public TDeleteAPhase(String pin) {
        super(pin);
        // Registers 1 as the success code with the base request.
        super.setSUCCESS_CODE(1);
    }

    @Override
    protected String getFunctionId() {
        return "deletesp";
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
        // Both ids are sent flat at the top level of the map, under all-lower-case keys.
        params.put("groupid", groupid);
        params.put("phaseid", phaseid);
    }

    @Override
    protected void onFailure(int errorCode, String message) {

    }

    @Override
    protected void parseData(int code, String encodeData, String decodeData) {
        mData = BaseGson.instance().gson().fromJson(decodeData, IepDeleteAPhase.class);
    }

    public void setParam(int groupid, int phaseid) {
        this.groupid = groupid;
        this.phaseid = phaseid;
    }

    public int getPhaseid() {
        return phaseid;
    }

    public int getGroupid() {
        return groupid;
    }
}
