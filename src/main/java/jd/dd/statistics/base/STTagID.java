/*
 * Builds the tag ids attached to statistics events. Most of them are a fixed prefix, a "|" and a
 * small integer. Each getter hard-codes its own integer, except the timer getter, which takes it
 * from the caller. The chat-analyze getter instead returns a short word chosen by type code.
 */
package jd.dd.statistics.base;

import jd.dd.database.framework.dbtable.TbPlugin;

/**
 * 埋点tag id
 */
public class STTagID {

    /**
     * Format with the same text that the getters below pass literally to String.format.
     */
    public static final String FMT_TAG_PREFIX="DDMD_201611161|%d";

    /**
     * 静态调用,直接返回tag
     */
    public static final  String getTagIdAtSTTimeTrackerID(int trackerTag){
        String tagPrefix = String.format("DDMD_201611161|%d",trackerTag);
        return tagPrefix;
    }

    /**
     * 针对TbPlugin表处理
     * @return tag
     */
    public static final  String getTagIdAtPlugin(TbPlugin item){
        String tagPrefix = String.format("DDMD_201611161|%d",3);
        return tagPrefix;
    }


    /**
     * 针对session长按
     * @return tagId
     */
    public static final  String getTagIdAtSessionLongClick(){
        String tagPrefix = String.format("DDMD_201611161|%d",4);
        return tagPrefix;
    }

    /**
     * 针对chatting bottom menu点击
     * @return tagId
     */
    public static final  String getTagIdAtChattingBottomMenuClick(){
        String tagPrefix = String.format("DDMD_201611161|%d",5);
        return tagPrefix;
    }

    /**
     * 接收消息处理异常
     * @return tagId
     */
    public static final  String getTagIdRevMsgHandleException(){
        String tagPrefix = String.format("DDMD_201611161|%d",6);
        return tagPrefix;
    }

    /**
     * 保活任务统计
     * @return tagId
     */
    public static final String getTagIdKeepLiveTask(){
        String tagPrefix = String.format("DDMD_201611161|%d",7);
        return tagPrefix;
    }

    /**
     * 推送消息点击统计
     * @return tagId
     */
    public static final String getTagIdPushNotificationClick(){
        String tagPrefix = String.format("DDMD_201611161|%d",9);
        return tagPrefix;
    }

    /**
     * 连接通道触发原因统计
     * @return tagId
     */
    public static final String getTagIdForChatAnalyze(int tagType){
        String tagPrefix = "";
        switch (tagType){
            case 1001:
                tagPrefix = "tracker";
                break;
            case 1002:
                tagPrefix = "connect";
                break;
            case 1003:
                tagPrefix = "auth";
                break;
            default:
                break;
        }
        return tagPrefix;
    }
}
