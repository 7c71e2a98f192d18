/*
 * Holds one process mock: its id, author, timestamps, content and select flag, plus a list of the
 * interface mocks it contains. ProcessMocksBeanList parses a JSON array, turns each element back
 * into text and hands it to toProcessMocksBean, dropping elements that fail. toProcessMocksBean
 * reads the scalar keys, then passes the "interfaceMocks" text to InterfaceMocksBean's list
 * parser. InfoData fills its process list this way, and MockSelectBean later reads each process's
 * id and select flag.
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
 * 流程 bean
 */
public class ProcessMocksBean implements Serializable {

    /**
     * 功能列表
     */
    private List<InterfaceMocksBean> interfaceMocks;
    /**
     * 是否包含我自己
     */
    private boolean belongMe;
    private String revisetime;
    private String time;
    private String content;
    /**
     * 流程说明
     */
    private String explain;
    /**
     * 作者
     */
    private String author;
    /**
     * 分享
     */
    private int share;
    private int appid;
    private int id;
    //是否选中
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Returns null for empty text or a top-level parse error. Each bad element is dropped, so the
     * list can be shorter than the input array.
     */
    public static List<ProcessMocksBean> ProcessMocksBeanList(String jsonEntity) {
        if (TextUtils.isEmpty(jsonEntity)){
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonEntity);
            List<ProcessMocksBean> mProcessMocksBeanList = new ArrayList<>();
            int size = jsonArray.length();
            ProcessMocksBean mProcessMocksBean;
            for (int i = 0; i < size; i++) {
                // Elements are handed on as text, so each one is parsed a second time as an
                // object.
                mProcessMocksBean = toProcessMocksBean(jsonArray.getString(i));
                if (mProcessMocksBean != null){
                    mProcessMocksBeanList.add(mProcessMocksBean);
                }
            }
            return mProcessMocksBeanList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * explain, revisetime, author, time, content and interfaceMocks are required; a missing one
     * throws JSONException and the result is null. belongMe, appid, share and id are optional and
     * keep false or 0, and select falls back to false.
     */
    public static ProcessMocksBean toProcessMocksBean(String jsonEntity) {
        if (TextUtils.isEmpty(jsonEntity)){
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonEntity);
            ProcessMocksBean mProcessMocksBean = new ProcessMocksBean();
            mProcessMocksBean.setExplain(jsonObject.getString("explain"));

            if (!jsonObject.isNull("belongMe")) {
                mProcessMocksBean.setBelongMe(jsonObject.getBoolean("belongMe"));
            }

            mProcessMocksBean.setRevisetime(jsonObject.getString("revisetime"));
            mProcessMocksBean.setAuthor(jsonObject.getString("author"));

            if (!jsonObject.isNull("appid")) {
                mProcessMocksBean.setAppid(jsonObject.getInt("appid"));
            }
            if (!jsonObject.isNull("share")) {
                mProcessMocksBean.setShare(jsonObject.getInt("share"));
            }
            if (!jsonObject.isNull("id")) {
                mProcessMocksBean.setId(jsonObject.getInt("id"));
            }

            // Example: "select": null and a missing select both leave false, while "select": true
            // sets true.
            if (!jsonObject.isNull("select")) {
                mProcessMocksBean.setSelect(jsonObject.getBoolean("select"));
            } else {
                mProcessMocksBean.setSelect(false);
            }

            mProcessMocksBean.setTime(jsonObject.getString("time"));
            mProcessMocksBean.setContent(jsonObject.getString("content"));
            // This is parsed last, so a missing interfaceMocks key throws away everything read
            // above. Empty text there gives a null list, not an empty one.
            List<InterfaceMocksBean> mInterfaceMocksBeans =
                    InterfaceMocksBean.toInterfaceMocksBeanList(jsonObject.getString("interfaceMocks"));
            mProcessMocksBean.setInterfaceMocks(mInterfaceMocksBeans);
            return mProcessMocksBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isBelongMe() {
        return belongMe;
    }

    public void setBelongMe(boolean belongMe) {
        this.belongMe = belongMe;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getExplain() {
        return explain;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getShare() {
        return share;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Can be null when the JSON's interfaceMocks text was empty or not a valid array.
     */
    public List<InterfaceMocksBean> getInterfaceMocks() {
        return interfaceMocks;
    }

    public void setInterfaceMocks(List<InterfaceMocksBean> interfaceMocks) {
        this.interfaceMocks = interfaceMocks;
    }
}
