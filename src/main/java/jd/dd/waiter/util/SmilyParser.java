package jd.dd.waiter.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jd.dd.DDApp;
import jd.dd.waiter.R;

/**
 * The built-in emoji of the chat: each is a text code ("#E-s01") in the message that the UI shows
 * as its icon. Codes starting "#E-b" or "#E-j" are big emoji, sent alone and shown large.
 */
public class SmilyParser {
    private static final String BIG_PREFIX = "#E-b";
    private static final String BIG_PREFIX_2 = "#E-j";

    private static volatile SmilyParser sInstance;

    /** Emoji icon by code, in board order. */
    private final Map<String, Integer> mIcons = new LinkedHashMap<>();
    private final Pattern mPattern;

    /** One emoji of the board: its code and icon. */
    public static class SmilyEntry {
        public final String mText;
        public final int mIcon;

        public SmilyEntry(String text, int icon) {
            mText = text;
            mIcon = icon;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof SmilyEntry && TextUtils.equals(mText, ((SmilyEntry) o).mText);
        }

        @Override
        public int hashCode() {
            return mText == null ? 0 : mText.hashCode();
        }
    }

    private SmilyParser() {
        mIcons.put("#E-s01", R.drawable.dd_smily_smile);
        mIcons.put("#E-s02", R.drawable.dd_smily_laugh);
        mIcons.put("#E-s03", R.drawable.dd_smily_sad);
        mIcons.put("#E-s04", R.drawable.dd_smily_angry);
        mIcons.put("#E-b01", R.drawable.dd_smily_smile);
        mIcons.put("#E-b02", R.drawable.dd_smily_laugh);
        StringBuilder regex = new StringBuilder();
        for (String code : mIcons.keySet()) {
            if (regex.length() > 0) {
                regex.append('|');
            }
            regex.append(Pattern.quote(code));
        }
        mPattern = Pattern.compile(regex.toString());
    }

    public static SmilyParser getInstance() {
        if (sInstance == null) {
            synchronized (SmilyParser.class) {
                if (sInstance == null) {
                    sInstance = new SmilyParser();
                }
            }
        }
        return sInstance;
    }

    /** The small emoji of the board. */
    public List<SmilyEntry> getSmilyData() {
        List<SmilyEntry> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : mIcons.entrySet()) {
            if (!isBigCode(e.getKey())) {
                list.add(new SmilyEntry(e.getKey(), e.getValue()));
            }
        }
        return Collections.unmodifiableList(list);
    }

    private static boolean isBigCode(String code) {
        return code.startsWith(BIG_PREFIX) || code.startsWith(BIG_PREFIX_2);
    }

    /** The icon of the emoji the content consists of, or 0 when it is no known code. */
    public int getSmileyIdByContent(String content) {
        if (content == null) {
            return 0;
        }
        Integer id = mIcons.get(content.trim());
        return id == null ? 0 : id;
    }

    /** Whether the message is one big emoji and nothing else. */
    public boolean isOnlyBigSmily(String content) {
        if (content == null) {
            return false;
        }
        String code = content.trim();
        return isBigCode(code) && mIcons.containsKey(code);
    }

    /** The text of a message for a one-line summary: every emoji code becomes "[Emoji]". */
    public String isIncludeSmiley(String content) {
        if (TextUtils.isEmpty(content)) {
            return content == null ? "" : content;
        }
        Context context = DDApp.getApplication();
        String label = context == null ? "[Emoji]" : context.getString(R.string.dd_smily_summary);
        return mPattern.matcher(content).replaceAll(Matcher.quoteReplacement(label));
    }

    /** The text with each emoji code shown as its icon. */
    public CharSequence addSmileySpans(CharSequence text) {
        if (text == null) {
            return null;
        }
        SpannableString spannable = new SpannableString(text);
        Context context = DDApp.getApplication();
        if (context == null) {
            return spannable;
        }
        Matcher matcher = mPattern.matcher(text);
        while (matcher.find()) {
            Drawable drawable = context.getResources().getDrawable(mIcons.get(matcher.group()), null);
            int size = (int) (20 * context.getResources().getDisplayMetrics().density);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** The emoji code that ends the text (to delete it as a whole), or null. */
    public CharSequence getSmileyLastMacher(CharSequence cs) {
        if (cs == null) {
            return null;
        }
        String text = cs.toString();
        for (String code : mIcons.keySet()) {
            if (text.endsWith(code)) {
                return code;
            }
        }
        return null;
    }
}
