/*
 * Builds id-and-select pairs for stored mocks. The two static methods read serialized lists
 * through ObjectStore under fixed keys, go through each interface mock or process, and emit one
 * {id, select} JSON object per item. When nothing is stored under a key, the result is an empty
 * array. The instance fields and their accessors are not used by these methods.
 */
package com.prilero.bean;

import com.prilero.storage.ObjectStore;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MockSelectBean implements Serializable {

    //数据id
    private Integer id;
    //是否选中
    private Boolean select;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }

    /**
     * The boxed values are stored as a JSON number and a JSON boolean; with org.json, putting a
     * null value removes the key instead of storing null.
     */
    private static JSONObject toJsonObject(Integer id,Boolean select) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",id);
            jsonObject.put("select",select);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取功能列表
     */
    public static JSONArray toFuncListArray() {
        JSONArray jsonArray = new JSONArray();
        Object object = ObjectStore.get("prilero_func_list");
        if (object != null){
            // This cast is unchecked. A stored object that is not a List throws here, and a list
            // holding other element types throws when an element is read below.
            List<FunctionInterfaceMocksBean> objects = (List<FunctionInterfaceMocksBean>) object;
            int size = objects.size();
            List<InterfaceMocksBean> interfaceMocksBeans ;
            for (int i = 0; i < size; i++) {
                // Each group's interfaceMocks must be non-null here, because its size is read
                // without a check.
                interfaceMocksBeans = objects.get(i).getInterfaceMocks();
                int intDataSize = interfaceMocksBeans.size();
                for (int j = 0; j < intDataSize; j++) {
                    // Example: one group with ids 3 and 5 (5 selected) and another with id 8 give
                    // [{id:3,select:false},{id:5,select:true},{id:8,select:false}], flattened in
                    // stored order.
                    jsonArray.put(toJsonObject(interfaceMocksBeans.get(j).getId(),interfaceMocksBeans.get(j).isSelect()));
                }
            }
        }
        return jsonArray;
    }

    /**
     * 获取流程列表
     */
    public static JSONArray toProcessListArray() {
        JSONArray jsonArray = new JSONArray();
        Object object = ObjectStore.get("prilero_process_list");
        if (object != null){
            List<ProcessMocksBean> objects = (List<ProcessMocksBean>) object;
            int size = objects.size();
            for (int i = 0; i < size; i++) {
                // Each process gives one entry; the interface mocks nested inside a process are
                // not written out.
                jsonArray.put(toJsonObject(objects.get(i).getId(),objects.get(i).isSelect()));
            }
        }
        return jsonArray;
    }
}
