package jd.dd.waiter.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jd.dd.DDApp;

/**
 * String helpers of the IM library (message text, picture labels, resources).
 */
public class StringUtils {
    /** Marker the review plugin puts in front of a text message. */
    public static final String YAOPING_TAG = "#E-yaoping";

    /** Urls of product (SKU) pages: a numeric product id as the page name, or as a sku parameter. */
    public static final List<Pattern> URL_SKU = Arrays.asList(
            Pattern.compile("https?://[^/\\s]+/(product/)?(\\d+)\\.html?"),
            Pattern.compile("https?://[^/\\s]+/item/view\\?sku=(\\d+)"));

    private static final Pattern PICTURE_LABEL = Pattern.compile("\\[img\\](.+?)\\[/img\\]");
    private static final Pattern SHOP_LABEL = Pattern.compile("\\[url\\](.+?)\\[/url\\]");
    private static final Pattern HTML_HREF = Pattern.compile("href\\s*=\\s*['\"]([^'\"]+)['\"]",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern LINK = Pattern.compile("(https?://|www\\.)[^\\s<>\"]+", Pattern.CASE_INSENSITIVE);
    private static final Pattern HTML_SRC = Pattern.compile("src\\s*=\\s*['\"]([^'\"]+)['\"]",
            Pattern.CASE_INSENSITIVE);

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String string(int resId) {
        return DDApp.getApplication().getString(resId);
    }

    public static String string(Context context, int resId) {
        return context.getString(resId);
    }

    public static String stringWithFormat(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static String stringWithFormat(int resId, Object... args) {
        return DDApp.getApplication().getString(resId, args);
    }

    public static boolean isStringEqualsIgnoreCase(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.equalsIgnoreCase(b);
    }

    public static boolean isStringNotEqualsIgnoreCase(String a, String b) {
        return !isStringEqualsIgnoreCase(a, b);
    }

    /** Whether the text is an http or https url. */
    public static boolean isGeneralHttp(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim().toLowerCase();
        return t.startsWith("http://") || t.startsWith("https://");
    }

    public static boolean isInteger(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.matches("-?\\d+");
    }

    /** Removes the review marker from a text message. */
    public static String trimYaoping(String content) {
        if (content == null) {
            return null;
        }
        return content.replace(YAOPING_TAG, "");
    }

    /** Whether the text holds a picture label {@code [img]url[/img]}. */
    public static boolean isIncludePictureLinkLable(String text) {
        return text != null && PICTURE_LABEL.matcher(text).find();
    }

    /** The url inside the first picture label, or the text itself when there is none. */
    public static String paresPictureLable(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = PICTURE_LABEL.matcher(text);
        return m.find() ? m.group(1) : text;
    }

    /** The first {@code src} attribute of an HTML fragment, or null. */
    public static String getUrlFromHtmlSrc(Context context, String html) {
        if (html == null) {
            return null;
        }
        Matcher m = HTML_SRC.matcher(html);
        return m.find() ? m.group(1) : null;
    }

    /** Whether the text holds a shop link label {@code [url]link[/url]}. */
    public static boolean isIncludeShopLinkLable(String text) {
        return text != null && SHOP_LABEL.matcher(text).find();
    }

    /** The link inside the first shop link label, or null when there is none. */
    public static String paresShopLable(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = SHOP_LABEL.matcher(text);
        return m.find() ? m.group(1).trim() : null;
    }

    /** Whether the text is the url of a product (SKU) page. */
    public static boolean isSkuUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (Pattern p : URL_SKU) {
            if (p.matcher(text.trim()).matches()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the text contains a web link. */
    public static boolean isHasLink(Context context, String text) {
        return text != null && LINK.matcher(text).find();
    }

    /** Turns the HTML entities of a text back into their characters. */
    public static String replaceHtmlChars(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /** The url of an HTML fragment: its first href, else its first src, else its first link. */
    public static String getUrlFromHtml(Context context, String html) {
        if (html == null) {
            return null;
        }
        Matcher m = HTML_HREF.matcher(html);
        if (m.find()) {
            return m.group(1);
        }
        String src = getUrlFromHtmlSrc(context, html);
        if (src != null) {
            return src;
        }
        m = LINK.matcher(html);
        return m.find() ? m.group() : null;
    }

    /** The text with its emoji codes shown as icons. */
    public static CharSequence parseSmily(String text) {
        return SmilyParser.getInstance().addSmileySpans(text);
    }

    /** Puts the text on the clipboard. */
    public static void copyContent(Context context, String text) {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(android.content.ClipData.newPlainText(null, text));
        }
    }

    /**
     * A price or amount as shown on a card: a decimal number loses its trailing zeros after the
     * point ("12.50" gives "12.5", "10.00" gives "10"); other text stays as it is, null gives "".
     */
    public static String splitString(String text) {
        if (text == null) {
            return "";
        }
        String value = text.trim();
        if (!value.matches("-?\\d+\\.\\d+")) {
            return value;
        }
        value = value.replaceAll("0+$", "");
        return value.endsWith(".") ? value.substring(0, value.length() - 1) : value;
    }

    /** The text, or "" for null. */
    public static String processNull(String text) {
        return text == null ? "" : text;
    }

    /** Whether the url or path names a GIF picture. */
    public static boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url.toLowerCase(java.util.Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.endsWith(".gif");
    }

    /** True when the text is empty or holds only blank characters. */
    public static boolean isAllBlankChar(String text) {
        return text == null || text.trim().isEmpty();
    }
}
