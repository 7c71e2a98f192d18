/*
 * Describes a single notice pushed down by the server, which Gson maps into body from JSON.
 * Several keys are renamed: createdTime becomes createTime, noticeId becomes id and summary
 * becomes content. outNoticeId is read as a long, and type and nType as ints.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * @Description: 下行消息封装类
 */

public class single_notice extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable{
        @Expose
        @SerializedName("createdTime")
        public String createTime;
        @Expose
        @SerializedName("noticeId")
        public String id;
        @Expose
        @SerializedName("outNoticeId")
        public long outNoticeId;
        @Expose
        @SerializedName("receiver")
        public String receiver;
        @Expose
        @SerializedName("summary")
        public String content;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("type")
        public int type;
        @Expose
        @SerializedName("nType")
        public int nType;
        @Expose
        @SerializedName("url")
        public String url;

        /**
         * Builds a one-line debug string from the body fields. nType is not included, so two
         * bodies that differ only in nType print the same.
         */
        @Override
        public String toString() {
            return "Body [createTime=" + createTime + ", id=" + id + ", outNoticeId=" + outNoticeId
                    + ", receiver=" + receiver + ", content=" + content + ", title=" + title + ", type=" + type
                    + ", url=" + url + "]";
        }


    }

}
