/*
 * Holds a response status as code and msg, plus a res payload kept as raw text, all filled by Gson
 * from keys of the same names.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, so a numeric code in the JSON is read as its text form.
 */
public class GroupSessionLogInfoResult implements Serializable {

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
     * res
     */
    @SerializedName(value = "res")
    @Expose(serialize = true, deserialize = true)
    public String res;

}
