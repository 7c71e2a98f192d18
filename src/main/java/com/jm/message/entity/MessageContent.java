/*
 * Holds one page of system messages as plain data: the response code, the data name, the total and
 * the list of message beans. The fields are filled directly by gson, so they need no setters.
 * setRead_ is the only setter, letting a message's read state change after loading.
 */
package com.jm.message.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean copy of SysMsgNewBuf.GetSysMessageResp, filled by gson from the message's own fields
 * (hence the protobuf field names with their trailing underscore).
 */
public class MessageContent implements Serializable {

    /**
     * Field names must match the message's fields exactly, trailing underscore included; a renamed
     * field no longer matches and keeps its default value.
     */
    private int code_;

    private String desc_;

    private String messageDataName_;

    private int total_;

    private List<SysMessageBean> sysMessage_;

    public int getCode_() {
        return code_;
    }

    public String getMessageDataName_() {
        return messageDataName_;
    }

    public int getTotal_() {
        return total_;
    }

    public List<SysMessageBean> getSysMessage_() {
        return sysMessage_;
    }

    /**
     * Bean copy of SysMsgNewBuf.SysMessage.
     */
    public static class SysMessageBean implements Serializable {

        /**
         * The same naming rule applies here; msgId_ is a long, like the message id it is copied
         * from.
         */
        private long msgId_;

        private String msgcategory_;

        private int msgtype_;

        private int contenttype_;

        private String title_;

        private String content_;

        private String protocolid_;

        private String businessData_;

        private String time_;

        /**
         * Read flag as an int; for SysMessage, the list adapter treats 1 as read.
         */
        private int read_;

        public long getMsgId_() {
            return msgId_;
        }

        public String getMsgcategory_() {
            return msgcategory_;
        }

        public int getMsgtype_() {
            return msgtype_;
        }

        public int getContenttype_() {
            return contenttype_;
        }

        public String getTitle_() {
            return title_;
        }

        public String getContent_() {
            return content_;
        }

        public String getProtocolid_() {
            return protocolid_;
        }

        public String getBusinessData_() {
            return businessData_;
        }

        public String getTime_() {
            return time_;
        }

        public int getRead_() {
            return read_;
        }

        /**
         * The only mutable field, so a bean's read state can be updated in place without
         * rebuilding the list.
         */
        public void setRead_(int read) {
            this.read_ = read;
        }
    }
}
