/*
 * Defines the page and event name strings used to tag statistics, and two lookups that choose a
 * page name from a plugin row or a timer id. Each lookup falls back to DEFAULT when it has nothing
 * better to return.
 */
package jd.dd.statistics.base;

import android.text.TextUtils;

import jd.dd.database.framework.dbtable.TbPlugin;

/**
 * 埋点使用的页面层级及事件名称定义
 */
public class STPage {

    public static final String MAIN="MAIN";

    public static final String WP="workspace";
    public static final String SESSION="session";
    public static final String SESSION_READ_ALL="readAll";
    public static final String SESSION_READ_CLEAR="clear";
    public static final String SESSION_STAR="star";
    public static final String SESSION_STAR_CANCEL="starCancel";
    public static final String SESSION_COMPLETE="complete";
    public static final String SESSION_COMPLETE_CANCEL="completeCancel";
    public static final String SESSION_DELETE="delete";
    public static final String NOTICE="notice";


    public static final String CHATTING="chatting";
    public static final String CHATTING_TRANSFER="transfer";
    public static final String CHATTING_INVITE="invite";
    public static final String CHATTING_CAMERA="camera";
    public static final String CHATTING_PICTURE="picture";

    public static final String DEAMON="deamon";


    public static final String SETTTING="setting";

    public static final String DEFAULT="default";

    /**
     * 针对TbPlugin表处理
     * @param item TbPlugin
     * @return 插件名称,为空时返回默认page
     */
    public static String getSTPageAtPlugin(TbPlugin item){
        if(item==null){
            return DEFAULT;
        }
        String pageName = item.name;
        if(TextUtils.isEmpty(pageName)){
            return DEFAULT;
        }
        return pageName;
    }

    /**
     * 针对STTimeTrackerID 进行分类处理
     * @param timeTrackerID 计时ID
     * @return 处理后的page
     */
    public static String getSTPageAtSTTimeTrackerID(int timeTrackerID){
        switch (timeTrackerID){
            case 1:
                return "launch";
            case 2:
                return "login";
            default:
                return DEFAULT;
        }
    }

}
