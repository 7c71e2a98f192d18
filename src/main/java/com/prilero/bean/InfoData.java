/*
 * Top-level holder for mock data, split into function-interface groups and processes. setInfoData
 * parses one JSON object and fills each list through the matching bean's list parser. The setters
 * are private, so this parser is the only way the lists get filled.
 */
package com.prilero.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mockerlib数据bean
 */
public class InfoData implements Serializable{

    /**
     * 功能+接口
     */
    private List<FunctionInterfaceMocksBean> functionInterfaceMocks;
    /**
     * 流程
     */
    private List<ProcessMocksBean> processMocks;

    private void setFunctionInterfaceMocks(List<FunctionInterfaceMocksBean> functionInterfaceMocks) {
        this.functionInterfaceMocks = functionInterfaceMocks;
    }

    public List<FunctionInterfaceMocksBean> getFunctionInterfaceMocks() {
        return functionInterfaceMocks;
    }

    private void setProcessMocks(List<ProcessMocksBean> processMocks) {
        this.processMocks = processMocks;
    }

    public List<ProcessMocksBean> getProcessMocks() {
        return processMocks;
    }

    /**
     * Returns null for empty input, malformed JSON or a missing key. A list inside can be null
     * even when the returned object is not.
     */
    public static InfoData setInfoData(String jsonEntity) {
        if (TextUtils.isEmpty(jsonEntity)){
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonEntity);
            InfoData infoData = new InfoData();

            // getString throws when the key is absent, which makes both keys required. An empty
            // value leaves that list null, not empty.
            String data = jsonObject.getString("functionInterfaceMocks");
            if (!TextUtils.isEmpty(data)){
                infoData.setFunctionInterfaceMocks(FunctionInterfaceMocksBean.toFunctionInterfaceMocksBeanList(data));
            }

            data = jsonObject.getString("processMocks");
            if (!TextUtils.isEmpty(data)){
                infoData.setProcessMocks(ProcessMocksBean.ProcessMocksBeanList(data));
            }
            return infoData;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
