package jd.dd.waiter.ui.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import jd.dd.waiter.util.SmilyParser;

/**
 * The chat's text box: emoji codes pasted into it are shown as their emoji images
 * (SmilyParser); the text itself keeps the codes.
 */
public class EditeTextWithParseSmily extends AppCompatEditText {

    public EditeTextWithParseSmily(Context context) {
        super(context);
    }

    public EditeTextWithParseSmily(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditeTextWithParseSmily(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence pasted = clip.getItemAt(0).coerceToText(getContext());
                Editable text = getEditableText();
                int start = Math.max(0, getSelectionStart());
                int end = Math.max(start, getSelectionEnd());
                text.replace(start, end, SmilyParser.getInstance().addSmileySpans(pasted));
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
