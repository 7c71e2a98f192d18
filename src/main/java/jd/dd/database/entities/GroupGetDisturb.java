/*
 * Holds a do-not-disturb query response, whose nested data flag decides isDND.
 */
package jd.dd.database.entities;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupGetDisturb implements Serializable {

    /**
     * result code
     */
    @SerializedName(value = "code")
    @Expose(serialize = true, deserialize = true)
    public String code;

    /**
     * message
     */
    @SerializedName(value = "msg")
    @Expose(serialize = true, deserialize = true)
    public String msg;

    /**
     * data
     */
    @SerializedName(value = "data")
    @Expose(serialize = true, deserialize = true)
    public DataInfo data;

    /**
     * True only when data exists and its flag equals "1"; missing data, a null flag or any other
     * value such as "0" gives false.
     */
    public boolean isDND() {
        if (data != null) {
            return TextUtils.equals("1", data.flag);
        } else {
            return false;
        }
    }

    /**
     * 数据内容
     */
    public class DataInfo implements Serializable {

        /**
         * is DND
         */
        @SerializedName(value = "flag")
        @Expose(serialize = true, deserialize = true)
        public String flag;
    }
}
