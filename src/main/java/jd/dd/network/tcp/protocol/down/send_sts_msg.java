/*
 * Carries a downstream chat message from the server and turns it into a TbChatMessages row for
 * local storage. Gson fills body, whose Msg holds the short-keyed fields b, r, d, g, f and s.
 * fillTbChatMessages reads the inherited mid, from, to and datetime, plus this class's status, to
 * build the row. It chooses image or text from the message text and works out the conversation
 * partner relative to the passport.
 */
package jd.dd.network.tcp.protocol.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.util.StringUtils;

public class send_sts_msg extends BaseMessage
{
    private static final long serialVersionUID = 1L;
    private static final String TAG = "send_sts_msg";

    public boolean isUpMsg = false;

    @Expose
    @SerializedName("body")
    public Body body;
    public String localFilePath;
    public String thumbnailPath;
    /**
     * Copied into the row's state by fillTbChatMessages.
     */
    public int status;


    /**
     * Each call builds a new row with a freshly generated msgid, so two calls on the same message
     * give different ids. The partner for app_pin is whichever side is not the passport: with from
     * "a", to "b" and passport "a", to2 differs from the passport, so app_pin is built from "b".
     */
    public TbChatMessages fillTbChatMessages(String passport)
    {
        TbChatMessages dbMsg = new TbChatMessages();
        dbMsg.mid = this.mid;
        dbMsg.msgid = MessageFactory.createMsgId();

        dbMsg.from2 = from.pin;
        dbMsg.to2 = to.pin;

        dbMsg.app = ConfigCenter.getClientApp(passport);
        // A missing body stores an empty text message instead of leaving type and content null.
        if (body != null)
        {
            // When the text contains a picture link label, the row becomes an image whose url is
            // parsed out of that text, and content is left unset.
            if (StringUtils.isIncludePictureLinkLable(body.msg.text))
            {
                dbMsg.type = "image";
                dbMsg.url = StringUtils.paresPictureLable(body.msg.text);
            }
            else
            {
                dbMsg.type = "text";
                dbMsg.content = body.msg.text;
            }
        }
        else
        {
            dbMsg.type = "text";
            dbMsg.content = "";
        }

        // A null or empty server datetime falls back to the synchronized current time, so the row
        // always gets a timestamp.
        if (TextUtils.isEmpty(datetime))
        {
            dbMsg.datetime = SyncTimeHelper.getInstance().currentDateSync();
        }
        else
        {
            dbMsg.datetime = datetime;
        }
        dbMsg.state = status;

        if (dbMsg.to2.equalsIgnoreCase(passport))
        {
            dbMsg.app_pin = CommonUtil.formatAppPin(dbMsg.from2,ConfigCenter.getClientApp(passport));
        }
        else
        {
            dbMsg.app_pin = CommonUtil.formatAppPin(dbMsg.to2,ConfigCenter.getClientApp(passport));
        }
        // Computed after the other fields because getMsgType is handed the row as built so far.
        dbMsg.msg_type = CommonUtil.getMsgType(passport,dbMsg);
        dbMsg.from = this.from;
        dbMsg.to = this.to;

        return dbMsg;
    }

    public static class Msg
    {
        @Expose
        @SerializedName("b")
        public String bizType;
        @Expose
        @SerializedName("r")
        public String reference;

        @Expose
        @SerializedName("d")
        public String text;
        @Expose
        @SerializedName("g")
        public String group;
        @Expose
        @SerializedName("f")
        public String format;
        @Expose
        @SerializedName("s")
        public String source;

    }

    public static class Body
    {
        private static final long serialVersionUID = 1L;

        @Expose
        @SerializedName("msgtext")
        public String msgtext;


        @Expose
        @SerializedName("msg")
        public Msg msg;

        public String localFilePath;
        public String thumbnailPath;
    }
}
