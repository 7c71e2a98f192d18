package jd.dd.network.tcp.protocol.up;

import com.google.gson.a.a;
import com.google.gson.a.c;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class staff_message extends BaseMessage {
    @a
    @c(a = "body")
    public TbChatMessages body;

    /**
     * A plain field without the annotations body carries. Only the full constructor sets it.
     */
    public int status;


    public staff_message() {
        super();
    }

    /**
     * The caller supplies mallid, both client and host pairs, and the date. None are filled in
     * here.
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
        return BaseGson.instance().gson().b(this);
    }
}
