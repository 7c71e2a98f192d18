/*
 * Builds, stores and sends forwarded chat messages (text, image by URL, local image, video,
 * business card) for one-to-one or group chats, picking the group store or the one-to-one store
 * from the isGroupChat flag. Text, image-URL and card messages are sent at once. Local images and
 * videos first get their stored row marked in progress, then HttpManager uploads the image or the
 * video thumbnail and reports back through a listener. On success, mediaUploadComplete reloads the
 * row by message id and routes it to the image or the video-thumbnail completion path; on failure,
 * uploadMediaError marks the row failed. The class has no fields, so state travels only through
 * stored rows and captured final locals.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.entities.Sticker;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MessageImageUtil;
import jd.dd.waiter.util.UploadVideoUtils;
import jd.dd.waiter.util.album.Image;

/**
 * 消息转发逻辑处理
 */
public class MessageForwardUtil {
    /**
     * 转发文本消息， 单聊或群聊
     * @param content       文本
     * @param target        转发到谁
     * @param isGroupChat   群聊或者单聊
     * @param myPin      myPin
     * @param targetPin     转发至（pin或groupid）
     * @param app        app
     * @return BaseMessage tcp包对象
     */
    public BaseMessage sendTextMessage(String content, String target, boolean isGroupChat, String myPin, String targetPin,
                                       String app, List<TbChatMessages.AtUser> atUsers) {
        // For a group chat the group id (targetPin) takes the slot that otherwise holds myPin. As
        // the log line says, the message is already sent when this returns, and is stored
        // afterwards.
        BaseMessage baseMessage = ChatMessageSendUtils.sendTextMessage(content,
                isGroupChat ? targetPin : myPin, targetPin, app, target, atUsers);
        LogUtils.log("消息已经发出，现在将数据存储到数据库中");
        // Group and one-to-one messages live in separate stores, both keyed by target, so the
        // store must match the chat type.
        if (isGroupChat) {
            GroupMessageDbService.saveChatMessage(target, baseMessage);
        } else {
            ChatDbHelper.saveChatMessage(target, baseMessage);
        }
        return baseMessage;
    }

