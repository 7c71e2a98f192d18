package jd.dd.network.http.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.Map;

/**
 * Holds the fields every reply shares: msg, code and toast. The nested subclasses add their own
 * data.
 */
public class ExclusiveUser implements Serializable {

    /**
     * Inner, non-static classes, so Java creates them only through an enclosing ExclusiveUser.
     */
    public class ExclusiveUserList extends ExclusiveUser {
        @a
        @c(a = "data")
        public Map<String, Integer> data;
    }

    public class ExclusiveUserQuery extends ExclusiveUser {
        public class Body implements Serializable {

            @a
            @c(a = "appId")
            public String appId;

            @a
            @c(a = "message")
            public String message;

            @a
            @c(a = "show")
            public boolean show;

            @a
            @c(a = "userPin")
            public String userPin;
        }

        @a
        @c(a = "data")
        public Body data;
    }

    @a
    @c(a = "msg")
    public String msg;

    /**
     * The field named order holds the key "code".
     */
    @a
    @c(a = "code")
    public int order;

    @a
    @c(a = "toast")
    public String toast;
}
