package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.view.View;

import dd.ddui.R;

import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;

/**
 * The contacts section of the search page: each contact's name with the keyword highlighted.
 */
public class SearchContactsExpandLayoutManager extends SearchExpandLayoutManager {

    public SearchContactsExpandLayoutManager(Context context, ExpandLinearLayout limitLayout, int limitCount) {
        super(context, limitLayout, limitCount);
    }

    @Override
    protected void bindDataAndView(Holder holder, SearchResultPojo pojo) {
        ImageLoader.getInstance().displayCircleImage(holder.avatar, pojo.getAvatar(), R.drawable.ic_dd_default_avatar);
        holder.name.setText(highLight(pojo.getNameByAppType()));
        holder.desc.setVisibility(View.GONE);
        holder.datetime.setText("");
    }
}
