/*
 * Builds the upstream chat_translate request. The constructor writes source, target and the
 * message list into a Body that the field initializer has already created, so body is never null
 * after construction. ext is left for the caller to set. Each Msg pairs an id with its content, so
 * several texts can travel in one request, each tagged with its own id.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 * @description 翻译
 */
public class chat_translate extends BaseMessage {
    /**
     * Created at declaration so the constructor can assign straight into its fields.
     */
    @Expose
    @SerializedName("body")
    public Body body = new Body();

    public chat_translate(String from, String to, String passport, String source, String target, List<Msg> msgs) {
        super(from, to, 0, null, passport, null, null, "chat_translate", null);
        this.body.source = source;
        this.body.target = target;
        this.body.msgs = msgs;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("source")
        public String source;
        @Expose
        @SerializedName("target")
        public String target;
        @Expose
        @SerializedName("msgs")
        public List<Msg> msgs;
        @Expose
        @SerializedName("ext")
        public String ext;
    }

    public static class Msg implements Serializable {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("content")
        public String content;
    }
}
