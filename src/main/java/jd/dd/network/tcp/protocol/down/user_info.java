/*
 * Holds user profile data returned by the server. Gson fills body with account fields (app,
 * avatar, ddAccount, ddId, name, pin and flag) plus a fields list of Item entries. Each Item is a
 * key, a name and a val, so the server can send extra attributes without new Java fields. The
 * toString overrides chain together: user_info prints body, Body prints its fields and the list,
 * and the list prints each Item, giving one readable line for logging.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class user_info extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;

    @Override
    public String toString() {
        return "user_info{" +
                "body=" + body +
                '}';
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("app")
        public String app;

        @Expose
        @SerializedName("avatar")
        public String avatar;

        @Expose
        @SerializedName("ddAccount")
        public String ddAccount;

        @Expose
        @SerializedName("flag")
        public int flag;
        @Expose
        @SerializedName("ddId")
        public String ddId;
        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("pin")
        public String pin;

        /**
         * An open-ended list of key, name and val entries. It is null when the JSON has no fields
         * key, so callers that iterate it must check first.
         */
        @Expose
        @SerializedName("fields")
        public List<Item> fields;

        @Override
        public String toString() {
            return "Body{" +
                    "app='" + app + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", ddAccount='" + ddAccount + '\'' +
                    ", flag=" + flag +
                    ", ddId='" + ddId + '\'' +
                    ", name='" + name + '\'' +
                    ", pin='" + pin + '\'' +
                    ", fields=" + fields +
                    '}';
        }
    }

    public static class Item implements Serializable {
        @Expose
        @SerializedName("key")
        public String key;
        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("val")
        public String val;

        @Override
        public String toString() {
            return "Item{" +
                    "key='" + key + '\'' +
                    ", name='" + name + '\'' +
                    ", val='" + val + '\'' +
                    '}';
        }
    }

}
