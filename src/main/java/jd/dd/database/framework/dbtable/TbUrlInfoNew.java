package jd.dd.database.framework.dbtable;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

/**
 * 网页信息，和chat_message表通过url字段关联
 */
public class TbUrlInfoNew extends TbBase implements Serializable{

    /**
     * No field of this class has a Column annotation and the class has no Table annotation, so it
     * is only read from JSON, never stored.
     */
    @a
    @c(a = "state")
    public int state;
    /**
     * 消息的url
     */
    @a
    @c(a = "url")
    public String url;

    /**
     * 商品标题
     */
    @a
    @c(a = "name")
    public String name;

    /**
     * 商品图片
     */
    @a
    @c(a = "imgurl")
    public String imgurl;

    @a
    @c(a = "venderId")
    public long venderId;

    /**
     * class1 to class3 and brandId are primitives, so they stay 0 when absent from the JSON.
     */
    @a
    @c(a = "class1")
    public long class1;

    @a
    @c(a = "class2")
    public long class2;

    @a
    @c(a = "class3")
    public long class3;

    @a
    @c(a = "brandId")
    public long brandId;

    @a
    @c(a = "supplierCode")
    public String supplierCode;

    @a
    @c(a = "price2")
    public String price2;

    @a
    @c(a = "price3")
    public String price3;


    @a
    @c(a = "h5Url")
    public String h5Url;

    @a
    @c(a = "model")
    public String model;
    @a
    @c(a = "pid")
    public String pid;




    /**
     * Response wrapper whose members all carry the JSON annotations. result holds the parsed item
     * info.
     */
    public static class TbUrlInfoNewResult implements Serializable{
        @a
        @c(a = "id")
        public String id;
        @a
        @c(a = "msg")
        public String msg;
        @a
        @c(a = "result")
        public TbUrlInfoNew result;
        @a
        @c(a = "code")
        public int code;
        @a
        @c(a = "success")
        public boolean success;
    }

}
