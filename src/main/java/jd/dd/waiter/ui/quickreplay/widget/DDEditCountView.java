/*
 * Shows a live character count such as "12/1000" for an EditText found by resource id, and cuts
 * that EditText's text off at a maximum. Layout attributes supply the anchor id, an optional
 * format string and the maximum, which defaults to 1000. The anchor is looked up and this view
 * registered as its TextWatcher each time the view attaches to a window, and the watcher is
 * removed on detach. afterTextChanged then trims excess text and rewrites the count through
 * setCount.
 */
package jd.dd.waiter.ui.quickreplay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import dd.ddui.R;

/**
 * Used to display the current length of EditText.
 */

public class DDEditCountView extends AppCompatTextView implements TextWatcher {
	/**
	 * Resource id of the EditText to count; 0 means no anchor, and getAnchor then returns null.
	 */
	private int                     mEditViewId;
	private EditText                mAnchor;
	private String                  mCountFormatString;
	private int                     mMax;
	/**
	 * Reused for every count update and cleared before each rebuild.
	 */
	private SpannableStringBuilder  mSpannedStringBuilder;

	public DDEditCountView(Context context) {
		this(context, null);
	}

	public DDEditCountView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DDEditCountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context, attrs, defStyle);
	}

	private void setup(Context context, AttributeSet attrs, int defStyleAttrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DDEditCountView);
		mEditViewId = array.getResourceId(R.styleable.DDEditCountView_edit_count_anchor, 0);
		mCountFormatString = array.getString(R.styleable.DDEditCountView_edit_count_format);
		mMax = array.getInt(R.styleable.DDEditCountView_edit_count_max, 1000);
		array.recycle();

		mSpannedStringBuilder = new SpannableStringBuilder();
	}

	private EditText getAnchor() {
		if (mEditViewId == 0) {
			return null;
		}
		EditText anchor = null;
		ViewParent parent = getParent();
		int searchCount = 0;
		// Searches at most the three nearest ancestors and stops at the first match; for example,
		// a sibling EditText is found on the first step and one under the grandparent on the
		// second. The view found by the id must be an EditText, or the cast throws.
		while (searchCount++ < 3 && anchor == null && parent != null) {
			anchor = (EditText) ((ViewGroup)parent).findViewById(mEditViewId);
			parent = parent.getParent();
		}
		return anchor;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The lookup runs on every attach, so after onDetachedFromWindow has removed the watcher,
		// reattaching registers it again and refreshes the count from the current text length.
		initAnchorView();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (mAnchor != null) {
			mAnchor.removeTextChangedListener(this);
		}
	}

	private void initAnchorView() {
		mAnchor = getAnchor();
		if (mAnchor != null) {
			mAnchor.addTextChangedListener(this);
			setCount(mAnchor.length());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
	                              int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
	                          int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int length = s.length();

		// Deleting from s makes Android call afterTextChanged again, and that nested call, with
		// the length now equal to mMax, updates the count. With mMax at 1000, a paste reaching
		// 1005 characters is cut to 1000 and shows "1000/1000".
		if (s.length() > mMax) {
			s.delete(mMax, s.length());
			return ;
		}

		setCount(length);
	}

	private void setCount(int count) {
		mSpannedStringBuilder.clear();
		// Without a format the text is count/max, for example "12/1000"; otherwise the §count§ and
		// §max§ placeholders in the format are replaced and the result is rendered as HTML.
		if (TextUtils.isEmpty(mCountFormatString)) {
			mSpannedStringBuilder
					.append(String.valueOf(count))
					.append("/")
					.append(String.valueOf(mMax));
		} else {
			String temp = mCountFormatString
					.replaceAll("§count§", String.valueOf(count))
					.replaceAll("§max§", String.valueOf(mMax));
			mSpannedStringBuilder.append(Html.fromHtml(temp));
		}
		setText(mSpannedStringBuilder);
	}

	/**
	 * 设置显示的最大字符数
	 */
	public void setCountMax(int countMax) {
		int count = mAnchor != null ? mAnchor.length() : length();
		// Values of 0 or less, or below count, are ignored. Here count is the length of the
		// anchor's text, or of this view's own text when there is no anchor.
		if (countMax <=0 || countMax < count) {
			return;
		}

		// Repeats setCount's formatting with the current count, so the new maximum shows at once.
		mMax = countMax;
		mSpannedStringBuilder.clear();
		if (TextUtils.isEmpty(mCountFormatString)) {
			mSpannedStringBuilder
					.append(String.valueOf(count))
					.append("/")
					.append(String.valueOf(mMax));
		} else {
			String temp = mCountFormatString
					.replaceAll("§count§", String.valueOf(count))
					.replaceAll("§max§", String.valueOf(mMax));
			mSpannedStringBuilder.append(Html.fromHtml(temp));
		}
		setText(mSpannedStringBuilder);
	}

	public void setMax(int max){
		// Only stores the limit: the display is not redrawn until the next setCount, and unlike
		// setCountMax there is no check against the current length.
		mMax = max;
	}
}
