/*
 * Static helpers for a chat client that turn stored and received messages into what the chat
 * screens display. getMsgType sorts a TbChatMessages row into one of the MSG_TYPE_* view ids, and
 * it can rewrite link and SKU rows as it goes. checkAndFormatMsg reads the row's msg_type to size
 * image bubbles or parse smileys, formatMessageType fills thumbnail URLs, and formatChatUserInfo
 * attaches sender details from the waiter's user cache. Other helpers build preview texts, unwrap
 * JSON message bodies, turn group events into system rows, and map status and error codes to
 * labels. The class keeps no mutable state of its own; its effects land on the rows passed in, the
 * waiter caches, one database delete and outgoing card requests.
 */
package jd.dd.waiter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.entities.IepCStatus;
import jd.dd.network.NetUtils;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.down_get_group_admin_set;
import jd.dd.network.tcp.protocol.down.down_get_group_invite;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.down_group_member_in;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.group_ban;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.utils.DateUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only constants and static helpers. Many helpers still change the message objects, user
 * caches or database rows they are handed.
 */
@SuppressLint("HandlerLeak")
public class CommonUtil {
    private static final String TAG = CommonUtil.class.getName();

    //信息类型
    public static final String BASE_MSG_TYPE_TEXT = "text";
    public static final String BASE_MSG_TYPE_IMAGE = "image";
    public static final String BASE_MSG_TYPE_VOICE = "voice";
    public static final String BASE_MSG_TYPE_FILE = "file";
    public static final String BASE_MSG_TYPE_SHAKE = "shake";
    public static final String BASE_MSG_TYPE_VIDEO = "video";
    /**
     * Location, risk and the group system type are missing from the isChatMsg list. getMsgType
     * therefore maps rows of these types to MSG_TYPE_NOT_SUPPORT or MSG_TYPE_LEFT_NOT_SUPPORT.
     */
    public static final String BASE_MSG_TYPE_LOCATION = "location";
    public static final String BASE_MSG_TYPE_LINK = "link";
    public static final String BASE_MSG_TYPE_TIP = "msg_tip";
    public static final String BASE_MSG_TYPE_SYS = "sys";
    public static final String BASE_MSG_TYPE_TEMPLATE = "template2";
    public static final String BASE_MSG_TYPE_RISK = "risk";
    /**
     * groupSysMsgToTbChatMessages stamps this type on every row it builds. A TbChatMessages row
     * with this type is not a chat message as far as isChatMsg is concerned.
     */
    public static final String GROUP_MSG_TYPE_SYS = "group_sys_msg";  //群系统消息

    public static final String CHAT_INVITE_EVALUATE = "text_invite";

    /**
     * 自己发的消息
     * 文本消息
     */
    public static final int MSG_TYPE_RIGHT_TEXT = 0;
    /**
     * 自己发的消息
     * 图片消息
     */
    public static final int MSG_TYPE_RIGHT_IMAGE = 1;
    /**
     * 自己发的消息
     * 语音消息
     */
    public static final int MSG_TYPE_RIGHT_VOICE = 2;
    /**
     * 自己发的消息
     * 文件消息
     */
    public static final int MSG_TYPE_RIGHT_FILE = 3;

    /**
     * 自己发的消息
     * 链接消息
     */
    public static final int MSG_TYPE_RIGHT_LINK = 4;
    /**
     * 自己发的消息
     * 商品消息
     */
    public static final int MSG_TYPE_RIGHT_GOODS = 5;

    /**
     * 别人发的消息
     * 文本消息
     */
    public static final int MSG_TYPE_LEFT_TEXT = 6;
    /**
     * 别人发的消息
     * 图片消息
     */
    public static final int MSG_TYPE_LEFT_IMAGE = 7;
    /**
     * 别人发的消息
     * 语音消息
     */
    public static final int MSG_TYPE_LEFT_VOICE = 8;
    /**
     * 别人发的消息
     * 文件消息
     */
    public static final int MSG_TYPE_LEFT_FILE = 9;
    /**
     * 别人发的消息
     * 链接消息
     */
    public static final int MSG_TYPE_LEFT_LINK = 10;
    /**
     * 别人发的消息
     * 商品消息
     */
    public static final int MSG_TYPE_LEFT_GOODS = 11;
    /**
     * 提示消息
     */
    public static final int MSG_TYPE_TIP = 12;
    /**
     * 对方抖动
     */
    public static final int MSG_TYPE_SHAKE = 13;
    /**
     * 自己发的消息
     * 视频消息
     */
    public static final int MSG_TYPE_RIGHT_VIDEO = 14;
    /**
     * 别人发的消息
     * 视频消息
     */
    public static final int MSG_TYPE_LEFT_VIDEO = 15;

    /**
     * 客户咨询
     */
    public static final int MSG_TYPE_CUSTOMER_CONSULATION = 16;
    /**
     * 别人发的消息及自己发的消息
     * 模版消息
     */
    public static final int MSG_TYPE_TEMPLATE2 = 17;
    /**
     * 别人发的不支持的消息
     */
    public static final int MSG_TYPE_LEFT_NOT_SUPPORT = 18;
    /**
     * 系统消息
     */
    public static final int MSG_TYPE_LEFT_SYS = 19;

    /**
     * 精品推荐消息
     */
    public static final int MSG_TYPE_CARD_EXCLUSIVE_INVITE = 20;

    /**
     * 无效类型
     */
    public static final int MSG_TYPE_INVALID = -1;

    /**
     * 不支持的消息类型
     */
    public static final int MSG_TYPE_NOT_SUPPORT = 21;
    /**
     * end type
     */
    public final static int MSG_TYPE_END = MSG_TYPE_CARD_EXCLUSIVE_INVITE;

    /**
     * Shorthand that always requests focus when the field is empty.
     */
    public static boolean verifyEditIsEmpty(EditText mEditText, String hintMsg) {
        return verifyEditIsEmpty(mEditText, hintMsg, true);
    }

