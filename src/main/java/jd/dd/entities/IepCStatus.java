package jd.dd.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * app登录状态
 */
public class IepCStatus implements Serializable {

    @Expose
    @SerializedName(value = "body") public ArrayList<CStatus> body;// array


    public static class  CStatus implements  Serializable{
        @Expose
        @SerializedName(value = "status") public String status;// boolean 在线 true 离线 false

        @Expose
        @SerializedName(value = "pin") public String pin;

        @Expose
        @SerializedName(value = "appId") public String appId;

        @Expose
        @SerializedName(value = "pcStatus") public String pcStatus;//  boolean 在线 true 离线 false

        @Expose
        @SerializedName(value = "webStatus") public String webStatus;// boolean 在线 true 离线 false

        @Expose
        @SerializedName(value = "mobileStatus") public String mobileStatus;// boolean 在线 true 离线 false
    }
}
