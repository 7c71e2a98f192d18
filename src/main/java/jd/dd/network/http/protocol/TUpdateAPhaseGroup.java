/*
 * Renames one phase group through the gateway function "updategroup". The caller sets the group id
 * and name with setParam. fillParams adds them, together with the waiter's mall id, pin, app id
 * and aid when a waiter exists, plus the language and client type. parseData maps the reply's data
 * payload onto IepUpdateAPhaseGroup.
 */
package jd.dd.network.http.protocol;

import java.util.Map;

import jd.dd.network.http.color.ColorGatewayRequest;
import jd.dd.network.http.entities.IepUpdateAPhaseGroup;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;

public class TUpdateAPhaseGroup extends ColorGatewayRequest {

    private int groupid; //阶段组id
    private String groupName; //阶段组名称
    public IepUpdateAPhaseGroup mData;

    @Override
    protected String getFunctionId() {
        return "updategroup";
    }

    @Override
    protected void onFailure(int code, String error) {

    }

    public TUpdateAPhaseGroup(String pin) {
        super(pin);
        // 1 is given to the base class as the success code, the same as for the phase update
        // request.
        this.setSUCCESS_CODE(1);
    }

    @Override
    protected void fillParams(Map<String, Object> params) {
        Waiter waiter = this.getWaiter();
        // If getWaiter returns null, the request goes out without venderId, pin, appid or aid.
        if (null != waiter) {
            params.put("venderId", waiter.getMallId());
            params.put("pin", waiter.getMyPin());
            params.put("appid", waiter.getClientAppId());
            params.put("aid", waiter.getAid());
        }
        params.put("lang", AppConfig.getInst().mLang);
        params.put("reqsrc", "s_android");
        params.put("clientType", "android");
        // Without a setParam call, groupid is 0 and groupName is null.
        params.put("groupid", groupid);
        params.put("groupName", groupName);
    }

    @Override
    protected void parseData(int code, String resDesc, String data) {
        // Only the data string is parsed; code and resDesc are not read.
        mData = BaseGson.instance().gson().fromJson(data, IepUpdateAPhaseGroup.class);
    }

    public void setParam(int groupid, String groupName) {
        this.groupid = groupid;
        this.groupName = groupName;
    }

    public int getGroupid() {
        return groupid;
    }

    public String getGroupName() {
        return groupName;
    }
}
