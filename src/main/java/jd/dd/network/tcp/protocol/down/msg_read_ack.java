/*
 * Carries read receipts: the no-arg constructor leaves body unset for parsing, while the other
 * constructor passes the literal "msg_read_ack" to BaseMessage and stores a list of BodyRead
 * entries as the body. toJson writes the whole object through the shared BaseGson instance.
 */
package jd.dd.network.tcp.protocol.down;

import android.annotation.SuppressLint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class msg_read_ack extends BaseMessage {

    public msg_read_ack(){

    }

    public msg_read_ack(String fromPin, String fromAppKey, String toPin, List<BodyRead> bodyListReadAck,String toAppKey) {
        super(fromPin,fromAppKey,0, null, toPin, null, null, "msg_read_ack", toAppKey);
        body = bodyListReadAck;
    }

    /**
     * Typed as Object so the constructor can store a List<BodyRead>; when Gson parses into this
     * field it produces generic lists of maps, not BodyRead objects.
     */
    @SerializedName("body")
    @Expose
    public Object body;

    @Override
    @SuppressLint("NewApi")
    public String toJson()
    {
        return BaseGson.instance().gson().toJson(this);
    }

    /**
     * Relies on body's own toString, e.g. a one-element list prints as
     * msg_read_ack{body=[BodyRead{sender='a', ...}]}.
     */
    @Override
    public String toString() {
        return "msg_read_ack{" +
                "body=" + body +
                '}';
    }

    public static class BodyRead implements Serializable{
        @SerializedName("sender")
        @Expose
        public String sender;

        @SerializedName("app")
        @Expose
        public String app;

        @SerializedName("mid")
        @Expose
        public long mid;

        @SerializedName("sessionId")
        @Expose
        public String sessionId;

        @SerializedName("sid")
        @Expose
        public String sid;

        @SerializedName("id")
        @Expose
        public String id;

        @SerializedName("datetime")
        @Expose
        public long datetime;

        @Override
        public String toString() {
            return "BodyRead{" +
                    "sender='" + sender + '\'' +
                    ", app='" + app + '\'' +
                    ", mid=" + mid +
                    ", sessionId='" + sessionId + '\'' +
                    ", sid='" + sid + '\'' +
                    ", id='" + id + '\'' +
                    ", datetime=" + datetime +
                    '}';
        }
    }

}
