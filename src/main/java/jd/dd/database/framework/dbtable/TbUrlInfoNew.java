/*
 * Gson model of url details with no @Table and no @Column fields, so unlike TbUrlInfo it is a
 * plain JSON shape. The nested result class wraps one instance.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 网页信息，和chat_message表通过url字段关联
 */
public class TbUrlInfoNew extends TbBase implements Serializable{

    /**
     * state is a primitive int that stays 0 when absent.
     */
    @Expose
    @SerializedName(value = "state")
    public int state;
    /**
     * 消息的url
     */
    @Expose
    @SerializedName(value = "url")
    public String url;

    /**
     * 商品标题
     */
    @Expose
    @SerializedName(value = "name")
    public String name;

    /**
     * 商品图片
     */
    @Expose
    @SerializedName(value = "imgurl")
    public String imgurl;

    /**
     * venderId and the class and brand ids below are primitive longs, so a missing value reads as
     * 0, not null.
     */
    @Expose
    @SerializedName(value = "venderId")
    public long venderId;

    @Expose
    @SerializedName(value = "class1")
    public long class1;

    @Expose
    @SerializedName(value = "class2")
    public long class2;

    @Expose
    @SerializedName(value = "class3")
    public long class3;

    @Expose
    @SerializedName(value = "brandId")
    public long brandId;

    @Expose
    @SerializedName(value = "supplierCode")
    public String supplierCode;

    /**
     * price2 and price3 are kept as text exactly as received, with no numeric parsing.
     */
    @Expose
    @SerializedName(value = "price2")
    public String price2;

    @Expose
    @SerializedName(value = "price3")
    public String price3;


    @Expose
    @SerializedName(value = "h5Url")
    public String h5Url;

    @Expose
    @SerializedName(value = "model")
    public String model;
    @Expose
    @SerializedName(value = "pid")
    public String pid;




    public static class TbUrlInfoNewResult implements Serializable{
        @Expose
        @SerializedName(value = "id")
        public String id;
        @Expose
        @SerializedName(value = "msg")
        public String msg;
        @Expose
        @SerializedName(value = "result")
        public TbUrlInfoNew result;
        @Expose
        @SerializedName(value = "code")
        public int code;
        @Expose
        @SerializedName(value = "success")
        public boolean success;
    }

}
