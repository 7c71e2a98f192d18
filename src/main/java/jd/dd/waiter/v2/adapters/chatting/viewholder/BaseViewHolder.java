package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder of the v2 lists: its views are looked up once in onViewHolderCreated (called by
 * the adapter after construction) and filled for each item in onBindViewHolder.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected String TAG = BaseViewHolder.class.getSimpleName();
    private final Context mContext;

    public BaseViewHolder(@NonNull Context context, @NonNull View itemView) {
        super(itemView);
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    public float getDimension(int dimenRes) {
        return mContext.getResources().getDimension(dimenRes);
    }

    public String getString(int stringRes) {
        return mContext.getString(stringRes);
    }

    /** Looks up the row's views. */
    public abstract void onViewHolderCreated(View itemView);

    /** Shows item, the row at position. */
    public abstract void onBindViewHolder(T item, int position);
}
