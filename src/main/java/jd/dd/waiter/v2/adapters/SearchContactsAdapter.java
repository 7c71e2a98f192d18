/*
 * Binds contact search results in one of two modes. In normal mode (no member list, or no
 * context), it highlights the contact's display name, or the pin if that comes out empty. When the
 * keyword isn't in the name, it adds a label/value line for whichever other field matched. In
 * group-add mode (member list given to the constructor), each row shows nickname or pin plus a
 * formatted account line. Contacts already in the list are greyed and marked. Every row needs a
 * non-empty keyword and pin, or convert logs an error and returns.
 */
package jd.dd.waiter.v2.adapters;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import dd.chad.library.adapter.base.BaseQuickAdapter;
import dd.chad.library.adapter.base.viewholder.BaseViewHolder;
import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

public class SearchContactsAdapter extends BaseQuickAdapter<SearchResultPojo, BaseViewHolder> {

    private static final String TAG = "SearchContactsAdapter";

    private String mKeyword;
    /**
     * Pins of current group members. It is only set by the two-argument constructor, and when
     * non-null it switches convert into group-add mode.
     */
    private ArrayList<String> mGroupMemberList;

    public SearchContactsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SearchContactsAdapter(int layoutResId, ArrayList<String> groupMemberIds) {
        super(layoutResId);
        mGroupMemberList = groupMemberIds;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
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

        // Normal mode also runs when getContext() is null, even if a member list exists.
        if (mGroupMemberList == null || getContext() == null) {
            String avatar = data.getAvatar();
            ImageLoader.getInstance().displayCircleImage((ImageView) helper.getView(R.id.search_item_avatar), avatar, R.drawable.ic_dd_default_avatar);

            String nameByAppType = data.getNameByAppType();

            SpannableString highText = DDTextUtils.highLightText(nameByAppType, mKeyword, getColor(R.color.dd_search_hight_light));
            // Falls back to the pin when highlighting the display name yields empty text. The
            // description views are then hidden, since no secondary match is shown.
            if (TextUtils.isEmpty(highText)) {
                highText = DDTextUtils.highLightText(pin, mKeyword, getColor(R.color.dd_search_hight_light));
                helper.setText(R.id.search_item_name, highText);
                helper.setVisible(R.id.search_item_pre_desc, false);
                helper.setVisible(R.id.search_item_desc, false);
            } else {
                helper.setText(R.id.search_item_name, highText);

                // String.contains is case-sensitive. When the keyword appears verbatim in the
                // name, the name already shows the match, so the extra line is hidden.
                if (nameByAppType.contains(mKeyword)) {
                    helper.getView(R.id.search_item_pre_desc).setVisibility(View.GONE);
                    helper.getView(R.id.search_item_desc).setVisibility(View.GONE);
                } else {
                    // Asks the item which other field matched. first is the label and second is
                    // the matched value, which gets highlighted. A null pair hides both
                    // description views.
                    Pair<String, String> pair = data.getMatchedValue(getContext(), mKeyword);
                    if (pair == null) {
                        helper.setVisible(R.id.search_item_pre_desc, false);
                        helper.setVisible(R.id.search_item_desc, false);
                    } else {
                        String key = pair.first;
                        String value = pair.second;

                        SpannableString desc = DDTextUtils.highLightText(value, mKeyword, getColor(R.color.dd_search_hight_light));
                        helper.setVisible(R.id.search_item_pre_desc, true);
                        helper.setVisible(R.id.search_item_desc, true);
                        helper.setText(R.id.search_item_pre_desc, key);
                        helper.setText(R.id.search_item_desc, desc);
                    }
                }
            }
        } else {
            setGroupMemberAddState(helper, data, mKeyword);
        }
    }

    /**
     * Draws a row for picking group members. It marks existing members using mGroupMemberList,
     * which must be non-null here. Every branch sets visibility and text colour both ways, so
     * recycled rows never keep a previous row's member state.
     */
    private void setGroupMemberAddState(BaseViewHolder helper, SearchResultPojo data, String keyword) {
        String nickName = data.getNickname();
        // The pin is substituted into the account-number format resource, and the result becomes
        // the always-visible description line.
        String accountNumber = String.format(getString(R.string.dd_title_account_number), data.getContactsPin());
        String ddAccNo = data.getContactsPin();
        // Membership is an exact string match of the pin against the list entries.
        if (mGroupMemberList.contains(data.getContactsPin())) {
            helper.setVisible(R.id.search_item_exist_view, true);
            helper.setTextColor(R.id.search_item_name, Color.GRAY);
            helper.setVisible(R.id.search_item_state, true);
        } else {
            helper.setVisible(R.id.search_item_exist_view, false);
            helper.setTextColor(R.id.search_item_name, Color.BLACK);
            helper.setVisible(R.id.search_item_state, false);
        }
        // The name uses the field mKeyword while the other two use the keyword parameter. Both
        // hold the same value, because convert passes mKeyword in.
        SpannableString highName = DDTextUtils.highLightText(nickName, mKeyword, getColor(R.color.dd_search_hight_light));
        SpannableString highAccount = DDTextUtils.highLightText(accountNumber, keyword, getColor(R.color.dd_search_hight_light));
        SpannableString highPin = DDTextUtils.highLightText(ddAccNo, keyword, getColor(R.color.dd_search_hight_light));
        String avatar = data.getAvatar();
        ImageLoader.getInstance().displayCircleImage((ImageView) helper.getView(R.id.search_item_avatar), avatar, R.drawable.ic_dd_default_avatar);
        helper.setText(R.id.search_item_desc, highAccount);
        helper.setVisible(R.id.search_item_desc, true);
        helper.setVisible(R.id.search_item_pre_desc, false);
        // If the highlighted nickname is empty, the highlighted pin is shown as the name instead.
        if (!TextUtils.isEmpty(highName)) {
            helper.setText(R.id.search_item_name, highName);
        } else {
            helper.setText(R.id.search_item_name, highPin);
        }
    }

    private String getString(int id) {
        return StringUtils.string(id);
    }

    private int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

}
