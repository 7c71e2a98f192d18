/*
 * Keeps every notice in mAll and only those matching the current filter text in mShown, and every
 * list method reads mShown. setNotices replaces mAll and runs the filter again with the last
 * published text, so rows change only when publishResults swaps mShown and notifies the list.
 * Matching is a case-sensitive substring test on title or content, and an empty or null text keeps
 * all notices.
 */
package jd.dd.waiter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dd.ddui.R;
import jd.dd.database.framework.dbtable.TbNotice;

/**
 * The notices of a type: title, content and how long ago each came; filtered by a text the title
 * or content contains.
 */
public class NoticeListAdapter extends BaseAdapter implements Filterable {
    private final Context mContext;
    private List<TbNotice> mAll = new ArrayList<>();
    /**
     * Stays empty until the first filter result is published, so the list shows nothing before
     * that.
     */
    private List<TbNotice> mShown = new ArrayList<>();
    /**
     * Null at first, which makes the first setNotices keep every notice.
     */
    private CharSequence mFilterText;
    private Filter mFilter;

    public NoticeListAdapter(Context context) {
        mContext = context;
    }

    public void setNotices(List<TbNotice> notices) {
        mAll = notices == null ? new ArrayList<TbNotice>() : notices;
        // Filter runs performFiltering asynchronously, so getCount and getItem return the previous
        // rows until publishResults runs.
        getFilter().filter(mFilterText);
    }

    @Override
    public int getCount() {
        return mShown.size();
    }

    @Override
    public TbNotice getItem(int position) {
        return mShown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its three text views are looked up and refilled on every
        // bind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.dd_item_notice, parent, false);
        TbNotice notice = getItem(position);
        ((TextView) view.findViewById(R.id.notice_title)).setText(notice.title);
        ((TextView) view.findViewById(R.id.notice_content)).setText(notice.content);
        ((TextView) view.findViewById(R.id.notice_time)).setText(notice.createTime == null ? ""
                : DateUtils.getRelativeTimeSpanString(notice.createTime.getTime()));
        return view;
    }

    @Override
    public Filter getFilter() {
        if (mFilter != null) {
            return mFilter;
        }
        // Created lazily once and then reused, so every filter call goes through the same Filter
        // instance.
        mFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<TbNotice> result = new ArrayList<>();
                for (TbNotice notice : mAll) {
                    // Case matters: the text "pay" matches the title "Repayment", but "Pay" does
                    // not match "payment".
                    if (TextUtils.isEmpty(constraint) || contains(notice.title, constraint) || contains(notice.content, constraint)) {
                        result.add(notice);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Remembered so that the next setNotices applies the same text to the new notices.
                mFilterText = constraint;
                mShown = (List<TbNotice>) results.values;
                notifyDataSetChanged();
            }
        };
        return mFilter;
    }

    private static boolean contains(String text, CharSequence part) {
        // A null title or content never matches.
        return text != null && text.contains(part);
    }
}
