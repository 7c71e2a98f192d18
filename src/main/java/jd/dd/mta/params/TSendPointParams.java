/*
 * Builds the JSON payload for an outgoing chat message, with the same outer shape as the
 * receive-side builder: report type, device IP and a nested params bean. The two-argument
 * setParams takes a BaseMessage and fills a new bean. It takes ids and pins from the message, app
 * version and device id from TelephoneUtils, and login and send times from SyncTimeHelper. Then it
 * replaces the params field with that bean. Unlike the receive side, this class also offers
 * getters for the outer fields.
 */
package jd.dd.mta.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.AppConfig;

public class TSendPointParams implements Serializable {
    @Expose
    @SerializedName(value = "ptype")
    private String ptype;
    @Expose
    @SerializedName(value = "clientIp")
    private String clientIp;
    /**
     * The nested object written under the "params" key; it stays null until a setParams overload
     * is called.
     */
    @Expose
    @SerializedName(value = "params")
    private ParamsBean params;
    
    public String getPtype() {
        return ptype;
    }
    
    public void setPtype(String ptype) {
        this.ptype = ptype;
    }
    
    public String getClientIp() {
        return clientIp;
    }
    
    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }
    
    public ParamsBean getParams() {
        return params;
    }
    
    public void setParams(ParamsBean params) {
        this.params = params;
    }
    
    /**
     * msg, msg.from and msg.to must all be non-null, because their fields are read directly. Each
     * call builds a fresh bean, so values from a previous call are dropped.
     */
    public void setParams(String ptype, BaseMessage msg) {
        setClientIp(NetUtils.getIPAddress());
        setPtype(ptype);
        ParamsBean params = new ParamsBean();
        params.setId(msg.id);
        // The sender's app is looked up in ConfigCenter by the sender pin, while the receiver's
        // app is taken as carried on the message. This is the reverse of what the receive-side
        // builder does.
        String fromApp = ConfigCenter.getClientApp(msg.from.pin);
        params.setFromApp(fromApp);
        params.setFromPin(msg.from.pin);
        // The sending side is this client, so fromClientType is fixed to "android" and the version
        // name goes into clientVersion. sid, toClientType and toClientVersion are never filled
        // here, so they stay null.
        params.setFromClientType("android");
        String versionCodeName = TelephoneUtils.getVersionCodeName(AppConfig.getInst().mAppContext);
        params.setClientVersion(versionCodeName);
        params.setToApp(msg.to.app);
        params.setToPin(msg.to.pin);
        params.setDevId(TelephoneUtils.getDeviceID());
        // Both login times come from the same helper instance, and String.valueOf turns each one
        // into text.
        SyncTimeHelper helper = SyncTimeHelper.getInstance();
        params.setServiceLogintime(String.valueOf(helper.getServiceLoginTime()));
        params.setClientLogintime(String.valueOf(helper.getClientLoginTime()));
        // sendTime is the helper's synced clock at the moment this method runs.
        params.setSendTime(String.valueOf(helper.currentTimestampSync()));
        setParams(params);
    }
    
    /**
     * The nested payload: every field is a String and there are setters only. A field no caller
     * sets stays null and is left out by a default Gson.
     */
    public static class ParamsBean implements Serializable {
        
        @Expose
        @SerializedName(value = "id")
        private String id;
        @Expose
        @SerializedName(value = "fromApp")
        private String fromApp;
        @Expose
        @SerializedName(value = "fromPin")
        private String fromPin;
        @Expose
        @SerializedName(value = "fromClientType")
        private String fromClientType;
        @Expose
        @SerializedName(value = "clientLogintime")
        private String clientLogintime;
        @Expose
        @SerializedName(value = "serviceLogintime")
        private String serviceLogintime;
        @Expose
        @SerializedName(value = "sendTime")
        private String sendTime;
        @Expose
        @SerializedName(value = "toApp")
        private String toApp;
        @Expose
        @SerializedName(value = "toPin")
        private String toPin;
        @Expose
        @SerializedName(value = "toClientType")
        private String toClientType;
        @Expose
        @SerializedName(value = "toClientVersion")
        private String toClientVersion;
        @Expose
        @SerializedName(value = "sid")
        private String sid;
        @Expose
        @SerializedName(value = "devId")
        private String devId;
        /**
         * clientVersion is the only version field this builder fills.
         */
        @Expose
        @SerializedName(value = "clientVersion")
        private String clientVersion;
        
        public void setId(String id) {
            this.id = id;
        }
        
        public void setFromApp(String fromApp) {
            this.fromApp = fromApp;
        }
        
        public void setFromPin(String fromPin) {
            this.fromPin = fromPin;
        }
        
        public void setFromClientType(String fromClientType) {
            this.fromClientType = fromClientType;
        }
        
        public void setClientLogintime(String clientLogintime) {
            this.clientLogintime = clientLogintime;
        }
        
        public void setServiceLogintime(String serviceLogintime) {
            this.serviceLogintime = serviceLogintime;
        }
        
        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
        
        public void setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
        }
        
        public void setToApp(String toApp) {
            this.toApp = toApp;
        }
        
        public void setToPin(String toPin) {
            this.toPin = toPin;
        }
        
        public void setToClientType(String toClientType) {
            this.toClientType = toClientType;
        }
        
        public void setToClientVersion(String toClientVersion) {
            this.toClientVersion = toClientVersion;
        }
        
        public void setSid(String sid) {
            this.sid = sid;
        }
        
        public void setDevId(String devId) {
            this.devId = devId;
        }
    }
}
