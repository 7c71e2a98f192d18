/*
 * Binds chat-message search results like SearchChatAdapter, with two differences. The raw contact
 * pin is the row title, and the stored datetime value is shown as it is, without DateUtils
 * formatting. The keyword from setKeyword must be non-empty. Otherwise convert logs an error and
 * leaves the row untouched. A row with null data or an empty pin is also skipped.
 */
package jd.dd.waiter.v2.adapters;

import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;

import dd.chad.library.adapter.base.BaseQuickAdapter;
import dd.chad.library.adapter.base.viewholder.BaseViewHolder;
import dd.ddui.R;

import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

public class SearchChatNewAdapter extends BaseQuickAdapter<SearchResultPojo, BaseViewHolder> {

    private static final String TAG = "SearchChatNewAdapter";

    /**
     * Keyword highlighted in single-message rows. Changing it only affects rows bound afterwards.
     */
    private String mKeyword;

    public SearchChatNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public String getKeyword() {
        return mKeyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultPojo data) {

        if (data == null) {
            LogUtils.e(TAG, "ERROR: 参数不全。data is null");
            return;
        }

        if (TextUtils.isEmpty(mKeyword)) {
            LogUtils.e(TAG, "ERROR: 参数不全。mKeyword is null");
            return;
        }

        String pin = data.getContactsPin();
        if (TextUtils.isEmpty(pin)) {
            LogUtils.e(TAG, "ERROR: 参数不全。pin is null");
            return;
        }

        String avatar = data.getAvatar();
        ImageLoader.getInstance().displayCircleImage((ImageView) helper.getView(R.id.search_item_avatar), avatar, R.drawable.ic_dd_default_avatar);

        // The pin itself is the title. No note or nickname lookup is done here.
        helper.setText(R.id.search_item_name, pin);

        int msgCount = data.getMsgCount();
        if (msgCount == 1) {

            // The value goes straight to the view, so its stored form is what the user sees.
            helper.setText(R.id.search_item_datetime, data.getDatetime());

            String content = data.getMsgContent();
            SpannableString highText = DDTextUtils.highLightText(content, mKeyword, getColor(R.color.dd_search_hight_light));
            helper.setText(R.id.search_item_desc, highText);
        } else {
            // Reset so a recycled row doesn't keep the time from an earlier single-message
            // binding.
            helper.setText(R.id.search_item_datetime, "");
            // Rows with a count other than 1 (including 0) show the formatted count string in
            // place of message content.
            String countText = getString(R.string.dd_search_chat_more, data.getMsgCount());
            helper.setText(R.id.search_item_desc, countText);
        }
    }

    private int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

    /**
     * The varargs are forwarded to Resources.getString, which substitutes them into the resource's
     * format string.
     */
    private String getString(int resId, Object... formatArgs) {
        return getContext().getResources().getString(resId, formatArgs);
    }

}
