/*
 * Builds the upstream "pull" request for a page of messages in one session or group. The
 * constructor fills a body created at field initialization with a count of 10, a session group of
 * 1, the session id, the gid, and a Uid holding only the caller's pin. It derives startMid from
 * the caller's value and the pull direction through formatchMid. clientMids and venderId are left
 * unset here.
 */
package jd.dd.network.tcp.protocol.up;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 上行拉取消息.
 */

@SuppressWarnings("unused")
public class pull extends BaseMessage {

    /** 下行接口开始的默认MID值，若无历史信息，可用该值请求更新 **/
    public static final String     DEDAULT_MID       = "-1";
    /**
     * Fixed session group written into every request.
     */
    private static final int DEDAULT_SESSIONGROUP = 1;

    /***
     * 拉取方向：1 为startMid减一，2 为startMid加一
     */
    public static final int QUERYTYPE_UP_LOAD = 1;
    public static final int QUERYTYPE_DOWN_REFRESH = 2;

    /**
     * An instance field rather than a constant, read once into body.count. Field initializers run
     * before the constructor body, so it is already 10 there.
     */
    private int            maxCount = 10;
    @Expose
    @SerializedName("body")
    private final Body             body              = new Body();

    public pull(String messageId, String pin, String token, String gid, String startMid, String sessionId, String currentClientId, int queryType) {
        super(messageId, token, 0, gid, pin, currentClientId, null, null, "pull", null);
        body.count = maxCount;
        formatchMid(queryType, startMid);
        body.queryType = queryType;
        body.sessionGroup = DEDAULT_SESSIONGROUP;
        body.sessionId = sessionId;
        body.gid = gid;
        Uid from = new Uid();
        from.pin = pin;
        body.uid = from;
    }

    /**
     * Turns the caller's mid into the boundary to pull from. Empty, non-numeric or non-positive
     * input becomes DEDAULT_MID, and a positive mid is moved one step away from itself. For
     * example, "100" becomes "99" for QUERYTYPE_UP_LOAD and "101" for QUERYTYPE_DOWN_REFRESH.
     */
    private void formatchMid(int queryType, String startMid) {
        try {
            if (TextUtils.isEmpty(startMid)) {
                body.startMid = DEDAULT_MID;
                return;
            }
            long mid = Long.parseLong(startMid);
            if (mid <= 0) {
                body.startMid = DEDAULT_MID;
                return;
            }

            // A queryType other than 1 or 2 matches no case, so startMid keeps its prior value,
            // which is null for a new body.
            switch (queryType) {
            case QUERYTYPE_UP_LOAD:
                body.startMid = String.valueOf(mid - 1);
                break;
            case QUERYTYPE_DOWN_REFRESH:
                body.startMid = String.valueOf(mid + 1);
                break;
            }
        } catch (Exception e) {
            // Long.parseLong throws on text such as "abc" or on numbers beyond the long range, and
            // those cases fall back to the default mid.
            body.startMid = DEDAULT_MID;
        }
    }

    /**
     * 消息体
     */
    public static class Body implements Serializable {
        @Expose
        @SerializedName("clientMids")
        public List<String>            clientMids;
        @Expose
        @SerializedName("count")
        public int                     count;                 // 一次请求的条数
        @Expose
        @SerializedName("gid")
        public String                  gid;
        @Expose
        @SerializedName("queryType")
        public int                     queryType;
        @Expose
        @SerializedName("sessionGroup")
        public int                     sessionGroup;
        @Expose
        @SerializedName("sessionId")
        public String                  sessionId;
        @Expose
        @SerializedName("startMid")
        public String                  startMid;              // 条件，默认为-1
        @Expose
        @SerializedName("uid")
        public Uid                     uid;
        @Expose
        @SerializedName("venderId")
        public String venderId;// 供应商id
    }
}
