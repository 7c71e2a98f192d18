/*
 * Shows system notices in a RecyclerView: title, content with clickable links, creation time and
 * an optional description line. setData and addData only append to the in-memory list, and sort
 * reorders it newest first. None of them notify the adapter, so callers must trigger a refresh
 * themselves. Link taps in the content and taps on the description go to the optional
 * OnSystemNoticeListener.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;

public class SystemNoticeAdapter extends RecyclerView.Adapter<SystemNoticeAdapter.Holder> {

    /**
     * Initialised at construction and never reassigned, so it is never null. It only grows through
     * setData and addData.
     */
    private List<TbNotice> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Optional. While it is null, URL and description taps do nothing.
     */
    private OnSystemNoticeListener mOnSystemNoticeListener;

    public SystemNoticeAdapter(Context context) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnSystemNoticeListener(OnSystemNoticeListener onSystemNoticeListener) {
        this.mOnSystemNoticeListener = onSystemNoticeListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.dd_item_system_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // A null entry returns early, so the holder keeps the texts and click listener from its
        // previous binding.
        final TbNotice data = mList.get(position);
        if (data == null) {
            return;
        }
        ViewUtils.setText(holder.title, data.title);
        ViewUtils.setText(holder.content, data.content);

        // Re-renders the content with links in the jm_0083FF colour. Any exception is swallowed,
        // leaving the plain content set just above.
        try {
            TextViewUtils.setContentHttpPattern(holder.content, data.content, mContext.getResources().getColor(R.color.jm_0083FF)
                    , new TextViewUtils.OnUrlClickListener() {
                        @Override
                        public void onClick(String url) {
                            if (mOnSystemNoticeListener != null) {
                                mOnSystemNoticeListener.onUrlClick(url);
                            }
                        }
                    });
        } catch (Exception e) {
            // ignore
        }
        Date time = data.createTime;
        if (time != null) {
            ViewUtils.setText(holder.time, DateUtils.date2String(time));
        } else {
            // The time is cleared explicitly so a recycled holder doesn't show the time of an
            // earlier notice.
            holder.time.setText("");
        }
        // The description line only appears for notices with a url. Its listener is removed when
        // hidden so a recycled view can't report a previous notice.
        if (TextUtils.isEmpty(data.url)) {
            holder.desc.setVisibility(View.GONE);
            holder.desc.setOnClickListener(null);
        } else {
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSystemNoticeListener != null) {
                        mOnSystemNoticeListener.onDescClick(data);
                    }
                }
            });
        }
    }



    /**
     * Appends rather than replaces, so calling it twice with the same list duplicates every
     * notice.
     */
    public void setData(List<TbNotice> data) {
        if (data != null) {
            mList.addAll(data);
        }
    }

    public void addData(TbNotice data) {
        if (data != null) {
            mList.add(data);
        }
    }

    public void sort() {
        if (mList == null || mList.size() == 0) {
            return;
        }
        // Newest first: for lhs at 10:00 and rhs at 09:00, rhs.compareTo(lhs) is negative, so lhs
        // sorts ahead of rhs.
        Collections.sort(mList, new Comparator<TbNotice>() {
            @Override
            public int compare(TbNotice lhs, TbNotice rhs) {
                // Notices without createTime are placed after those with one. If compareTo throws,
                // 1 is returned and lhs is placed after rhs.
                int ret = 1;
                try {
                    if (lhs.createTime == null || rhs.createTime == null) {
                        ret = (lhs.createTime == null ? 1 : 0) - (rhs.createTime == null ? 1 : 0);
                    } else {
                        ret = rhs.createTime.compareTo(lhs.createTime); // 降序
                    }
                } catch (Exception e) {
                    // ignore
                }
                return ret;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reflects the list directly, so appended or sorted data appears only after the
        // caller notifies the adapter.
        return mList.size();
    }

    /**
     * Caches the four text views of dd_item_system_notice, so binding doesn't repeat findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {

        private TextView time;
        private TextView title;
        private TextView content;
        private TextView desc;

        Holder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.item_system_notice_time_tv);
            title = (TextView) itemView.findViewById(R.id.item_system_notice_title_tv);
            content = (TextView) itemView.findViewById(R.id.item_system_notice_content_tv);
            desc = (TextView) itemView.findViewById(R.id.item_system_notice_deec_tv);
        }
    }

    /**
     * Receives taps forwarded by the adapter. onDescClick gets the whole notice whose description
     * was tapped, and onUrlClick gets the link text found in its content.
     */
    public interface OnSystemNoticeListener {
        void onDescClick(TbNotice data);

        void onUrlClick(String url);
    }
}
