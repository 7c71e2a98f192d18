/*
 * Gson fills the private fields from the keys in the annotations: the redpacket object holds an id
 * and a sender made of a pin and an app.
 */
package jd.dd.network.tcp.protocol.bodybean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of a red packet message: its id and who sent it.
 */
public class RedPacketData implements Serializable {
    /**
     * Null when the body has no redpacket key, so check it before calling getId or getSender.
     */
    @SerializedName("redpacket")
    private RedpacketBean redpacket;

    public RedpacketBean getRedpacket() {
        return redpacket;
    }

    public static class RedpacketBean implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("sender")
        private SenderBean sender;

        public String getId() {
            return id;
        }

        public SenderBean getSender() {
            return sender;
        }

        /**
         * Unlike the id and the wrapper, the sender has setters, so its pin and app can be set or
         * changed after parsing.
         */
        public static class SenderBean implements Serializable {
            @SerializedName("pin")
            private String pin;
            @SerializedName("app")
            private String app;

            public String getPin() {
                return pin;
            }

            public void setPin(String pin) {
                this.pin = pin;
            }

            public String getApp() {
                return app;
            }

            public void setApp(String app) {
                this.app = app;
            }
        }
    }
}
