package com.meltatix.login.customeview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that keeps an external clear button in step with its focus and content. The button
 * shows only while the field has focus and holds text, and tapping it empties the field. The view
 * listens to its own text and focus changes and forwards focus changes to an optional callback.
 */
public class CustomerEditText extends AppCompatEditText
        implements TextWatcher, View.OnFocusChangeListener {

    // 清除按钮
    private View clearView;
    // 焦点状态
    private boolean focused;

    /**
     * Optional extra listener; it is told about every focus change after the clear button has been
     * bound.
     */
    private FocusChangeCallback focusChangeListener;

    public void setFocusChangeListener(FocusChangeCallback focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public CustomerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 绑定清除按钮，
    public void bindClearView(View clearView) {
        this.clearView = clearView;
        this.clearView.setOnClickListener(this::onClearClicked);
        // 只有获得焦点，且输入框内容不为空时，清除按钮才显示
        this.addTextChangedListener(this);
        this.setOnFocusChangeListener(this);
    }

    private void onClearClicked(View view) {
        // Emptying the text runs afterTextChanged, which then hides the button.
        this.setText("");
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // 只有获得焦点，且输入框内容不为空时，清除按钮才显示
        if (clearView != null) {
            // focused is updated only in onFocusChange, so text typed before any focus change
            // leaves the button hidden.
            if (focused && editable.length() > 0) {
                clearView.setVisibility(VISIBLE);
            } else {
                clearView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.focused = hasFocus;
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChanged(view, hasFocus);
        }
        if (clearView != null) {
            // Covers focus changes without edits: regaining focus while holding "abc" shows the
            // button, and losing focus hides it.
            if (hasFocus && getText().toString().length() > 0) {
                clearView.setVisibility(VISIBLE);
            } else {
                clearView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public interface FocusChangeCallback {
        void onFocusChanged(View view, boolean isFocus);
    }


}
