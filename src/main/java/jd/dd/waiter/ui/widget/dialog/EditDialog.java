/*
 * Shows a text-entry dialog whose views are built in the constructor. Cancel and commit both
 * dismiss first and then tell the DialogClickListener, and commit passes the box's current text. A
 * LengthFilter set from mMax caps the input. A counter label of the form "length/max" is refreshed
 * after every edit and every change of max.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import dd.ddui.R;

/**
 * A dialog with a title, a text box (its text, hint and a count of at most max characters) and
 * cancel/commit buttons that hand the text to the listener.
 */
public class EditDialog extends Dialog {
    protected final TextView mTitle;
    protected final EditText mInput;
    protected final TextView mCount;
    protected final Button mCancel;
    protected final Button mCommit;
    private DialogClickListener mListener;
    /**
     * The default cap of 500 is applied by the constructor through setMaxCount.
     */
    private int mMax = 500;

    public EditDialog(Context context) {
        // Theme 0 leaves the choice of theme to Dialog's default.
        this(context, 0);
    }

    public EditDialog(Context context, int theme) {
        super(context, theme);
        mTitle = new TextView(context);
        mInput = new EditText(context);
        mCount = new TextView(context);
        mCancel = new Button(context);
        mCommit = new Button(context);
        mCancel.setText(R.string.dd_dialog_cancel);
        mCommit.setText(R.string.dd_dialog_ok);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first still leaves the box's text readable by the listener.
                dismiss();
                if (mListener != null) {
                    mListener.onCancleClick();
                }
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    // The text is read at click time, so an empty box gives "".
                    mListener.onCommitClick(mInput.getText().toString());
                }
            }
        });
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs for setMessage, since setText triggers the watcher, so the
                // counter always matches the box.
                updateCount();
            }
        });
        // This sets the filter and the first counter text ("0/500") before any text arrives.
        setMaxCount(mMax);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mTitle);
        root.addView(mInput);
        root.addView(mCount);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(mCancel);
        buttons.addView(mCommit);
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnClickListener(DialogClickListener listener) {
        mListener = listener;
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void setEditHint(String hint) {
        mInput.setHint(hint);
    }

    /** The text in the box. */
    public void setMessage(String message) {
        mInput.setText(message);
    }

    public void setCurrentPosition(int position) {
        // A position is clamped to the text length: with "abc" in the box, 10 selects at 3, the
        // end.
        mInput.setSelection(Math.min(position, mInput.length()));
    }

    public void setMaxCount(int max) {
        mMax = max;
        // setFilters replaces every filter of the box with this single cap; new typing or pasting
        // beyond max is cut.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        // The counter shows the new cap at once: 12 characters with max 200 reads "12/200".
        updateCount();
    }

    public void setEditMaxCount(int max) {
        setMaxCount(max);
    }

    public void toggleCountViewVisible(boolean visible) {
        mCount.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCancelButtonText(String text) {
        mCancel.setText(text);
    }

    private void updateCount() {
        // The count is in chars, the same unit LengthFilter uses.
        mCount.setText(mInput.length() + "/" + mMax);
    }
}
