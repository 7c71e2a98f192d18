/*
 * Presents a titled text-input dialog whose confirm button reports the entered text through
 * OnInputListener. The constructor sets the content view, which triggers onContentChanged to bind
 * the title, message, input and both buttons, so every setter works once the constructor returns.
 * A text watcher strips a fixed set of punctuation characters as the user types and enables
 * confirm only for non-blank input. Any button click dismisses the dialog, which also hides the
 * soft keyboard.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.waiter.util.InputMethodUtils;

public class InputDialog extends Dialog implements View.OnClickListener {

    private TextView mTitle;
    private TextView mContent;
    private EditText mInput;
    private Button mCancel, mConfirm;
    private OnInputListener mListener;
    /**
     * Length limit from setMaxLength; 0 means setCurrentPosition applies no limit.
     */
    private int mMaxCount;

    public InputDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dd_dialog_input);
        // Example: a 1080-pixel-wide display gives a window width of 1080 * 4 / 5 = 864 pixels.
        int width = (context.getResources().getDisplayMetrics().widthPixels * 4 ) / 5;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        dialogWindow.setAttributes(lp);
        // Clearing these flags lets the window take focus and work with the input method, so the
        // soft keyboard can appear for the EditText.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before dismissing so it does not stay open over the screen
        // beneath.
        InputMethodUtils.hideImm(getContext(), mInput);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        mTitle = (TextView) findViewById(R.id.title);
        mContent = (TextView) findViewById(R.id.content);
        mInput = (EditText) findViewById(R.id.input);
        mCancel = (Button) findViewById(R.id.cancel);
        mConfirm = (Button) findViewById(R.id.confirm);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Example: typing "a:b" yields "ab", which is written back with the cursor at 2.
                // That setText runs this method again, where nothing is removed, so it does not
                // loop. Both strings are trimmed first, so a trailing space alone leaves input
                // equal to result, and the space stays in the field.
                String input = charSequence.toString().trim();
                String result = input.replace(":", "").replace("/", "")
                        .replace("\\", "").replace("*", "")
                        .replace("?", "").replace("<", "")
                        .replace(">", "").replace("|", "")
                        .replace("：", "").replace("？", "").trim();
                //过滤设置的字段
                if (!input.equals(result)) {
                    mInput.setText(result);
                    mInput.setSelection(result.length());
                }

                // Confirm is enabled only when the trimmed text is non-empty, so the next edit
                // overrides any earlier setConfirmBtnEnable call.
                if (TextUtils.isEmpty(mInput.getText().toString().trim())) {
                    mConfirm.setEnabled(false);
                } else {
                    mConfirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    public void setConfirmBtnEnable(boolean enable) {
        mConfirm.setEnabled(enable);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        mTitle.setText(titleId);
    }

    public InputDialog setMessage(int msgId) {
        mContent.setText(msgId);
        return this;
    }

    public InputDialog setInputHint(int hintId) {
        mInput.setHint(hintId);
        return this;
    }

    /**
     * 设置输入提示语
     *
     * @param hint
     */
    public InputDialog setInputHint(String hint) {
        mInput.setHint(hint);
        return this;
    }

    /**
     * 设置输入框的内容
     *
     * @param content
     */
    public InputDialog setInputContent(String content) {
        mInput.setText(content);
        return this;
    }

    /**
     * 设置输入框光标跳转指定位置（根据文字长度和内容最大限定长度）
     *
     * @param currentIndex
     */
    public void setCurrentPosition(int currentIndex) {
        // Does nothing when the field is empty. Example: with text length 10, mMaxCount 8 and a
        // request for 12, the text length clamps it to 10 and then the limit clamps it to 8.
        if (mInput == null || mInput.length() == 0) {
            return;
        }
        int expectIndex = mInput.length();
        if (currentIndex > expectIndex) {
            currentIndex = expectIndex;
        }
        if (mMaxCount > 0 && currentIndex > mMaxCount) {
            currentIndex = mMaxCount;
        }
        mInput.setSelection(currentIndex);
    }

    /**
     * 全选EditText的内容
     */
    public void setContentSelected() {
        if (mInput != null) {
            mInput.selectAll();
        }
    }

    /**
     * 设置editText的inputType类型
     *
     * @param type
     * @return
     */
    public InputDialog setInputType(int type) {
        mInput.setInputType(type);
        return this;
    }

    /**
     * 设置输入监听器
     *
     * @param listener
     * @return
     */
    public InputDialog setOnInputListener(OnInputListener listener) {
        mListener = listener;
        return this;
    }

    public InputDialog setMaxLength(int maxLength) {
        mMaxCount = maxLength;
        // Replaces every existing input filter on the field with this single length filter.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    public void setCancelButtonText(String text) {
        if (mCancel != null) {
            mCancel.setText(text);
        }
    }

    public void setConfirmButtonText(String text) {
        if (mConfirm != null) {
            mConfirm.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        // Every button dismisses first; only confirm then passes the live Editable to the
        // listener, and cancel reports nothing.
        dismiss();
        if (v.getId() == R.id.confirm && mListener != null) {
            mListener.onInput(mInput.getText());
        }
    }

    public interface OnInputListener {
        void onInput(CharSequence input);
    }
}
