package jd.dd.waiter.ui.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.ProductDbHelper;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MessageUtils;
import jd.dd.waiter.util.UploadVideoUtils;
import jd.dd.waiter.util.album.Image;

/**
 * The background work of the single chat screen (ChatSingleMsgPresenter), by work number. The
 * result list of each item is what the presenter's onTaskFinish reads for that number:
 * <ul>
 * <li>1 load a page of stored messages (params map with the list's top or bottom item, or the
 * author message id): [messages, params]</li>
 * <li>2 (to, app, messages) report the received ones read; 4 (packet or message) store an incoming
 * message: [message]; 6 (workmate) ask the server for the contact's card, status and read mark</li>
 * <li>7 (workmate, original, images) build image messages: [original, ImageMsgs]; 13 (workmate,
 * video path) build a video message: [ImageMsg]; 12 (workmate, image url, msgid) an image message
 * of an uploaded picture: [message]</li>
 * <li>8 (url info) store a link preview; 9 (url, msgid) the stored preview: [info, url, msgid]</li>
 * <li>10 (to, gid, app, urls) build link messages: [messages]; 11 (messages) send them: [messages]</li>
 * <li>15 / 26 / 27 (card message) its product [product, msgid, pid], order [msgid, oid, order],
 * coupon [msgid, coupon]</li>
 * <li>16 (msgid, ImageMsg) an upload failed: [message]; 17 (url, ..., original/video, ImageMsg,
 * workmate, md5) an upload finished; 18 (image url) / 19 (video url, msgid) the stored message
 * after its file arrived: [message] / [message, msgid]</li>
 * <li>22 (appPin, uid, app) the contact: [user]; 24 (appPin, mid) the contact read up to mid;
 * 25 (envelope, state) a red packet was opened</li>
 * </ul>
 */
public class ChattingTask extends BaseWorkTask implements IChattingTask {
    private static final String TAG = "ChattingTask";
    /** Messages loaded per page. */
    public static final int PAGE_SIZE = 20;

    /** A picture or video message being built, with the files its upload takes. */
    public static class ImageMsg implements Serializable {
        public BaseMessage msg;
        public String originalPath;
        public String thumbnailPath;
    }

    protected ChattingUserInfo mInfo;

    public ChattingTask(Context context) {
        super(context);
    }

    public void setChattingUserInfo(ChattingUserInfo info) {
        mInfo = info;
    }

    protected String myPin() {
        return mInfo == null ? null : mInfo.getmMyPin();
    }

    /** Who the chat's messages go to. */
    protected String target() {
        return mInfo.getmTo();
    }

    /** The group of the chat's messages, or null. */
    protected String gid() {
        return mInfo.getmCurrentChattingGID();
    }

    /** The stored message of the msgid, or null. */
    protected TbChatMessages findMessage(String msgId) {
        return ChatDbHelper.getChatMessageByMsgId(myPin(), msgId);
    }

    /** The stored message whose file has the url, or null. */
    protected TbChatMessages findMessageByUrl(String url) {
        return ChatDbHelper.getChatMessageByUrl(myPin(), url);
    }

    protected void updateMessage(TbChatMessages msg) {
        ChatDbHelper.updateChatMessage(myPin(), msg);
    }

    /** The packet that sends the stored message. */
    protected BaseMessage toPacket(TbChatMessages msg, boolean workmate) {
        return workmate ? msg.convertTbMSGToSendStsMsg(myPin()) : msg.convertTbMSGToTcpUpChatMessage(myPin());
    }

    /** Marks the stored message of the msgid as uploading its file. */
    protected void markUploading(String msgId) {
        ChatDbHelper.updateChatMessageFileUploadStatus(myPin(), msgId, "正在下载");
    }

