package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:auth_result推送返回体
 */

public class auth_result extends BaseMessage {

    @a
    @c(a = "body")
    public Body body;

    public static class Body implements Serializable {
        /**
         * Unlike the int code in auth_failure, code here is a String. Compare it with equals.
         */
        @a
        @c(a = "code")
        public String code;

        @a
        @c(a = "waiterType")
        public String waiterType;

        @a
        @c(a = "waiterLevel")
        public String waiterLevel;

        @a
        @c(a = "jssHost")
        public String jssHost;

        @a
        @c(a = "jssSecretKey")
        public String jssSecretKey;

        @a
        @c(a = "jssAccessKey")
        public String jssAccessKey;

        @a
        @c(a = "datetime")
        public String datetime;

        /**
         * Declared explicitly because adding any other constructor would remove the implicit
         * no-argument one.
         */
        public Body() {
        }

        @Override
        public String toString() {
            return "Body{" +
                    "code='" + code + '\'' +
                    ", waiterType='" + waiterType + '\'' +
                    ", waiterLevel='" + waiterLevel + '\'' +
                    ", jssHost='" + jssHost + '\'' +
                    ", jssSecretKey='" + jssSecretKey + '\'' +
                    ", jssAccessKey='" + jssAccessKey + '\'' +
                    ", datetime='" + datetime + '\'' +
                    '}';
        }
    }
}
