/*
 * Vertical panel that shows share channels in two RecyclerViews and reports each tap as a channel
 * string. The caller must pass in a ShareChannelManager through setShareHelper and then call
 * refreshChannels. That method reads the filtered and fallback channel lists from the manager and
 * picks a layout. When both lists have entries it shows two horizontal rows split by a divider;
 * otherwise it shows a single four-column grid. Each item keeps its channel value as its view tag,
 * and one shared click listener passes that tag on to the registered ChannelItemClickListener.
 */
package com.jm.th.sdk.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.obdanor.R;
import com.jm.th.sdk.share.dispatch.ShareChannelManager;
import com.jm.th.sdk.util.DisplayUtils2;

import java.util.List;
import java.util.Map;

public class SharePanelView extends LinearLayout {
    private RecyclerView topRecycler;
    private RecyclerView bottomRecycler;

    /**
     * Source of both channel lists; it must be set before refreshChannels, which uses it without a
     * null check.
     */
    private ShareChannelManager shareHelper;

    /**
     * Receiver of channel taps; while it is null, taps are ignored.
     */
    ChannelItemClickListener channelListener;

    public SharePanelView(Context context) {
        this(context,null);
    }

    public SharePanelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SharePanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflates the panel layout directly into this LinearLayout, so the two recyclers and the
        // divider are found on this view itself.
        inflate(getContext(), R.layout.layout_share_panel,this);
        topRecycler = findViewById(R.id.channels_recyclerview);
        bottomRecycler = findViewById(R.id.channels_recyclerview_bottom);
    }

    /**
     * Builds new layout managers and adapters on every call, so each call replaces what an earlier
     * call set up.
     */
    public void refreshChannels(){
        List<Map<String, Object>> filteredChannels= shareHelper.getFilteredChannels();
        List<Map<String, Object>> fallbackChannels= shareHelper.getFallbackChannels();
        // Example: 3 filtered and 2 fallback channels give two scrolling rows with the divider
        // shown; 3 and 0 give a grid in the top recycler only; 0 and 2 give a grid in the bottom
        // recycler only.
        if(filteredChannels.size()>0 && fallbackChannels.size()>0) {
            findViewById(R.id.divider).setVisibility(VISIBLE);
            LinearLayoutManager topLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            LinearLayoutManager bottomLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            topRecycler.setLayoutManager(topLayoutManager);
            ChannelAdapter topAdapter = new ChannelAdapter(clickListener, filteredChannels);
            topRecycler.setAdapter(topAdapter);

            bottomRecycler.setLayoutManager(bottomLayoutManager);
            ChannelAdapter bottomAdapter = new ChannelAdapter(clickListener, fallbackChannels);
            bottomRecycler.setAdapter(bottomAdapter);
        }else {
            findViewById(R.id.divider).setVisibility(GONE);
            // Reached when at least one list is empty; if both are empty, this branch runs and the
            // top grid gets an empty adapter.
            if(fallbackChannels.size()==0){
                GridLayoutManager gridManager = new GridLayoutManager(getContext(),4);
                topRecycler.setLayoutManager(gridManager);
                ChannelAdapter topAdapter = new ChannelAdapter(clickListener, filteredChannels);
                topRecycler.setAdapter(topAdapter);
                // Clearing the other recycler's adapter removes items left over from an earlier
                // refresh.
                bottomRecycler.setAdapter(null);
            }else {
                GridLayoutManager gridManager = new GridLayoutManager(getContext(),4);
                bottomRecycler.setLayoutManager(gridManager);
                ChannelAdapter bottomAdapter = new ChannelAdapter(clickListener, fallbackChannels);
                bottomRecycler.setAdapter(bottomAdapter);
                topRecycler.setAdapter(null);
            }

        }
    }

    public void setShareHelper(ShareChannelManager shareHelper) {
        this.shareHelper = shareHelper;
    }

    public void setOnChannelItemClickListener(ChannelItemClickListener listener){
        this.channelListener = listener;
    }

    /**
     * Shared by all adapters; only String tags are forwarded, so an item whose "channel" entry is
     * not a String does nothing when tapped.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null && v.getTag() instanceof String){
                String v_type = (String) v.getTag();
                if(channelListener!=null){
                    channelListener.onChannelClick(v_type);
                }
            }
        }
    };

    private class ChannelAdapter extends RecyclerView.Adapter {

        View.OnClickListener clickListener;
        List<Map<String, Object>> channels;

        public ChannelAdapter(View.OnClickListener clickListener, List<Map<String, Object>> channels) {
            this.clickListener = clickListener;
            this.channels = channels;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item root's own layout params are not applied; the
            // view holder sets the width and height instead.
            return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_share_item, null));
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binds nothing when the position is past the end of the list.
            if (holder instanceof ChannelViewHolder && position < channels.size()) {
                // Each map must hold "channel" (the tag passed back on click), "image" (an Integer
                // drawable resource used as the icon background) and "text" (any object, shown
                // through toString).
                Map<String, Object> channel = channels.get(position);
                ((ChannelViewHolder) holder).itemView.setTag(channel.get("channel"));
                ((ChannelViewHolder) holder).itemView.setOnClickListener(clickListener);
                ((ChannelViewHolder) holder).iconView.setBackgroundResource((Integer) channel.get("image"));
                ((ChannelViewHolder) holder).titleView.setText(channel.get("text").toString());
            }
        }


        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return channels != null ? channels.size() : 0;
        }

        class ChannelViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            ImageView iconView;
            TextView titleView;
            public ChannelViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                // Width is the screen width divided by 4.7; on a screen 1080 pixels wide that is
                // 229 pixels after truncation, so a little over four items fit across.
                int width = (int) (DisplayUtils2.getScreenWidth()/4.7);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                iconView = itemView.findViewById(R.id.share_layout_item_img);
                titleView = itemView.findViewById(R.id.share_layout_item_text);
            }

        }
    }

    public interface ChannelItemClickListener{
        void onChannelClick(String channel);
    }
}
