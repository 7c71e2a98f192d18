/*
 * Builds a "group_get" request listing the group ids to fetch together with a numeric type. Both
 * go into a final body created with the object.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class get_group_info extends BaseMessage {

    @Expose
    @SerializedName("body")
    private final Body body               = new Body();

    /**
     * gids is held by reference, not copied, so later changes to that list before serialization
     * are what gets sent.
     */
    public get_group_info(String msgId, String token, List<String> gids, Uid from, long type) {
        super(msgId, token, 0, null, from, null, "group_get", null);
        body.gids = gids;
        body.type = type;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gids")
        public List<String> gids;
        @Expose
        @SerializedName("type")
        public long         type;
    }
}
