/*
 * Maps one chat message both onto the chat_message table and onto the JSON protocol form, and
 * turns incoming protocol objects into such a row. Each fill or convert method copies the pins
 * from the from and to Uid objects into from2 and to2, and picks the other party's app and
 * formatted app_pin. It also assigns a msgid, generating one when none arrives, sets the read
 * state and reformats datetime through FlavorsManager. Most of them then run
 * processTemplateMessage, so the JSON-only template and data reach the nativeId and _data columns.
 * Pulled history goes through the static fillPullHistory and pushed messages through
 * convertToTbChatMsg; server history goes through fillHistoryColumn or fillSessionLogColumn, and
 * the two convert methods build an outgoing protocol message from a row.
 */
package jd.dd.database.framework.dbtable;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.database.framework.annotation.Transient;
import jd.dd.entities.IepOrder;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.CardDataBean;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.Template;
import jd.dd.network.tcp.protocol.down.down_chat_message;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_leave_msg_old;
import jd.dd.network.tcp.protocol.down.group_message;
import jd.dd.network.tcp.protocol.down.send_sts_msg;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.entities.Sticker;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.processor.ReadAckCache;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.jss.JSSDownloadFileUtils;

/**
 * 聊天相关会话消息
 */
@Table(name = "chat_message",
        execAfterTableCreated = "CREATE INDEX IF NOT EXISTS chat_message_index_msgId ON chat_message(msgid);"
                + "CREATE INDEX IF NOT EXISTS chat_message_index_mid ON chat_message(mid);"
                + "CREATE INDEX IF NOT EXISTS chat_message_index_datetime ON chat_message(datetime);"
                + "CREATE INDEX IF NOT EXISTS chat_message_index_app_pin ON chat_message(app_pin);")
public class TbChatMessages extends TbBase implements Serializable {

    /**
     * 用户消息
     */
    public static final int ROLE_MESSAGE = 0;
    /**
     * 刷新未读计数的消息，非真实消息
     */
    public static final int ROLE_REFRESH_UNREAD = 1;

    /**
     * fillSessionLogColumn and fillHistoryColumn set DIRECTION_UP whatever the sender, and only
     * fillMsgByTransferIn sets DIRECTION_DOWN; the other fill paths leave direction at its default
     * of 0.
     */
    public static final int DIRECTION_UP = 1;//发的消息
    public static final int DIRECTION_DOWN = 2;//收到的消息

    public static final int VOICE_KIND = 2;//语音文件种类
    public static final String AUDIO_KIND = "spx";

    //消息读取状态
    public static final int MS_READ = 0;
    /**
     * Codes for the state column. convertToTbChatMsg stores MS_READ for messages sent by myPin and
     * MS_UNREAD for the rest, while pulled and fetched history leaves with MS_RECEIVED.
     */
    public static final int MS_UNREAD = 1;
    public static final int MS_SENDING = 2;
    public static final int MS_SENDED = 3;
    public static final int MS_FAILED = 4;
    public static final int MS_RECEIVED = 5;
    public static final int MS_DOWNLOADING = 6;
    public static final int MS_RECEIVING = 7;

    //文件下载状态
    public static final String MS_DOWNLOAD_TIPS = "点击下载";
    public static final String MS_DOWNLOAD_START = "开始下载";
    public static final String MS_DOWNLOAD_TRANSFER = "正在下载";
    public static final String MS_DOWNLOAD_SUCCESS = "下载完成";
    public static final String MS_DOWNLOAD_FAIL = "下载失败";
    public static final String MS_DOWNLOAD_CANCEL = "下载取消";

    /**
     * convertToTbChatMsg keeps a message in MS_DRAFT from being marked MS_READ even when myPin is
     * the sender; it becomes MS_UNREAD instead.
     */
    public static final int MS_DRAFT = 8;

    public static final int WFAS_WAITING = 0;
    public static final int WFAS_DOING = 2;

    public static final String FLAG_RED_PACKET = "2";//flag字段为2表示红包 普通文本带链接也为2

    /**
     * fillMsgByTransferIn stores this value as the mid of the system message it builds for a
     * transfer.
     */
    public static final int NO_GOODS_2 = 1000000000;//无商品卡片

    /**
     * 无商品卡片，用100填充避免无意义的循环查询
     */
    public static final int NO_GOODS_1 = 100;

    /**
     * 无商品卡片,且不需要查询
     */
    public static final int NO_GOODS = 0;

    /**
     * 接待结束邀评的消息
     */
    public static final int MSG_INVITE_EVALUATE = 1;
    public static final int MSG_UNREAD = 0;
    public static final int MSG_READED = 1;


    /**
     * Template nativeId codes; they are compared with the nativeId column, which
     * processTemplateMessage fills from template.getNativeId(), as isExclusiveInvite does with
     * NATIVECODE_EXCLUSIVE_INVITE.
     */
    public static final String NATIVECODE_COUPON = "40100081";//优惠券模板
    public static final String NATIVECODE_RED_PACKET = "red_packet";//红包模板
    public static final String NATIVECODE_GOOD = "40100085";
    public static final String NATIVECODE_ACTIVE = "40100082";//活动模板
    public static final String NATIVECODE_COMMON_TEMPLATE = "40100021";//全网售后信息回执模板
    public static final String NATIVECODE_COUPON_AND_AFTERSEAL_TEMPLATE = "40300021";//优惠券和售后信息回执模板
    public static final String NATIVECODE_ANS_WELCOME = "00020020";//自助-欢迎自助
    public static final String NATIVECODE_LATE_DELIVERY = "00020010";//自助-晚点回复
    public static final String NATIVECODE_EXCLUSIVE_INVITE = "40100080";//专属邀评单
    public static final String NATIVECODE_ORDER_CONFIRM = "40100101";//个人中心确认单模板
    public static final String NATIVECODE_LOGISTICS_TRACK = "40100072";//全网物流单模板
    public static final String NATIVECODE_CLIENT_CONSULT_ORDER = "client_consult_order";//买家在线咨询的单模板
    public static final String NATIVECODE_CLIENT_CONSULT_GOODS = "client_consult_goods";//商品卡片--买家在线咨询的单模板
    public static final String NATIVECODE_CLIENT_RIGHT_GOODS_CARD = "client_right_goods_card";//商品卡

