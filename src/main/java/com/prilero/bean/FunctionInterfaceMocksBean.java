/*
 * Parses JSON text into function-level mock groups, each holding an fid and a list of
 * InterfaceMocksBean, and can build a one-entry group from a single interface mock. The list
 * parser turns each array element back into text for the object parser, which hands its
 * "interfaceMocks" text to InterfaceMocksBean's list parser. Errors become null instead of
 * exceptions: a malformed array makes the whole list null, while a malformed element is only
 * dropped.
 */
package com.prilero.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能接口 Mock
 */
public class FunctionInterfaceMocksBean implements Serializable {

    //功能id
    public String fid;
    //InterfaceMocksBean功能接口对象
    public List<InterfaceMocksBean> interfaceMocks;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public List<InterfaceMocksBean> getInterfaceMocks() {
        return interfaceMocks;
    }

    public void setInterfaceMocks(List<InterfaceMocksBean> interfaceMocks) {
        this.interfaceMocks = interfaceMocks;
    }

    /**
     * Returns null for null or empty text or for a top-level parse error; an empty JSON array
     * gives an empty list.
     */
    public static List<FunctionInterfaceMocksBean> toFunctionInterfaceMocksBeanList(String jsonEntity) {
        if (TextUtils.isEmpty(jsonEntity)){
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonEntity);
            List<FunctionInterfaceMocksBean> mFunctionInterfaceMocksBeans = new ArrayList<>();
            int size = jsonArray.length();
            FunctionInterfaceMocksBean mFunctionInterfaceMocksBean;
            for (int i = 0; i < size; i++) {
                // getString turns an object element back into text so toFunctionInterfaceMocksBean
                // can parse it. Elements that fail there come back null and are skipped, so the
                // result can be shorter than the array.
                mFunctionInterfaceMocksBean = toFunctionInterfaceMocksBean(jsonArray.getString(i));
                if (mFunctionInterfaceMocksBean != null){
                    mFunctionInterfaceMocksBeans.add(mFunctionInterfaceMocksBean);
                }
            }
            return mFunctionInterfaceMocksBeans;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static FunctionInterfaceMocksBean toFunctionInterfaceMocksBean(String jsonEntity) {
        if (TextUtils.isEmpty(jsonEntity)){
            return null;
        }
        try {
            FunctionInterfaceMocksBean mFunctionInterfaceMocksBean;
            JSONObject jsonObject = new JSONObject(jsonEntity);
            mFunctionInterfaceMocksBean = new FunctionInterfaceMocksBean();
            // Both keys are required. A missing "fid" or "interfaceMocks" throws JSONException, so
            // the whole element becomes null rather than half-filled. The interface list itself
            // can still be null if that text is empty or not a valid array.
            mFunctionInterfaceMocksBean.setFid(jsonObject.getString("fid"));
            mFunctionInterfaceMocksBean.setInterfaceMocks(
                    InterfaceMocksBean.toInterfaceMocksBeanList(
                            jsonObject.getString("interfaceMocks")));
            return mFunctionInterfaceMocksBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps one interface mock in a new group that carries the mock's own fid. The argument must
     * not be null, and the new list holds that same object.
     */
    public static FunctionInterfaceMocksBean newFunctionInterfaceMocksBean(InterfaceMocksBean mInterfaceMocksBean) {
        FunctionInterfaceMocksBean mFunctionInterfaceMocksBean;
        mFunctionInterfaceMocksBean = new FunctionInterfaceMocksBean();
        mFunctionInterfaceMocksBean.setFid(mInterfaceMocksBean.getFid());
        List<InterfaceMocksBean> mInterfaceMocksBeans = new ArrayList<>();
       mInterfaceMocksBeans.add(mInterfaceMocksBean);
       mFunctionInterfaceMocksBean.setInterfaceMocks(mInterfaceMocksBeans);
        return mFunctionInterfaceMocksBean;
    }

}
