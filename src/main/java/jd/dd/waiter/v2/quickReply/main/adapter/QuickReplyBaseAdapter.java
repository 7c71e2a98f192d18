/*
 * Generic RecyclerView adapter base that owns the backing list, the context, and a LayoutInflater
 * built once from that context. addBatch, addItem and clear change only the list and send no
 * change notification. Callers must call a notify method afterwards for the RecyclerView to
 * redraw.
 */
package jd.dd.waiter.v2.quickReply.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickReplyBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> mTList;

    private Context        mContext;
    private LayoutInflater mInflater;

    public QuickReplyBaseAdapter(Context applicationContext) {
        mContext = applicationContext;
        mInflater = LayoutInflater.from(mContext);
        mTList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return getDataList().size();
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater inflate() {
        return mInflater;
    }

    /**
     * Recreates the list if it is null, so callers always receive a list, even if empty.
     */
    public List<T> getDataList() {
        if (mTList == null) {
            mTList = new ArrayList<>();
        }
        return mTList;
    }

    public void addBatch(List<T> list) {
        mTList.addAll(list);
    }

    public void addItem(T t) {
        mTList.add(t);
    }

    public void clear() {
        mTList.clear();
    }
}
