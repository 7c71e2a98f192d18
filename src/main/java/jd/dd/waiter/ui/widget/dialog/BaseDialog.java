/*
 * Shows a message dialog whose views are all created in the constructor, so every setter works
 * before or after show(); onCreate only stacks them vertically as title, message, text box and a
 * button row. The text box stays hidden until setEditText, and its edits reach whichever
 * TextChangeListener is set at that moment. Each button runs only the listener given to it, and
 * any closing of the dialog is left to that listener.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog with a title, a message, an optional text box and one or two buttons.
 */
public class BaseDialog extends Dialog {
    /** The positive button of a dialog with a text box: gets the text typed. */
    public interface OnEditTypePositiveClickListener {
        void onClick(String content);
    }

    /** Told the text of the box after each change. */
    public interface TextChangeListener {
        void afterTextChanged(String text);
    }

    private final TextView mTitle;
    private final TextView mMessage;
    private final EditText mEdit;
    private final Button mPositive;
    private final Button mNegative;
    private TextChangeListener mTextChangeListener;

    /**
     * Views are made here rather than in onCreate, because the setters write to them and may run
     * before the dialog is first shown.
     */
    public BaseDialog(Context context) {
        super(context);
        mTitle = new TextView(context);
        mMessage = new TextView(context);
        mEdit = new EditText(context);
        // Hidden by default, so a plain message dialog shows no empty box.
        mEdit.setVisibility(View.GONE);
        mPositive = new Button(context);
        mNegative = new Button(context);
        // One watcher is added for the dialog's lifetime; it reads mTextChangeListener on each
        // change, so setTextWatcher can swap or clear the listener at any time, and a null
        // listener means edits are ignored.
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTextChangeListener != null) {
                    mTextChangeListener.afterTextChanged(s.toString());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mTitle);
        root.addView(mMessage);
        root.addView(mEdit);
        LinearLayout buttons = new LinearLayout(getContext());
        // The negative button is added first, so it sits to the left of the positive one.
        buttons.addView(mNegative);
        buttons.addView(mPositive);
        root.addView(buttons);
        setContentView(root);
    }

    /** Whether back and a touch outside close the dialog. */
    public void setCancel(boolean cancelable) {
        // Both flags follow the one argument: false blocks both back and a touch outside.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    /** With a single button the negative one is hidden. */
    public void setSingleButton(boolean single) {
        mNegative.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
        // A null or empty message removes the line, so no blank gap stays between title and box.
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setTextWatcher(TextChangeListener listener) {
        mTextChangeListener = listener;
    }

    /** Shows the text box with its hint and first text. */
    public void setEditText(String hint, String content) {
        mEdit.setVisibility(View.VISIBLE);
        mEdit.setHint(hint);
        // setText fires afterTextChanged, so a listener set before this call already receives the
        // first content.
        mEdit.setText(content);
    }

    public void setEditPositiveButton(String text, final OnEditTypePositiveClickListener listener) {
        mPositive.setText(text);
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time; an empty box gives "".
                listener.onClick(mEdit.getText().toString());
            }
        });
    }

    public void setPositiveBtn(String text, View.OnClickListener listener) {
        mPositive.setText(text);
        // This writes the same button as setEditPositiveButton, so whichever of the two is called
        // last decides the click.
        mPositive.setOnClickListener(listener);
    }

    public void setNegativeBtn(String text, View.OnClickListener listener) {
        mNegative.setText(text);
        mNegative.setOnClickListener(listener);
    }
}
