/*
 * Gson model for a downstream TCP event that can carry a red packet result or a data payload
 * inside one body. A received message is parsed into body, and callers read body.type and
 * body.subType to decide which parts apply. A red packet reply fills resultCode, resultMsg and
 * resultData, where resultData can also nest a RedPackDataBean with its list of grabs. Other
 * events fill data, whose payload is left as a generic Object. The String constants here, and
 * those in RedPacket, are the values to compare with the body's String fields.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:TcpDownEvent事件类
 */

public class TcpDownEvent extends BaseMessage {
    public static final String C_ROLE_CHG_CFM = "c_role_chg_cfm";//客户服务变更回执
    public static final String SYS_DATA = "sys_data";//系统数据

    /**
     * Single wrapper for all event content; it stays null if the JSON has no body key.
     */
    @SerializedName(value = "body")
    @Expose
    public Body body;

    /**
     * Type and subType are plain Strings, so match them with equals against the constants in this
     * class, for example SYS_DATA.
     */
    public static class Body implements Serializable {
        @SerializedName(value = "type")
        @Expose
        public String type;
        @SerializedName(value = "subType")
        @Expose
        public String subType;
        @SerializedName(value = "sessionId")
        @Expose
        public  String sessionId;
        /**
         * Kept as a String, so compare it with equals against RedPacket.RESULT_CODE_* rather than
         * parsing it as a number.
         */
        @SerializedName(value = "resultCode")
        @Expose
        public String resultCode;
        @SerializedName(value = "resultMsg")
        @Expose
        public String resultMsg;
        @SerializedName(value = "resultData")
        @Expose
        public ResultDataBean resultData;
        @SerializedName(value = "data")
        @Expose
        public Data data;
    }

    /**
     * Red packet result. Most fields repeat those of RedPackDataBean at the top level, and
     * redPackData can nest the same details again. Int and boolean fields read as 0 or false when
     * the JSON omits them.
     */
    public static class ResultDataBean implements Serializable{
        @SerializedName(value = "grabAmount")
        @Expose
        public String grabAmount;

        @SerializedName(value = "grabRedPackAmount")
        @Expose
        public String grabRedPackAmount;

        @SerializedName(value = "grabRedPackCount")
        @Expose
        public int grabRedPackCount;

        /**
         * Declared as List<?>, so Gson fills it with its generic map and list forms rather than
         * GrabRedPackInfoListBean objects; use RedPackDataBean's typed list when entries must be
         * read as beans.
         */
        @SerializedName(value = "grabRedPackInfoList")
        @Expose
        public List<?> grabRedPackInfoList;

        @SerializedName(value = "imageUrl")
        @Expose
        public String imageUrl;

        @SerializedName(value = "redPackData")
        @Expose
        public RedPackDataBean redPackData;

        @SerializedName(value = "redPackDesc")
        @Expose
        public String redPackDesc;

        @SerializedName(value = "redPackType")
        @Expose
        public int redPackType;

        /**
         * Amounts stay Strings exactly as sent, so any arithmetic needs an explicit parse.
         */
        @SerializedName(value = "sendRedPackAmount")
        @Expose
        public String sendRedPackAmount;

        @SerializedName(value = "sendRedPackCount")
        @Expose
        public int sendRedPackCount;

        @SerializedName(value = "sendUserId")
        @Expose
        public String sendUserId;

        @SerializedName(value = "wishing")
        @Expose
        public String wishing;

        /**
         * A missing key leaves this false, so an absent flag reads the same as "not expired".
         */
        @SerializedName(value = "expired")
        @Expose
        public boolean expired;

    }

    public static class RedPackDataBean implements Serializable{

        @SerializedName(value = "redPackType")
        @Expose
        public int redPackType;

        @SerializedName(value = "imageUrl")
        @Expose
        public String imageUrl;

        @SerializedName(value = "wishing")
        @Expose
        public String wishing;

        @SerializedName(value = "redPackDesc")
        @Expose
        public String redPackDesc;

        @SerializedName(value = "grabRedPackAmount")
        @Expose
        public String grabRedPackAmount;

        @SerializedName(value = "sendRedPackAmount")
        @Expose
        public String sendRedPackAmount;

        @SerializedName(value = "grabRedPackCount")
        @Expose
        public int grabRedPackCount;

        @SerializedName(value = "sendRedPackCount")
        @Expose
        public int sendRedPackCount;

        @SerializedName(value = "sendUserId")
        @Expose
        public String sendUserId;

        @SerializedName(value = "expired")
        @Expose
        public boolean expired;

        /**
         * Typed list, so each JSON element becomes a GrabRedPackInfoListBean.
         */
        @SerializedName(value = "grabRedPackInfoList")
        @Expose
        public List<GrabRedPackInfoListBean> grabRedPackInfoList;

        /**
         * One grab record; every field, including successTime, is kept as text.
         */
        public static class GrabRedPackInfoListBean implements Serializable {
            @SerializedName(value = "grabId")
            @Expose
            public String grabId;

            @SerializedName(value = "grabUserId")
            @Expose
            public String grabUserId;

            @SerializedName(value = "grabAmount")
            @Expose
            public String grabAmount;

            @SerializedName(value = "successTime")
            @Expose
            public String successTime;

            @SerializedName(value = "imageUrl")
            @Expose
            public String imageUrl;

        }
    }

    /**
     * Payload for events that do not carry a red packet result.
     */
    public static class Data implements Serializable {
        @SerializedName(value = "uid")
        @Expose
        public Uid uid;

        @SerializedName(value = "status")
        @Expose
        public int status;

        /**
         * The JSON key is "waiters", even though the field is named waiterpin.
         */
        @SerializedName(value = "waiters")
        @Expose
        public String waiterpin;

        /**
         * Typed as Object, so Gson builds generic maps, lists or primitives here, and callers must
         * cast or convert them.
         */
        @SerializedName(value = "payload")
        @Expose
        public Object payload;

        @SerializedName(value = "id")
        @Expose
        public String id;

        /**
         * Uses the same Uid type as uid.
         */
        @SerializedName(value = "sender")
        @Expose
        public Uid sender;

    }
    /**
     * 红包相关常量信息
     */
    public interface RedPacket {
        public static final String RED_PACKET_QUERY = "redPack_query";// 客户红包查询
        public static final String RED_PACKET_GRAB = "redPack_grab"; // 客户抢红包
        public static final String RESULT_CODE_SUCCEED = "0";  // 可以抢，成功
        public static final String RESULT_CODE_RECEIVED = "2"; // 可以抢，表示客户已经抢过了该红包
        public static final String RESULT_CODE_EXPIRED = "3";  // 不能抢，过期了
    }
}
