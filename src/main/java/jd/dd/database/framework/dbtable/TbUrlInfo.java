/*
 * Row of the url_info table holding the details fetched for one url. The nested result class is
 * the response envelope that wraps a single TbUrlInfo.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * 网页信息，和chat_message表通过url字段关联
 */
@Table(name = "url_info")
public class TbUrlInfo extends TbBase {

    /**
     * 消息的url
     */
    @Expose
    @SerializedName(value = "url")
    @Column(column = "url")
    public String url;
    /**
     * A primitive int, so a response without safe leaves it at 0.
     */
    @Expose
    @SerializedName(value = "safe")
    @Column(column = "safe")
    public int safe;

    /**
     * 结果信息
     */
    @Expose
    @SerializedName(value = "desc")
    @Column(column = "desc")
    public String desc;

    /**
     * 商品标题
     */
    @Expose
    @SerializedName(value = "title")
    @Column(column = "title")
    public String title;

    /**
     * 商品价格
     */
    @Expose
    @SerializedName(value = "price")
    @Column(column = "price")
    public String price;

    /**
     * 商品图片
     */
    @Expose
    @SerializedName(value = "image")
    @Column(column = "image")
    public String image;

    /**
     * 商品标签
     */
    @Expose
    @SerializedName(value = "label")
    @Column(column = "label")
    public String label;
    public static class TbUrlInfoResult implements Serializable{

        public String id;
        public String msg;
        public TbUrlInfo result;
        public int code;
        public boolean success;
    }
}
