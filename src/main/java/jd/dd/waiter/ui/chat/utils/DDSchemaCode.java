/*
 * Integer codes for chat screens: 1 and 2 choose whether something opens in the desktop client or
 * in the app, and the 5003–5013 values each identify one bottom-bar chat plugin.
 */
package jd.dd.waiter.ui.chat.utils;

/**
 * The plugin codes are declared out of numeric order, and 5001 and 5002 are not assigned here.
 */
public interface DDSchemaCode {
    /**
     * 用电脑客户端打开
     */
    int MATCH_PC_DD = 1;
    /**
     * 用APP打开
     */
    int MATCH_LAUNCH_JD = 2;

    //底部插件
    /**
     * 关联订单
     */
    int MATCH_CHAT_PLUGIN_ASSOCIATION = 5011;

    /**
     * 拍摄
     */
    int MATCH_CHAT_PLUGIN_CAMERA = 5004;
    /**
     * 专属链接（专属优惠券）
     */
    int MATCH_CHAT_PLUGIN_EXCLUSIVE = 5012;

    /**
     * 全网比价
     */
    int MATCH_CHAT_PLUGIN_GLOBAL = 5013;

    /**
     * H5
     */
    int MATCH_CHAT_PLUGIN_H5 = 5008;
    /**
     * 图片
     */
    int MATCH_CHAT_PLUGIN_IMG = 5003;

    /**
     * 邀请评价
     */
    int MATCH_CHAT_PLUGIN_INVITE = 5005;

    /**
     * 举报
     */
    int MATCH_CHAT_PLUGIN_REPORT = 5010;

    /**
     * 音视频
     */
    int MATCH_CHAT_PLUGIN_RTC_VIDEO = 5009;

    /**
     * 设置
     */
    int MATCH_CHAT_PLUGIN_SETTING = 5007;

    /**
     * 转接
     */
    int MATCH_CHAT_PLUGIN_TRANSFER = 5006;
}
