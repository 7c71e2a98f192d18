// Stand-in for JumpingBeans: appends three dots to a TextView's text that jump in turn (an animated baseline shift per
// dot) until stopJumping().
package net.frakbot.jumpingbeans;

import android.animation.ValueAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

public final class JumpingBeans {

    private static final int LOOP_MS = 1300;

    private final TextView textView;
    private final JumpingSpan[] spans;

    private JumpingBeans(TextView textView, JumpingSpan[] spans) {
        this.textView = textView;
        this.spans = spans;
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    /** Stops the dots and takes their animation off the text (the dots stay). */
    public void stopJumping() {
        CharSequence text = textView.getText();
        SpannableStringBuilder plain = new SpannableStringBuilder(text);
        for (JumpingSpan span : spans) {
            span.animator.cancel();
            plain.removeSpan(span);
        }
        textView.setText(plain);
    }

    /**
     * Only appendJumpingDots is offered here, while the library's Builder also has makeTextJump
     * and setLoopDuration; the loop stays fixed at 1300 ms.
     */
    public static final class Builder {

        private final TextView textView;
        private boolean appendDots;

        Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder appendJumpingDots() {
            appendDots = true;
            return this;
        }

        public JumpingBeans build() {
            SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());
            JumpingSpan[] spans = new JumpingSpan[appendDots ? 3 : 0];
            for (int i = 0; i < spans.length; i++) {
                int start = text.length();
                text.append('.');
                spans[i] = new JumpingSpan(textView, i * LOOP_MS / 6);
                text.setSpan(spans[i], start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(text);
            return new JumpingBeans(textView, spans);
        }
    }

    /** One dot: its baseline follows an animator looping from 0 up to a third of the text height and back. */
    static final class JumpingSpan extends MetricAffectingSpan {

        final ValueAnimator animator;
        private int shift;

        JumpingSpan(final TextView view, int delay) {
            int height = (int) (view.getTextSize() / 3);
            animator = ValueAnimator.ofInt(0, -height, 0, 0);
            animator.setDuration(LOOP_MS);
            animator.setStartDelay(delay);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                shift = (Integer) a.getAnimatedValue();
                view.invalidate();
            });
            animator.start();
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            tp.baselineShift += shift;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.baselineShift += shift;
        }
    }
}
