/*
 * Builds the JSON payload for a received chat message: an outer object with a report type, the
 * device IP and a nested params bean. The two-argument setParams is the one place here that
 * assembles it. It fills the outer fields, then copies identifiers from the TbChatMessages row
 * into a new bean. It adds the app version and device id from TelephoneUtils and three timestamps
 * from SyncTimeHelper. Last, it swaps the finished bean in through the one-argument setParams. The
 * class has setters only, so its values leave the object only through Gson reading the Exposed
 * fields.
 */
package jd.dd.mta.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.NetUtils;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.AppConfig;

public class TReceiveMsgPointParams implements Serializable {
    @Expose
    @SerializedName(value = "ptype")
    private String ptype;
    @Expose
    @SerializedName(value = "clientIp")
    private String clientIp;
    /**
     * The nested object written under the "params" key; it stays null until one of the setParams
     * overloads is called.
     */
    @Expose
    @SerializedName(value = "params")
    private ParamsBean params;
    
    public void setPtype(String ptype) {
        this.ptype = ptype;
    }
    
    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }
    
    public void setParams(ParamsBean params) {
        this.params = params;
    }
    
    /**
     * Each call builds a new ParamsBean, so no value from an earlier call survives, and the old
     * bean is replaced only at the last step. The message must be non-null, since its fields are
     * read directly.
     */
    public void setParams(String ptype, TbChatMessages msg) {
        setPtype(ptype);
        // The client IP comes from NetUtils at the time of the call, not from the message.
        setClientIp(NetUtils.getIPAddress());
        ParamsBean params = new ParamsBean();
        params.setId(msg.msgid);
        params.setFromApp(msg.app);
        // The sender pin is taken from from2 and the receiver pin from to2. fromApp is copied from
        // msg.app, but toApp is looked up in ConfigCenter by the receiver pin.
        params.setFromPin(msg.from2);
        params.setToApp(ConfigCenter.getClientApp(msg.to2));
        params.setToPin(msg.to2);
        // The receiving side is this client, so its type is fixed to "android" and its version
        // name is read from the app context. fromClientType is never set, so it stays null, and
        // Gson by default leaves null fields out of the JSON.
        params.setToClientType("android");
        params.setToClientVersion(TelephoneUtils.getVersionCodeName(AppConfig.getInst().mAppContext));
        params.setMsgRecType(msg.msgRecType);
        params.setSid(msg.sid);
        params.setDevId(TelephoneUtils.getDeviceID());
        // String concatenation turns mid into text whatever its declared type.
        params.setMid("" + msg.mid);
        // Both login times and the receive time come from the same SyncTimeHelper instance, and
        // String.valueOf turns each one into text.
        SyncTimeHelper helper = SyncTimeHelper.getInstance();
        params.setServiceLogintime(String.valueOf(helper.getServiceLoginTime()));
        params.setClientLogintime(String.valueOf(helper.getClientLoginTime()));
        // receiveTime is the helper's synced clock when this method runs, while receiveServerTime
        // on the next line is the timestamp already stored on the message. The report thus carries
        // a local time and a server time for the same message.
        params.setReceiveTime(String.valueOf(helper.currentTimestampSync()));
        params.setReceiveServerTime(msg.timestamp);
        setParams(params);
    }

    /**
     * The nested payload: every field is a String, and there are setters only, no getters. Fields
     * that no caller sets are null.
     */
    public static class ParamsBean implements Serializable {

        @Expose
        @SerializedName(value = "receiveServerTime")
        private String receiveServerTime;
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
        @SerializedName(value = "receiveTime")
        private String receiveTime;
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
        @SerializedName(value = "msgRecType")
        private String msgRecType;
        @Expose
        @SerializedName(value = "sid")
        private String sid;
        @Expose
        @SerializedName(value = "mid")
        private String mid;
        @Expose
        @SerializedName(value = "devId")
        private String devId;
        
        public void setReceiveServerTime(String receiveServerTime) {
            this.receiveServerTime = receiveServerTime;
        }
        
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
        
        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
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
        
        public void setMsgRecType(String msgRecType) {
            this.msgRecType = msgRecType;
        }
        
        public void setSid(String sid) {
            this.sid = sid;
        }
        
        public void setMid(String mid) {
            this.mid = mid;
        }
        
        public void setDevId(String devId) {
            this.devId = devId;
        }
    }
}
