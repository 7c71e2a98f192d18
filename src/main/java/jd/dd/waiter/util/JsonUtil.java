/*
 * Picks locale-specific text for the app's current language, read from the dd_language string
 * resource, and maps that language to a numeric code. Image descriptions come from a JSON string
 * with a nested "desc" object keyed by locale, while coupon descriptions come from a bean's
 * per-language getters. Each method re-reads the resource on every call, so no state is shared.
 */
package jd.dd.waiter.util;

import android.text.TextUtils;

import dd.ddui.R;

import jd.dd.network.tcp.protocol.CardDataBean;

import org.json.JSONObject;

public class JsonUtil {
    /**
     * Codes returned by isLanguage; any language other than Thai, English or Indonesian maps to
     * LAUNAGE_ZH.
     */
    public static final int LAUNAGE_ZH = 1;// 中文
    public static final int LAUNAGE_TH = 2;
    public static final int LAUNAGE_ID = 3;// 印尼
    public static final int LAUNAGE_EN = 4;// 英文

    public static String parseImageDescrJson(String descr) {
        // Fallback returned when descr is empty, has no "desc" object, fails to parse, or the
        // language is none of the four listed.
        String content = StringUtils.string(R.string.dd_picture_image);
        if (TextUtils.isEmpty(descr)) {
            return content;
        }
        String language = StringUtils.string(R.string.dd_language);
        try {
            JSONObject jobj = new JSONObject(descr);
            JSONObject jInnerObj = jobj.optJSONObject("desc");
            if (jInnerObj == null) {
                return content;
            }
            // getString throws if the locale key is missing, and the catch then keeps content as
            // the fallback; for example, desc {"en_US":"x"} under zh_CN yields the default picture
            // text.
            switch (language) {
                case "zh_CN":
                    content = jInnerObj.getString("zh_CN");
                    break;
                case "th_TH":
                    content = jInnerObj.getString("th_TH");
                    break;
                case "en_US":
                    content = jInnerObj.getString("en_US");
                    break;
                case "id_ID":
                    content = jInnerObj.getString("id_ID");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 判断是不是中文环境
     */
    public static boolean isChineseLanguage() {
        //1.获取项目中的当前语言。
        String language = StringUtils.string(R.string.dd_language);
        switch (language) {
            case "zh_CN"://zh_CN为中文
                return true;
            case "th_TH"://泰文
                return false;
            case "en_US"://英文
                return false;
            case "id_ID"://印尼文
                return false;
            default:
                return false;
        }
    }

    public static int  isLanguage() {
        //1.获取项目中的当前语言。
        String language = StringUtils.string(R.string.dd_language);
        switch (language) {
            case "th_TH"://泰文
                return LAUNAGE_TH;
            case "en_US"://英文
                return LAUNAGE_EN;
            case "id_ID"://印尼文
                return LAUNAGE_ID;
            default:
                // Unlike isChineseLanguage, unknown languages count as Chinese here.
                return LAUNAGE_ZH;
        }
    }
    public static String parseCouponDescrJson(CardDataBean.PortalDataBean.CardBean.DescBean descBean)
    {
        String language = StringUtils.string(R.string.dd_language);
        if (descBean==null)
        {
            return "";
        }
        switch (language) {
            case "zh_CN":
                return descBean.getZh();
            case "th_TH":
                return descBean.getTh();
            case "en_US":
                return descBean.getEn();
            case "id_ID":
                return descBean.getId();
            default:
                // Unknown languages give an empty string rather than any fallback text.
                return "";
        }
    }
}
