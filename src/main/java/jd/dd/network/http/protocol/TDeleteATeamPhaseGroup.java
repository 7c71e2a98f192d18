/*
 * Builds a gateway request that deletes one team phrase group. setParams stores the id. fillParams
 * sends it as the id key of a single map inside groupList, alongside the waiter's account fields
 * and client markers. parseData ignores the reply body.
 */
package jd.dd.network.http.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.network.http.color.ColorGatewayRequest;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;

/**
 * 删除一条团队常用语分组
 */
public class TDeleteATeamPhaseGroup extends ColorGatewayRequest {

    /**
     * Held as a long while setParams takes an int, so the stored value is a widened int and stays
     * within the int range.
     */
    private long groupId;

    public TDeleteATeamPhaseGroup(String pin) {
        super(pin);
        super.setSUCCESS_CODE(1);
    }

    @Override
    protected String getFunctionId() {
        return "deleteVenderQRGroup";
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

        Map<String, Object> entry = new HashMap<>();
        entry.put("id", groupId);
        List<Object> list = new ArrayList<>();
        list.add(entry);
        // Uses the key groupList, the same key the team group creation request sends.
        params.put("groupList", list);
    }

    @Override
    protected void parseData(int code, String encodeData, String decodeData) {
    }

    @Override
    protected void onFailure(int errorCode, String message) {

    }

    public void setParams(int groupId) {
        this.groupId = groupId;
    }
}
