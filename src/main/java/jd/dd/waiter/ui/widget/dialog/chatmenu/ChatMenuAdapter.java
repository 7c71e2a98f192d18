/*
 * Feeds a RecyclerView with the entries of a chat message's menu, each row showing an optional
 * icon and a title. Entries are appended through addData and bound by position, and the entry's
 * own click listener is put on the row.
 */
package jd.dd.waiter.ui.widget.dialog.chatmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dd.ddui.R;

/**
 * The items of a chat message's menu (ChatMenuPopWin): icon and title; a tap runs the item's
 * listener.
 */
public class ChatMenuAdapter extends RecyclerView.Adapter<ChatMenuAdapter.ViewHolder> {
    private final Context mContext;
    private final List<ChatMenuPopWin.ChatMenuEntity> mData = new ArrayList<>();

    public ChatMenuAdapter(Context context) {
        mContext = context;
    }

    /**
     * This appends without any notify call, so a list already on screen only shows new items after
     * one.
     */
    public void addData(ChatMenuPopWin.ChatMenuEntity item) {
        mData.add(item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params, but not attached; RecyclerView
        // attaches it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.dd_item_chat_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ChatMenuPopWin.ChatMenuEntity item = mData.get(position);
        holder.title.setText(item.title);
        // imgRes 0 means no icon, and then the icon view is hidden so the title stands alone.
        if (item.imgRes != 0) {
            holder.icon.setImageResource(item.imgRes);
            // This is set VISIBLE explicitly because a recycled holder may have been hidden for an
            // entry without an icon.
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // The entry's listener goes straight onto the row; a null listener clears any left from a
        // recycled row.
        holder.itemView.setOnClickListener(item.listener);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.chat_menu_item_icon);
            title = itemView.findViewById(R.id.chat_menu_item_title);
        }
    }
}
