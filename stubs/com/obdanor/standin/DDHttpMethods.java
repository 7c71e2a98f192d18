/*
 * Stand-in for the chat module's methods of the HTTP API gateway (com.jm.dd.entity packets): the
 * vendor's operator, the purchasers related to a vendor and the chat screens' workbench settings.
 */
package com.obdanor.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * jm.dd.queryOperatorByVenderId ("venderId") answers {"count","venderOperatorVO":{"erpId","popName"}}
 * (count 0 and no operator when none is kept); jm.dd.queryPurchaserRelations ("vendorCode",
 * "pageIndex" from 1, "pageSize") answers {"count" (all kept), "purchaserRelationList":[{"purchaserCode"}]}
 * with that page; jm.dd.getWorkCfg4DD ("vendorCode", "pin", "clientVersion") answers the settings
 * kept for the vendor, overlaid by those kept for the pin. Registered on a
 * {@link HttpGatewayServer} with {@link #register}; data is put in its maps.
 */
public class DDHttpMethods {

    /** Vendor id to its operator (erpId, popName). */
    public final Map<String, String[]> operators = new ConcurrentHashMap<>();
    /** Vendor code to its purchasers' codes, in the order they were added. */
    public final Map<String, List<String>> purchasers = new ConcurrentHashMap<>();
    /** Vendor code, or vendor code "/" pin, to settings. */
    public final Map<String, JSONObject> workConfigs = new ConcurrentHashMap<>();

    public DDHttpMethods() {
        // The stand-in TCP server's shop (vendor 10001).
        setOperator("10001", "standin_operator", "Stand-in Operator");
    }

    public void register(HttpGatewayServer server) {
        server.register("jm.dd.queryOperatorByVenderId", this::queryOperator)
                .register("jm.dd.queryPurchaserRelations", this::queryPurchaserRelations)
                .register("jm.dd.getWorkCfg4DD", this::getWorkCfg);
    }

    public void setOperator(String venderId, String erpId, String popName) {
        operators.put(venderId, new String[]{erpId, popName});
    }

    private static String required(HttpGatewayServer.Call call, String name) throws HttpGatewayServer.GatewayError {
        String value = call.params.getString(name);
        if (value == null || value.isEmpty()) {
            throw new HttpGatewayServer.GatewayError("40", name + " is missing");
        }
        return value;
    }

    private Object queryOperator(HttpGatewayServer.Call call) throws HttpGatewayServer.GatewayError {
        String[] operator = operators.get(required(call, "venderId"));
        JSONObject result = new JSONObject(true);
        result.put("count", operator == null ? 0 : 1);
        if (operator != null) {
            JSONObject vo = new JSONObject(true);
            vo.put("erpId", operator[0]);
            vo.put("popName", operator[1]);
            result.put("venderOperatorVO", vo);
        }
        return result;
    }

    private Object queryPurchaserRelations(HttpGatewayServer.Call call) throws HttpGatewayServer.GatewayError {
        List<String> codes = purchasers.getOrDefault(required(call, "vendorCode"), new CopyOnWriteArrayList<>());
        int pageIndex = Math.max(1, call.params.getIntValue("pageIndex"));
        int pageSize = call.params.getIntValue("pageSize");
        if (pageSize <= 0) {
            throw new HttpGatewayServer.GatewayError("40", "pageSize is missing");
        }
        JSONArray page = new JSONArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(codes.size(), pageIndex * pageSize); i++) {
            JSONObject row = new JSONObject();
            row.put("purchaserCode", codes.get(i));
            page.add(row);
        }
        JSONObject result = new JSONObject(true);
        result.put("count", codes.size());
        result.put("purchaserRelationList", page);
        return result;
    }

    private Object getWorkCfg(HttpGatewayServer.Call call) throws HttpGatewayServer.GatewayError {
        String vendorCode = required(call, "vendorCode");
        JSONObject result = new JSONObject(true);
        result.putAll(workConfigs.getOrDefault(vendorCode, new JSONObject()));
        String pin = call.params.getString("pin");
        if (pin != null) {
            result.putAll(workConfigs.getOrDefault(vendorCode + "/" + pin, new JSONObject()));
        }
        return result;
    }
}
