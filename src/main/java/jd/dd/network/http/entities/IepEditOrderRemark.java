/*
 * Gson model of the reply to an order remark edit, holding two separate codes: s_code, read into
 * resultCode, and code, plus level and ptype.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IepEditOrderRemark {
    
    @Expose
    @SerializedName(value = "s_code")
    public int resultCode;

    @Expose
    @SerializedName(value = "level")
    public int level;

    @Expose
    @SerializedName(value = "ptype")
    public String ptype;

    @Expose
    @SerializedName(value = "code")
    public int code;
}
