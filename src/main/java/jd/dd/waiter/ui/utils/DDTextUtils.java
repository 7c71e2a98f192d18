package jd.dd.waiter.ui.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Texts of the IM UI: typed names cleaned of symbols, and search keywords highlighted.
 */
public class DDTextUtils {

    /** The text without its symbols: only letters, digits, spaces, '_' and '-' stay. */
    public static String StringFilter(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[^\\p{L}\\p{N} _-]", "");
    }

    /** The text with each occurrence of the keyword (any case) in the colour. */
    public static SpannableString highLightText(String text, String keyword, int color) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return new SpannableString(text == null ? "" : text);
        }
        SpannableString spannable = new SpannableString(text);
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
