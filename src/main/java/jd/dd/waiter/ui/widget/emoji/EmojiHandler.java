/*
 * Uploads a picked image and records it as a custom emoji, and forwards delete and move requests,
 * all through ChattingFlavorImpl.sendEmojiRequest with one of the op-type constants. The add path
 * runs uploadAndAddEmoji, then the upload listener, then addEmoji. addEmoji checks the local
 * database for a duplicate md5, chooses a group under the 100-emoji cap and sends a one-element
 * list. Early failures go to callback.onError with one of the negative codes below. On every other
 * path the callback is handed to sendEmojiRequest unchanged, and the callback may be null
 * throughout.
 */
package jd.dd.waiter.ui.widget.emoji;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.database.framework.dbtable.TbEmojiGroup;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.utils.security.Md5EncryptUtil;
import jd.dd.waiter.db.EmojiDbHelper;
import jd.dd.waiter.flavor.ChattingFlavorImpl;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.album.Image;

/**
 * Emoji 处理器
 * 详细：负责处理emoji的增删改实现
 */
public class EmojiHandler {
    // 增加自定义表情的操作
    public static final int ADD_EMOJI_OP_TYPE = 1;
    // 删除自定义表情的操作
    public static final int DELETE_EMOJI_OP_TYPE = 2;
    // 移动自定义表情的操作
    public static final int MOVE_EMOJI_OP_TYPE = 3;
    // 拉取自定义表情的操作
    public static final int PULL_EMOJI_TYPE = 4;

    // 请求失败的错误码
    public static final int ERROR_CODE_REQUEST_FAIL = -1;
    // Emoji已存在的错误码
    public static final int ERROR_CODE_EMOJI_EXIT = -2;
    // 分组不存在
    public static final int ERROR_CODE_GROUP_NOT_FOUND = -3;
    // 分组长度上限
    public static final int ERROR_CODE_GROUP_FULL = -4;

    /**
     * 上传并添加一个自定义表情到某一个分组
     */
    public static void uploadAndAddEmoji(Context context,
                                         final String pin,
                                         final Image image,
                                         final long groupId,
                                         final EmojiHandleCallback<TbEmoji> callback){
        // A null image stops before any file or network work, with ERROR_CODE_REQUEST_FAIL.
        if(image == null){
            if(callback != null){
                callback.onError(ERROR_CODE_REQUEST_FAIL, "image 为 null");
            }

            return;
        }

        // Only thumbnailPath is checked and saved, never image.path. An empty result ends the call
        // with ERROR_CODE_REQUEST_FAIL.
        final String imagePath = EmojiUtil.checkAndSaveEmoji(context, image.thumbnailPath);
        if(TextUtils.isEmpty(imagePath)){
            if (callback != null) {
                callback.onError(ERROR_CODE_REQUEST_FAIL, "imagePath 为 null");
            }
            return;
        }

        // 上传图片
        HttpManager.UploadBitmapMessage(context, imagePath, "", new BitmapUploader.TBitMapUploaderListener() {
            @Override
            public void onError(String msgId, String file, String urlTail, boolean isVideo) {
                // An upload failure passes the file argument as the error message.
                if (callback != null) {
                    callback.onError(ERROR_CODE_REQUEST_FAIL, file);
                }
            }

            @Override
            public void onCompleted(String file, String filePath, String urlTail, String msgId, String md5, boolean isVideo) {
                LogUtils.d("swzz", "上传成功====msgid=" + msgId + "---file=" + file + "---filePath=" + filePath + "---urlTail=" + urlTail + "---isvideo=" + isVideo);
                // The upload's urlTail becomes the emoji url, and the md5 returned by the upload
                // is used for the duplicate check. A successful upload can therefore still end in
                // any addEmoji error code.
                addEmoji(pin, urlTail, groupId, md5, callback);
            }
        }, false, pin);
    }