    //验证EditText 是否为空
    public static boolean verifyEditIsEmpty(EditText mEditText, String hintMsg, boolean requestFocus) {
        // Text made only of whitespace counts as empty because of trim(). The result is true when
        // the field is empty and false otherwise, the reverse of a "valid" flag.
        if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            if (requestFocus) { //true
                mEditText.requestFocus();
            }
            // A null or empty hint skips only the toast; the focus request and the true result
            // still apply.
            if (!TextUtils.isEmpty(hintMsg)) {
                ToastUtils.showToast(hintMsg, Toast.LENGTH_SHORT);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses binary units: under 1024 bytes it shows the raw count with B, under 1024 KiB a K value,
     * otherwise an M value, each with at most two decimals. Example: 1536 / 1024 = 1.5 gives "1.5
     * K", 500 gives "500 B", and 3145728 gives exactly 3, shown as "3 M" because #.## drops
     * trailing zeros.
     */
    public static String formatSizeShow(long fileS) {//转换文件大小
        String fileSizeString;
        double fileSKB = fileS / (double) 1024;
        if (fileSKB < 1) {
            fileSizeString = String.valueOf(fileS) + " B";
        } else {
            DecimalFormat df = new DecimalFormat("#.##");
            double fileSMB = fileSKB / (double) 1024;
            if (fileSMB < 1) {
                fileSizeString = df.format(fileSKB) + " K";
            } else
                fileSizeString = df.format(fileSMB) + " M";
        }
        return fileSizeString;
    }

    public static boolean isNetworkAvailable() {
        // Delegates to NetUtils, passing the application context held by the AppConfig singleton.
        return NetUtils.isNetworkAvailable(AppConfig.getInst().mAppContext);
    }

    /**
     * Reads the file twice. The first pass decodes only the bounds to learn the size; the second
     * decodes the pixels, shrunk by a power of two so both sides fit within maxWidth and
     * maxHeight. Any failure, including a missing file, returns null.
     */
    public static Bitmap loadBitmapFromStream(String imagePath,
                                              int maxWidth, int maxHeight)
    {
        InputStream is = null;
        try {
            // load size only
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            is = new BufferedInputStream(new FileInputStream(
                    imagePath), 8 * 1024);
            BitmapFactory.decodeStream(is, null, opts);
            // The first stream is closed here because is is reassigned below, and the finally
            // block can close only the second one.
            is.close();

            // calc the zoom size
            int scale = 0;
            // Finds the smallest shift i at which both shifted dimensions fit. Example: 4000x3000
            // with a 1000x1000 limit fails at i=0 (4000) and i=1 (2000), then passes at i=2 (1000
            // and 750), so scale becomes 2.
            for (int i = 0;; i++) {
                if ((opts.outWidth >> i <= maxWidth)
                        && (opts.outHeight >> i <= maxHeight)) {
                    scale = i;
                    break;
                }
            }

            // create the bitmap
            opts = new BitmapFactory.Options();
            // The shift becomes a power-of-two sample size: scale 2 gives 1 << 2 = 4, so the
            // example decodes at 1000x750.
            opts.inSampleSize = 1 << scale;
            is = new BufferedInputStream(new FileInputStream(
                    imagePath), 8 * 1024);
            Bitmap map = BitmapFactory.decodeStream(is, null, opts);
            return map;
        } catch (FileNotFoundException fe) {

        } catch (IOException e) {

        } catch (Exception e) {

        } finally {

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return null;

    }

    /**
     * Chooses the launcher provider URI by SDK level. The query has no selection, so any
     * favourites row at all makes the result true.
     */
    public static boolean hasShortcut2(Context context,String name)
    {
        String uriStr;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            uriStr = "content://com.android.launcher.settings/favorites?notify=true";
        } else {
            uriStr = "content://com.android.launcher2.settings/favorites?notify=true";
        }
        Uri CONTENT_URI = Uri.parse(uriStr);
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, null,
                null, null, null);
        // A null cursor counts as not found.
        boolean found = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        return found;

    }

    public static boolean hasShortcut(Context context,String name)
    {
        // Always queries the older launcher authority, whatever the SDK level, for a favourites
        // row whose title equals the trimmed name.
        Uri CONTENT_URI = Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
        Cursor cursor = context.getContentResolver().query(CONTENT_URI,
                new String[] { "title", "iconResource" }, "title=?",
                new String[] {name.trim()}, null);
        boolean found = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        return found;
    }

    /**
     * Joins the ids between bracket1 and bracket2. Example: [5, 7] with ",", "[", "]" gives
     * "[5,7]". A null or empty list returns an empty string with no brackets, unlike makeToArray.
     */
    public static String makeToArrayLong(ArrayList<Long> arrays,String delimiter,String bracket1,String bracket2)
    {
        StringBuffer buffer=new StringBuffer();
        if(arrays!=null &&!arrays.isEmpty())
        {
            buffer.append(bracket1);
            final int size=arrays.size();
            Long id;
            for(int i=0;i<size;i++)
            {

                // A null element throws on longValue() before any of it is appended, so that entry
                // is skipped and the others are still joined.
                try
                {
                    id=arrays.get(i);
                    buffer.append(id.longValue());

                    buffer.append(delimiter);

                }catch(Exception e)
                {
                    e.toString();
                }
            }

            // Deletes exactly one character. That character is the trailing delimiter when the
            // delimiter is a single character long.
            buffer.deleteCharAt(buffer.length()-1);
            buffer.append(bracket2);

        }

        return buffer.toString();
    }

    /**
     * Joins Integers the same way as makeToArrayLong, except that an empty list still yields both
     * brackets, e.g. "[]". Only a null list returns an empty string.
     */
    public static String makeToArray(ArrayList<Integer> arrays,String delimiter,String bracket1,String bracket2)
    {

        StringBuffer buffer=new StringBuffer();

        if(arrays!=null)
        {
            buffer.append(bracket1);
            final int size=arrays.size();
            Integer id;
            for(int i=0;i<size;i++)
            {

                try
                {
                    id=arrays.get(i);
                    buffer.append(id.intValue());

                    buffer.append(delimiter);

                }catch(Exception e)
                {
                    e.toString();
                }
            }

            // Skipping the deletion for an empty list keeps bracket1 from being removed.
            if(!arrays.isEmpty())
                buffer.deleteCharAt(buffer.length()-1);
            buffer.append(bracket2);

        }

        return buffer.toString();
    }

    /**
     * Wraps each element in double quotes, so ["a","b"] with "," and square brackets becomes the
     * text ["a","b"] with its quotes. A null element appears as the word null inside quotes,
     * because StringBuffer appends null as that text.
     */
    public static String makeToArrayString(ArrayList<String> arrays,String delimiter,String bracket1,String bracket2)
    {
        StringBuffer buffer=new StringBuffer();

        if(arrays!=null)
        {
            buffer.append(bracket1);
            for(String i:arrays)
            {
                buffer.append("\"");
                buffer.append(i);
                buffer.append("\"");
                buffer.append(delimiter);
            }

            if(!arrays.isEmpty())
                buffer.deleteCharAt(buffer.length()-1);
            buffer.append(bracket2);

        }
        return buffer.toString();
    }

    /**
     * Works like makeToArrayString but adds no quotes, for elements that are already numeric text:
     * "1" and "2" give [1,2].
     */
    public static String makeToArrayNumber(ArrayList<String> arrays,String delimiter,String bracket1,String bracket2)
    {
        StringBuffer buffer=new StringBuffer();

        if(arrays!=null)
        {
            buffer.append(bracket1);
            for(String i:arrays)
            {
                buffer.append(i);
                buffer.append(delimiter);
            }

            if(!arrays.isEmpty())
                buffer.deleteCharAt(buffer.length()-1);
            buffer.append(bracket2);

        }
        return buffer.toString();
    }

    /**
     * Returns false without touching the keyboard when either argument is null. Otherwise it
     * returns what hideSoftInputFromWindow reports for the view's window, using HIDE_NOT_ALWAYS.
     */
    public static boolean hideImm(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    public static boolean isMyMsg(String myPin, TbChatMessages dbChatMsg) {
        // Compares only the sender pin, case-sensitively. Unlike isRightMsg, it does not count
        // messages sent through another account of the same client app.
        return dbChatMsg.from2.equals(myPin);
    }

    public static boolean isRightMsgAtMsgType(TbChatMessages dbChatMsg) {
        int tempMsgType = dbChatMsg.msg_type;
        // Own-side view ids are 0 to 5 plus 14. MSG_TYPE_INVALID (-1) also passes the <= test, so
        // an unclassified row counts as own-side.
        if (tempMsgType <= MSG_TYPE_RIGHT_GOODS || tempMsgType == MSG_TYPE_RIGHT_VIDEO) {
            return true;
        }
        return false;
    }

    public static boolean isRightMsg(String myPin, TbChatMessages dbChatMsg){
        // When the current account is neither sender nor receiver, the message goes on the own
        // side if its app matches the client app configured for myPin. Otherwise it is own-side
        // only when myPin sent it.
        if(!TextUtils.equals(myPin, dbChatMsg.from2) && !TextUtils.equals(myPin, dbChatMsg.to2)) {
            if(TextUtils.equals(ConfigCenter.getClientApp(myPin), dbChatMsg.app))
                return true;
            else
                return false;
        }
        return TextUtils.equals(myPin, dbChatMsg.from2);
    }

    public static boolean isRightMsg(String myPin, BaseMessage baseMsg){
       // Case-sensitive comparison with the decoded sender; baseMsg.from must be non-null.
       return baseMsg.from.pin.equals(myPin);
    }

    public static boolean isChatMsg(TbChatMessages dbChatMsg) {

        // Returns false for a null row or an empty type. Only the ten type strings listed below
        // count as chat messages.
        if (dbChatMsg==null){

            return false;
        }
        String tempTypeStr = dbChatMsg.type;
        if (TextUtils.isEmpty(tempTypeStr)) {
            return false;
        }
        return tempTypeStr.equals(BASE_MSG_TYPE_TEXT) || tempTypeStr.equals(BASE_MSG_TYPE_IMAGE)
                || tempTypeStr.equals(BASE_MSG_TYPE_LINK) || tempTypeStr.equals(BASE_MSG_TYPE_VOICE)
                || tempTypeStr.equals(BASE_MSG_TYPE_SHAKE)|| tempTypeStr.equals(BASE_MSG_TYPE_VIDEO)
                || tempTypeStr.equals(BASE_MSG_TYPE_TEMPLATE)|| tempTypeStr.equals(BASE_MSG_TYPE_SYS)
                || tempTypeStr.equals(BASE_MSG_TYPE_FILE) || tempTypeStr.equals(BASE_MSG_TYPE_TIP);


    }

    public static boolean isImageMsg(TbChatMessages dbChatMsg) {

       // Exact, case-sensitive match on the image type; a null type gives false.
       if (dbChatMsg.type != null && dbChatMsg.type.equals(BASE_MSG_TYPE_IMAGE)){

           return true;
       }
        return false;
    }

    public static boolean isShowGoodsInfo(long pid, long orderId) {

        // Goods info appears only for a pid other than 0, 100 and 1000000000, and only when
        // isShowOrderInfo is false. A positive order id therefore suppresses goods info.
        if (0 != pid && 100 != pid
                && 1000000000 != pid && !isShowOrderInfo(orderId)){
            return true;
        }
        return false;
    }

    /**
     * 预处理消息类型
     * @return void
     */
    private static  void  preCheckMsgType(TbChatMessages dbChatMsg)
    {

        //扫码所得商品链接
        final TbChatInfo tbChatInfo = dbChatMsg.chatinfo;
        final long pid;
        // Rewrites only rows whose chat has a product (pid > 0) and no order (orderId <= 0); every
        // other row passes through unchanged.
        if(null != tbChatInfo
                && tbChatInfo.orderId <= 0L  && tbChatInfo.pid > 0)
        {
            pid = tbChatInfo.pid;
            final String content = dbChatMsg.content;
            //含有URL
            if(StringUtils.isIncludeShopLinkLable(content)){

                final String realLink = StringUtils.paresShopLable(content);

                // When the label yields a link, the row becomes a link message in place: content
                // and url both take the link, the chat's pid is copied over, and chatinfo is
                // cleared. Because chatinfo is cleared, a second call leaves the row alone.
                if(!TextUtils.isEmpty(realLink))
                {
                    dbChatMsg.type = BASE_MSG_TYPE_LINK;
                    dbChatMsg.content = realLink;
                    dbChatMsg.url = realLink;
                    dbChatMsg.pid = pid;
                    dbChatMsg.chatinfo = null;
                }
            }
        }
    }
    /**
     * Classifies a row into a MSG_TYPE_* view id and may rewrite it on the way. preCheckMsgType
     * can turn it into a link, and SKU text gets url and pid filled in. Tips and shakes are
     * checked first, then the own-side or other-side rules. Unlike the overload that takes a side
     * flag, this one maps a sys type to MSG_TYPE_TIP on both sides.
     */
    public static int getMsgType(String mypin, TbChatMessages dbChatMsg) {
        int result = MSG_TYPE_INVALID;
        // The side is decided up front by the pin-and-app rule of isRightMsg. A message sent from
        // another account of the same client app therefore also lands on the own side.
        boolean isRightMsg = isRightMsg(mypin, dbChatMsg);
        if(isChatMsg(dbChatMsg)){
            if(dbChatMsg.type.equals(BASE_MSG_TYPE_TIP)){  //自定义消息类型
                result = MSG_TYPE_TIP;
            }else if(dbChatMsg.type.equals(CommonUtil.BASE_MSG_TYPE_SHAKE)){
                result = MSG_TYPE_SHAKE;
            }
            else{  //聊天消息类型
                //扫商品二维码，链接拦截
                preCheckMsgType(dbChatMsg);
                String url = dbChatMsg.content;
                boolean isSkuMsg = StringUtils.isSkuUrl(url);
                // For a SKU link, the content is kept as url. If the row has no pid yet, the pid
                // is parsed from the sku query parameter.
                if(isSkuMsg){
                    //保留扫码链接原始信息
                    dbChatMsg.url = url;
                    //pid为空时从链接中解析
                    if(dbChatMsg.pid == 0)
                        dbChatMsg.pid = getSKUPid(dbChatMsg.url);
                }
                if(isRightMsg){
                    if(TextUtils.isEmpty(dbChatMsg.type)){
                         return MSG_TYPE_RIGHT_TEXT;
                    }
                    boolean isImsg = isImageMsg(dbChatMsg);
                    // The checks run in a fixed order: image type first, then content that is only
                    // a big smiley, then text. A text message made of one big smiley therefore
                    // renders as an image bubble.
                    if(isImsg){      //	a)     图片消息
                        return MSG_TYPE_RIGHT_IMAGE;
                    }
                    //只含大表情时按图片消息显示
                    if(!TextUtils.isEmpty(dbChatMsg.content) && dbChatMsg.content != null){
                        boolean isOnlySamily = SmilyParser.getInstance().isOnlyBigSmily(dbChatMsg.content);
                        if(isOnlySamily)
                            return MSG_TYPE_RIGHT_IMAGE;
                    }
                    // A row counts as text when its type is text or when its content contains #E-j
                    // or #E-b, whatever type it declares. Text that is a SKU url is shown as a
                    // link instead.
                    if(dbChatMsg.type.equals(BASE_MSG_TYPE_TEXT) || (dbChatMsg.content !=null
                            && (dbChatMsg.content.contains("#E-j") || dbChatMsg.content.contains("#E-b")))){

                        result = isSkuMsg?MSG_TYPE_RIGHT_LINK:MSG_TYPE_RIGHT_TEXT;

                    }else if(dbChatMsg.type.equals(BASE_MSG_TYPE_VOICE)){   //	b)     语音消息

                        result = MSG_TYPE_RIGHT_VOICE;

                    }else if(dbChatMsg.type.equals(BASE_MSG_TYPE_FILE)){  //	c)     文件消息

                        result = MSG_TYPE_RIGHT_FILE;

                    }else if(dbChatMsg.type.equals(BASE_MSG_TYPE_VIDEO)){  //	c)     视频消息

                        result = MSG_TYPE_RIGHT_VIDEO;

                    }else if (dbChatMsg.type.equals(BASE_MSG_TYPE_TEMPLATE)){

                        result = MSG_TYPE_TEMPLATE2;

                    }else if(dbChatMsg.type.equals(CommonUtil.BASE_MSG_TYPE_LINK)){
                        result = MSG_TYPE_RIGHT_LINK;
                    }else if(dbChatMsg.type.equals(BASE_MSG_TYPE_SYS)){
                        result = MSG_TYPE_TIP;
                    }else{
                        result = MSG_TYPE_NOT_SUPPORT; //d)     其他消息统一为不支持的消息
                    }
                }else{

                    if(TextUtils.isEmpty(dbChatMsg.type)){
                        return MSG_TYPE_LEFT_TEXT;
                    }
                    // On the other side, the template check comes first and ignores case, ahead of
                    // the image and smiley checks. On the own side, template is matched exactly
                    // and only after text, voice, file and video.
                    if(dbChatMsg.type.equalsIgnoreCase(BASE_MSG_TYPE_TEMPLATE)){
                        return MSG_TYPE_TEMPLATE2;
                    }
                    boolean isImsg = isImageMsg(dbChatMsg);
                    if(isImsg){//	a)     图片消息
                        return MSG_TYPE_LEFT_IMAGE;
                    }
                    //只含大表情时按图片消息显示
                    if(!TextUtils.isEmpty(dbChatMsg.content)){
                        boolean isOnlySamily = SmilyParser.getInstance().isOnlyBigSmily(dbChatMsg.content);
                        if(isOnlySamily)
                            return MSG_TYPE_LEFT_IMAGE;
                    }
                    if(dbChatMsg.type.equals(BASE_MSG_TYPE_TEXT) || (dbChatMsg.content !=null
                            && (dbChatMsg.content.contains("#E-j") || dbChatMsg.content.contains("#E-b")))){

                        result = isSkuMsg?MSG_TYPE_LEFT_LINK:MSG_TYPE_LEFT_TEXT;
                    }else if(dbChatMsg.type.equals(BASE_MSG_TYPE_VOICE)){//	b)     语音消息

                        result = MSG_TYPE_LEFT_VOICE;

                    }else if(dbChatMsg.type.equals(BASE_MSG_TYPE_FILE)){//	c)     文件消息

                        result = MSG_TYPE_LEFT_FILE;

                    }else if(dbChatMsg.type.equals(BASE_MSG_TYPE_VIDEO)){

                        result = MSG_TYPE_LEFT_VIDEO;

                    }
                    else if(dbChatMsg.type.equals(BASE_MSG_TYPE_LINK)){                   //	d)     链接消息

                        result = MSG_TYPE_LEFT_LINK;
                    }
                    else if(dbChatMsg.type.equals(BASE_MSG_TYPE_SYS)){

                        result = MSG_TYPE_TIP;
                    }
                    else{

                        // An unknown type from the other side also returns MSG_TYPE_NOT_SUPPORT
                        // here. MSG_TYPE_LEFT_NOT_SUPPORT is used only when isChatMsg rejects the
                        // row.
                        result = MSG_TYPE_NOT_SUPPORT; //e)     其他消息统一为不支持的消息

                    }

                }
            }

        }else{  //不支持的消息类型

            // Rows outside the chat type list get a side-specific id: 21 for the own side and 18
            // for the other side.
            if(isRightMsg)
                result = MSG_TYPE_NOT_SUPPORT;
            else
                result = MSG_TYPE_LEFT_NOT_SUPPORT;
        }

        return result;
    }

    private static Long getSKUPid(String skuUrl){
        try {
            int start = skuUrl.indexOf("?sku=");
            if(start <= 0){
                return 0l;
            }
            // After the cut at the marker, offset 5 is the length of ?sku=, and the first & found
            // is the one that ends the value.
            skuUrl=skuUrl.substring(start);
            int end = skuUrl.indexOf("&");
            if(end > 0){
                skuUrl = skuUrl.substring(5,end);
            }else{
                skuUrl = skuUrl.substring(5);
            }
            return Long.valueOf(skuUrl);
        }catch (Exception e){
            return 0l;
        }
    }

    /**
     * Same classification as the pin-based overload, except that the caller supplies the side.
     * There is no sys branch, so a sys type falls through to MSG_TYPE_NOT_SUPPORT on both sides.
     */
    public static int getMsgType(TbChatMessages dbChatMsg,boolean isRightMsg) {
        int result = MSG_TYPE_INVALID;
        if(isChatMsg(dbChatMsg)){
            if(dbChatMsg.type.equals(BASE_MSG_TYPE_TIP)){  //自定义消息类型
                result = MSG_TYPE_TIP;
            }else if(dbChatMsg.type.equals(CommonUtil.BASE_MSG_TYPE_SHAKE)){
                result = MSG_TYPE_SHAKE;
            }
            else{  //聊天消息类型

                //扫商品二维码，链接拦截
                preCheckMsgType(dbChatMsg);

                String url = dbChatMsg.content;
                boolean isSkuMsg = StringUtils.isSkuUrl(url);
                if(isSkuMsg){
                    //保留扫码链接原始信息
                    dbChatMsg.url = url;
                    //pid为空时从链接中解析
                    if(dbChatMsg.pid == 0)
                        dbChatMsg.pid = getSKUPid(dbChatMsg.url);
                }

                if(isRightMsg){

                    if(TextUtils.isEmpty(dbChatMsg.type)){
                        return MSG_TYPE_RIGHT_TEXT;
                    }

                    boolean isImsg = isImageMsg(dbChatMsg);
                    if(isImsg){      //	a)     图片消息
                        return MSG_TYPE_RIGHT_IMAGE;
                    }
                    //只含大表情时按图片消息显示
                    if(!TextUtils.isEmpty(dbChatMsg.content) && dbChatMsg.content != null){
                        boolean isOnlySamily = SmilyParser.getInstance().isOnlyBigSmily(dbChatMsg.content);
                        if(isOnlySamily)
                            return MSG_TYPE_RIGHT_IMAGE;
                    }
                    if(dbChatMsg.type.equals(BASE_MSG_TYPE_TEXT) || (dbChatMsg.content !=null
                            && (dbChatMsg.content.contains("#E-j") || dbChatMsg.content.contains("#E-b")))){

                        result = isSkuMsg?MSG_TYPE_RIGHT_LINK:MSG_TYPE_RIGHT_TEXT;

                    }else if(dbChatMsg.type.equals(BASE_MSG_TYPE_VOICE)){   //	b)     语音消息

                        result = MSG_TYPE_RIGHT_VOICE;

                    }else if(dbChatMsg.type.equals(BASE_MSG_TYPE_FILE)){  //	c)     文件消息

                        result = MSG_TYPE_RIGHT_FILE;

                    }else if(dbChatMsg.type.equals(BASE_MSG_TYPE_VIDEO)){  //	c)     视频消息

                        result = MSG_TYPE_RIGHT_VIDEO;

                    }else if (dbChatMsg.type.equals(BASE_MSG_TYPE_TEMPLATE)){
                        result = MSG_TYPE_TEMPLATE2;
                    }else if(dbChatMsg.type.equals(CommonUtil.BASE_MSG_TYPE_LINK)){

                        result = MSG_TYPE_RIGHT_LINK;

                    } else{

                        result = MSG_TYPE_NOT_SUPPORT; //d)     其他消息统一为不支持的消息

                    }

                }else{

                    if(TextUtils.isEmpty(dbChatMsg.type)){
                        return MSG_TYPE_LEFT_TEXT;
                    }

                   if(dbChatMsg.type.equalsIgnoreCase(BASE_MSG_TYPE_TEMPLATE)){
                        return MSG_TYPE_TEMPLATE2;
                   }
                    boolean isImsg = isImageMsg(dbChatMsg);
                    if(isImsg){//	a)     图片消息
                        return MSG_TYPE_LEFT_IMAGE;
                    }
                    //只含大表情时按图片消息显示
                    if(!TextUtils.isEmpty(dbChatMsg.content)){
                        boolean isOnlySamily = SmilyParser.getInstance().isOnlyBigSmily(dbChatMsg.content);
                        if(isOnlySamily)
                            return MSG_TYPE_LEFT_IMAGE;
                    }
                    if(dbChatMsg.type.equals(BASE_MSG_TYPE_TEXT) || (dbChatMsg.content !=null
                            && (dbChatMsg.content.contains("#E-j") || dbChatMsg.content.contains("#E-b")))){

                        result = isSkuMsg?MSG_TYPE_LEFT_LINK:MSG_TYPE_LEFT_TEXT;

                    }else if(dbChatMsg.type.equals(BASE_MSG_TYPE_VOICE)){//	b)     语音消息

                        result = MSG_TYPE_LEFT_VOICE;

                    }else if(dbChatMsg.type.equals(BASE_MSG_TYPE_FILE)){//	c)     文件消息

                        result = MSG_TYPE_LEFT_FILE;

                    }else if(dbChatMsg.type.equals(BASE_MSG_TYPE_VIDEO)){

                        result = MSG_TYPE_LEFT_VIDEO;

                    }else if(dbChatMsg.type.equals(BASE_MSG_TYPE_LINK)){//	d)     链接消息

                        result = MSG_TYPE_LEFT_LINK;

                    } else{

                        result = MSG_TYPE_NOT_SUPPORT; //e)     其他消息统一为不支持的消息

                    }

                }
            }

        }else{  //不支持的消息类型

            if(isRightMsg)
                result = MSG_TYPE_NOT_SUPPORT;
            else
                result = MSG_TYPE_LEFT_NOT_SUPPORT;
        }
        return result;
    }


    public static boolean isValidMsg(String myPin,TbChatMessages msgInfo){
        // Rejects rows with no sender. When content is null, a text row is deleted from myPin's
        // database and rejected, while a row of any other type is kept with content set to an
        // empty string.
        if(TextUtils.isEmpty(msgInfo.from2)){

            return false;
        }else{

            if(msgInfo.content == null){

                // The literal comes first in the comparison, so a null type counts as non-text and
                // the row is kept.
                if("text".equals(msgInfo.type)){

                    //删除内容为空的文本消息
                    ChatDbHelper.deleteChatMessages(myPin, msgInfo.msgid);

                    return false;
                }else{

                    msgInfo.content = "";
                }
            }

        }
        return true;
    }

    public static String  formatFileMsg(TbChatMessages dbChatMsg){
        // String.format with no arguments returns the literal label. This helper and the voice and
        // business-card helpers ignore the row they are given.
        final String content = String.format("[文件]");
        return content;
    }

    public static String  formatVoiceMsgContent(TbChatMessages dbChatMsg){
        final String content = String.format("[语音]");
        return content;
    }

    public static String  formatImageMsgContent(TbChatMessages dbChatMsg){
        // The dd_language resource supplies the locale label. A sticker's description is used only
        // for the four labels matched below; any other label keeps the generic picture text.
        String label = StringUtils.string(R.string.dd_language);
        final String translateString = StringUtils.string(R.string.ChatMessageSendUtils_picture);
        String content = translateString;
        // A plain image without a sticker always gets the localized picture label.
        if(dbChatMsg.sticker == null) {
            return content;
        }
        switch (label) {
            case "zh_CN":
               content = dbChatMsg.sticker.getDesc().getZh_CN();
                break;
            case "th_TH":
                content = dbChatMsg.sticker.getDesc().getTh_TH();
                break;
            case "id_ID":
                content = dbChatMsg.sticker.getDesc().getId_ID();
                break;
            case "en_US":
                content = dbChatMsg.sticker.getDesc().getEn_US();
                break;
        }

        return content;
    }

    public static String  formatBussinesCardMsgContent(TbChatMessages dbChatMsg){
        final String content = String.format("[名片]");
        return content;
    }
    /**
     * 格式原始消息类表显示文本
     * @param dbChatMsg
     * @return
     */
    public static String formatRawMsgContent(Context mContext ,TbChatMessages dbChatMsg)
    {
        // Delegates unchanged to formatRawMsgContent2.
        return formatRawMsgContent2(mContext,dbChatMsg);
    }

    public static String  formatRawRecentMsg(TbChatMessages dbChatMsg)
    {
        // Builds the recent-list preview. Voice and image rows get their labels; any other row's
        // content goes through SmilyParser.isIncludeSmiley, and that call's return value becomes
        // the preview.
        String content = dbChatMsg.content;
        String type = dbChatMsg.type;
        if (BASE_MSG_TYPE_VOICE.equals(type)) {

            content = formatVoiceMsgContent(dbChatMsg);
        }
        else if(isImageMsg(dbChatMsg)){

            content = formatImageMsgContent(dbChatMsg);
        }else{
            content = SmilyParser.getInstance().isIncludeSmiley(dbChatMsg.content);
        }
        return  content;
    }

    public static String  formatRawMsgContent2(Context context ,TbChatMessages dbChatMsg)
    {
        // Tries the branches in the order voice, image, link, video, template, and the first match
        // wins. A video row whose content holds a link therefore shows the link label. A row that
        // matches none keeps its raw content.
        String content = dbChatMsg.content;
        String type = dbChatMsg.type;
        if (BASE_MSG_TYPE_VOICE.equals(type)) {

            content = formatVoiceMsgContent(dbChatMsg);
        }
        else if(isImageMsg(dbChatMsg)){
            content = formatImageMsgContent(dbChatMsg);
        } else if(StringUtils.isHasLink(context, content)){  //发送链接地址
            content = StringUtils.string(context, R.string.ChatMessageSendUtils_link);
        }else if(BASE_MSG_TYPE_VIDEO.equals(type)){  //发送视频消息提示

            content = StringUtils.string(context, R.string.ChatMessageSendUtils_video);

        } else if (BASE_MSG_TYPE_TEMPLATE.equals(type)) {
            content = formatTemplateMsgContent(context,dbChatMsg);
        }
        return  content;
    }

    private static String formatTemplateMsgContent(Context context, TbChatMessages dbChatMsg){
        // Also stores the template's nativeId on the row as a side effect. Only red_packet gets
        // its own label; every other case, including a null context or row, gets the generic
        // template label.
        if(context == null || context.getResources() == null){
            return StringUtils.string(context, R.string.dd_last_text_template2);
        }
        if(dbChatMsg == null){
            return StringUtils.string(context, R.string.dd_last_text_template2);
        }
        if(dbChatMsg.template != null){
            dbChatMsg.nativeId = dbChatMsg.template.getNativeId();
        }
        String nativeId  = dbChatMsg.nativeId;
        if(TextUtils.equals(nativeId, "red_packet")){
            return StringUtils.string(context, R.string.dd_last_text_red_packet);
        }else{
            return StringUtils.string(context, R.string.dd_last_text_template2);
        }
    }

    /**
     * 获取显示在消息列表中显示文本
     * @param msgInfo
     * @return String
     */
    public static String formatRawMsgContentForMsg(Context context, TbChatMessages msgInfo)
    {
        // Conversation-list text: voice and image rows get labels, and every other row returns its
        // content unchanged. There is no link, video or template handling here, unlike
        // formatRawMsgContent2.
        String result = msgInfo.content;

        if (BASE_MSG_TYPE_VOICE.equals(msgInfo.type)) {

            result = CommonUtil.formatVoiceMsgContent(msgInfo);
        }
        else if (isImageMsg(msgInfo)){

            result = formatImageMsgContent(msgInfo);
        }
        else{ //text

            result = msgInfo.content;
        }

        return result;
    }

    public static String formtChatMsgContentToJSONString(String msgContent) {

        // Wraps the text as {"D": text}; getContentFromJSONString checks this key first.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("D", msgContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();

    }

    public static String formtWorkMateChatMsgContentToJSONString(String msgContent) {

        // Colleague chats use the lowercase key d, which getContentFromJSONString checks second.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("d", msgContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();

    }
    public static String getContentFromJSONString(String content){

        // Returns null for empty input. A body with D returns that text. A body with d returns its
        // text, with two exceptions: text starting with #A becomes a transfer notice built from
        // pin, and a body with fN becomes the transfer-with-reason text. Input that is not JSON,
        // or has neither key, comes back as it was.
        if(TextUtils.isEmpty(content)){
            return null;
        }

        try {

            JSONObject json = new JSONObject(content);
            if (isJsonValid(json, "D")) {

                content = json.getString("D");

            } else if(isJsonValid(json, "d")) {
                String text = json.getString("d");
                if (!TextUtils.isEmpty(text) && text.startsWith("#A")) {
                    text = "用户"+json.getString("pin")+"已成功转接";
                }
                // The presence of fN selects the reason form, but its arguments are read from the
                // f, pin and r keys. If any of them is missing, the exception goes to the catch
                // below and content stays the raw input; the same happens when pin is missing in
                // the #A case.
                if (isJsonValid(json, "fN")) {
                    //转接原因
                    String fN = json.getString("f");
                    String tn = json.getString("pin");
                    String r = json.getString("r");
                    content = String.format(StringUtils.string(R.string.chat_transfer_in_with_reason),fN,tn,r);
                } else {
                    content = text;
                }
            }
        } catch (JSONException e) {

        }


        // Parsed results and raw input both pass through replaceHtmlChars, so even a JSON parse
        // failure gets that replacement.
        if (!TextUtils.isEmpty(content))
            content = StringUtils.replaceHtmlChars(content);
        return content;
    }
    public static boolean isJsonValid(JSONObject json, String key) {

        // True exactly when get finds the key, because get throws JSONException for a missing key.
        boolean result = true;
        try {

            json.get(key);
        } catch (JSONException e) {

          result = false;
        }

        return result;

    }

    public static String getStateTextByState(String accountStatus) {
        // Maps the text codes 1, 6, 2, 3, 4 and 0 to online, away, busy, do not disturb, invisible
        // and offline. Empty, null or any other code gives an empty string.
        if (TextUtils.isEmpty(accountStatus)) {
            return "";
        }
        String stateText = "";
        if (accountStatus.equals("1")) {
            stateText = "在线";
        } else if (accountStatus.equals("6")) {
            stateText = "离开";
        } else if (accountStatus.equals("2")) {
            stateText = "繁忙";
        } else if (accountStatus.equals("3")) {
            stateText = "请勿打扰";
        }  else if (accountStatus.equals("4")) {
            stateText = "隐身";
        } else if (accountStatus.equals("0")) {
            stateText = "离线";
        }
        return stateText;
    }

    public static boolean IsCustomerOnline(IepCStatus.CStatus cStatus) {

        // The customer is online if any one of the PC, mobile or web statuses is non-empty and is
        // neither off nor hide. All three must be empty, off or hide for the result to be false.
        return (!TextUtils.isEmpty(cStatus.pcStatus) && !cStatus.pcStatus.equals("off") && !cStatus.pcStatus.equals("hide")) ||
                (!TextUtils.isEmpty(cStatus.mobileStatus) && !cStatus.mobileStatus.equals("off") && !cStatus.mobileStatus.equals("hide")) ||
                (!TextUtils.isEmpty(cStatus.webStatus) && !cStatus.webStatus.equals("off") && !cStatus.webStatus.equals("hide"));
    }

    public static boolean IsCustomerOnline(String stauts) {

        // Empty text, 4 and 0 mean not online; every other code, unknown ones included, means
        // online.
        return !TextUtils.isEmpty(stauts)&&!stauts.equals("4")&&!stauts.equals("0");
    }

    /**
     * 状态兼容
     * 0：离线
     * 1：在线
     * 2：繁忙
     * 3：请勿打扰
     * 4：隐身
     * 6：离开
     *
     * @param status
     * @return
     */
    public static int formatCustomerStatus(String status) {
        // Parses the code into an int. Null, empty or non-numeric text such as "4.0" gives 0, the
        // offline code in the table above.
        int s_status = 0;
        if (TextUtils.isEmpty(status)) {
            return s_status;
        }
        try {
            s_status = Integer.valueOf(status);
        } catch (Exception e) {
            return s_status;
        }
        return s_status;
    }

    public static String formatAppPin(String inputPin, String app) {
        // Returns null when either input is empty.
        if (TextUtils.isEmpty(inputPin) || TextUtils.isEmpty(app)) {
            return null;
        }
        final String jimPin = inputPin.toLowerCase();
        // Lowercases the pin and appends _app unless the lowercased pin already contains the app
        // text. Example: ABC with app xyz gives abc_xyz, and abc_xyz stays abc_xyz. The app itself
        // is not lowercased, so an upper-case app is never found in the lowercased pin.
        return jimPin.contains(app) ? jimPin : jimPin + "_" + app;
    }

    public static String formatGidPin(String inputPin, String app) {
        if (TextUtils.isEmpty(inputPin) || TextUtils.isEmpty(app)) {
            return null;
        }
        // Puts the app first: app xyz with pin G1 gives xyz_g1. Empty input gives null.
        return app + "_" + inputPin.toLowerCase();
    }

    /**
     * 消息接收方的pin是否以app结尾
     *
     * @param tbMessage
     * @return true，false
     */
    public static boolean isMsgToHasApp(TbChatMessages tbMessage, String app) {
        if (tbMessage == null || TextUtils.isEmpty(app)) {
            return false;
        }

        if (tbMessage.to == null) {
            return false;
        }

        String to_pin = tbMessage.to.pin;
        if (TextUtils.isEmpty(to_pin)) {
            return false;
        }
        // A plain suffix test on the decoded receiver object to, not on to2. A pin like abcxyz
        // also ends with xyz, even without an underscore.
        return to_pin.endsWith(app);
    }

    public static String getPinFromAppPin(String inputPin, String app) {
        if (TextUtils.isEmpty(inputPin) || TextUtils.isEmpty(app)) {
            return null;
        }
        app = "_" + app;
        // Removes every occurrence of _app, not only a trailing one: abc_xyz with xyz gives abc.
        // Empty input returns null here, while getPinFromAppPinAtApp returns the input.
        return inputPin.replace(app, "");
    }

    public static String getPinFromAppPinAtApp(String inputPin, String app) {
        if (TextUtils.isEmpty(inputPin) || TextUtils.isEmpty(app)) {
            return inputPin;
        }
        // The character before the last occurrence of app is taken as the separator and dropped
        // along with it. Example: abc_xyz with xyz has lastIndexOf 4, so index is 3 and the result
        // is abc. If app is missing (-1 - 1 = -2) or starts the pin (index -1), the pin comes back
        // unchanged.
        int index = inputPin.lastIndexOf(app) - 1;

        return index >= 0 ? inputPin.substring(0, index) : inputPin;
    }

    public static void computerImageViewSize(TbChatMessages message) {

        // Sizes an image bubble from the local thumbnail file: it reads the pixel size, scales it
        // with computerDisplaySize, and derives a thumbnail_url when the message has a url but no
        // thumbnail_url. Does nothing when ThumbnailPath is empty or the file is absent, and any
        // exception is swallowed.
        if (!TextUtils.isEmpty(message.ThumbnailPath)) {
            try {
                final int[] size = getBtimapWidthAndHeight(message.ThumbnailPath);
                if (null != size) {
                    System.out.println(String.format("image message->fillImgMsg->加入到界面中时格式化数据.size.width=%d # height=%d",size[0],size[1]));
                    PointF displaySize = CommonUtil.computerDisplaySize(size[0], size[1]);
                    message.thumbWidth = (int) displaySize.x;
                    message.thumbHeight = (int) displaySize.y;
                    if (!TextUtils.isEmpty(message.url) && TextUtils.isEmpty(message.thumbnail_url)) {
                        message.thumbnail_url = GenerateThumbnailUrl.splitUrl(message.url, message.thumbWidth, message.thumbHeight, message.app);
                    }
                    System.out.println(String.format("image message->fillImgMsg->加入到界面中时格式化数据.size.thumbnail_width=%d # thumbnail_height=%d", message.thumbWidth, message.thumbHeight));

                }
            } catch (Exception e) {
            }
        }
    }

    public static int[] getBtimapWidthAndHeight(String path) {

        // Returns {width, height} from a bounds-only decode that allocates no pixels. Returns null
        // when the path is empty or the file does not exist. A file that cannot be decoded still
        // yields an array holding whatever BitmapFactory left in outWidth and outHeight.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {

            int[] widhtHeight = new int[2];
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true; // 加上这句话，虽然不进行实际的加载图片，但可以获得图片的宽高
            BitmapFactory.decodeFile(path, option);
            int width = option.outWidth;
            int height = option.outHeight;
            widhtHeight[0] = width;
            widhtHeight[1] = height;
            return widhtHeight;
        }
        return null;
    }

    public static PointF computerDisplaySize(int width, int height) {

        PointF size = new PointF();
        int maxWidth = 0;
        int minWidth = 0;

        // Separates the shorter side from the longer one so that portrait and landscape images are
        // treated alike.
        if (width > height) {
            maxWidth = width;
            minWidth = height;
        } else {
            maxWidth = height;
            minWidth = width;
        }

        float minWidthRate = (float) AppConfig.THUMBNAIL_WIDTH / (float) minWidth;
        float maxWidthRate = (float) AppConfig.THUMBNAIL_HEIGHT / (float) maxWidth;
        // Uses the smaller of two rates, so the shorter side stops at THUMBNAIL_WIDTH or the
        // longer side at THUMBNAIL_HEIGHT, whichever comes first, and the aspect ratio is kept.
        // For 800x400 the rate is min(THUMBNAIL_WIDTH/400, THUMBNAIL_HEIGHT/800). The rate can
        // exceed 1, which enlarges small images, and results are truncated to whole pixels.
        float finalRate = Math.min(minWidthRate, maxWidthRate);
        size.x = (int) (width * finalRate);
        size.y = (int) (height * finalRate);
        return size;
    }

    /**
     * @param msgInfo
     * @return
     */
    public static TbChatMessages formatMessageType(TbChatMessages msgInfo) {

        // Fills thumbnail_url in place for image and video rows and returns the same object; rows
        // of other types pass through unchanged.
        if (CommonUtil.isImageMsg(msgInfo)) {
            CommonUtil.formatDownloadThumbnailUrl(msgInfo);
        } else if (BASE_MSG_TYPE_VIDEO.equals(msgInfo.type)) {  //视频消息,下载格式化地址
            CommonUtil.formatVideoThumbnailUrl(msgInfo);
        }

        return msgInfo;
    }

    /**
     * 构建消息群聊系统消息
     *
     * @param baseMsg
     * @return TbGroupChatMessage
     */
    public static TbGroupChatMessage groupSysMsgToTbChatMessages(BaseMessage baseMsg) {

        // Converts one decoded group event into a stored system row. Each case casts baseMsg to
        // the class that goes with its type string, so a mismatch throws ClassCastException. An
        // unlisted type leaves gid, app, content and mypin null, but the row is still built.
        TbGroupChatMessage msgInfo = new TbGroupChatMessage();
        String myPin = null;
        switch (baseMsg.type){
            case "group_invite":

                final down_get_group_invite msg = (down_get_group_invite) baseMsg;
                msgInfo.app_pin = msg.body.gid;
                msgInfo.gid = msg.body.gid;
                msgInfo.app = baseMsg.to.app;
                msgInfo.content = getGroupInviteContent(msg);
                myPin = baseMsg.to.pin;
                break;
            case "group_member_in":
                final down_group_member_in in = (down_group_member_in) baseMsg;
                msgInfo.app_pin = in.body.group.gid;
                msgInfo.gid = in.body.group.gid;

                // A member-in event may arrive without a receiver pin. In that case the sender's
                // pin and app become the row's mypin and app.
                if(baseMsg.to != null && !TextUtils.isEmpty(baseMsg.to.pin)){
                    myPin =baseMsg.to.pin;
                    msgInfo.app = baseMsg.to.app;
                }else{
                    myPin =baseMsg.from.pin;
                    msgInfo.app = baseMsg.from.app;
                }
                msgInfo.content = getGroupInContent(in);
                break;
            case "group_out":
                final down_group_out out = (down_group_out) baseMsg;
                msgInfo.app_pin = out.body.gid;
                msgInfo.app = baseMsg.to.app;
                msgInfo.gid = out.body.gid;
                msgInfo.content = getGroupOutContent(out);
                myPin = baseMsg.to.pin;
                break;
            case "group_admin_set":
                final down_get_group_admin_set admin = (down_get_group_admin_set) baseMsg;
                msgInfo.app_pin = admin.body.gid;
                msgInfo.app = baseMsg.to.app;
                msgInfo.gid = admin.body.gid;
                msgInfo.content = getGroupAdminSetContent(admin);
                myPin = baseMsg.to.pin;
                break;
            case "group_member_delete":
                final down_group_member_delete delete = (down_group_member_delete) baseMsg;
                msgInfo.app_pin = delete.body.gid;
                msgInfo.app = baseMsg.to.app;
                msgInfo.gid = delete.body.gid;
                msgInfo.content = getGroupDeleteContent(delete);
                myPin = baseMsg.to.pin;
                break;
            case "group_banned_post":
                final group_ban ban = (group_ban) baseMsg;
                msgInfo.app_pin = ban.body.gid;
                msgInfo.gid = ban.body.gid;
                msgInfo.app = baseMsg.to.app;
                msgInfo.content = getGroupBanContent(ban);
                myPin = baseMsg.to.pin;
                break;
        }

        // Common fields are filled after the switch. from2 reads baseMsg.from.pin, so every event
        // needs a sender. to2 is set to the chosen mypin, not to the receiver's pin.
        msgInfo.type = GROUP_MSG_TYPE_SYS;
        msgInfo.msgid = baseMsg.id;
        msgInfo.lang = StringUtils.string(R.string.dd_language);
        msgInfo.timestamp = baseMsg.timestamp;
        msgInfo.datetime = DateUtils.formatMsgTime(baseMsg.datetime);
        msgInfo.mypin = myPin;
        msgInfo.from =  baseMsg.from;
        msgInfo.from2 = baseMsg.from.pin;
        msgInfo.to = baseMsg.to;
        msgInfo.to2 = myPin;

        MessageUtil.setMessageReadState(msgInfo);

        return msgInfo;
    }

    private static String getGroupRoleByPin(String pin, String myPin, String gid) {
        // Looks up the member's role in the local group member table of account myPin. A missing
        // member or an empty role falls back to 2, which matches none of the 0 and 1 checks below,
        // so those texts come out null.
        final TbGroupUserInfo info = GroupUserService.queryGroupUser(myPin, gid, pin);
        if (info == null || TextUtils.isEmpty(info.role)) {
            return "2";//异常情况处理
        }
        return info.role;
    }

    private static String getGroupInviteContent(down_get_group_invite msg) {
        // More than three invitees selects the plural text. Either way, only the first three pins
        // are listed.
        if (msg.body.invitees.size() > 3) {
            return DDApp.getApplication().getString(R.string.dd_title_group_you_invite_somebodies_to_join_the_group_chat, getMembersPin(msg.body.invitees));
        } else {
            return DDApp.getApplication().getString(R.string.dd_title_group_you_invite_someone_to_join_the_group_chat, getMembersPin(msg.body.invitees));
        }
    }

    private static String getMembersPin(List<member> membersPin) {
        // Joins at most the first three pins with commas, e.g. a,b,c,d,e gives a,b,c. A null or
        // empty list gives null. The trailing comma is cut off at lastIndexOf.
        if (membersPin == null || membersPin.size() == 0) {
            return null;
        }

        final StringBuffer buffer = new StringBuffer();
        if (membersPin.size() > 3) {
            for (int i = 0; i < 3; i++) {
                buffer.append(membersPin.get(i).pin);
                buffer.append(",");
            }
        } else {
            for (member group_member : membersPin) {
                buffer.append(group_member.pin).append(",");
            }
        }

        return buffer.substring(0, buffer.lastIndexOf(","));
    }

    private static String getGroupInContent(down_group_member_in msg) {
        // A single invitee who is also the sender means that member joined on their own. Otherwise
        // the text names the inviter and up to three invitees, using the plural form above three.
        if (msg.body.invitees.size() == 1 && TextUtils.equals(msg.from.pin, msg.body.invitees.get(0).pin)) {
            return DDApp.getApplication().getString(R.string.dd_title_group_someone_join_the_group_chat, msg.body.invitees.get(0).pin);
        } else if (msg.body.invitees.size() > 3) {
            return DDApp.getApplication().getString(R.string.dd_title_group_somebody_invite_somebodies_to_join_the_group_chat,
                    msg.from.pin, getMembersPin(msg.body.invitees));
        } else {
            return DDApp.getApplication().getString(R.string.dd_title_group_somebody_invite_someone_to_join_the_group_chat,
                    msg.from.pin, getMembersPin(msg.body.invitees));
        }
    }

    private static String getGroupOutContent(down_group_out msg) {
        // No text when the sender equals the receiver; the row's content then stays null.
        if (!TextUtils.equals(msg.from.pin, msg.to.pin)) {
            return DDApp.getApplication().getString(R.string.dd_title_group_someone_exit_the_group_chat, msg.from.pin);
        }
        return null;
    }

    private static String getGroupAdminSetContent(down_get_group_admin_set msg) {
        // SET_OWNER has a single form. Admin changes use the "you" form when the sender equals the
        // receiver. Any other action gives null.
        switch (msg.body.action) {
            case "SET_OWNER":
                return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_been_set_as_owner, msg.body.uid.pin);
            case "ADD_ADMIN":
                if (TextUtils.equals(msg.from.pin, msg.to.pin)) {
                    return DDApp.getApplication().getString(R.string.dd_title_group_you_have_set_someone_as_administrator, msg.body.uid.pin);
                } else {
                    return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_been_set_as_administrator, msg.body.uid.pin);
                }
            case "DELETE_ADMIN":
                if (TextUtils.equals(msg.from.pin, msg.to.pin)) {
                    return DDApp.getApplication().getString(R.string.dd_title_group_you_have_canceled_someone_as_administrator, msg.body.uid.pin);
                } else {
                    return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_been_canceled_administrator, msg.body.uid.pin);
                }
        }
        return null;
    }

    private static String getGroupDeleteContent(down_group_member_delete msg) {
        // Names only the first removed member. If the receiver was removed, the text names the
        // remover's role. Otherwise the text is the "you removed" form when the receiver acted, or
        // else the role form. Roles other than 0 and 1 give null, as does an empty member list.
        List<member> mebmers = msg.body.mebmers;
        if (mebmers.size() == 0) {
            return null;
        }

        if (TextUtils.equals(mebmers.get(0).pin, msg.to.pin)) {
            String role = getGroupRoleByPin(msg.from.pin, msg.to.pin, msg.body.gid);
            if (TextUtils.equals(role, "0")) {
                return DDApp.getApplication().getString(R.string.dd_title_group_you_have_been_removed_out_of_group_chat, StringUtils.string(R.string.dd_title_group_owner));
            } else if (TextUtils.equals(role, "1")) {
                return DDApp.getApplication().getString(R.string.dd_title_group_you_have_been_removed_out_of_group_chat, StringUtils.string(R.string.dd_title_group_administrator));
            }
        } else {
            if (TextUtils.equals(msg.from.pin, msg.to.pin)) {
                return DDApp.getApplication().getString(R.string.dd_title_group_you_have_removed_someone_out_of_group_chat, mebmers.get(0).pin);
            } else {
                String role = getGroupRoleByPin(msg.from.pin, msg.to.pin, msg.body.gid);
                if (TextUtils.equals(role, "0")) {
                    return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_been_removed_out_of_group_chat, StringUtils.string(R.string.dd_title_group_owner), mebmers.get(0).pin);
                } else if (TextUtils.equals(role, "1")) {
                    return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_been_removed_out_of_group_chat, StringUtils.string(R.string.dd_title_group_administrator), mebmers.get(0).pin);
                }
            }
        }

        return null;
    }

    private static String getGroupBanContent(group_ban msg) {
        if (msg == null) {
            return null;
        }

        // Operations 1 and 3 use the all-silence texts, with the role form when someone else
        // acted. Operations 2 and 4 use the single-member texts naming the first member, but only
        // when the sender equals the receiver. Other operations and unmatched roles give null.
        switch (msg.body.operation) {
            case 1:
                if (TextUtils.equals(msg.from.pin, msg.to.pin)) {
                    return StringUtils.string(R.string.dd_title_group_you_have_set_all_silence);
                } else {
                    String role = getGroupRoleByPin(msg.from.pin, msg.to.pin, msg.body.gid);
                    if (TextUtils.equals(role, "0")) {
                        return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_set_all_silence, StringUtils.string(R.string.dd_title_group_owner));
                    } else if (TextUtils.equals(role, "1")) {
                        return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_set_all_silence, StringUtils.string(R.string.dd_title_group_administrator));
                    }
                }
                break;
            case 2:
                if (TextUtils.equals(msg.from.pin, msg.to.pin)) {
                    return DDApp.getApplication().getString(R.string.dd_title_group_you_have_set_someone_silence, msg.body.mebmers.get(0).pin);
                }
                break;
            case 3:
                if (TextUtils.equals(msg.from.pin, msg.to.pin)) {
                    return StringUtils.string(R.string.dd_title_group_you_have_canceled_all_silence);
                } else {
                    String role = getGroupRoleByPin(msg.from.pin, msg.to.pin, msg.body.gid);
                    if (TextUtils.equals(role, "0")) {
                        return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_canceled_all_silence, StringUtils.string(R.string.dd_title_group_owner));
                    } else if (TextUtils.equals(role, "1")) {
                        return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_canceled_all_silence, StringUtils.string(R.string.dd_title_group_administrator));
                    }
                }
                break;
            case 4:
                if (TextUtils.equals(msg.from.pin, msg.to.pin)) {
                    return DDApp.getApplication().getString(R.string.dd_title_group_you_have_canceled_someone_silence, msg.body.mebmers.get(0).pin);
                }
                break;
        }

        return null;
    }

    /**
     * 从接收到的消息中过来下载图片地址
     *
     * @param msgInfo
     * @return
     */
    public static void formatDownloadThumbnailUrl(final TbChatMessages msgInfo) {
        // Logs the row and reports an empty url or content, but carries on either way.
        LogUtils.i(TAG, "image message->fillImgMsg.entity=" + msgInfo.toString());
        LogUtils.i(TAG, "image message->fillImgMsg.raw-url=" + msgInfo.url);
        if (TextUtils.isEmpty(msgInfo.url)) {
            LogUtils.e(TAG, msgInfo.msgid + " empty message.url");
        }
        if (TextUtils.isEmpty(msgInfo.content)) {
            LogUtils.e(TAG, msgInfo.msgid + " empty message.content");
        }

        // When no url came with the message, it is extracted from the HTML content.
        if (TextUtils.isEmpty(msgInfo.url) && !TextUtils.isEmpty(msgInfo.content)) {
            final String temp = StringUtils.getUrlFromHtml(
                    AppConfig.getInst().mAppContext, msgInfo.content);
            msgInfo.url = temp;
            LogUtils.i(TAG, "image message->fillImgMsg.prase.url=" + msgInfo.url);
        }

        // 分割原图地址
        if (!TextUtils.isEmpty(msgInfo.url) && TextUtils.isEmpty(msgInfo.thumbnail_url)) {
            // Default square size. The cast applies to density + 0.5 before the multiplication, so
            // density 2.0 gives (int)2.5 = 2, times 100 = 200, and density 1.5 also gives 200. An
            // existing thumbnail_url is never overwritten.
            msgInfo.thumbWidth = (msgInfo.thumbHeight = (int) (AppConfig.getInst().getDensity() + 0.5) * 100);
            int realWidth = 0;
            int realHeight = 0;
            // Width and height arrive as strings. A null or non-numeric value throws
            // NumberFormatException and keeps the default square; only a positive pair is scaled.
            try {
                realWidth = Integer.parseInt(msgInfo.width);
                realHeight = Integer.parseInt(msgInfo.height);
            } catch (NumberFormatException e) {
                //ignore
            }
            if (realWidth > 0 && realHeight > 0) {
                PointF displaySize = CommonUtil.computerDisplaySize(realWidth, realHeight);
                msgInfo.thumbWidth = (int) (displaySize.x);
                msgInfo.thumbHeight = (int) (displaySize.y);
            }

            // The image thumbnail URL is built through FlavorsManager, while video thumbnails
            // below use GenerateThumbnailUrl directly.
            msgInfo.thumbnail_url = FlavorsManager.getInstance().splitThumbnailUrl(msgInfo.url, msgInfo.thumbWidth, msgInfo.thumbHeight, msgInfo.app);
        }
    }

    public static void formatVideoThumbnailUrl(final TbChatMessages msgInfo) {
        // 分割缩略图地址
        if (!TextUtils.isEmpty(msgInfo.thumbnail) && TextUtils.isEmpty(msgInfo.thumbnail_url)) {
            msgInfo.thumbWidth = (msgInfo.thumbHeight = (int) (AppConfig.getInst().getDensity() + 0.5) * 100);
            int realWidth = 0;
            int realHeight = 0;
            try {
                realWidth = Integer.parseInt(msgInfo.width);
                realHeight = Integer.parseInt(msgInfo.height);
            } catch (NumberFormatException e) {
                //ignore
            }
            if (realWidth > 0 && realHeight > 0) {
                PointF displaySize = CommonUtil.computerDisplaySize(realWidth, realHeight);
                msgInfo.thumbWidth = (int) (displaySize.x);
                msgInfo.thumbHeight = (int) (displaySize.y);
            }
            msgInfo.thumbnail_url = GenerateThumbnailUrl.splitUrl(msgInfo.thumbnail, msgInfo.thumbWidth, msgInfo.thumbHeight, msgInfo.app);
        }
    }

    /**
     * 格式化消息
     *
     * @param msgInfo
     */
    public static boolean checkAndFormatMsg(String myPin, TbChatMessages msgInfo) {

        final int msgType;

        // Returns false only for a null row. An invalid row (see isValidMsg) still returns true,
        // just without formatting. msg_type is read, not computed, so the row must be classified
        // before this call.
        if (msgInfo == null){

            return false;
        }

        if (isValidMsg(myPin, msgInfo)) {

            msgType = msgInfo.msg_type;

            switch (msgType) {

                case MSG_TYPE_RIGHT_IMAGE:
                case MSG_TYPE_LEFT_IMAGE:
                case MSG_TYPE_RIGHT_VIDEO:
                case MSG_TYPE_LEFT_VIDEO:
                    // Image and video bubbles are sized from the local thumbnail file.
                    computerImageViewSize(msgInfo);
                    break;

                case MSG_TYPE_RIGHT_TEXT:
                case MSG_TYPE_LEFT_TEXT:
                    //解析表情

                    final CharSequence msg =
                            StringUtils.parseSmily(msgInfo.content);
                    // When parseSmily returns null, the raw content is used, so smileyMsg is
                    // always assigned for text rows.
                    if(msg == null){

                        msgInfo.smileyMsg = msgInfo.content;
                    }else{
                        msgInfo.smileyMsg = msg;
                    }

                    break;
            }

        }

        return true;
    }

    private static void refreshUserInfo(String myPin, Info info){

        // A null info sends nothing. Otherwise app and pin are wrapped in a single-entry get_card
        // list and sent for this account.
        if (info == null) {
            return;
        }
        final ArrayList<get_card.Body> cards = new ArrayList<get_card.Body>();
        final get_card.Body body = new get_card.Body();
        body.app = info.app;
        body.pin = info.pin;
        cards.add(body);

        ServiceManager.getInstance().sendGetCard(myPin, cards);

    }

    public static void formatChatUserInfo(String myPin, TbChatMessages messages) {
        // Convenience form without a shared lookup map.
        formatChatUserInfo(myPin, messages, null);
    }

    public static void formatChatUserInfo(String myPin, TbChatMessages messages, HashMap<String, Info> users) {

        try {
            // Attaches userInfo for the sender. That is the account's own info for its own
            // messages, or a cached or placeholder entry when the message counts as a colleague's.
            // Otherwise it is customer info from the map, the waiter cache or a placeholder.
            // Exceptions are logged, not thrown.
            LogUtils.d(TAG, "执行formatChatUserInfo，myPin:"+myPin);

            if (messages == null) {
                return;
            }

            final String msgFrom2;//消息发送者的PIN
            msgFrom2 = pickMsgFrom2(messages);
            if (TextUtils.isEmpty(msgFrom2)) {
                LogUtils.e(TAG, "ERROR: 执行formatChatUserInfo，myPin:"+myPin+",from2 :"+msgFrom2);
                return;
            }

            // Writes the resolved pin back so that the checks below and later readers see a filled
            // from2.
            messages.from2 = msgFrom2;
            // Own messages are recognised by a case-insensitive pin comparison.
            if(messages.from2.equalsIgnoreCase(myPin)){//message is send by myself

                //发送的消息信息发送方为自己
                fillSelfUserInfo(myPin, messages);

                LogUtils.d(TAG, "return because message send by himself, myPin:"+myPin);
                return;

            } else {

                //消息的收发方都不是当前账号
                final boolean isCommenKefu = !LogicUtils.comparePins(myPin, messages.from2) && !LogicUtils.comparePins(myPin, messages.to2);
                // A message counts as a colleague's when neither side is this account, or when its
                // app equals this account's client app. Both cases fill colleague info and return.
                final boolean isSameKefuApp = ConfigCenter.getClientApp(myPin).equals(messages.app);
                final boolean isCommenKefuSession = isCommenKefu;
                if (isSameKefuApp|| isCommenKefuSession) { //message send by the same kefu app

                    fillOtherWaiterUserInfo(messages);

                    LogUtils.d(TAG, "return besause message send by other customers，myPin:"+myPin);
                    return;
                }
            }

            //就消息发送方处理
            fillCustomerUserInfo(myPin, messages,users);

        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    //消息发送者的PIN
    private static String pickMsgFrom2(TbChatMessages messages) {
        // Prefers the stored from2 and falls back to the decoded sender. It returns empty text
        // when neither exists, so the caller stops.
        if (!TextUtils.isEmpty(messages.from2)) {
            return messages.from2;
        }

        if (messages.from != null) {
            return messages.from.pin;
        }

        return "";
    }

    /**
     * 填充自己信息
     * 用于聊天页面点击头像使用
     */
    private static void fillSelfUserInfo(String myPin, TbChatMessages messages){

        // An unknown account leaves userInfo untouched. Without account details, a minimal Info is
        // built from the pin, the client app and the combined app pin.
        final Waiter myself = WaiterManager.getInstance().getWaiter(myPin);
        if(myself == null){
            return;
        }
        if(myself.getAccountInfo() == null ){

            final Info info = new Info();
            info.app = ConfigCenter.getClientApp(myPin);
            info.pin = myPin;
            info.app_pin = formatAppPin(info.pin, info.app);
            messages.userInfo = info;
        }else{
            messages.userInfo = myself.getAccountInfo().fillInfoByAccount();
        }


    }

    /**
     * 填充中介信息
     * 用于聊天页面点击头像使用
     */
    private static void fillOtherWaiterUserInfo(TbChatMessages messages){

        // Finds the waiter and its cache through the row's own mypin, not the myPin passed to
        // formatChatUserInfo.
        final String mypin = messages.mypin;
        final Waiter myWaiter = WaiterManager.getInstance().getWaiter(mypin);
        if(myWaiter == null){
            return;
        }

        //dict 找到中介
        final UserEntity waitUser = myWaiter.getCacheUser(formatAppPin(messages.from2,ConfigCenter.getClientApp(messages.from2)));
       // The cache key joins from2 with the client app configured for from2 itself. On a miss, a
       // placeholder is shown at once and stored under the same key so later rows hit the cache,
       // and a card request is sent to fetch the details.
       if(waitUser!=null){

           messages.userInfo = waitUser.fillChatUserInfo(waitUser);

       }else{

            //dict没有找到中介 new 一个中介，信息加入字典里，并且异步发送获取中介信息的包
            final Info info = new Info();
            info.app = ConfigCenter.getClientApp(messages.from2);
            info.pin = messages.from2;
            info.app_pin = formatAppPin(info.pin, info.app);
            messages.userInfo = info;

            final UserEntity user = new UserEntity(messages.mypin);
            user.setAppPin(info.app_pin).setAppType(info.app).setUserPin(info.pin);
            myWaiter.putUser(formatAppPin(messages.from2,ConfigCenter.getClientApp(messages.from2)), user);
            refreshUserInfo(messages.mypin,messages.userInfo);
        }
    }

    /**
     * 填充客户信息
     * 用于聊天页面点击头像使用
     */
    private static void fillCustomerUserInfo(String myPin, TbChatMessages messages,HashMap<String, Info> users){

        // An entry in the caller's map wins and is cloned, so later changes to this row's userInfo
        // do not reach the map's copy.
        if(users!=null && users.containsKey(messages.app_pin)){

            messages.userInfo = users.get(messages.app_pin).clone();

        }else{

            //dict 找到消息对象
            final Waiter myWaiter = WaiterManager.getInstance().getWaiter(myPin);
            if(myWaiter == null){
                LogUtils.d(TAG, "waiter is null!");
                return;
            }

           // Next comes the waiter cache, keyed by app_pin. On a miss, a placeholder using the
           // receiver pin to2 is cached. No card request is sent here, unlike the colleague path.
           final UserEntity entityfromDict =  myWaiter.getCacheUser(messages.app_pin);
            //优先从字典取
           if(entityfromDict!=null){
               messages.userInfo = entityfromDict.fillChatUserInfo(entityfromDict);

           }else{

                //dict没有找到消息对象 new 一个消息对象，信息加入字典里
               final Info info = new Info();
               info.app_pin = messages.app_pin;
               info.app = messages.app;
               info.pin = messages.to2;
               messages.userInfo = info;

               final UserEntity user = new UserEntity(myPin);
               user.setAppPin(info.app_pin).setAppType(info.app).setUserPin(info.pin);
               myWaiter.putUser(info.app_pin,user);
            }
            // Records the result in the caller's map so later rows of the same chat are served
            // from it.
            if(users !=null)
                users.put(messages.app_pin,messages.userInfo);
        }

    }

    /**
     * 格式化error code
     */
    public static String getMessageAtCode(final int code){

        // Only codes 1 and 3 have their own texts. Any other code, or an empty resource, is shown
        // as the number itself, e.g. 42 gives "42".
        String result = "";
        switch (code){

            case 1:
            {
                result = StringUtils.string(R.string.suceess);
            }
            break;
            case 3:
            {
                result = StringUtils.string(R.string.aid_invalidate);
            }
            break;

        }

        if(TextUtils.isEmpty(result)){
            result = String.valueOf(code);
        }

        return result;
    }

    public static String getHintMessageFromTBaseProtocol(TBaseProtocol baseProtocol){

        // No response object, or responseCode 0, means network failure. An HTTP-level success
        // gives the success text or the business-code text. Any other HTTP status is formatted
        // into fmt_http_error_code. An empty result falls back to the network failure text.
        String completeMsg = "";
        if(baseProtocol == null || baseProtocol.responseCode == 0){

            completeMsg = StringUtils.string(R.string.net_failed);

        }else{

            if(baseProtocol.netResponseSuccess()){

                if(baseProtocol.responseSuccess()){

                    completeMsg = StringUtils.string(R.string.suceess);
                }else{
                    completeMsg = getMessageAtCode(baseProtocol.code);
                }

            }else {

                completeMsg = StringUtils.stringWithFormat(R.string.fmt_http_error_code, new Object[]{baseProtocol.responseCode});
            }
        }

        if(TextUtils.isEmpty(completeMsg)){

            completeMsg = StringUtils.string(R.string.net_failed);

        }

        return completeMsg;
    }

    /**
     * 根据状态值返回状态标示
     *
     * @param accountStatus
     * @return
     */
    public static String getEnStatus(int accountStatus) {

        // Only 1, 3 and 6 have their own labels: chat, dnd and away. Every other value, busy 2 and
        // invisible 4 included, is reported as off.
        String stateText = "off";
        switch (accountStatus){

            case 1:{

                stateText = "chat";
            } break;

            case 3:{

                stateText = "dnd";
            } break;

            case 6:{
                stateText = "away";

            } break;
        }

        return stateText;
    }


    public static String getStateTextByState(int accountStatus) {

        // Numeric counterpart of the string version with the same labels. Code 5, negative codes
        // and codes above 6 give empty text.
        String stateText = "";
        switch (accountStatus){

            case 0:{

                stateText = "离线";

            } break;

            case 1:{

                stateText = "在线";
            } break;

            case 2:{

                stateText = "繁忙";

            } break;

            case 3:{

                stateText = "请勿打扰";
            } break;

            case 4:{

                stateText = "隐身";
            } break;
            case 6:{
                stateText = "离开";

            } break;

            default:
                break;
        }

        return stateText;
    }

    public static float getVoiceLayoutWith(float total,float chatSecond,float videoLength) {
        // The width grows linearly with chatSecond and reaches 80% of total when chatSecond equals
        // videoLength. Example: total 500, chatSecond 10, videoLength 60 gives 500 * 0.8 * 10 / 60
        // ≈ 66.7. Float division means a zero videoLength gives Infinity or NaN instead of an
        // exception.
        return total*0.8F*chatSecond/videoLength;
    }

    public static String getWorkMateStatus(int accountStatus){

        // These colleague labels differ from getStateTextByState: 3 reads as 挂起 (suspended) rather
        // than do not disturb, and 2, 4 and unknown codes all read as offline.
        String stateText = "离线";

        switch (accountStatus){

            case 0:
            default:{

                stateText = "离线";

            } break;

            case 1:{

                stateText = "在线";

            } break;

            case 3:{

                stateText = "挂起";
            } break;

            case 6:{
                stateText = "离开";

            } break;

        }
        return stateText;
    }

    public static boolean isShowGoodsInfo(long pid) {
        // Same pid filter as the two-argument form, without the order check.
        if (0 != pid && 100 != pid && 1000000000 != pid){

            return true;
        }
        return false;
    }

    public static boolean isShowOrderInfo(final long orderId) {
        // Zero and negative ids mean there is no order.
        return orderId > 0;
    }

    public static boolean isTipsMsg(int dataType) {

        boolean isTips = true;
        // 0, 1 and 1000 are the only values that are not tips; every other value, negatives
        // included, is a tip.
        if(dataType == 0
                || dataType == 1
                || dataType == 1000){

            isTips = false;
        }

        return isTips;
    }
}
