/*
 * Gson model of one tracking step of an order, holding operator, content and operateTime;
 * operateTime is read into time as plain text.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IepOrderTrack {

    @Expose
    @SerializedName(value = "operator")
    public String operator;

    @Expose
    @SerializedName(value = "operateTime")
    public String time;

    @Expose
    @SerializedName(value = "content")
    public String content;
}
