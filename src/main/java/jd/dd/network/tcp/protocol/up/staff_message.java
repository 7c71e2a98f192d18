/*
 * Wraps a stored chat message row as the body of a "staff_message". Every routing field, the mall
 * id and the date come from the caller. toJson serializes the message through the shared Gson
 * instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class staff_message extends BaseMessage {
    @Expose
    @SerializedName(value = "body")
    public TbChatMessages body;

    public int status;


    public staff_message() {
        super();
    }

    /**
     * The parameters go to the base class in the order declared here, with "staff_message"
     * inserted as the type before date.
     */
    public staff_message(String from, String to, long mallid,
                         String fromClient, String fromHost,
                         String toClient, String toHost,
                         int status, TbChatMessages obj,String date) {
        super(from, to, mallid,
                fromClient, fromHost,
                toClient, toHost,
                "staff_message",
                date);
        body = obj;
        this.status = status;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }
}