    public static final String TRANSFER_OLD_MSG_TIP_BEGIN = "transfer_begin";//有多条接待消息，显示-接待开始
    public static final String TRANSFER_OLD_MSG_TIP_MIDDLE = "transfer_middle";//有多条接待消息，显示-转自xx
    public static final String TRANSFER_OLD_MSG_TIP_END = "transfer_end";//有多条接待消息，显示-转接结束

    //语音消息阅读状态
    public static final int MS_AUDIO_UNREAD = 0;
    public static final int MS_AUDIO_READ = 1;

    // 撤回状态 0-非撤回
    public interface RevokeStatus {
        /**
         * These strings are the values of the revokeStatus field, which arrives in JSON under the
         * name revokeFlag.
         */
        String FALSE = "0";
        // 1-已撤回
        String TRUE = "1";
    }

    public static final String SOURCE_UNKNOWN = "unknown";

    /**
     * Stored in the generic column1; column2 to column5 below are generic slots as well, and
     * column2 carries the JSON flag value.
     */
    @Column(column = "column1")
    public String msgSource;//消息来源

    /**
     * 消息透传值
     */
    @Column(column = "column2")
    @Expose
    @SerializedName(value = "flag")
    public String flag;


    @Column(column = "column3")
    public String column3;
    @Column(column = "column4")
    public String column4;
    @Column(column = "column5")
    public String column5;

    /**
     * Protocol sender and receiver; they have no Column annotation, so every fill method copies
     * their pins into from2 and to2, which are the persisted copies.
     */
    @Expose
    @SerializedName(value = "from")
    public BaseMessage.Uid from;
    @Expose
    @SerializedName(value = "to")
    public BaseMessage.Uid to;
    @Column(column = "mypin")
    public String mypin;
    @Column(column = "app")
    public String app;
    /**
     * The other party's key, built by CommonUtil.formatAppPin from that party's pin and app, and
     * indexed by chat_message_index_app_pin; the fill methods treat whichever side is not myPin as
     * that party.
     */
    @Column(column = "app_pin")
    public String app_pin;
    @Column(column = "direction")
    public int direction;
    /**
     * Indexed message id. The fill methods take it from uuid first, then from the JSON id in
     * msg_id, and otherwise from MessageFactory.createMsgId(), so a row never goes unkeyed for
     * unread counting.
     */
    @Column(column = "msgid")
    public String msgid;
    @Column(column = "msgRecType")
    public String msgRecType;
    @Column(column = "uuid")
    @Expose
    @SerializedName(value = "uuid")
    public String uuid;
    @Expose
    @SerializedName(value = "id")
    @Column(column = "uuid")
    public String msg_id;
    /**
     * Holds one of the MS_ codes above.
     */
    @Column(column = "state")
    public int state;//消息读取状态
    /**
     * from2 and to2 are marked noCase, and the code compares them to myPin with equalsIgnoreCase
     * or comparePins.
     */
    @Column(column = "from2", noCase = true)
    public String from2;
    @Column(column = "to2", noCase = true)
    public String to2;
    @Column(column = "gid")
    public String gid;
    @Expose
    @SerializedName(value = "chatinfo")
    public TbChatInfo chatinfo;

    @Column(column = "pid")
    public long pid;
    @Column(column = "orderId")
    public long orderId;
    @Expose
    @SerializedName(value = "sid")
    public String sid;
    /**
     * Indexed numeric id of the message. Pulled messages copy it from group_message.mid, and
     * fillSessionLogColumn checks it against ReadAckCache.
     */
    @Column(column = "mid")
    @Expose
    @SerializedName(value = "mid")
    public long mid;
    /**
     * Display text only; the fill methods rebuild it with
     * FlavorsManager.getFormartDateTime(datetime, timestamp), and fillBaseColumn formats it from
     * the utc milliseconds instead.
     */
    @Column(column = "datetime")
    @Expose
    @SerializedName(value = "datetime")
    public String datetime;//datetime只用界面展示用
    @Expose
    @SerializedName(value = "lang")
    @Column(column = "lang")
    public String lang;
    @Column(column = "type")
    @Expose
    @SerializedName(value = "type")
    public String type;
    @Column(column = "msg_type")
    public int msg_type;
    @Column(column = "url")
    @Expose
    @SerializedName(value = "url")
    public String url;
    @Column(column = "thumbnail_url")
    public String thumbnail_url;