    @Override
    protected ArrayList<Object> doWork(int id, Object... params) {
        switch (id) {
            case 1:
                return loadMessages(params.length > 0 && params[0] instanceof Map ? (Map<String, Object>) params[0] : null);
            case 2:
                reportRead((String) params[0], (String) params[1], (List<TbChatMessages>) params[2]);
                return null;
            case 4:
                return list(receive(params[0]));
            case 6:
                askContactState((Boolean) params[0]);
                return null;
            case 7:
                return list(params[1], buildImages((Boolean) params[0], (List<Image>) params[2]));
            case 8:
                ChatDbHelper.saveUrlInfo(myPin(), (TbUrlInfo) params[0]);
                return null;
            case 9:
                return list(ChatDbHelper.getUrlInfo(myPin(), (String) params[0]), params[0], params[1]);
            case 10:
                return list(ChatMessageSendUtils.createMessageChatBatch((List<String>) params[3], myPin(),
                        (String) params[0], (String) params[1], (String) params[2]));
            case 11:
                for (Object message : (List<?>) params[0]) {
                    ChatMessageSendUtils.sendChatPacket((BaseMessage) message);
                }
                return list(params[0]);
            case 12:
                return list(buildImageUrlMessage((String) params[1], (String) params[2]));
            case 13:
                ImageMsg video = buildVideo((String) params[1]);
                return video == null ? null : list(video);
            case 15: {
                TbChatMessages msg = (TbChatMessages) params[0];
                return list(ProductDbHelper.getProduct(myPin(), msg.pid), msg.msgid, msg.pid);
            }
            case 16:
                return uploadFailed((String) params[0], (ImageMsg) params[1]);
            case 17:
                uploadFinished((String) params[0], (String) params[3], (Boolean) params[4], (Boolean) params[6],
                        (String) params[7]);
                return null;
            case 18: {
                TbChatMessages msg = findMessageByUrl((String) params[0]);
                return msg == null ? null : list(msg);
            }
            case 19:
                return videoArrived((String) params[0], (String) params[1]);
            case 22:
                return list(UserService.queryByAppPin(mContext, myPin(), (String) params[0]));
            case 24:
                ChatDbHelper.updateReadStatusByMid(myPin(), (String) params[0], (Long) params[1]);
                return null;
            case 25:
                ChatDbHelper.updateRedPacketState(myPin(), mInfo.getmAppPin(), (String) params[0], (Integer) params[1]);
                return null;
            case 26: {
                TbChatMessages msg = (TbChatMessages) params[0];
                return list(msg.msgid, msg.orderId, msg.order);
            }
            case 27: {
                TbChatMessages msg = (TbChatMessages) params[0];
                MessageUtils.parseCouponMessageData(msg);
                return msg.coupon == null ? null : list(msg.msgid, msg.coupon);
            }
            default:
                LogUtils.e(TAG, "no work " + id);
                return null;
        }
    }

    protected static ArrayList<Object> list(Object... values) {
        ArrayList<Object> result = new ArrayList<>();
        for (Object value : values) {
            result.add(value);
        }
        return result;
    }

    /**
     * With a bottom item: the messages from it on, oldest first. Otherwise newest first: those up
     * to the top item, else the newest page (or, opened at an author message, the page from it).
     */
    private ArrayList<Object> loadMessages(Map<String, Object> params) {
        String appPin = mInfo.getmAppPin();
        TbChatMessages top = null;
        TbChatMessages bottom = null;
        String authorMid = null;
        if (params != null) {
            top = (TbChatMessages) params.get("load_params_top_item");
            bottom = (TbChatMessages) params.get("load_params_bottom_item");
            authorMid = (String) params.get("load_params_author_mid");
        }
        List<TbChatMessages> messages;
        if (bottom != null) {
            messages = ChatDbHelper.queryChatMessagesAfter(myPin(), appPin, bottom.datetime, PAGE_SIZE);
        } else if (top != null) {
            messages = ChatDbHelper.queryChatMessagesBefore(myPin(), appPin, top.datetime, PAGE_SIZE);
        } else {
            TbChatMessages author = TextUtils.isEmpty(authorMid) ? null
                    : ChatDbHelper.getChatMessageByMsgId(myPin(), authorMid);
            messages = author != null
                    ? ChatDbHelper.queryChatMessagesAfter(myPin(), appPin, author.datetime, PAGE_SIZE)
                    : ChatDbHelper.queryChatMessagesBefore(myPin(), appPin, null, PAGE_SIZE);
        }
        for (TbChatMessages message : messages) {
            message.mypin = myPin();
        }
        return list(messages, params);
    }

    /**
     * The messages the waiter received are marked read in the database and the server hears the
     * newest mid read; the chat list's unread count is recounted.
     */
    private void reportRead(String to, String app, List<TbChatMessages> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        List<String> msgids = new ArrayList<>();
        long maxMid = 0;
        for (TbChatMessages message : messages) {
            if (message == null || LogicHelper.isRightMsg(message)) {
                continue;
            }
            msgids.add(message.msgid);
            maxMid = Math.max(maxMid, message.mid);
        }
        if (msgids.isEmpty()) {
            return;
        }
        ChatDbHelper.updateMsgsRead(myPin(), msgids);
        if (maxMid > 0) {
            msg_read_ack.BodyRead read = new msg_read_ack.BodyRead();
            read.sender = to;
            read.app = app;
            read.mid = maxMid;
            ArrayList<msg_read_ack.BodyRead> reads = new ArrayList<>();
            reads.add(read);
            ServiceManager.getInstance().sendReadMsgNotifyPacket(myPin(), reads);
        }
        ChatListService.computeUnreadCount(mContext, myPin(), mInfo.getmAppPin());
        BCLocaLightweight.notifyRefreshAllUnreadMsgCount(mContext, to, myPin());
    }

    /** An incoming message of this chat as a list row (the processor of the packet stored it). */
    private TbChatMessages receive(Object packet) {
        if (packet instanceof TbChatMessages) {
            return (TbChatMessages) packet;
        }
        return TbChatMessages.convertToTbChatMsg(myPin(), (BaseMessage) packet);
    }

