/*
 * Holds one interface mock record and parses it from JSON. toInterfaceMocksBeanList reads an
 * array, turns each element back into text and hands it to toInterfaceMocksBean, which fills the
 * fields from named keys. An element that fails is skipped without failing the list. String keys
 * are required while numeric and boolean keys are optional, and select falls back to false. These
 * beans end up inside FunctionInterfaceMocksBean and ProcessMocksBean, and MockSelectBean reads
 * back each bean's id and select flag.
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
 * mocker接口bean
 */
public class InterfaceMocksBean implements Serializable {

    //功能接口id
    private String fid;
    //是否包含我自己
    private boolean belongMe;
    private String author;
    private int appid;
    private int share;
    //数据id
    private int id;
    private String content;
    //说明
    private String explain;
    private String revisetime;
    private String time;
    //是否选中
    private boolean select;


    /**
     * Returns null for empty text or when the top-level text is not a JSON array; an empty array
     * gives an empty list.
     */
    public static List<InterfaceMocksBean> toInterfaceMocksBeanList(String jsonEntity) {
        if (TextUtils.isEmpty(jsonEntity)){
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonEntity);
            List<InterfaceMocksBean> mInterfaceMocksBeans = new ArrayList<>();
            int size = jsonArray.length();
            InterfaceMocksBean mInterfaceMocksBean;
            for (int i = 0; i < size; i++) {
                // Each element is passed on as text. A non-object element, or one missing a
                // required key, yields null and is left out, so the result can be shorter than the
                // array.
                mInterfaceMocksBean = toInterfaceMocksBean(jsonArray.getString(i));
                if (mInterfaceMocksBean != null){
                    mInterfaceMocksBeans.add(mInterfaceMocksBean);
                }
            }
            return mInterfaceMocksBeans;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The six string keys (explain, fid, revisetime, author, time, content) are read with
     * getString, which throws if a key is absent. belongMe, appid, share, id and select are
     * guarded by isNull, so when they are missing or null the fields keep their defaults of false
     * or 0.
     */
    public static InterfaceMocksBean toInterfaceMocksBean(String jsonEntity) {
        if (TextUtils.isEmpty(jsonEntity)){
            return null;
        }
        try {
            InterfaceMocksBean mInterfaceMocksBean;
            JSONObject jsonObject = new JSONObject(jsonEntity);
            mInterfaceMocksBean = new InterfaceMocksBean();
            mInterfaceMocksBean.setExplain(jsonObject.getString("explain"));
            mInterfaceMocksBean.setFid(jsonObject.getString("fid"));

            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // leaves belongMe false.
            if (!jsonObject.isNull("belongMe")) {
                mInterfaceMocksBean.setBelongMe(jsonObject.getBoolean("belongMe"));
            }
            mInterfaceMocksBean.setRevisetime(jsonObject.getString("revisetime"));
            mInterfaceMocksBean.setAuthor(jsonObject.getString("author"));

            if (!jsonObject.isNull("appid")) {
                mInterfaceMocksBean.setAppid(jsonObject.getInt("appid"));
            }
            if (!jsonObject.isNull("share")) {
                mInterfaceMocksBean.setShare(jsonObject.getInt("share"));
            }
            // An absent id leaves 0, and MockSelectBean would still write that out as id 0.
            if (!jsonObject.isNull("id")) {
                mInterfaceMocksBean.setId(jsonObject.getInt("id"));
            }
            mInterfaceMocksBean.setTime(jsonObject.getString("time"));
            mInterfaceMocksBean.setContent(jsonObject.getString("content"));
            // select is set in both branches. Example: "select": true sets true, while "select":
            // null or no key at all sets false.
            if (!jsonObject.isNull("select")) {
                mInterfaceMocksBean.setSelect(jsonObject.getBoolean("select"));
            } else {
                mInterfaceMocksBean.setSelect(false);
            }

            return mInterfaceMocksBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getRevisetime() {
        return revisetime;
    }

    public void setRevisetime(String revisetime) {
        this.revisetime = revisetime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public boolean isBelongMe() {
        return belongMe;
    }

    public void setBelongMe(boolean belongMe) {
        this.belongMe = belongMe;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


}
