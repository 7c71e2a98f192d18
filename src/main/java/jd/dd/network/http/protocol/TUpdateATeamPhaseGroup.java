/*
 * Builds the gateway request that renames a team quick-reply group. setParams stores the group id
 * and the new name. fillParams sends them as top-level groupId and groupName beside the waiter's
 * and client's fields. parseData reads the answer into mData. Without a setParams call, the id
 * sent is 0 and the name is null.
 */
package jd.dd.network.http.protocol;

import java.util.Map;

import jd.dd.network.http.color.ColorGatewayRequest;
import jd.dd.network.http.entities.IepUpdateAPhaseGroup;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;

/**
 * 修改团队常用语分组名称
 */
public class TUpdateATeamPhaseGroup extends ColorGatewayRequest {
    public IepUpdateAPhaseGroup mData;
    private int groupId;
    private String groupName;

    public TUpdateATeamPhaseGroup(String pin) {
        super(pin);
        super.setSUCCESS_CODE(1);
    }

    @Override
    protected String getFunctionId() {
        return "updateVenderQRGroup";
    }

    @Override
    protected void fillParams(Map<String, Object> params) {
        Waiter waiter = getWaiter();
        // With no waiter, the vender, pin, app id and aid keys are left out; the client fields and
        // the group are still sent.
        if (waiter != null) {
            params.put("venderId", waiter.getMallId());
            params.put("pin", waiter.getMyPin());
            params.put("appid", waiter.getClientAppId());
            params.put("aid", waiter.getAid());
        }
        params.put("lang", AppConfig.getInst().mLang);
        params.put("reqsrc", "s_android");
        params.put("clientType", "android");
        // Unlike the quick-reply update, the group goes as plain fields, not inside a list.
        params.put("groupId", groupId);
        params.put("groupName", groupName);
    }

    @Override
    protected void onFailure(int errorCode, String message) {
    }

    @Override
    protected void parseData(int code, String encodeData, String decodeData) {
        // The group's id lands in groupid whether the answer names it groupid or groupId.
        mData = BaseGson.instance().gson().fromJson(decodeData, IepUpdateAPhaseGroup.class);
    }

    public void setParams(int groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }
}
