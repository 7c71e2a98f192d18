package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:TcpDownEvent事件类
 */

public class TcpDownEvent extends BaseMessage {
    public static final String C_ROLE_CHG_CFM = "c_role_chg_cfm";//客户服务变更回执
    public static final String SYS_DATA = "sys_data";//系统数据

    @c(a = "body")
    @a
    public Body body;

    public static class Body implements Serializable {
        @c(a = "type")
        @a
        public String type;
        @c(a = "subType")
        @a
        public String subType;
        @c(a = "sessionId")
        @a
        public  String sessionId;
        @c(a = "resultCode")
        @a
        public String resultCode;
        @c(a = "resultMsg")
        @a
        public String resultMsg;
        @c(a = "resultData")
        @a
        public ResultDataBean resultData;
        @c(a = "data")
        @a
        public Data data;
    }

    /**
     * Amounts are strings and counts are ints, so an unset count reads 0 and an unset amount reads
     * null.
     */
    public static class ResultDataBean implements Serializable{
        @c(a = "grabAmount")
        @a
        public String grabAmount;

        @c(a = "grabRedPackAmount")
        @a
        public String grabRedPackAmount;

        @c(a = "grabRedPackCount")
        @a
        public int grabRedPackCount;

        /**
         * Unlike the list in RedPackDataBean, this list is wildcard-typed, so each item must be
         * cast before use.
         */
        @c(a = "grabRedPackInfoList")
        @a
        public List<?> grabRedPackInfoList;

        @c(a = "imageUrl")
        @a
        public String imageUrl;

        @c(a = "redPackData")
        @a
        public RedPackDataBean redPackData;

        @c(a = "redPackDesc")
        @a
        public String redPackDesc;

        @c(a = "redPackType")
        @a
        public int redPackType;

        @c(a = "sendRedPackAmount")
        @a
        public String sendRedPackAmount;

        @c(a = "sendRedPackCount")
        @a
        public int sendRedPackCount;

        @c(a = "sendUserId")
        @a
        public String sendUserId;

        @c(a = "wishing")
        @a
        public String wishing;

        @c(a = "expired")
        @a
        public boolean expired;

    }

    public static class RedPackDataBean implements Serializable{

        @c(a = "redPackType")
        @a
        public int redPackType;

        @c(a = "imageUrl")
        @a
        public String imageUrl;

        @c(a = "wishing")
        @a
        public String wishing;

        @c(a = "redPackDesc")
        @a
        public String redPackDesc;

        @c(a = "grabRedPackAmount")
        @a
        public String grabRedPackAmount;

        @c(a = "sendRedPackAmount")
        @a
        public String sendRedPackAmount;

        @c(a = "grabRedPackCount")
        @a
        public int grabRedPackCount;

        @c(a = "sendRedPackCount")
        @a
        public int sendRedPackCount;

        @c(a = "sendUserId")
        @a
        public String sendUserId;

        @c(a = "expired")
        @a
        public boolean expired;

        @c(a = "grabRedPackInfoList")
        @a
        public List<GrabRedPackInfoListBean> grabRedPackInfoList;

        /**
         * Static nested class, so it can be created without a RedPackDataBean instance.
         */
        public static class GrabRedPackInfoListBean implements Serializable {
            @c(a = "grabId")
            @a
            public String grabId;

            @c(a = "grabUserId")
            @a
            public String grabUserId;

            @c(a = "grabAmount")
            @a
            public String grabAmount;

            @c(a = "successTime")
            @a
            public String successTime;

            @c(a = "imageUrl")
            @a
            public String imageUrl;

        }
    }

    public static class Data implements Serializable {
        @c(a = "uid")
        @a
        public Uid uid;

        @c(a = "status")
        @a
        public int status;

        /**
         * The Java name waiterpin differs from its annotated name, waiters. Search for both when
         * tracing this field.
         */
        @c(a = "waiters")
        @a
        public String waiterpin;

        /**
         * payload is a plain Object, so its shape is set only by the code that reads it. Check its
         * type before casting.
         */
        @c(a = "payload")
        @a
        public Object payload;

        @c(a = "id")
        @a
        public String id;

        @c(a = "sender")
        @a
        public Uid sender;

    }
    /**
     * 红包相关常量信息
     */
    public interface RedPacket {
        public static final String RED_PACKET_QUERY = "redPack_query";// 客户红包查询
        public static final String RED_PACKET_GRAB = "redPack_grab"; // 客户抢红包
        /**
         * These codes are strings. Compare them with equals against Body.resultCode, which is also
         * a String, not as numbers.
         */
        public static final String RESULT_CODE_SUCCEED = "0";  // 可以抢，成功
        public static final String RESULT_CODE_RECEIVED = "2"; // 可以抢，表示客户已经抢过了该红包
        public static final String RESULT_CODE_EXPIRED = "3";  // 不能抢，过期了
    }
}
