package jd.dd.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * Pinyin of Chinese names, for sorting and indexing group members.
 */
public class FirstLetterUtils {
    private static Transliterator sTransliterator;

    /** The text in Latin letters (Chinese as pinyin without tones), upper case. */
    public static synchronized String cn2py(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return sTransliterator.transliterate(text).replace(" ", "").toUpperCase();
    }
}
