/*
 * Gson model for the auth_result push. Its body holds the login result code, the waiter's type and
 * level, the storage host and key pair, and a server datetime, all as Strings. Body.toString masks
 * the secret key so that logging the body does not print it.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:auth_result推送返回体
 */

public class auth_result extends BaseMessage {

    @Expose
    @SerializedName(value = "body")
    public Body body;

    /**
     * All fields, including code and datetime, are Strings, so compare them with equals and parse
     * them explicitly when a number or time is needed.
     */
    public static class Body implements Serializable {
        @Expose
        @SerializedName(value = "code")
        public String code;

        @Expose
        @SerializedName(value = "waiterType")
        public String waiterType;

        @Expose
        @SerializedName(value = "waiterLevel")
        public String waiterLevel;

        @Expose
        @SerializedName(value = "jssHost")
        public String jssHost;

        @Expose
        @SerializedName(value = "jssSecretKey")
        public String jssSecretKey;

        @Expose
        @SerializedName(value = "jssAccessKey")
        public String jssAccessKey;

        @Expose
        @SerializedName(value = "datetime")
        public String datetime;

        /**
         * An explicit no-argument constructor, so Gson can build the Body through it.
         */
        public Body() {
        }

        /**
         * Prints "***" in place of jssSecretKey when it is set and "null" when it is not;
         * jssAccessKey and the other fields are printed as received.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "code='" + code + '\'' +
                    ", waiterType='" + waiterType + '\'' +
                    ", waiterLevel='" + waiterLevel + '\'' +
                    ", jssHost='" + jssHost + '\'' +
                    ", jssSecretKey='" + (jssSecretKey == null ? null : "***") + '\'' +
                    ", jssAccessKey='" + jssAccessKey + '\'' +
                    ", datetime='" + datetime + '\'' +
                    '}';
        }
    }
}
