/*
 * Builds a gateway request that fetches personal phrase groups with their phrases, optionally
 * narrowed to one group, and normalises group ordering after parsing. setGroupid picks the group.
 * parseData hands the decoded reply to handleData, which fills mData and then fixes each group's
 * order.
 */
package jd.dd.network.http.protocol;

import java.util.Map;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.http.color.ColorGatewayRequest;
import jd.dd.network.http.entities.IeqAllPhases;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;

/**
 * 查询常用语分组及其常用语
 */
public class TGetAllPhase extends ColorGatewayRequest {

    private static final String PARAM_ORDER_ENABLE = "1";
    private int groupid;
    public IeqAllPhases mData;

    public TGetAllPhase(String pin) {
        super(pin);
        super.setSUCCESS_CODE(1);
    }

    @Override
    protected String getFunctionId() {
        return "querysp";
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
        // The default 0 and any negative id leave the groupid key out entirely.
        if (groupid > 0)
            params.put("groupid", groupid);
    }

    @Override
    protected void onFailure(int errorCode, String message) {

    }

    @Override
    protected void parseData(int code, String encodeData, String decodeData) {
        handleData(decodeData);
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    private void handleData(String decodeData){
        mData = BaseGson.instance().gson().fromJson(decodeData, IeqAllPhases.class);
        // A null reply or an empty group list leaves mData as parsed, possibly null, and skips the
        // order fix-up.
        if (mData == null || CollectionUtils.isListEmpty(mData.groups)){
            return;
        }
        // groups without an explicit order fall back to their group id
        for (DDMallShortCutsGroup group : mData.groups) {
            // For example, a group with order -1 and groupid 7 ends with order 7; any other order
            // value is kept.
            if (group.order == -1){
                group.order = group.groupid;
            }
        }
    }
}
