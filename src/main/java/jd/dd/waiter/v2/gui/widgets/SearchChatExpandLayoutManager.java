package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;

import dd.ddui.R;

import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;

/**
 * The chat history section of the search page: a conversation with one match shows that
 * message (keyword highlighted) and its time, one with more shows how many.
 */
public class SearchChatExpandLayoutManager extends SearchExpandLayoutManager {

    public SearchChatExpandLayoutManager(Context context, ExpandLinearLayout limitLayout, int limitCount) {
        super(context, limitLayout, limitCount);
    }

    @Override
    protected void bindDataAndView(Holder holder, SearchResultPojo pojo) {
        ImageLoader.getInstance().displayCircleImage(holder.avatar, pojo.getAvatar(), R.drawable.ic_dd_default_avatar);
        holder.name.setText(pojo.getNameByAppType());
        if (pojo.getMsgCount() == 1) {
            holder.datetime.setText(pojo.getDatetime());
            holder.desc.setText(highLight(pojo.getMsgContent()));
        } else {
            holder.datetime.setText("");
            holder.desc.setText(getString(R.string.dd_search_chat_more, pojo.getMsgCount()));
        }
    }
}
