package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter whose rows keep a view holder (VH): a new row is created by createItemView and
 * set up once by its holder; every bind fills it with the row's item.
 */
public abstract class VHAdapter extends BaseAdapter {
    protected final Context mContext;
    private ArrayList<Object> mItems = new ArrayList<>();

    public VHAdapter(Activity activity) {
        mContext = activity;
    }

    public void setItems(ArrayList<Object> items) {
        mItems = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public ArrayList<Object> items() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        VH holder;
        if (view == null || !(view.getTag() instanceof VH)) {
            view = createItemView(position, parent);
            holder = createViewHolder(position);
            holder.setupViewItem(view, position);
            view.setTag(holder);
        } else {
            holder = (VH) view.getTag();
        }
        holder.fillViewItem(getItem(position), position);
        return view;
    }

    protected abstract View createItemView(int position, ViewGroup parent);

    protected abstract VH createViewHolder(int position);

    /** The views of one row. */
    public abstract class VH {
        public abstract void setupViewItem(View itemView, int position);

        public abstract void fillViewItem(Object object, int position);
    }
}
