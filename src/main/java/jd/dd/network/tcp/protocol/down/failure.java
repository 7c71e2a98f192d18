/*
 * Gson-mapped downstream message reporting a failure through a body with an integer code, a msg
 * and a type string.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class failure extends BaseMessage {

    private static final long serialVersionUID = 1L;

    @SerializedName("body")
    @Expose
    public Body body;

    public static class Body implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("code")
        @Expose
        public int code;

        @SerializedName("msg")
        @Expose
        public String msg;

        @SerializedName("type")
        @Expose
        public String type;

        /**
         * Prints the body on one line, e.g. code 3, msg "x" and a null type give Body{code=3,
         * msg='x', type='null'}.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