    /**
     * 手动添加一个Emoji
     */
    public static void addEmoji(final String pin,
                                final String url,
                                final long groupId,
                                final String md5,
                                final EmojiHandleCallback<TbEmoji> callback){
        // An empty url fails with ERROR_CODE_REQUEST_FAIL and an empty message.
        if(TextUtils.isEmpty(url)){
            if(callback != null){
                callback.onError(ERROR_CODE_REQUEST_FAIL, "");
            }
            return;
        }

        // Duplicates are found per pin by the md5 as passed in. The fallback hash of the url is
        // computed only after this check.
        TbEmoji oldEmoji = EmojiDbHelper.getEmojiByMD5(pin, md5);
        if(oldEmoji != null){
            // 返回本地已存在的错误代码
            if(callback != null){
                callback.onError(ERROR_CODE_EMOJI_EXIT, "");
            }
            return;
        }

        // 构造新的Emoji
        final List<TbEmoji> emojis = new ArrayList<>();
        TbEmoji emoji = new TbEmoji();
        TbEmojiGroup emojiGroup = null;
        // Any negative groupId means no group was chosen. Zero and above are looked up as an
        // explicit group id.
        if(groupId < 0){
            // 未指定分组时添加到第一个未满的分组
            List<TbEmojiGroup> emojiGroups = EmojiDbHelper.getEmojiGroupsByPin(pin);
            if(emojiGroups == null || emojiGroups.size() <= 0){
                // 返回分组不存在的错误代码
                if(callback != null){
                    callback.onError(ERROR_CODE_GROUP_NOT_FOUND, "");
                }
                return;
            }

            // Groups are tried in the order the database returns them, and the first with a null
            // list or fewer than 100 emojis wins. For example, groups holding 100 and 37 emojis
            // pick the second.
            for(TbEmojiGroup emojiGroup1 : emojiGroups){
                List<TbEmoji> emojiTemp = EmojiDbHelper.getEmojiListByPin(pin, emojiGroup1.groupId);
                if(emojiTemp == null || emojiTemp.size() < 100){
                    emojiGroup = emojiGroup1;
                    break;
                }
            }

            // No group was found, so every group already holds 100 or more emojis.
            if(emojiGroup == null){
                // 返回所有的分组都全部满的错误代码
                if(callback != null){
                    callback.onError(ERROR_CODE_GROUP_FULL, "");
                }
                return;
            }

            emoji.groupId = emojiGroup.groupId;

        }else{
            // 已经指定了分组
            emojiGroup = EmojiDbHelper.getEmojiGroupById(pin, groupId);

            if(emojiGroup == null){
                if(callback != null){
                    callback.onError(ERROR_CODE_GROUP_NOT_FOUND, "");
                }
                return;
            }

            List<TbEmoji> emojiTemp = EmojiDbHelper.getEmojiListByPin(pin, groupId);
            // A null or empty list passes. Only a group already at 100 or more is rejected, which
            // is the same cap as the search branch.
            if(emojiTemp != null && emojiTemp.size() > 0){
                if(emojiTemp.size() >= 100){
                    if(callback != null){
                        callback.onError(ERROR_CODE_GROUP_FULL, "");
                    }
                    return;
                }
            }

            emoji.groupId = groupId;
        }


        // Without an md5, the url's hash is stored instead so the record still has one.
        String md5Tmp = md5;
        if(TextUtils.isEmpty(md5)){
            md5Tmp = Md5EncryptUtil.md5(url);
        }

        emoji.url = url;
        emoji.md5 = md5Tmp;

        // The add request always carries exactly one emoji.
        emojis.add(emoji);

        /**
         * 发送添加自定义表情的网络请求
         */
        ChattingFlavorImpl chattingFlavor = new ChattingFlavorImpl();
        // Success reporting for the add comes from sendEmojiRequest, which receives op type 1 and
        // the caller's callback.
        chattingFlavor.sendEmojiRequest(pin, ADD_EMOJI_OP_TYPE, callback, emojis);
    }

    /**
     * Delete does no local checks and sends the list as given with op type 2.
     */
    public static void deleteEmoji(String pin, List<TbEmoji> emojis, EmojiHandleCallback callback){
        ChattingFlavorImpl chattingFlavor = new ChattingFlavorImpl();
        chattingFlavor.sendEmojiRequest(pin, DELETE_EMOJI_OP_TYPE, callback, emojis);
    }

    public static void moveEmoji(String pin, long groupId, List<TbEmoji> emojis, EmojiHandleCallback callback){
        // 以分组中第一个表情的序号为基准调整序号
        List<TbEmoji> emojiTemp = EmojiDbHelper.getEmojiListByPin(pin, groupId);

        // With an empty group the offset is 0. Otherwise it is the order of the first emoji in the
        // database list.
        int startOrder = 0;
        if(emojiTemp != null && emojiTemp.size() > 0){
            startOrder = emojiTemp.get(0).order;
        }

        for(TbEmoji emoji : emojis){
            // Orders are changed in place on the caller's objects. For example, a first order of 5
            // turns selected orders 0 and 1 into 5 and 6. Passing the same objects again would add
            // the offset a second time.
            emoji.order += startOrder;
        }

        ChattingFlavorImpl chattingFlavor = new ChattingFlavorImpl();
        chattingFlavor.sendEmojiRequest(pin, MOVE_EMOJI_OP_TYPE, callback, emojis);
    }
}
