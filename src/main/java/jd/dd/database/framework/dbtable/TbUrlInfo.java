package jd.dd.database.framework.dbtable;

import com.google.gson.a.a;
import com.google.gson.a.c;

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
    @a
    @c(a = "url")
    @Column(column = "url")
    public String url;
    @a
    @c(a = "safe")
    @Column(column = "safe")
    public int safe;

    /**
     * 结果信息
     */
    @a
    @c(a = "desc")
    @Column(column = "desc")
    public String desc;

    /**
     * 商品标题
     */
    @a
    @c(a = "title")
    @Column(column = "title")
    public String title;

    /**
     * 商品价格
     */
    @a
    @c(a = "price")
    @Column(column = "price")
    public String price;

    /**
     * 商品图片
     */
    @a
    @c(a = "image")
    @Column(column = "image")
    public String image;

    /**
     * 商品标签
     */
    @a
    @c(a = "label")
    @Column(column = "label")
    public String label;
    /**
     * Response wrapper for a url lookup. id, msg, code and success describe the call, and result
     * carries the page info. Unlike the TbUrlInfoNew wrapper, these members carry no JSON
     * annotations.
     */
    public static class TbUrlInfoResult implements Serializable{

        public String id;
        public String msg;
        public TbUrlInfo result;
        public int code;
        public boolean success;
    }
}
