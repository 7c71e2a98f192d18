/*
 * Builds a "group_roster_get" request for one group's member list, with a final body holding the
 * group id and a version number.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.DDApp;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.TelephoneUtils;

public class get_group_members extends BaseMessage {

    @Expose
    @SerializedName("body")
    private final Body body                 = new Body();

    /**
     * ver is not taken from the caller. It comes from
     * TelephoneUtils.getVersionCode(DDApp.getApplication()), so the constructor depends on DDApp's
     * application object. gid goes both to super and into the body.
     */
    public get_group_members(String msgId, String token, String gid, Uid from) {
        super(msgId, token, 0, gid, from, null, "group_roster_get", null);
        body.gid = gid;
        body.ver = TelephoneUtils.getVersionCode(DDApp.getApplication());
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String                  gid;
        @Expose
        @SerializedName("ver")
        public long                    ver;
    }
}
