/*
 * Gson models for a response that carries msg, code (held in the field order) and toast. Two inner
 * subclasses extend it with a data field: one holds a map from string keys to integers, the other
 * a Body object with appId, message, show and userPin.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class ExclusiveUser implements Serializable {

    public class ExclusiveUserList extends ExclusiveUser {
        @Expose
        @SerializedName(value = "data")
        public Map<String, Integer> data;
    }

    public class ExclusiveUserQuery extends ExclusiveUser {
        public class Body implements Serializable {

            @Expose
            @SerializedName(value = "appId")
            public String appId;

            @Expose
            @SerializedName(value = "message")
            public String message;

            @Expose
            @SerializedName(value = "show")
            public boolean show;

            @Expose
            @SerializedName(value = "userPin")
            public String userPin;
        }

        @Expose
        @SerializedName(value = "data")
        public Body data;
    }

    @Expose
    @SerializedName(value = "msg")
    public String msg;

    @Expose
    @SerializedName(value = "code")
    public int order;

    @Expose
    @SerializedName(value = "toast")
    public String toast;
}