    /** Asks for the contact's card and online status, and, for a customer, how far he has read. */
    private void askContactState(boolean workmate) {
        String pin = myPin();
        String uid = mInfo.getmCurrentChattingUID();
        String app = mInfo.getmCurrentChattingApp();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        ArrayList<get_card.Body> cards = new ArrayList<>();
        get_card.Body card = new get_card.Body();
        card.pin = uid;
        card.app = app;
        cards.add(card);
        ServiceManager.getInstance().sendGetCard(pin, cards);
        ArrayList<status_sub.Body> users = new ArrayList<>();
        status_sub.Body user = new status_sub.Body();
        user.uid = uid;
        user.app = app;
        users.add(user);
        ServiceManager.getInstance().sendStatusSub(pin, users);
        if (!workmate) {
            ServiceManager.getInstance().sendCheckSessionRead(pin, app, uid, mInfo.getmCurrentChattingGID());
        }
    }

    protected ArrayList<ImageMsg> buildImages(boolean workmate, List<Image> images) {
        ArrayList<ImageMsg> result = new ArrayList<>();
        for (Image image : images) {
            ImageMsg item = new ImageMsg();
            item.originalPath = image.path;
            item.thumbnailPath = TextUtils.isEmpty(image.thumbnailPath) ? image.path : image.thumbnailPath;
            item.msg = workmate
                    ? ChatMessageSendUtils.createWorkmateImageMessage(null, item.thumbnailPath, item.originalPath,
                    null, null, target(), gid(), mInfo.getmCurrentChattingApp(), myPin(), image.sticker)
                    : ChatMessageSendUtils.createImageMessage(myPin(), null, item.thumbnailPath, item.originalPath,
                    null, null, target(), gid(), mInfo.getmCurrentChattingApp(), image.sticker);
            markUploading(item.msg.id);
            result.add(item);
        }
        return result;
    }

    /** An image message of a picture that is online already; the presenter sends it. */
    protected BaseMessage buildImageUrlMessage(String url, String msgId) {
        String pin = myPin();
        return MessageFactory.createMessageChatImageUrl(pin, TextUtils.isEmpty(msgId) ? null : msgId,
                WaiterManager.getInstance().getAidByPin(pin), pin, target(), gid(), mInfo.getmCurrentChattingApp(), null, null, 0, TbChatMessages.MS_SENDING, url, null, null, url,
                null, null);
    }

    /** A video message of the local file; its thumbnail is uploaded first. */
    protected ImageMsg buildVideo(String path) {
        UploadVideoUtils.VideoInfo info = UploadVideoUtils.createVideoInfo(path);
        if (info == null) {
            return null;
        }
        ImageMsg item = new ImageMsg();
        item.originalPath = info.thumbnailPath;
        item.thumbnailPath = info.thumbnailPath;
        item.msg = ChatMessageSendUtils.createVideoMessage(myPin(), "", path, info.thumbnailPath,
                info.thumbnailWidth, info.thumbnailHeight, target(), gid(), mInfo.getmCurrentChattingApp(),
                info.format, info.size, info.duration);
        return item;
    }

    protected ArrayList<Object> uploadFailed(String msgId, ImageMsg imageMsg) {
        String id = imageMsg != null && imageMsg.msg != null ? imageMsg.msg.id : msgId;
        TbChatMessages msg = findMessage(id);
        if (msg == null) {
            return null;
        }
        msg.state = TbChatMessages.MS_FAILED;
        msg.fileStatus = "下载失败";
        updateMessage(msg);
        return list(msg);
    }

    /**
     * The message's picture is stored with its url and sent, and the screen hears it arrived; a
     * video's thumbnail is stored and the video file's upload starts.
     */
    protected void uploadFinished(String msgId, String url, boolean video, boolean workmate, String md5) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        TbChatMessages msg = findMessage(msgId);
        if (msg == null) {
            return;
        }
        String fullUrl = GenerateThumbnailUrl.makeUrl(url, msg.app);
        if (video) {
            msg.thumbnail = fullUrl;
            updateMessage(msg);
            HttpManager.uploadVideoMessage(mContext, msg.localFilePath, msg.msgid, workmate, myPin(),
                    !TextUtils.isEmpty(gid()));
            return;
        }
        msg.url = fullUrl;
        msg.fileStatus = "下载完成";
        msg.md5 = md5;
        updateMessage(msg);
        ChatMessageSendUtils.sendChatPacket(toPacket(msg, workmate));
        Intent intent = new Intent(BCLocaLightweight.ACTION_LOCAL_NOTIFY);
        intent.putExtra(BCLocaLightweight.EXTRA_KEY, "image_upload_complete");
        intent.putExtra(BCLocaLightweight.EXTRA_VALUE, msg.url);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /** The video file is online: the message gets its url and is sent. */
    protected ArrayList<Object> videoArrived(String url, String msgId) {
        TbChatMessages msg = findMessage(msgId);
        if (msg == null) {
            return null;
        }
        msg.url = url;
        msg.fileStatus = "下载完成";
        updateMessage(msg);
        ChatMessageSendUtils.sendChatPacket(toPacket(msg, LogicHelper.isWorkmate(msg.app)));
        return list(msg, msgId);
    }
}
