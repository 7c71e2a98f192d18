/*
 * Binds chat-message search results into list rows. Each row shows the contact's avatar and a
 * display name picked by LogicHelper from the app type, note, nickname, account and pin. It then
 * shows either the single matching message, with its time and the keyword highlighted, or a count
 * of matching messages. setKeyword must be given a non-empty keyword before rows bind. Otherwise
 * convert logs an error and leaves the row as it was.
 */
package jd.dd.waiter.v2.adapters;

import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;

import dd.chad.library.adapter.base.BaseQuickAdapter;
import dd.chad.library.adapter.base.viewholder.BaseViewHolder;
import dd.ddui.R;

import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

public class SearchChatAdapter extends BaseQuickAdapter<SearchResultPojo, BaseViewHolder> {

    private static final String TAG = "SearchChatAdapter";

    /**
     * Keyword shared by every row. Rows already bound keep their old highlighting until convert
     * runs for them again.
     */
    private String mKeyword;

    public SearchChatAdapter(int layoutResId) {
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

        // Each early return leaves the recycled views holding whatever an earlier binding put
        // there, because nothing is cleared first.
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

        String name = LogicHelper.getNameByAppType(data.getContactsApp(), data.getNote(), data.getNickname(), data.getDdAccount(), pin);
        helper.setText(R.id.search_item_name, name);

        int msgCount = data.getMsgCount();
        // Only a count of exactly 1 shows message text. Any other count, including 0, takes the
        // summary branch.
        if (msgCount == 1) {
            String datetime = DateUtils.getTimeStr(getContext(), data.getDatetime());
            helper.setText(R.id.search_item_datetime, datetime);

            String content = data.getMsgContent();
            SpannableString highText = DDTextUtils.highLightText(content, mKeyword, getColor(R.color.dd_search_hight_light));
            helper.setText(R.id.search_item_desc, highText);

        } else {
            // Clearing the time here stops a recycled row from keeping the time of a
            // single-message row.
            helper.setText(R.id.search_item_datetime, "");

            // The count fills the format placeholder of the string resource, so a count of 3 is
            // formatted into that text.
            String countText = getString(R.string.dd_search_chat_more, msgCount);
            helper.setText(R.id.search_item_desc, countText);
        }
    }

    private int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

    /**
     * Resolves the text through StringUtils instead of this adapter's context.
     */
    private String getString(int id) {
        return StringUtils.string(id);
    }

    private String getString(int resId, Object... formatArgs) {
        return getContext().getResources().getString(resId, formatArgs);
    }

}
