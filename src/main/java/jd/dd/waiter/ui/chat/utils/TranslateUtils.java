/*
 * Sends chat text messages for translation and normalises their language tags. doChatTranslate
 * asks isNeedTranslate whether a message qualifies, then calls translate. translate rewrites the
 * message's lang, sends its id and content as a one-entry list through the service manager, and
 * marks it as loading. The TRANSLATE_ constants are the states stored in translateStatus, which
 * isNeedTranslate reads to avoid resending; replaceEM separately tidies variants of the "#E-s"
 * token.
 */
package jd.dd.waiter.ui.chat.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.up.chat_translate;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class TranslateUtils {
    /**
     * 正常状态
     */
    public static final int TRANSLATE_NORMAL = 0;
    /**
     * 开始翻译请求
     */
    public static final int TRANSLATE_LOADING = 1;
    /**
     * 翻译请求成功
     */
    public static final int TRANSLATE_SUCCEED = 2;
    /**
     * 翻译请求失败
     */
    public static final int TRANSLATE_FAILED = 3;

    /**
     * Read once when the class loads, so a later change of the flavour setting is seen only if
     * this field is reassigned.
     */
    public static boolean isOpenTranslate = UiFlavorsManager.getInstance().isOpenTranslate();
    /**
     * Locale.CHINA's language is the bare code "zh", with no region part.
     */
    public static final String targetLang = Locale.CHINA.getLanguage();

    public static void doChatTranslate(String app, TbChatMessages message, String targetLang) {
        doChatTranslate(app, message, targetLang, false);
    }

    public static void doChatTranslate(String app, TbChatMessages message, String targetLang, boolean force) {
        if (!isNeedTranslate(message, targetLang, force)) {
            return;
        }
        translate(app, message, targetLang);
    }

    public static void translate(String app, TbChatMessages message, String targetLang) {
        changeMessageLang(message);
        List<chat_translate.Msg> msgList = new ArrayList<>();
        chat_translate.Msg msg = new chat_translate.Msg();
        msg.id = message.msgid;
        msg.content = message.content;
        msgList.add(msg);
        // Set before sending, so a second non-forced call for the same message is refused while
        // the reply is pending.
        message.translateStatus = TRANSLATE_LOADING;
        ServiceManager.getInstance().sendChatTranslate(app, null, targetLang, msgList);
    }

    public static void changeMessageLang(TbChatMessages message) {
        if (message == null) {
            return;
        }
        if (TextUtils.isEmpty(message.lang)) {
            return;
        }
        // Matches on prefix only: "en-GB" becomes "en_US", and any other non-empty tag, such as
        // "ja", becomes "zh_CN".
        if (message.lang.startsWith("en")) {
            message.lang = "en_US";
        } else if (message.lang.startsWith("th")) {
            message.lang = "th_TH";
        } else if (message.lang.startsWith("id")) {
            message.lang = "id_ID";
        } else {
            message.lang = "zh_CN";
        }
    }

    public static boolean isNeedTranslate(TbChatMessages message, String targetLang, boolean force) {
        boolean isTranslate = isOpenTranslate && message != null && TextUtils.equals(message.type, "text") && !TextUtils.isEmpty(targetLang);
        if (force) {
            return isTranslate;
        } else {
            // Non-forced calls also need a language other than the target and a NORMAL or FAILED
            // status, so LOADING and SUCCEEDED messages are skipped while failed ones can be
            // retried.
            return isTranslate && !TextUtils.equals(message.lang, targetLang) && (TranslateUtils.TRANSLATE_NORMAL == message.translateStatus || TranslateUtils.TRANSLATE_FAILED == message.translateStatus);
        }

    }

    public static String replaceEM(String content) {
        try {
            // Only text containing one of the four variants is trimmed and rewritten; any other
            // text comes back unchanged.
            if (!TextUtils.isEmpty(content) && (content.contains("# E-s") || content.contains("# E-S") || content.contains("＃E-s") || content.contains("＃E-S"))) {
                content = content.trim();
                content = content.replaceAll("# E-s", "#E-s");
                content = content.replaceAll(" # E-s", "#E-s");
                content = content.replaceAll("# E-S", "#E-s");
                content = content.replaceAll(" # E-S", "#E-s");
                content = content.replaceAll("＃E-s", "#E-s");
                content = content.replaceAll("＃E-S", "#E-s");
            }
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
        return content;
    }
}