    @Expose
    @SerializedName(value = "desc")
    @Column(column = "desc")
    public String desc;//与语音、图片消息等一块提交的文本内容
    @Column(column = "elapse")
    public long elapse; //语音消息的播放时长
    @Column(column = "original")
    public boolean original = false;//original==true时表示是否提交了原图
    @Expose
    @SerializedName(value = "keyWordPrompt")
    @Column(column = "keyWordPrompt")
    public String keyWordPrompt;
    @Column(column = "content")
    @Expose
    @SerializedName(value = "content")
    public String content;
    /**
     * The template object exists only in JSON; what reaches the table is the _template string
     * below and the nativeId that processTemplateMessage extracts.
     */
    @Expose
    @SerializedName(value = "template")
    public Template template;
    @Column(column = "template")
    public String _template;
    /**
     * Persisted JSON text of the data field further down; convertPullMsgBody and
     * processTemplateMessage write it by serialising data.
     */
    @Column(column = "data")
    public String _data;
    @Column(column = "revokeStatus")
    @SerializedName(value = "revokeFlag")
    @Expose
    public String revokeStatus;//"0"非撤回 "1"已撤回
    @Column(column = "revokeTime")
    @Expose
    @SerializedName(value = "revokeTime")
    public long revokeTime;
    @Expose
    @SerializedName(value = "mt")
    @Column(column = "mt")
    public int mt;
    @Expose
    @SerializedName(value = "thumbnail")
    @Column(column = "thumbnail")
    public String thumbnail;
    @Column(column = "ThumbnailPath")
    public String ThumbnailPath;
    @Expose
    @SerializedName(value = "width")
    @Column(column = "width")
    public String width; // 图片或者视频的宽度
    @Expose
    @SerializedName(value = "thumbWidth")
    @Column(column = "thumbWidth")
    public int thumbWidth; //视频缩略图
    @Expose
    @SerializedName(value = "thumbHeight")
    @Column(column = "thumbHeight")
    public int thumbHeight; //视频缩略图
    @Expose
    @SerializedName(value = "height")
    @Column(column = "height")
    public String height; // 图片或者视频的高度
    @Expose
    @SerializedName(value = "timestamp")
    @Transient
    public String timestamp;//时间戳
    @Expose
    @SerializedName(value = "duration")
    @Column(column = "duration")
    public long duration; // 视频时间长度
    @Expose
    @SerializedName(value = "format")
    @Column(column = "format")
    public String format; // 视频文件编码格式
    @Column(column = "isAudioTrackPlaying")
    public boolean isAudioTrackPlaying; //语音是否正在播放
    @Column(column = "audioStatu")
    public int audioStatu; //语音消息的状态
    @Expose
    @SerializedName(value = "fileType")
    @Column(column = "fileType")
    public String fileType;
    @Expose
    @SerializedName(value = "md5")
    @Column(column = "md5")
    public String md5;
    @Expose
    @SerializedName(value = "size")
    @Column(column = "size")
    public long size;
    @Expose
    @SerializedName(value = "name")
    @Column(column = "name")
    public String name;
    @Expose
    @SerializedName(value = "title")
    @Column(column = "title")
    public String title;
    @Expose
    @SerializedName(value = "locationX")
    @Column(column = "locationX")
    public String locationX;
    @Expose
    @SerializedName(value = "locationY")
    @Column(column = "locationY")
    public String locationY;
    @Column(column = "sticker")
    @Expose
    @SerializedName(value = "sticker")
    public Sticker sticker;
    @Column(column = "label")
    @Expose
    @SerializedName(value = "label")
    public String label;
    @Expose
    @SerializedName(value = "code")
    @Column(column = "code")
    public String code;
    //表示文件是否被下载过
    @Column(column = "fileStatus")
    public String fileStatus;
    //文件缓存到本地路径
    @Expose
    @SerializedName(value = "localFilePath")
    public String localFilePath;

    /**
     * fillBaseColumn resets this to 0, and fillPullHistory sets it to 1 when the pulled message
     * has readFlag 1 or its body state equals 48.
     */
    @Column(column = "readStatus")
    public int readStatus;

    @Expose
    @SerializedName(value = "transferReason")
    @Column(column = "transferReason")
    public String transferReason;

    @Transient
    public CardDataBean cardDataBean;
    @Transient
    public transient IepOrder order;

    @Transient //SDK使用字段：记录本条消息是否需要标记未读，只在当前运行内存自动判断使用，不用存数据库
    @Expose
    public int readFlag = 0;

    @Transient
    public transient CardDataBean.PortalDataBean.CardBean coupon;

    @Column(column = "protocolType")
    public String protocolType;

    //session log增加的字段
    @Expose
    @SerializedName(value = "atUsers")
    public List<AtUser> atUsers;

    @Transient
    public transient JSSDownloadFileUtils jssDownloadFileTask;

    @Transient
    public transient int autoIncrementIdForRecentTable;

    @Transient
    public transient ProgressBar progressBar;
    @Transient
    public transient ImageView audioAnimation;
    //消息对应的产品实体
    @Transient
    public transient TbProduct product;

    @Transient
    public transient TbUrlInfo mUrlInfo;

    @Transient
    public transient boolean isAnchorMsg;

    @Expose
    @SerializedName(value = "isLeaveMsg")
    @Transient
    public int isLeaveMsg;

    @Transient
    public transient boolean waitForAction = false;  //收到消息是否需要激活该聊天
    @Transient
    public transient int role = ROLE_MESSAGE;  //收到消息是否需要角色标志，是否需要更新界面等，需要传递的Obj
    @Transient
    public transient ArrayList<Integer> role_message_mids;  //用于记录撤回消息对应的咚咚mids，临时记录，数据库不使用
    @Transient
    public transient CharSequence smileyMsg;//表情消息，存放已经转换过的表情信息
    @Transient
    public int translateStatus;
    // 翻译后的内容.
    @Expose
    @SerializedName(value = "chatTranslateContent")
    @Column(column = "chatTranslateContent")
    public String chatTranslateContent;
    /**
     * Free-form payload parsed from JSON; since it has no column, processTemplateMessage
     * serialises it into _data.
     */
    @Expose
    @SerializedName(value = "data")
    public Object data;
    @Transient
    public transient Info userInfo;
    public transient boolean isOutListView;


