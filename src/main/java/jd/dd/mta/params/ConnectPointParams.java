/*
 * Holds one connection report as a flat set of text fields that Gson writes as JSON under the keys
 * given in each SerializedName annotation. The class has no logic of its own: callers fill it
 * through the setters and read it back through the getters. Every value is kept as a String with
 * no parsing or checking, including the times and the success flag. Each field carries Expose, so
 * a Gson instance built to skip unexposed fields still writes all of them.
 */
package jd.dd.mta.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable; since every field is a String, none of them needs special handling for
 * Java serialization.
 */
public class ConnectPointParams implements Serializable {
    
    /**
     * The JSON key for each field is the SerializedName value, not the Java field name. Renaming a
     * field therefore keeps the output the same, while editing an annotation value changes the key
     * that readers see.
     */
    @Expose
    @SerializedName(value = "id")
    private String id;
    
    @Expose
    @SerializedName(value = "productId")
    private String productId;
    
    @Expose
    @SerializedName(value = "batchId")
    private String batchId;
    
    @Expose
    @SerializedName(value = "batchSeq")
    private String batchSeq;
    
    /**
     * The key is spelled "appid" in all lower case, unlike the camelCase used by most other keys,
     * and readers of the JSON match on this exact spelling.
     */
    @Expose
    @SerializedName(value = "appid")
    private String appid;
    
    @Expose
    @SerializedName(value = "pin")
    private String pin;
    
    @Expose
    @SerializedName(value = "clientType")
    private String clientType;
    
    @Expose
    @SerializedName(value = "clientVersion")
    private String clientVersion;
    
    /**
     * Start and end times are stored exactly as given; nothing here checks their format or that
     * the end comes after the start.
     */
    @Expose
    @SerializedName(value = "startTime")
    private String startTime;
    
    @Expose
    @SerializedName(value = "endTime")
    private String endTime;
    
    /**
     * Success is text rather than a boolean, so whatever string a caller sets, for example "1" or
     * "true", is written unchanged.
     */
    @Expose
    @SerializedName(value = "success")
    private String success;
    
    /**
     * Failure type and failure reason are independent of the success field, and nothing clears
     * them when success is set, so callers decide which of these fields to fill.
     */
    @Expose
    @SerializedName(value = "failType")
    private String failType;
    
    @Expose
    @SerializedName(value = "failReason")
    private String failReason;
    
    @Expose
    @SerializedName(value = "serverIp")
    private String serverIp;
    
    /**
     * The key "serverdomain" is lower case like its field name, while the neighbouring serverIp
     * key uses camelCase.
     */
    @Expose
    @SerializedName(value = "serverdomain")
    private String serverdomain;
    
    @Expose
    @SerializedName(value = "ptype")
    private String ptype;
    
    @Expose
    @SerializedName(value = "timestamp")
    private String timestamp;
    
    @Expose
    @SerializedName(value = "pushMsgId")
    private String pushMsgId;
    
    /**
     * The accessors below are plain reads and writes with no defaults, so any field that was never
     * set returns null.
     */
    public String getPushMsgId() {
        return pushMsgId;
    }
    
    public void setPushMsgId(String pushMsgId) {
        this.pushMsgId = pushMsgId;
    }
    
    public String getTimestamp() {
        return timestamp;
    }
    
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    
    public String getPtype() {
        return ptype;
    }
    
    public void setPtype(String ptype) {
        this.ptype = ptype;
    }
    
    public String getServerIp() {
        return serverIp;
    }
    
    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }
    
    public String getServerdomain() {
        return serverdomain;
    }
    
    public void setServerdomain(String serverdomain) {
        this.serverdomain = serverdomain;
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public String getProductId() {
        return productId;
    }
    
    public void setProductId(String productId) {
        this.productId = productId;
    }
    
    public String getBatchId() {
        return batchId;
    }
    
    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }
    
    public String getBatchSeq() {
        return batchSeq;
    }
    
    public void setBatchSeq(String batchSeq) {
        this.batchSeq = batchSeq;
    }
    
    public String getAppid() {
        return appid;
    }
    
    public void setAppid(String appid) {
        this.appid = appid;
    }
    
    public String getPin() {
        return pin;
    }
    
    public void setPin(String pin) {
        this.pin = pin;
    }
    
    public String getClientType() {
        return clientType;
    }
    
    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
    
    public String getStartTime() {
        return startTime;
    }
    
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    
    public String getEndTime() {
        return endTime;
    }
    
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    
    public String getSuccess() {
        return success;
    }
    
    public void setSuccess(String success) {
        this.success = success;
    }
    
    public String getFailType() {
        return failType;
    }
    
    public void setFailType(String failType) {
        this.failType = failType;
    }
    
    public String getFailReason() {
        return failReason;
    }
    
    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
    
    public String getClientVersion() {
        return clientVersion;
    }
    
    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
