/*
 * Builds a gateway request that creates one team phrase group and keeps the first group from the
 * reply. setGroupName stores the name. fillParams puts the waiter's account fields, language and
 * client markers in the map and wraps the name in a one-element groupList array. parseData expects
 * a JSON array and keeps its first element in mData.
 */
package jd.dd.network.http.protocol;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.network.http.color.ColorGatewayRequest;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * 新增一条团队常用语分组
 */
public class TAddATeamPhaseGroup extends ColorGatewayRequest {

    public IepAddAPhaseGroup mData;
    private String groupName;

    public TAddATeamPhaseGroup(String pin) {
        super(pin);
        super.setSUCCESS_CODE(1);
    }

    @Override
    protected String getFunctionId() {
        return "addVenderQRGroup";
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
        // The request takes a list of groups, so the single name is sent as a list holding one
        // map.
        Map<String, Object> entry = new HashMap<>();
        entry.put("groupName", groupName);
        List<Object> groupList = new ArrayList<>();
        groupList.add(entry);
        params.put("groupList", groupList);
    }

    @Override
    protected void onFailure(int errorCode, String message) {

    }

    @Override
    protected void parseData(int code, String encodeData, String decodeData) {
        try {
            Type listType = new TypeToken<List<IepAddAPhaseGroup>>() {
            }.getType();
            List<IepAddAPhaseGroup> list = BaseGson.instance().gson().fromJson(decodeData, listType);
            // A null or empty result leaves mData untouched; any groups after the first are
            // dropped.
            if (!CollectionUtils.isListEmpty(list)) {
                mData = list.get(0);
            }
        } catch (Exception e) {
            // Failures are logged with the exception object itself and are not rethrown.
            LogUtils.e(TAG, e);
        }
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
