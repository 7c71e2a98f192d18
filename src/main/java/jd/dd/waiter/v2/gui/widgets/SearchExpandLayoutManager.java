package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayoutManager;

/**
 * A section of the search page (rows of dd_item_search, the first few shown) that highlights the
 * keyword searched.
 */
public abstract class SearchExpandLayoutManager
        extends ExpandLinearLayoutManager<SearchResultPojo, SearchExpandLayoutManager.Holder> {
    private String mKeyword;

    public SearchExpandLayoutManager(Context context, ExpandLinearLayout limitLayout, int limitCount) {
        super(context, limitLayout, limitCount);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public String getKeyword() {
        return mKeyword;
    }

    @Override
    protected Holder bindViewHolder(View view) {
        Holder holder = new Holder();
        holder.avatar = view.findViewById(R.id.search_item_avatar);
        holder.name = view.findViewById(R.id.search_item_name);
        holder.desc = view.findViewById(R.id.search_item_desc);
        holder.datetime = view.findViewById(R.id.search_item_datetime);
        return holder;
    }

    /** text with every occurrence of the keyword in the highlight colour. */
    protected CharSequence highLight(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(mKeyword)) {
            return text == null ? "" : text;
        }
        SpannableString span = new SpannableString(text);
        int color = mContext != null ? getColor(R.color.dd_search_hight_light) : Color.BLUE;
        int from = text.indexOf(mKeyword);
        while (from >= 0) {
            span.setSpan(new ForegroundColorSpan(color), from, from + mKeyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = text.indexOf(mKeyword, from + mKeyword.length());
        }
        return span;
    }

    public static class Holder extends ExpandLinearLayoutManager.ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView desc;
        public TextView datetime;
    }
}
