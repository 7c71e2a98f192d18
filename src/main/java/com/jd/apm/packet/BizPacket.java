/*
 * Builds a signed report request for one module. appKey, the module name and the timestamp are
 * signed. Encrypted client info, the business records as a JSON array and the version are then
 * added without being signed.
 */
package com.jd.apm.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jd.apm.crypto.RequestUtils;
import com.jd.apm.entity.BizBase;
import com.jd.apm.entity.ClientInfo;
import com.jd.apm.helper.ApmType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BizPacket<T extends BizBase> extends BasePacket {

    protected ApmType.ModuleType moduleType;
    protected ClientInfo clientInfo;
    private List<T> bizList;

    public BizPacket(ApmType.ModuleType type, ClientInfo clientInfo) {
        this.moduleType = type;
        this.clientInfo = clientInfo;
        this.packetName = "ApmBasicPacket";
    }

    protected String signParams(Map<String, String> params) {
        return RequestUtils.signBiz(params, "YOUR_SIGN_SECRET");
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = buildCommonParams();
        // The signature is computed before clientInfo, biz and version are put, so it covers only
        // the three common entries; moving this call later would change what the server has to
        // verify.
        params.put("sign", signParams(params));
        if (clientInfo != null) {
            String clientInfojson = JSON.toJSONString(clientInfo);
            params.put("clientInfo", encodeParam(clientInfojson));
        }
        if (bizList != null && !bizList.isEmpty()) {
            JSONArray dataJSONArray = new JSONArray();
            // fastjson serializes the records as one JSON array string; a null or empty list sends
            // no biz entry.
            dataJSONArray.addAll(bizList);
            String dataJSONString = dataJSONArray.toJSONString();
            params.put("biz", dataJSONString);
        }

        params.put("version", this.getVersion());
        return params;
    }

    public void setBizList(List<T> bizList) {
        this.bizList = bizList;

    }

    /**
     * Replaces any earlier list with a new one holding just this record.
     */
    public void setBiz(T biz) {
        this.bizList = new ArrayList<>();
        bizList.add(biz);
    }

    private Map<String, String> buildCommonParams() {
        // The TreeMap keeps keys sorted, so signing sees the same order every time.
        Map<String, String> params = new TreeMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("moduleKey", moduleType.name);
        params.put("timestamp", RequestUtils.timestamp());
        return params;
    }

    @Override
    public int getPacketType() {
        return 13;
    }
}