    /**
     * 评价邀请提示
     */
    @Column(column = "chat_invite_evaluate")
    public int chat_invite_evaluate;

    /**
     * 是否为专属邀评单消息
     *
     * @return true: 专属邀评单
     */
    public boolean isExclusiveInvite() {
        // The stored nativeId is checked first because template has no column, so rows read back
        // from the database can only be recognised through nativeId.
        if (NATIVECODE_EXCLUSIVE_INVITE.equals(this.nativeId)) {
            return true;
        }
        // A message whose nativeId does not match and that has no template is not an exclusive
        // invite.
        if (template == null) {
            return false;
        }
        return NATIVECODE_EXCLUSIVE_INVITE.equals(template.getNativeId());
    }

    /**
     * 消息模板的nativeId
     */
    @Column(column = "nativeId")
    public String nativeId;

    /**
     * Fills the core columns of a message built on this device. datetime and utc may be empty, in
     * which case the synced current time is used; to must not be null, because to2 is compared
     * with myPin further down.
     */
    public void fillBaseColumn(final String myPin, final String msgId, final String from,
                               final String to, final String app, final String type, final int state, final String datetime,
                               final String utc) {
        this.msgid = msgId;
        this.from2 = from;
        this.to2 = to;
        this.app = app;
        this.type = type;

        // The synced clock is used so that local messages line up with server time when no
        // datetime is supplied.
        if (TextUtils.isEmpty(datetime)) {
            this.datetime = SyncTimeHelper.getInstance().currentDateSync();  //datetime只用于界面展示使用
        } else {
            this.datetime = datetime;
        }

        if (TextUtils.isEmpty(utc)) {
            this.timestamp = String.valueOf(
                    SyncTimeHelper.getInstance().currentTimestampSync());  //timestamp用于界面排序加载
        } else {
            this.timestamp = utc;
        }

        // When utc is a number, the display datetime is rebuilt from it and replaces the value set
        // above. For an empty or non-numeric utc such as "abc", parseLong throws, the error is
        // logged and the earlier datetime stays.
        try {
            this.datetime = formatTime(Long.parseLong(utc));
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

        this.state = state;

        // When myPin is the receiver, the conversation belongs to the sender; otherwise it belongs
        // to the receiver. For example, with to2 "me" and myPin "ME", app_pin is built from from2.
        if (this.to2.equalsIgnoreCase(myPin)) {  //收到消息
            this.app_pin = CommonUtil.formatAppPin(this.from2, app);
        } else {
            this.app_pin = CommonUtil.formatAppPin(this.to2, app);
        }
        this.readStatus = 0;
    }

    /**
     * 用在SessionLog
     */
    public TbChatMessages fillSessionLogColumn(final String myPin) {

        // Extended messages prefer uuid so that the msgid matches the one the client used when
        // sending; msg_id, the JSON id, comes second, and a new id is generated only when both are
        // empty.
        if (!TextUtils.isEmpty(uuid)) {
            this.msgid = this.uuid;//如果是扩展消息，以uuid为准，统一客户端发送发送获取的msgid
        } else if (!TextUtils.isEmpty(msg_id)) {
            this.msgid = this.msg_id;
        }
        if (TextUtils.isEmpty(msgid)) {
            this.msgid = MessageFactory.createMsgId();
        }
        // from and to are used as they arrived in JSON; when either is null, the previous from2 or
        // to2 is kept.
        if (this.from != null) {
            from2 = this.from.pin;
        }
        if (this.to != null) {
            to2 = this.to.pin;
        }
        // A message whose to2 matches myPin counts as received, and its from side becomes the
        // conversation partner; sent messages use the to side. On the received branch from must be
        // non-null.
        boolean isReceiveMsg = WaiterManager.getInstance().comparePins(to2, myPin);
        if (isReceiveMsg) {
            app = this.from.app;
            app_pin = CommonUtil.formatAppPin(from2, this.from.app);
            // Received messages start as read only when the server set readFlag to 1. A mid
            // already in ReadAckCache is forced to MS_READ, because a read ack for it was already
            // sent and confirmed.
            state = readFlag == 1 ? TbChatMessages.MS_READ : TbChatMessages.MS_UNREAD;
            if (ReadAckCache.getInstance().contains(mid)) {
                //已读ACK已经发送并确认，修改状态为已读
                state = TbChatMessages.MS_READ;
            }
        } else {
            app = this.to.app;
            app_pin = CommonUtil.formatAppPin(to2, this.to.app);
        }
        direction = TbChatMessages.DIRECTION_UP;
        // CommonUtil.getMsgType takes a flag for sent messages, so the received decision above
        // must be made first.
        msg_type = CommonUtil.getMsgType(this, !isReceiveMsg);
        if (TextUtils.isEmpty(this.ThumbnailPath) && !TextUtils
                .isEmpty(this.localFilePath)) {  //历史消息报过来的本地路径需要在不为空的情况下覆盖ThumbnailPath的字段，在ui显示时，会判断数据库中是否存在，否则认为历史消息的图片显示失败
            this.ThumbnailPath = this.localFilePath;
        }
        // formatMessageType runs after msg_type is computed, so getMsgType sees the type value as
        // the protocol delivered it.
        CommonUtil.formatMessageType(this);  //用来改变协议返回的type类型
        // Unlike fillHistoryColumn, this call has no try/catch, so an exception from the formatter
        // propagates to the caller.
        datetime = FlavorsManager.getInstance().getFormartDateTime(datetime, timestamp);
        return this;
    }

    /**
     * Normalises a message fetched from server history for myPin. It returns null to drop a
     * message where neither side is myPin and the apps do not match the expected client and target
     * apps; otherwise it returns this message.
     */
    public TbChatMessages fillHistoryColumn(final String myPin) {

        if (!TextUtils.isEmpty(uuid)) {
            this.msgid = this.uuid;//如果是扩展消息，以uuid为准，统一客户端发送发送获取的msgid
        } else if (!TextUtils.isEmpty(msg_id)) {
            this.msgid = this.msg_id;
        } else {
            this.msgid = MessageFactory.createMsgId();  //用于未读消息计数
        }

        if (this.from != null) {
            from2 = this.from.pin;
        }
        if (this.to != null) {
            to2 = this.to.pin;
        }
        // Neither pin is myPin, for instance when staff pins differ. If from.app is not the client
        // app and to.app is not the target app, the message is kept only when to.app is the client
        // app, and then counts as received from the from side. In the other case it counts as
        // sent, and the to side is the partner.
        if ((StringUtils.isStringNotEqualsIgnoreCase(from2, myPin) &&
                StringUtils.isStringNotEqualsIgnoreCase(to2, myPin))) {
            if (!ConfigCenter.getClientApp(myPin).equals(this.from.app)
                    && !ConfigCenter.getTargetApp(myPin).equals(this.to.app)) {
                if (!ConfigCenter.getClientApp(myPin).equals(this.to.app)) {
                    return null;  //丢弃错误的消息
                }
                state = TbChatMessages.MS_RECEIVED;
                app = this.from.app;
                app_pin = CommonUtil.formatAppPin(from2, this.from.app);
            } else {
                state = TbChatMessages.MS_SENDED; //异常消息为发送的消息
                app = this.to.app;
                app_pin = CommonUtil.formatAppPin(to2, this.to.app);
            }

        } else if (WaiterManager.getInstance().comparePins(to2, myPin)) {  //收到消息
            state = TbChatMessages.MS_RECEIVED;
            app = this.from.app;
            app_pin = CommonUtil.formatAppPin(from2, this.from.app);
            // This overrides the MS_RECEIVED set two lines up: readFlag 1 gives MS_READ, and any
            // other value gives MS_UNREAD.
            state = (readFlag == 1) ? TbChatMessages.MS_READ : TbChatMessages.MS_UNREAD;

        } else {
            //可能发消息给代理, 或者server的错误消息
            state = TbChatMessages.MS_SENDED;
            app = this.to.app;
            app_pin = CommonUtil.formatAppPin(to2, this.to.app);
        }
        // The sent decision has to be captured here, because state is overwritten with MS_RECEIVED
        // below and getMsgType needs the original direction.
        boolean isSendMsg = state == TbChatMessages.MS_SENDED;
        direction = TbChatMessages.DIRECTION_UP;

        if (TextUtils.isEmpty(msgid)) {
            msgid = MessageFactory.createMsgId();  //用于未读计数，防止丢失未读
        }
        state = TbChatMessages.MS_RECEIVED;  //从服务器拉到的消息，默认为已读消息

        msg_type = CommonUtil.getMsgType(this, isSendMsg);
        if (TextUtils.isEmpty(this.ThumbnailPath) && !TextUtils
                .isEmpty(this.localFilePath)) {  //历史消息报过来的本地路径需要在不为空的情况下覆盖ThumbnailPath的字段，在ui显示时，会判断数据库中是否存在，否则认为历史消息的图片显示失败
            this.ThumbnailPath = this.localFilePath;
        }
        CommonUtil.formatMessageType(this);  //用来改变协议返回的type类型
        // A formatting failure is swallowed, and the unformatted datetime from the server is kept.
        try {
            datetime = FlavorsManager.getInstance().getFormartDateTime(datetime, timestamp);
        } catch (Exception e) {
            //ignore
        }
        // Copies the template nativeId and serialises data, so template messages keep their kind
        // once stored.
        processTemplateMessage(this);
        return this;
    }

    /**
     * pull协议
     */
    public static List<TbChatMessages> fillPullHistory(final String myPin, List<group_message> pulls) {
        // A null or empty input gives null rather than an empty list. If every entry is filtered
        // out, the result is an empty list.
        if (CollectionUtils.isListEmpty(pulls)) {
            return null;
        }
        List<TbChatMessages> messagesList = new ArrayList<>();
        for (group_message groupMessage : pulls) {
            // Only chat-type entries are converted; isChatMessage logs and skips the rest.
            if (!isChatMessage(groupMessage)) {
                continue;
            }
            TbChatMessages model = new TbChatMessages();
            model.mypin = myPin;
            model.from = groupMessage.from;
            if (model.from != null) {
                model.from2 = groupMessage.from.pin;
            }
            model.to = groupMessage.to;
            if (model.to != null) {
                model.to2 = groupMessage.to.pin;
            }
            // Called after from2 and to2 are set, and uses model.mypin, which is assigned just
            // above.
            judgeAppPin(model, groupMessage);
            // The server id is used when present; otherwise a generated id keeps the message
            // countable.
            if (!TextUtils.isEmpty(groupMessage.id)) {
                model.msgid = groupMessage.id;
            } else {
                model.msgid = MessageFactory.createMsgId();
            }
            // groupMessage.timestamp is stored as a string, so a missing value still produces
            // text, and datetime is formatted from it.
            model.timestamp = String.valueOf(groupMessage.timestamp);
            model.datetime = FlavorsManager.getInstance()
                    .getFormartDateTime(groupMessage.datetime, model.timestamp);

            // Without a body the message is still added, with content, type and mid left unset.
            if (groupMessage.body != null) {
                convertPullMsgBody(model, groupMessage);
            }
            // readStatus is raised to 1 here or inside convertPullMsgBody when the body state is
            // 48; it is never lowered back to 0.
            if (groupMessage.readFlag == 1) {
                model.readStatus = 1;
            }
            model.state = TbChatMessages.MS_RECEIVED;  //从服务器拉到的消息，默认为已读消息

            messagesList.add(model);
        }
        return messagesList;
    }

    private static boolean isChatMessage(group_message groupMessage) {
        // The accepted types are chat_message, staff_message, leave_msg, chat_leave_msg and
        // send_sts_msg, compared case-sensitively. Anything else is logged with its id and
        // dropped.
        if (!groupMessage.type.equals("chat_message") &&
                !groupMessage.type.equals("staff_message") &&
                !groupMessage.type.equals("leave_msg") &&
                !groupMessage.type.equals("chat_leave_msg") &&
                !groupMessage.type.equals("send_sts_msg")) {
            LogUtils.e("pull协议 过滤：" + groupMessage.type + "，msgId:" + groupMessage.id);
            return false;
        }
        return true;
    }

    /**
     * 取正确的app和apppin
     */
    private static void judgeAppPin(TbChatMessages model, group_message groupMessage) {
        // When either side is missing, app and app_pin stay null.
        if (groupMessage.to == null || groupMessage.from == null) {
            return;
        }
        String mypin = model.mypin;
        String toPin = groupMessage.to.pin;
        String toApp = groupMessage.to.app;
        String fromPin = groupMessage.from.pin;
        String fromApp = groupMessage.from.app;
        // When myPin is neither side, the partner is the side that is not on the client app. For
        // example, if to.app equals ConfigCenter.getClientApp(mypin), the from side is chosen;
        // otherwise the to side is.
        if (!LogicUtils.comparePins(toPin, mypin) &&
                !LogicUtils.comparePins(fromPin, mypin)) {
            //pin 都不在，抓取手机端中的不为手机端app的app和apppin

            if (TextUtils.equals(toApp, ConfigCenter.getClientApp(mypin))) {
                model.app = fromApp;
                model.app_pin = CommonUtil.formatAppPin(fromPin, model.app);
            } else {
                model.app = toApp;
                model.app_pin = CommonUtil.formatAppPin(toPin, model.app);
            }
        } else {
            // When myPin is one of the sides, the partner is the opposite side: receiving from
            // someone gives that sender.
            if (LogicUtils.comparePins(toPin, mypin)) {
                model.app = fromApp;
                model.app_pin = CommonUtil.formatAppPin(fromPin, model.app);
            } else {
                model.app = toApp;
                model.app_pin = CommonUtil.formatAppPin(toPin, model.app);
            }
        }
    }

    /**
     * Copies the pulled body into the model. The order matters: handleLeaveMsg can replace content
     * only after the plain copy, and formatMessageType and processTemplateMessage run last, once
     * type, template and data are set.
     */
    private static void convertPullMsgBody(TbChatMessages model, group_message groupMessage) {
        model.content = groupMessage.body.content;
        model.type = groupMessage.body.type;
        model.mid = groupMessage.mid;
        model.url = groupMessage.body.url;
        model.height = groupMessage.body.height;
        model.width = groupMessage.body.width;
        // A body state of 48 marks the message as read in the same way as readFlag 1.
        if (groupMessage.body.state == 48) {
            model.readStatus = 1;
        }
        if (TextUtils.equals("leave_msg", groupMessage.type)) {
            handleLeaveMsg(model, groupMessage);
        }
        model.template = groupMessage.body.template;
        model.data = groupMessage.body.data;
        // processTemplateMessage below re-serialises data with a new Gson when data is non-null,
        // replacing this value.
        model._data = BaseGson.instance().gson().toJson(groupMessage.body.data);
        model.thumbnail = groupMessage.body.thumbnail;
        CommonUtil.formatMessageType(model);
        processTemplateMessage(model);
    }

    /**
     * 处理离线留言
     */
    private static void handleLeaveMsg(TbChatMessages model, group_message groupMessage) {
        // Only text leave messages have their content replaced by the text extracted from the
        // msgtext JSON; other types keep body.content.
        if (TextUtils.equals("text", groupMessage.body.type)) {
            model.content = CommonUtil.getContentFromJSONString(groupMessage.body.msgtext);
        }
    }

    /**
     * Does nothing when model is null. The template's nativeId and the data go into their columns,
     * nativeId and _data; a null template or data leaves its column as it was.
     */
    static void processTemplateMessage(TbChatMessages model) {
        if (model != null && model.template != null) {
            // Only non-null values are written, so a model without template or data keeps its
            // earlier nativeId and _data.
            model.nativeId = model.template.getNativeId();
        }
        if (model != null && model.data != null) {
            model._data = new Gson().toJson(model.data);
        }
    }

    /**
     * 将消息转为发送消息对象
     *
     * @return 发送的消息对象
     */
    public BaseMessage convertTbMSGToTcpUpChatMessage(String myPin) {
        // Builds an outgoing chat_message with this row as its body. It uses the account id for
        // myPin and the row's id as dbId, so the send result can be matched back to the stored
        // row.
        chat_message message =
                new chat_message(msgid, WaiterManager.getInstance().getAidByPin(myPin), mid, null,
                        from2, to2, app, state, this, datetime);
        message.dbId = id;
        // The rendered emoji CharSequence is cleared on the body so that only the raw content is
        // sent.
        message.body.smileyMsg = null;
        return message;
    }

    /**
     * Same as the method above, but builds a chat_message_43, which also carries timestamp.
     */
    public BaseMessage convertTbMSGToSendStsMsg(String myPin) {
        chat_message_43 message =
                new chat_message_43(msgid, WaiterManager.getInstance().getAidByPin(myPin), mid, null,
                        from2, to2, app, state, this, datetime, timestamp);
        message.dbId = id;
        message.body.smileyMsg = null;
        return message;
    }

    /**
     * 转换主动接待历史记录
     */
    public void fillMsgByTransferIn(String myPin, Context context, down_chat_transfer_in msg) {
        // Turns a transfer-in notice into a system message whose partner is the customer named in
        // the body. It always keeps direction DIRECTION_DOWN and mid NO_GOODS_2.
        if (TextUtils.isEmpty(msg.id)) {
            msgid = MessageFactory.createMsgId();
        } else {
            msgid = msg.id;
        }
        type = "sys";
        mid = TbChatMessages.NO_GOODS_2;
        datetime = msg.datetime;
        app = msg.body.appId;
        from2 = msg.body.customer;
        to2 = msg.to.pin;
        direction = DIRECTION_DOWN;
        app_pin = CommonUtil.formatAppPin(msg.body.customer, msg.body.appId);

        // from2 comes from msg.body.customer, so a null customer makes this comparison throw.
        if (from2.equalsIgnoreCase(myPin) && state != MS_DRAFT) {
            state = TbChatMessages.MS_READ;
        } else {
            state = TbChatMessages.MS_UNREAD;
        }
        state = TbChatMessages.MS_UNREAD;

        String sndNickName = msg.body.customer;
        try {
            // If the lookup throws, including when it returns null and getNote is then called on
            // it, the exception is swallowed and the customer pin stays as the nickname.
            UserEntity user = UserService.queryByAppPin(context, myPin, app_pin);
            if (!TextUtils.isEmpty(user.getNote())) {
                sndNickName = user.getNote();
            }
        } catch (Exception e) {
            //ignore
        }

        // The transfer result text is filled with the nickname and myPin, in that order.
        content = String.format(context.getString(R.string.chat_transfer_result), sndNickName,
                myPin);//新增转入历史消息，需补充拼装转接成功消息
        transferReason = msg.body.reason;//新增转入历史消息时记录转接原因
        try {
            // datetime was already set from msg.datetime above, so a formatting failure leaves the
            // raw value.
            datetime = FlavorsManager.getInstance()
                    .getFormartDateTime(msg.datetime, msg.timestamp);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 将上层聊天消息转换成统一格式的数据库消息
     *
     * @param message 被转换消息
     */
    public static TbChatMessages convertToTbChatMsg(String myPin, BaseMessage message) {
        // Picks the TbChatMessages for a protocol message. For chat_message, chat_message_43 and
        // staff_message it is the body object itself, so later changes also affect that message's
        // body. Any other type gives null.
        TbChatMessages messages = null;
        if (message instanceof chat_message) {
            messages = ((chat_message) message).body;
        } else if (message instanceof down_chat_message) {
            messages = ((down_chat_message) message).fillTbChatMessage(myPin, message);
        } else if (message instanceof chat_message_43) {
            messages = ((chat_message_43) message).body;
        } else if (message instanceof staff_message) {
            messages = ((staff_message) message).body;
        } else if (message instanceof send_sts_msg) {
            messages = ((send_sts_msg) message).fillTbChatMessages(myPin);
        } else if (message instanceof down_leave_msg_old) {
            messages = ((down_leave_msg_old) message).fillTbChatMessage(myPin, message);
            // For image leave messages the picture url is taken from the HTML src in the content.
            if ("image".equals(messages.type)) {
                messages.url =
                        StringUtils.getUrlFromHtmlSrc(AppConfig.getInst().mAppContext, messages.content);
            }
        }

        if (messages == null) {
            return null;
        }
        messages.mypin = myPin;

        if (messages.from != null) {
            messages.from2 = messages.from.pin;
        }
        if (messages.to != null) {
            messages.to2 = messages.to.pin;
        }
        // from2 must be non-null here. A draft stays unread even when myPin sent it.
        if (messages.from2.equalsIgnoreCase(myPin) && messages.state != TbChatMessages.MS_DRAFT) {
            messages.state = TbChatMessages.MS_READ;
        } else {
            messages.state = TbChatMessages.MS_UNREAD;
        }
        // app_pin is built from the wrapper's from and to, not from the body's. When message.to or
        // to2 is null, app and app_pin keep whatever the body already held.
        if (null != message.to && messages.to2 != null) {
            if (messages.to2.equalsIgnoreCase(myPin)) {
                messages.app_pin = CommonUtil.formatAppPin(message.from.pin, message.from.app);
                messages.app = message.from.app;
            } else {
                messages.app_pin = CommonUtil.formatAppPin(message.to.pin, message.to.app);
                messages.app = message.to.app;
            }
        }
        // The fallback id keeps unread counting working for messages that arrive without an id.
        if (TextUtils.isEmpty(messages.msgid)) {
            messages.msgid = MessageFactory.createMsgId();  //用于未读计数，防止丢失未读
        }
        // Product and order ids are stored only when the message carries chatinfo; otherwise pid
        // and orderId keep their values.
        if (messages.chatinfo != null) {
            messages.pid = messages.chatinfo.pid;
            messages.orderId = messages.chatinfo.orderId;
        }
        // Template data is extracted and the time is formatted before the type is rewritten,
        // matching the order used for pulled messages.
        processTemplateMessage(messages);
        TbChatMessages.processTime(messages);
        CommonUtil.formatMessageType(messages);  //用来改变协议返回的type类型
        return messages;
    }

    /**
     * Reformats datetime from datetime and timestamp. A null message is ignored, and a formatting
     * failure is printed while the old datetime is kept.
     */
    private static void processTime(TbChatMessages msg) {
        if (msg == null) {
            return;
        }
        try {
            msg.datetime = FlavorsManager.getInstance()
                    .getFormartDateTime(msg.datetime, msg.timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * time is epoch milliseconds, as parsed from utc in fillBaseColumn. A new SimpleDateFormat is
     * created on each call, so no formatter state is shared between threads, and the result
     * follows the default locale and time zone.
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }


    /**
     * A mentioned user in a group message, identified by pin and app.
     */
    public static class AtUser implements Serializable {
        /**
         * 点击@全体 给服务器传的pin， 服务器识别改pin和pc端@全体的pin一致
         */
        public static final String AT_ALL_PIN_PC = "all";
        public static final String AT_ALL_PIN = "dongdong_group_chat_at_all_users";
        @Expose
        @SerializedName(value = "nickname")
        public String nickname;
        @Expose
        @SerializedName(value = "pin")
        public String pin;
        @Expose
        @SerializedName(value = "app")
        public String app;

        /**
         * Two users are equal when comparePins matches their pins and their apps are equal as
         * text, with two null apps counting as equal. Otherwise it falls back to Object identity.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof AtUser)) {
                return false;
            }
            AtUser user = (AtUser) obj;
            //mac pc端发送@时app传的是空，这里需要判空不能放在同一个判断
            if (LogicUtils.comparePins(pin, user.pin) && TextUtils.equals(app, user.app)) {
                return true;
            }
            return super.equals(obj);
        }

        /**
         * Combines the pin hash and the app hash, with a null app contributing 0. For a pin hash h
         * and a null app, the result is (h + 31) * 31.
         */
        @Override
        public int hashCode() {
            int result = pin.hashCode() + 31;
            result = result * 31 + (app == null ? 0 : app.hashCode());
            return result;
        }
    }

    /**
     * Lists most fields, including view references and runtime-only state, for logging.
     */
    @Override
    public String toString() {
        return "TbChatMessages{" +
                "from=" + from +
                ", to=" + to +
                ", mypin='" + mypin + '\'' +
                ", app='" + app + '\'' +
                ", app_pin='" + app_pin + '\'' +
                ", direction=" + direction +
                ", msgid='" + msgid + '\'' +
                ", msgRecType='" + msgRecType + '\'' +
                ", uuid='" + uuid + '\'' +
                ", state=" + state +
                ", from2='" + from2 + '\'' +
                ", to2='" + to2 + '\'' +
                ", chatinfo=" + chatinfo +
                ", pid=" + pid +
                ", orderId=" + orderId +
                ", sid='" + sid + '\'' +
                ", mid=" + mid +
                ", datetime='" + datetime + '\'' +
                ", lang='" + lang + '\'' +
                ", type='" + type + '\'' +
                ", msg_type=" + msg_type +
                ", url='" + url + '\'' +
                ", thumbnail_url='" + thumbnail_url + '\'' +
                ", desc='" + desc + '\'' +
                ", elapse=" + elapse +
                ", original=" + original +
                ", keyWordPrompt='" + keyWordPrompt + '\'' +
                ", content='" + content + '\'' +
                ", data='" + data + '\'' +
                ", _data='" + _data + '\'' +
                ", revokeStatus='" + revokeStatus + '\'' +
                ", revokeTime=" + revokeTime +
                ", msgSource='" + msgSource + '\'' +
                ", flag='" + flag + '\'' +
                ", column3='" + column3 + '\'' +
                ", column4='" + column4 + '\'' +
                ", column5='" + column5 + '\'' +
                ", mt=" + mt +
                ", thumbnail='" + thumbnail + '\'' +
                ", ThumbnailPath='" + ThumbnailPath + '\'' +
                ", width='" + width + '\'' +
                ", thumbWidth=" + thumbWidth +
                ", thumbHeight=" + thumbHeight +
                ", height='" + height + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", duration=" + duration +
                ", format='" + format + '\'' +
                ", isAudioTrackPlaying=" + isAudioTrackPlaying +
                ", audioStatu=" + audioStatu +
                ", fileType='" + fileType + '\'' +
                ", md5='" + md5 + '\'' +
                ", size=" + size +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", locationX='" + locationX + '\'' +
                ", locationY='" + locationY + '\'' +
                ", sticker='" + sticker + '\'' +
                ", label='" + label + '\'' +
                ", code='" + code + '\'' +
                ", fileStatus='" + fileStatus + '\'' +
                ", localFilePath='" + localFilePath + '\'' +
                ", product=" + product +
                ", order=" + order +
                ", jssDownloadFileTask=" + jssDownloadFileTask +
                ", progressBar=" + progressBar +
                ", audioAnimation=" + audioAnimation +
                ", mUrlInfo=" + mUrlInfo +
                ", autoIncrementIdForRecentTable=" + autoIncrementIdForRecentTable +
                ", waitForAction=" + waitForAction +
                ", role=" + role +
                ", role_message_mids=" + role_message_mids +
                ", smileyMsg=" + smileyMsg +
                ", userInfo=" + userInfo +
                ", isOutListView=" + isOutListView +
                '}';
    }

    /**
     * A short log summary of eight key fields: mypin, msgid, type, content, app_pin, from2, to2
     * and url.
     */
    public String string() {
        return "myPin : " + mypin
                + " , msgid : " + msgid
                + " , type : " + type
                + " , content : " + content
                + " , app_pin : " + app_pin
                + " , from2 : " + from2
                + " , to2 : " + to2
                + " , url : " + url;
    }


}
