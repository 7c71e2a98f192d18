/*
 * Builds the upstream del_message request for a session. It uses a BaseMessage constructor that
 * takes the message mid and a Uid directly. Body gives the venderId, the session and its
 * sessionGroup, and lists each message by uuid, created, mid, sender, receiver and sid. For people
 * it uses its own User type of pin and app instead of the Uid class. created and mid are boxed
 * Longs, so an unset value is null rather than 0.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * @description: 数据上行
 */

public class delete_message extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;

    public delete_message(String fromPin, String toPin, Long mid, Uid uid,String passport,Body bodyParam) {
        super(fromPin, toPin, mid, passport, uid,null , "del_message", null);
        body = bodyParam;
    }

    public static class Body implements Serializable
    {
        @Expose
        @SerializedName("venderId")
        public String venderId;
        @Expose
        @SerializedName("uid")
        public User uid;
        @Expose
        @SerializedName("sessionId")
        public String sessionId;
        @Expose
        @SerializedName("msgs")
        public List<Message> msgs;
        @Expose
        @SerializedName("sessionGroup")
        public int sessionGroup;
    }

    public static class Message implements Serializable
    {
        @Expose
        @SerializedName("uuid")
        public String uuid;
        @Expose
        @SerializedName("created")
        public Long created;
        @Expose
        @SerializedName("mid")
        public Long mid;
        @Expose
        @SerializedName("sender")
        public User sender;
        @Expose
        @SerializedName("receiver")
        public User receiver;
        @Expose
        @SerializedName("sid")
        public String sid;

    }

    public static class  User implements Serializable
    {
        @Expose
        @SerializedName("pin")
        public String pin;

        @Expose
        @SerializedName("app")
        public String app;

    }
}
