package jd.dd.waiter.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Texts of the IM UI's views: links in a text shown coloured and clickable, and texts shown only
 * when there is one.
 */
public class TextViewUtils {
    private static final Pattern LINK = Pattern.compile("(https?://|www\\.)[^\\s<>\"]+", Pattern.CASE_INSENSITIVE);

    /** Told the url of a link the user tapped. */
    public interface OnUrlClickListener {
        void onClick(String url);
    }

    /** Shows the text, else the text resource, else hides the view. */
    public static void setTextViewVisibleIfPossiable(TextView view, String text, int textRes) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else if (textRes != 0) {
            view.setText(textRes);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /** The text with its links as url spans. */
    public static CharSequence getLintText(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher m = LINK.matcher(text);
        while (m.find()) {
            spannable.setSpan(new URLSpan(m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Shows the text with its links in the colour; a tap on one tells the listener its url. */
    public static void setContentHttpPattern(TextView view, CharSequence text, final int color, final OnUrlClickListener listener) {
        if (view == null || text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher m = LINK.matcher(text);
        boolean found = false;
        while (m.find()) {
            found = true;
            final String url = m.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick(url);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(true);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
        if (found) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
