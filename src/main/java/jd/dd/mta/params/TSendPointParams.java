package jd.dd.mta.params;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.AppConfig;

/**
 * Record for a sent chat message. It mirrors TReceiveMsgPointParams but carries sendTime in place
 * of the receive times.
 */
public class TSendPointParams implements Serializable {
    @a
    @c(a = "ptype")
    private String ptype;
    @a
    @c(a = "clientIp")
    private String clientIp;
    @a
    @c(a = "params")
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
     * msg, msg.from and msg.to must all be non-null because their fields are read directly. Each
     * call replaces ptype, clientIp and params with values built here.
     */
    public void setParams(String ptype, BaseMessage msg) {
        setClientIp(NetUtils.getIPAddress());
        setPtype(ptype);
        ParamsBean params = new ParamsBean();
        params.setId(msg.id);
        // fromApp is looked up from the sender's pin through ConfigCenter rather than read from
        // msg.
        String fromApp = ConfigCenter.getClientApp(msg.from.pin);
        params.setFromApp(fromApp);
        params.setFromPin(msg.from.pin);
        // The sending client type is always the literal "android".
        params.setFromClientType("android");
        String versionCodeName = TelephoneUtils.getVersionCodeName(AppConfig.getInst().mAppContext);
        // The app version is stored in clientVersion. toClientType, toClientVersion and sid are
        // never set on this path and stay null.
        params.setClientVersion(versionCodeName);
        params.setToApp(msg.to.app);
        params.setToPin(msg.to.pin);
        params.setDevId(TelephoneUtils.getDeviceID());
        SyncTimeHelper helper = SyncTimeHelper.getInstance();
        params.setServiceLogintime(String.valueOf(helper.getServiceLoginTime()));
        params.setClientLogintime(String.valueOf(helper.getClientLoginTime()));
        // sendTime is the synced clock when this record is built, not a time carried by msg, so it
        // only matches the real send if the record is built at that point.
        params.setSendTime(String.valueOf(helper.currentTimestampSync()));
        setParams(params);
    }
    
    public static class ParamsBean implements Serializable {
        
        @a
        @c(a = "id")
        private String id;
        @a
        @c(a = "fromApp")
        private String fromApp;
        @a
        @c(a = "fromPin")
        private String fromPin;
        @a
        @c(a = "fromClientType")
        private String fromClientType;
        @a
        @c(a = "clientLogintime")
        private String clientLogintime;
        @a
        @c(a = "serviceLogintime")
        private String serviceLogintime;
        @a
        @c(a = "sendTime")
        private String sendTime;
        @a
        @c(a = "toApp")
        private String toApp;
        @a
        @c(a = "toPin")
        private String toPin;
        @a
        @c(a = "toClientType")
        private String toClientType;
        @a
        @c(a = "toClientVersion")
        private String toClientVersion;
        @a
        @c(a = "sid")
        private String sid;
        @a
        @c(a = "devId")
        private String devId;
        @a
        @c(a = "clientVersion")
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
