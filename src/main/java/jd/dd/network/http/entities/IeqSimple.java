/*
 * Gson model of a bare reply holding only an integer code and a message.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IeqSimple implements Serializable {

    @Expose
    @SerializedName(value = "code")
    public int code;

    @Expose
    @SerializedName(value = "msg")
    public String msg;
}
