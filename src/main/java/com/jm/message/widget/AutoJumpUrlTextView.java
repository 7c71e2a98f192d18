/*
 * Makes links in a TextView open through WebLauncher and lets touches outside links fall through
 * to parent views. replaceUrlSpans must run after the text is set: it swaps every URLSpan for an
 * UrlClickableSpan over the same range. UrlLinkMovementMethod does the hit-testing. It finds the
 * clickable span under the finger, selects it on down, clicks it on up, and sets urlClicked on
 * this view. onTouchEvent clears urlClicked, lets the superclass dispatch to the movement method,
 * and with jumpEnabled returns only whether a link was hit. urlClicked is only set when
 * UrlLinkMovementMethod is the view's movement method.
 */
package com.jm.message.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdanor.web.util.WebLauncher;

/**
 * URL spans in this TextView open through WebLauncher. While jumpEnabled is on, touches that miss a
 * link are not consumed, so a parent view can still handle them.
 */
@SuppressLint("AppCompatCustomView")
public class AutoJumpUrlTextView extends TextView {
    /**
     * Written by UrlLinkMovementMethod during super.onTouchEvent and read straight after it within
     * the same event.
     */
    boolean urlClicked;
    boolean jumpEnabled = true;
    public AutoJumpUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset before each event so a link hit from an earlier event cannot make this event count
        // as consumed.
        urlClicked = false;
        boolean flag = super.onTouchEvent(event);

        // Only consume the touch when a link span handled it
        if(jumpEnabled){
            // Returning false on ACTION_DOWN when no link was hit means this view receives no
            // further events of that gesture, so a parent can handle the tap or scroll.
            return urlClicked;
        }
        return flag;
    }

    /**
     * Only works on Spannable text; plain text is left unchanged.
     */
    public void replaceUrlSpans(){
        CharSequence t = this.getText();
        if(t instanceof Spannable){
            int end = t.length();

            Spannable spannableContent = (Spannable)this.getText();
            URLSpan[] spans = spannableContent.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder ss;
            ss = new SpannableStringBuilder(t);
            // clearSpans drops every span on the copy, including non-URL styling, so only the
            // re-added link spans remain.
            ss.clearSpans();
            for (URLSpan span : spans) {
                // Each new span keeps the start and end of the URLSpan it replaces;
                // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end grow the span.
                ss.setSpan(new UrlClickableSpan(span.getURL()),spannableContent.getSpanStart(span),
                        spannableContent.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            this.setText(ss);
        }
    }

    private class UrlClickableSpan extends ClickableSpan {
        private String url;
        UrlClickableSpan(String url){
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            WebLauncher.open(widget.getContext(),url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the link colour from the superclass but removes the underline.
            ds.setUnderlineText(false);
        }
    }

    private Context context;

    /**
     * Reports no focusable content, so containers that consult hasFocusable treat this view as not
     * focusable even when a movement method makes it so.
     */
    @Override
    public boolean hasFocusable() {
        return false;
    }

    public static class UrlLinkMovementMethod extends LinkMovementMethod {

        /**
         * Created lazily without synchronization; getInstance is meant for the UI thread.
         */
        static UrlLinkMovementMethod instance;

        public static UrlLinkMovementMethod getInstance() {
            if (instance == null)
                instance = new UrlLinkMovementMethod();

            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            // Only down and up are hit-tested; move and other actions go straight to Touch for
            // scrolling.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Turns view coordinates into text-layout coordinates. For example, a touch at
                // x=120 with 20px total left padding and scrollX 0 looks up layout x=100.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Returns every clickable span covering the offset; only the first is acted on.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }

                    // Lets AutoJumpUrlTextView.onTouchEvent report the touch as consumed.
                    if (widget instanceof AutoJumpUrlTextView) {
                        AutoJumpUrlTextView nv = (AutoJumpUrlTextView) widget;
                        nv.urlClicked = true;
                    }

                    return true;
                } else {
                    // A miss clears any link selection and still lets Touch scroll. Returning
                    // false leaves the touch unhandled by a link.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);

                    return false;
                }
            }

            return Touch.onTouchEvent(widget, buffer, event);
        }
    }
}