    /**
     *
     * @param target   聊天对象
     * @param isGroupChat 是不是群聊
     * @param myPin   用户
     * @param groupId groupId
     * @param targetPin  targetpin
     * @param imageUrl  上传完成后的图片url
     * @param thumbImageUrl  缩略图url
     * @return BaseMessage tcp对象
     */
    public BaseMessage sendImageUrlMessage(String target, boolean isGroupChat, String myPin, String groupId,
                                           String targetPin, String imageUrl, String thumbImageUrl) {
        // Stays false when targetPin is empty, so that case always uses the regular factory rather
        // than the workmate one.
        boolean isUCenter =false;
        if (!TextUtils.isEmpty(targetPin)) {
            isUCenter = LogicHelper.isWorkmate(targetPin);
        }
        BaseMessage baseMessage;
        // 有网络时为上传中（2），否则为失败（4）
        int state= CommonUtil.isNetworkAvailable()? 2 : 4;
        // Both factories get the same pins, sync-clock date and timestamp, but imageUrl sits in a
        // different argument slot in each call, so keep the positions when editing either one.
        if (isUCenter) {
            baseMessage = MessageFactory.createWorkmateChatImageUrl(target, null,
                    WaiterManager.getInstance().getAidByPin(target), target, isGroupChat ? groupId : myPin, groupId, targetPin,
                    SyncTimeHelper.getInstance().currentDateSync(),
                    String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()),
                    0, state, null,
                    imageUrl, null, null,
                    "", null, thumbImageUrl);
        } else {
            baseMessage = MessageFactory.createMessageChatImageUrl(target, null, WaiterManager.getInstance().getAidByPin(target), target, isGroupChat ? groupId : myPin, groupId, targetPin,
                    SyncTimeHelper.getInstance().currentDateSync(),
                    String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()),
                    0, state, imageUrl, null,
                    null, "", null, thumbImageUrl);
        }
        // A null from the factory aborts before any database write or send, and the caller gets
        // null.
        if (baseMessage == null) {
            return null;
        }
        // The in-progress file status is written under target and the new message id before the
        // packet goes out.
        if (isGroupChat) {
            GroupMessageDbService.updateChatMessageFileUploadStatus(target, baseMessage.id, "正在下载");
        } else {
            ChatDbHelper.updateChatMessageFileUploadStatus(target, baseMessage.id, "正在下载");
        }
        ServiceManager.getInstance().sendPacket(baseMessage);
        return baseMessage;
    }

    /**
     * 发送图片消息
     * @param isAutoResend 为true时上传原图，否则上传缩略图
     * @return BaseMessage tcp包对象
     */
    public BaseMessage sendImageMessage(Context mActivity, final String mMyPin, final boolean isGroupChat, String friendPin, String groupId,
                                        String myPin, Image image, boolean isAutoResend) {
        // Unlike sendImageUrlMessage, the workmate check here is made on myPin, and an empty myPin
        // means the regular builder.
        boolean isUCenter = false;
        if (!TextUtils.isEmpty(myPin)) {
            isUCenter = LogicHelper.isWorkmate(myPin);
        }
        BaseMessage baseMessage;
        final String path = image.path;
        String thumbnailPath = image.thumbnailPath;
        Sticker sticker =  image.sticker;
        // Final copy so the anonymous upload listener can capture the workmate flag and pass it to
        // the completion path.
        final boolean wasWorkmate = isUCenter;
        if (wasWorkmate) {
            // The two builders take the pins in different orders: the workmate one gets mMyPin
            // last, the regular one gets mMyPin first and the chat target (group id or friend pin)
            // seventh.
            baseMessage = ChatMessageSendUtils.createWorkmateImageMessage("", thumbnailPath, path,
                    null, null,
                    friendPin, groupId, myPin, mMyPin,sticker);
        } else {
            baseMessage = ChatMessageSendUtils.createImageMessage(mMyPin, null, thumbnailPath,
                    path, null, null,
                    isGroupChat ? groupId : friendPin, groupId, myPin,sticker);
        }
        if (baseMessage == null) {
            return null;
        }
        // The new row is marked in progress under mMyPin before the upload starts, so the listener
        // later finds it by message id.
        if (isGroupChat) {
            GroupMessageDbService.updateChatMessageFileUploadStatus(mMyPin, baseMessage.id, "正在下载");
        } else {
            ChatDbHelper.updateChatMessageFileUploadStatus(mMyPin, baseMessage.id, "正在下载");
        }
        // Final copy for the listener; both callbacks pass it on so size and duration can be read
        // from its body.
        final BaseMessage baseMessage1 = baseMessage;
        // isAutoResend picks the full image path; otherwise the thumbnail path is uploaded. The
        // callbacks are tied to this message by baseMessage.id, and false marks the upload as not
        // a video.
        HttpManager.UploadBitmapMessage(mActivity, isAutoResend ? path : thumbnailPath, baseMessage.id,
                new BitmapUploader.TBitMapUploaderListener() {
                    @Override
                    public void onError(String from, String fullBitimapPath, String msgId, boolean isVideo) {
                        // On failure the row is reloaded by msgId and marked failed.
                        uploadMediaError(mMyPin, isGroupChat, msgId, baseMessage1);
                    }

                    @Override
                    public void onCompleted(String from, String filePath, String urlTail,
                                            String msgId, String md5, boolean isVideo) {
                        LogUtils.d("swzz", "上传成功====msgid=" + msgId + "---file="
                                + from + "---filePath=" + filePath
                                + "---urlTail=" + urlTail + "---isvideo=" + isVideo);
                        // isVideo false routes completion to imageUploadComplete. The local path
                        // in from is read for image bounds, and urlTail becomes the stored URL.
                        mediaUploadComplete(mActivity, mMyPin, baseMessage1, isGroupChat, false, msgId,
                                from, urlTail, md5, wasWorkmate);
                    }
                }, false, mMyPin);
        return baseMessage;
    }

    /**
     *   发送视频消息
     * @return BaseMessage tcp包对象
     */
    public BaseMessage sendVideoMessage(Context mActivity, final String mMyPin, final boolean isGroupChat, String friendPin, String groupId,
                                    String myPin, String thumbImageUrl, String fileUrl, String item,
                                    int width, int height, String format, long size, long duration, String bitmapPath) {
        // The workmate flag is taken from myPin and stays false when it is empty.
        boolean isUCenter = false;
        if (!TextUtils.isEmpty(myPin)) {
            isUCenter = LogicHelper.isWorkmate(myPin);
        }
        //发送缩略图，已经缓存到本地
        BaseMessage baseMessage = null;

        // First branch: the thumbnail is already uploaded and cached, so thumbImageUrl, bitmapPath
        // and item must all be present. No upload happens, and the row is completed and sent at
        // once. If bitmapPath is empty, for example, control falls to the fileUrl branch instead.
        if (!TextUtils.isEmpty(thumbImageUrl) && !TextUtils.isEmpty(bitmapPath) && !TextUtils.isEmpty(item)) {
            baseMessage = ChatMessageSendUtils.createVideoMessage
                    (mMyPin, thumbImageUrl, fileUrl, item, width, height, isGroupChat ? groupId : friendPin,
                            groupId, myPin, format, size, duration);
            if (baseMessage == null) {
                return null;
            }
            // item goes in as the stored thumbnail URL and bitmapPath as the local thumbnail path,
            // following sendUploadCompleteVideo's parameter order.
            sendUploadCompleteVideo(mActivity, mMyPin, baseMessage.id, isGroupChat, isUCenter, item, bitmapPath);
        } else if (TextUtils.isEmpty(fileUrl) == false) {
            // Second branch: only the local video file is known, so thumbnail path, dimensions,
            // format, size and duration are read from it. These overwrite whatever the caller
            // passed in.
            UploadVideoUtils.VideoInfo videoInfo = UploadVideoUtils.createVideoInfo(fileUrl);
            if (videoInfo == null) {
                LogUtils.e("MessageForwardUtil", "UploadVideoUtils.createVideoInfo 创建videoInfo为NULL");
                return null;
            }
            bitmapPath = videoInfo.thumbnailPath;
            width = videoInfo.thumbnailWidth;
            height = videoInfo.thumbnailHeight;
            format = videoInfo.format;
            size = videoInfo.size;
            duration = videoInfo.duration;

            // Here the generated thumbnail path takes the slot that held item in the first branch.
            baseMessage = ChatMessageSendUtils.createVideoMessage
                    (mMyPin, thumbImageUrl, fileUrl, bitmapPath, width, height, isGroupChat ? groupId : friendPin,
                            groupId, myPin, format, size, duration);
            if (baseMessage == null) {
                return null;
            }
            final BaseMessage baseMessage1 = baseMessage;
            final boolean isUCenter1 = isUCenter;
            if (isGroupChat) {
                GroupMessageDbService.updateChatMessageFileUploadStatus(mMyPin, baseMessage.id, "正在下载");
            } else {
                ChatDbHelper.updateChatMessageFileUploadStatus(mMyPin, baseMessage.id, "正在下载");
            }
            // Only the thumbnail is uploaded at this point. isVideo true sends completion to
            // videoThumbnailUploadComplete, which then starts the video file upload.
            HttpManager.UploadBitmapMessage(mActivity, videoInfo.thumbnailPath, baseMessage.id,
                new BitmapUploader.TBitMapUploaderListener() {
                    @Override
                    public void onError(String from, String fullBitimapPath, String msgId, boolean isVideo) {
                        uploadMediaError(mMyPin, isGroupChat, msgId, baseMessage1);
                    }

                    @Override
                    public void onCompleted(String from, String filePath, String urlTail,
                                            String msgId, String md5, boolean isVideo) {
                        LogUtils.d("swzz", "上传成功====msgid=" + msgId + "---file=" + from
                                + "---filePath=" + filePath
                                + "---urlTail=" + urlTail + "---isvideo=" + isVideo);
                        mediaUploadComplete(mActivity, mMyPin, baseMessage1, isGroupChat, true,
                                msgId, from, urlTail, md5, isUCenter1);
                    }
                }, true, mMyPin);
        }
        // Null when neither the cached-thumbnail inputs nor fileUrl are present, or when message
        // creation fails.
        return baseMessage;
    }

    /**
     * Works on the stored row reloaded by msgId rather than on baseMessage; if no row is found,
     * the completion does nothing.
     */
    private void mediaUploadComplete(Context mActivity, final String mMyPin, BaseMessage baseMessage, boolean isGroupChat, boolean isVideo, String msgId, String from,
                                     String urlTail, String md5, boolean wasWorkmate) {
        TbChatMessages temp = null;
        if (isGroupChat) {
            temp = GroupMessageDbService.getChatMessageByMsgId(mMyPin, msgId);
        } else {
            temp = ChatDbHelper.getChatMessageByMsgId(mMyPin, msgId);
        }
        if (temp != null) {
            if (isVideo) {
                videoThumbnailUploadComplete(mMyPin, temp, isGroupChat, msgId, from, urlTail, baseMessage, wasWorkmate, mActivity);
            } else {
                imageUploadComplete(mMyPin, isGroupChat, temp, from, urlTail, md5, wasWorkmate);
            }
        }
    }

    /**
     * The group branch casts to TbGroupChatMessage, which is the type the group store returns.
     */
    private void imageUploadComplete(String mMyPin, boolean isGroupChat, TbChatMessages temp, String fullBitimapPath, String filePath, String md5, boolean wasWorkmate) {
        if (isGroupChat) {
            TbGroupChatMessage groupChatMsg = (TbGroupChatMessage) temp;
            groupChatMsg.url = GenerateThumbnailUrl.makeUrl(filePath, groupChatMsg.app);
            groupChatMsg.fileStatus = "下载完成";
            groupChatMsg.md5 = md5;
            // Width and height come from the local file's bitmap bounds. When options is null, the
            // stored dimensions and thumbnail sizes are left unchanged.
            BitmapFactory.Options options = MessageImageUtil.getBitmapOption(fullBitimapPath);
            if (options != null) {
                try{
                    groupChatMsg.width = String.valueOf(options.outWidth);
                    groupChatMsg.height = String.valueOf(options.outHeight);
                    // The display size becomes thumbWidth and thumbHeight, which feed splitUrl. A
                    // thumbnail URL is derived from the full URL only when none is stored, so an
                    // existing thumbnail_url is kept.
                    PointF pointF = CommonUtil.computerDisplaySize(options.outWidth,options.outHeight);
                    groupChatMsg.thumbWidth = (int)pointF.x;
                    groupChatMsg.thumbHeight = (int)pointF.y;
                    if (TextUtils.isEmpty(groupChatMsg.thumbnail_url)) {
                        groupChatMsg.thumbnail_url = GenerateThumbnailUrl.splitUrl(groupChatMsg.url, groupChatMsg.thumbWidth, groupChatMsg.thumbHeight, groupChatMsg.app);
                    }
                }catch (Exception e){

                }
            }
            // The row is saved before the packet is built, then converted to a workmate or regular
            // group packet for mMyPin's target app, with gid set on the packet explicitly.
            GroupMessageDbService.updateChatMessage(mMyPin, groupChatMsg);
            BaseMessage baseMessage = wasWorkmate ? groupChatMsg.convertTbMSGToSendStsMsgByGroup(mMyPin,groupChatMsg.gid, ConfigCenter.getTargetApp(mMyPin))
                    : groupChatMsg.convertTbMSGToTcpUpChatMessageByGroup(mMyPin,groupChatMsg.gid, ConfigCenter.getTargetApp(mMyPin));
            baseMessage.gid = groupChatMsg.gid;
            ChatMessageSendUtils.sendChatPacket(baseMessage);
        } else {
            // Same steps as the group branch, using the one-to-one store and packet converters.
            temp.url = GenerateThumbnailUrl.makeUrl(filePath, temp.app);
            // 更新消息的下载状态 和图片的长串连接
            temp.fileStatus = "下载完成";
            temp.md5 = md5;
            BitmapFactory.Options options = MessageImageUtil.getBitmapOption(fullBitimapPath);
            if (options != null) {
                try{
                    temp.width = String.valueOf(options.outWidth);
                    temp.height = String.valueOf(options.outHeight);
                    PointF pointF = CommonUtil.computerDisplaySize(options.outWidth,options.outHeight);
                    temp.thumbWidth = (int)pointF.x;
                    temp.thumbHeight = (int)pointF.y;
                    if (TextUtils.isEmpty(temp.thumbnail_url)) {
                        temp.thumbnail_url = GenerateThumbnailUrl.splitUrl(temp.url, temp.thumbWidth, temp.thumbHeight, temp.app);
                    }
                }catch (Exception e){

                }
            }
            ChatDbHelper.updateChatMessage(mMyPin, temp);
            ChatMessageSendUtils.sendChatPacket(wasWorkmate ? temp.convertTbMSGToSendStsMsg(mMyPin)
                    : temp.convertTbMSGToTcpUpChatMessage(mMyPin));
        }
    }

    /**
     * Unlike the image path, the uploaded URL goes into thumbnail rather than url, and neither md5
     * nor file status is set here. The split thumbnail URL is built from that thumbnail.
     */
    private void videoThumbnailUploadComplete(String mMyPin, TbChatMessages temp, boolean isGroupChat, String msgId, String fullBitimapPath, String filePath, BaseMessage baseMessage, boolean wasWorkmate, Context context) {
        if (isGroupChat) {
            TbGroupChatMessage groupChat = (TbGroupChatMessage) temp;
            groupChat.thumbnail = GenerateThumbnailUrl.makeUrl(filePath, groupChat.app);
            BitmapFactory.Options options = MessageImageUtil.getBitmapOption(fullBitimapPath);
            if (options != null) {
                try{
                    groupChat.width = String.valueOf(options.outWidth);
                    groupChat.height = String.valueOf(options.outHeight);
                    PointF pointF = CommonUtil.computerDisplaySize(options.outWidth,options.outHeight);
                    groupChat.thumbWidth = (int)pointF.x;
                    groupChat.thumbHeight = (int)pointF.y;
                    if (TextUtils.isEmpty(groupChat.thumbnail_url)) {
                        groupChat.thumbnail_url = GenerateThumbnailUrl.splitUrl(groupChat.thumbnail, groupChat.thumbWidth, groupChat.thumbHeight, groupChat.app);
                    }
                }catch (Exception e){

                }
            }
            // Size and duration are copied from the original packet body only when it is a
            // chat_message with a body; zero values stay zero.
            if (baseMessage!=null&&baseMessage instanceof chat_message){
                chat_message sendMessage=(chat_message)baseMessage;
                if (sendMessage.body!=null){
                    groupChat.size=sendMessage.body.size!=0?sendMessage.body.size:0;
                    groupChat.duration=sendMessage.body.duration!=0?sendMessage.body.duration:0;
                }
            }
            GroupMessageDbService.updateChatMessage(mMyPin, groupChat);
            // After the row is saved, the video file itself is uploaded from the row's
            // localFilePath; the final flag is true for group and false for one-to-one.
            HttpManager.uploadVideoMessage(context,groupChat.localFilePath, msgId, wasWorkmate , mMyPin,true);
        } else {
            temp.thumbnail = GenerateThumbnailUrl.makeUrl(filePath, temp.app);
            BitmapFactory.Options options = MessageImageUtil.getBitmapOption(fullBitimapPath);
            if (options != null) {
                try{
                    temp.width = String.valueOf(options.outWidth);
                    temp.height = String.valueOf(options.outHeight);
                    PointF pointF = CommonUtil.computerDisplaySize(options.outWidth,options.outHeight);
                    temp.thumbWidth = (int)pointF.x;
                    temp.thumbHeight = (int)pointF.y;
                    if (TextUtils.isEmpty(temp.thumbnail_url)) {
                        temp.thumbnail_url = GenerateThumbnailUrl.splitUrl(temp.thumbnail, temp.thumbWidth, temp.thumbHeight, temp.app);
                    }
                }catch (Exception e){

                }
            }
            if (baseMessage!=null&&baseMessage instanceof chat_message){
                chat_message sendMessage=(chat_message)baseMessage;
                if (sendMessage.body!=null){
                    temp.size=sendMessage.body.size!=0?sendMessage.body.size:0;
                    temp.duration=sendMessage.body.duration!=0?sendMessage.body.duration:0;
                }
            }
            ChatDbHelper.updateChatMessage(mMyPin, temp);
            HttpManager.uploadVideoMessage(context,temp.localFilePath, msgId, wasWorkmate , mMyPin , false);
        }
    }

    /**
     * Marks the stored row MS_FAILED with the failed file status and keeps size and duration from
     * the original packet; a missing row is ignored.
     */
    private void uploadMediaError(String mMyPin, boolean isGroupChat, String msgId, BaseMessage baseMessage) {
        TbChatMessages temp;
        if (isGroupChat) {
            TbGroupChatMessage groupChatMsg = GroupMessageDbService.getChatMessageByMsgId(mMyPin, msgId);
            if (groupChatMsg != null) {
                groupChatMsg.state = TbChatMessages.MS_FAILED;
                groupChatMsg.fileStatus = "下载失败";
                if (baseMessage!=null&&baseMessage instanceof chat_message){
                    chat_message sendMessage=(chat_message)baseMessage;
                    if (sendMessage.body!=null){
                        groupChatMsg.size=sendMessage.body.size!=0?sendMessage.body.size:0;
                        groupChatMsg.duration=sendMessage.body.duration!=0?sendMessage.body.duration:0;
                    }
                }
                // 文件下载状态更新
                GroupMessageDbService.updateChatMessage(mMyPin,
                        groupChatMsg);
            }
        } else {
            temp = ChatDbHelper.getChatMessageByMsgId(mMyPin, msgId);
            if (temp != null) {
                temp.state = TbChatMessages.MS_FAILED;
                temp.fileStatus = "下载失败";
                if (baseMessage!=null&&baseMessage instanceof chat_message){
                    chat_message sendMessage=(chat_message)baseMessage;
                    if (sendMessage.body!=null){
                        temp.size=sendMessage.body.size!=0?sendMessage.body.size:0;
                        temp.duration=sendMessage.body.duration!=0?sendMessage.body.duration:0;
                    }
                }
                // 文件下载状态更新
                ChatDbHelper.updateChatMessage(mMyPin, temp);
            }
        }
    }

    /**
     * 发送名片消息
     */
    public List<BaseMessage> sendCardMessage(String target, ArrayList<String> cards, String myPin, String targetId, String app) {
        // 发送名片
        List<BaseMessage> baseMessageList = ChatMessageSendUtils.createMessageChatBatch(cards, target, myPin, targetId, app);
        // 逐条发送
        BaseMessage baseMessage;
        // Packets are sent one at a time in list order. When isListNotEmpty is false nothing is
        // sent and the list is returned as built.
        if (CollectionUtils.isListNotEmpty(baseMessageList)) {
            int sizeTemp = CollectionUtils.size(baseMessageList);
            for (int i = 0; i < sizeTemp; i++) {
                baseMessage = baseMessageList.get(i);
                ServiceManager.getInstance().sendPacket(baseMessage);
            }
        }
        return baseMessageList;
    }

    /**
     * Used when the video thumbnail is already uploaded. It marks the row complete, stores
     * thumbnailPath as thumbnail_url and filePath as thumbnail, saves the row, sends the packet,
     * then broadcasts completion with the row's url. Any exception is only printed.
     */
    private void sendUploadCompleteVideo(Context activity, String mMypin, String mid, boolean isGroup, boolean isUCenter, String thumbnailPath, String filePath) {
        try{
            if (isGroup) {
                TbGroupChatMessage groupMessageDB = GroupMessageDbService.getChatMessageByMsgId(mMypin, mid);
                if (groupMessageDB != null) {
                    groupMessageDB.fileStatus = "下载完成";
                    groupMessageDB. thumbnail_url = thumbnailPath;
                    groupMessageDB.thumbnail = filePath;
                    GroupMessageDbService.updateChatMessage(mMypin, groupMessageDB);
                    BaseMessage send_body = isUCenter ?  groupMessageDB.convertTbMSGToSendStsMsgByGroup(mMypin,groupMessageDB.gid, ConfigCenter.getTargetApp(mMypin))
                            : groupMessageDB.convertTbMSGToTcpUpChatMessageByGroup(mMypin,groupMessageDB.gid,ConfigCenter.getTargetApp(mMypin));
                    ServiceManager.getInstance().sendPacket(send_body);
                    if (activity != null) {
                        // The completion broadcast uses the application context and runs only when
                        // a context was given.
                        BCLocaLightweight.notifyVideoUpLoadComplete(activity.getApplicationContext(), mid,groupMessageDB.url);
                    }
                }
            } else {
                TbChatMessages chatMessageDB = ChatDbHelper.getChatMessageByMsgId(mMypin, mid);
                if (chatMessageDB != null) {
                    chatMessageDB.fileStatus = "下载完成";
                    chatMessageDB.thumbnail_url = thumbnailPath;
                    chatMessageDB.thumbnail = filePath;
                    ChatDbHelper.updateChatMessage(mMypin, chatMessageDB);
                    BaseMessage send_body = isUCenter ? chatMessageDB.convertTbMSGToSendStsMsg(mMypin) : chatMessageDB.convertTbMSGToTcpUpChatMessage(mMypin);
                    ServiceManager.getInstance().sendPacket(send_body);
                    if (activity != null) {
                        BCLocaLightweight.notifyVideoUpLoadComplete(activity.getApplicationContext(), mid,chatMessageDB.url);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
}
