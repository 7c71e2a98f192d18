/*
 * Binds contact search results using only the contact pin. It shows the avatar and the pin with
 * the keyword highlighted as the row title. The keyword from setKeyword must be non-empty, and
 * rows with null data or an empty pin are logged and left unbound.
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

public class SearchContactsNewAdapter extends BaseQuickAdapter<SearchResultPojo, BaseViewHolder> {

    private static final String TAG = "SearchContactsNewAdapter";

    /**
     * Highlight keyword applied to each pin. It takes effect for rows bound after it is set.
     */
    private String mKeyword;

    public SearchContactsNewAdapter(int layoutResId) {
        super(layoutResId);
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

        String avatar = data.getAvatar();
        ImageLoader.getInstance().displayCircleImage((ImageView) helper.getView(R.id.search_item_avatar), avatar, R.drawable.ic_dd_default_avatar);

        // No nickname or note is consulted, so a contact can only match visibly through its pin.
        SpannableString highText = DDTextUtils.highLightText(pin, mKeyword, getColor(R.color.dd_search_hight_light));
        helper.setText(R.id.search_item_name, highText);
    }

    private int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

}
