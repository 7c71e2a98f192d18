/*
 * Builds the upstream check_session_read request for one session, which Body identifies by a Uid,
 * a sessionId and a sessionGroup number. The constructor stamps the header with the synchronized
 * current time from SyncTimeHelper. Most other upstream builders here pass null in that last
 * argument. toJson uses the shared BaseGson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class check_session_read extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;


    public check_session_read(String fromPin, String toPin, String passport, Body bodyParam) {
        super(fromPin, toPin, 0, null, passport, null, null, "check_session_read", SyncTimeHelper.getInstance().currentDateSync());
        body = bodyParam;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable {

        @Expose
        @SerializedName("uid")
        public Uid uid;

        @Expose
        @SerializedName("sessionId")
        public String sessionId;

        @Expose
        @SerializedName("sessionGroup")
        public int sessionGroup;
    }

}
