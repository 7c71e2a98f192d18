/*
 * Holds one log-report entry as plain strings for Gson to write as JSON. Each field is filled
 * through its setter and is never read back in this class, so the object only carries values from
 * the caller to the serializer.
 */
package jd.dd.log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the report that tells the server where an uploaded client log is.
 */
public class PostLogUrlParams implements Serializable {
    @Expose @SerializedName("submitResult") private String submitResult;
    @Expose @SerializedName("type") private String type;
    @Expose @SerializedName("requestType") private String requestType;
    @Expose @SerializedName("sender") private String sender;
    @Expose @SerializedName("detail") private String detail;
    @Expose @SerializedName("appId") private String appId;
    @Expose @SerializedName("clientType") private String clientType;
    @Expose @SerializedName("clientVersion") private String clientVersion;
    /**
     * A String, so the caller decides the format and unit; nothing here converts it.
     */
    @Expose @SerializedName("timestamp") private String timestamp;
    @Expose @SerializedName("device") private String device;

    /**
     * Setters store the value as given, with no checks; a field left null is omitted under Gson's
     * default of not writing nulls.
     */
    public void setSubmitResult(String submitResult) {
        this.submitResult = submitResult;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
