package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the search screens: a back button, then either a search box (mode 0) or a title
 * (mode 1), then a right button. Each change of the search box's text is a search.
 */
public class SearchTitleLayout extends LinearLayout {
    public static final int MODE_SEARCH = 0;
    public static final int MODE_TITLE = 1;

    private final TextView mLeftView;
    private final EditText mEditText;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnSearchListener mOnSearchListener;

    public SearchTitleLayout(Context context) {
        this(context, null);
    }

    public SearchTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftView = new TextView(context);
        mLeftView.setText("<");
        mLeftView.setPadding(24, 16, 24, 16);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setVisibility(GONE);
        addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mRightView = new TextView(context);
        mRightView.setPadding(24, 16, 24, 16);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search();
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        if (mOnSearchListener != null) {
            mOnSearchListener.onSearch(mEditText.getText().toString().trim());
        }
    }

    /** {@link #MODE_SEARCH} shows the search box, {@link #MODE_TITLE} the title. */
    public void setTitleMode(int mode) {
        mEditText.setVisibility(mode == MODE_TITLE ? GONE : VISIBLE);
        mTitleView.setVisibility(mode == MODE_TITLE ? VISIBLE : GONE);
    }

    /** Theme 3 is the light bar (white, dark text); others keep the default. */
    public void setTitleTheme(int theme) {
        if (theme == 3) {
            setBackgroundColor(Color.WHITE);
            mTitleView.setTextColor(Color.BLACK);
            mLeftView.setTextColor(Color.BLACK);
            mRightView.setTextColor(Color.BLACK);
        }
    }

    public void setTitleText(int resId) {
        mTitleView.setText(resId);
    }

    public void setRightText(int resId) {
        mRightView.setText(resId);
    }

    /** Puts the keyword in the search box (which searches it). */
    public void setKeyword(String keyword) {
        mEditText.setText(keyword);
        if (keyword != null) {
            mEditText.setSelection(keyword.length());
        }
    }

    public View getEditText() {
        return mEditText;
    }

    public void toggleRightVisible(boolean visible) {
        mRightView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void toggleLeftVisible(boolean visible) {
        mLeftView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        mLeftView.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        mRightView.setOnClickListener(listener);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        mOnSearchListener = listener;
    }

    public interface OnSearchListener {
        void onSearch(String keyword);
    }
}
