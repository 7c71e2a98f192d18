/*
 * Persists product and order details attached to a chat message in chatinfo, keyed by the owner
 * pin and msgId. The price, product and order fields also carry Gson names, while mypin, msgId,
 * datetime and app_pin have columns only.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * An index on msgId is built after the table is created; IF NOT EXISTS lets the statement run
 * again without error.
 */
@Table(name = "chatinfo", execAfterTableCreated = "CREATE INDEX IF NOT EXISTS chatinfo_index_msgId ON chatinfo(msgId)")
public class TbChatInfo extends TbBase implements Serializable {

    @Column(column = "mypin")
    public String mypin;

    @Column(column = "msgId")
    public String msgId;

    /**
     * datetime is stored as text, not as a number.
     */
    @Column(column = "datetime")
    public String datetime;

    @Column(column = "app_pin")
    public String app_pin;


    @Column(column = "price")
    @SerializedName(value = "price")
    @Expose(serialize = true, deserialize = true)
    public String price;

    /**
     * pid and orderId are longs, so a missing JSON key leaves 0 and a non-integer value fails
     * parsing.
     */
    @Column(column = "pid")
    @SerializedName(value = "pid")
    @Expose(serialize = true, deserialize = true)
    public long pid;

    @Column(column = "wname")
    @SerializedName(value = "wname")
    @Expose(serialize = true, deserialize = true)
    public String wname;

    @Column(column = "imgurl")
    @SerializedName(value = "imgurl")
    @Expose(serialize = true, deserialize = true)
    public String imgurl;

    @Column(column = "orderId")
    @SerializedName(value = "orderId")
    @Expose(serialize = true, deserialize = true)
    public long orderId;

    @Override
    public String toString() {
        return "TbChatInfo{" +
                "mypin='" + mypin + '\'' +
                ", msgId='" + msgId + '\'' +
                ", datetime='" + datetime + '\'' +
                ", app_pin='" + app_pin + '\'' +
                ", price='" + price + '\'' +
                ", pid=" + pid +
                ", wname='" + wname + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", orderId=" + orderId +
                '}';
    }
}
