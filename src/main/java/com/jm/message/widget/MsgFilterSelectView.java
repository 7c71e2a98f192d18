/*
 * Slide-in overlay that lists message types as single-choice filters. The constructor offsets the
 * background below the top bar and status bar when the overlay slides from the top of a
 * JMSimpleActivity. It then inflates the content, fits the list height to the items and attaches
 * the adapter. A row tap hides the overlay, moves the isFilterSelected flag and the static
 * selectedPosition to that row, and reports the row's name and typeId to the listener. Row taps do
 * nothing until a listener is set; tapping the root layout hides the overlay.
 */
package com.jm.message.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jd.jm.util.DisplayUtil;
import com.jm.message.R;
import com.jm.message.entity.SmessageType;
import com.obdanor.statusbar.StatusBarHelper;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.utils.AppUtils;
import com.meltatix.imagebrowse.view.SlideOverlay;

import java.util.List;

public class MsgFilterSelectView extends SlideOverlay implements View.OnClickListener {
    RecyclerView recyclerView;
    RelativeLayout rootLayout;
    ListAdapter adapter;
    Context context;
    List<SmessageType> types;
    OnFilterSelectListener listener;
    /**
     * Static, so it is shared by all instances and outlives each view; each view's list keeps its
     * own flags. -1 means nothing is selected.
     */
    public static int selectedPosition = -1;

    public MsgFilterSelectView(Context context, List<SmessageType> items, int gravity) {
        super(context,gravity);

        // Assumes backgroundLayer sits in a FrameLayout; the cast fails otherwise.
        FrameLayout.LayoutParams backgroundLayerLP = (FrameLayout.LayoutParams) this.backgroundLayer.getLayoutParams();
        if (getGravity() == Gravity.TOP && context instanceof JMSimpleActivity) {
            // The margin is the top bar height plus the status bar height, so the dimmed
            // background starts below both.
            backgroundLayerLP.topMargin = AppUtils.getTopBarHeight((JMSimpleActivity) context) + StatusBarHelper.getStatusBarHeight(context);
        }
        this.context = context;
        LayoutInflater layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutinflater.inflate(R.layout.msg_filter_select_dialog, this.contentContainer);

        rootLayout = (RelativeLayout) findContentViewById(R.id.root_layout);
        recyclerView = (RecyclerView) findContentViewById(R.id.recyclerview);

        rootLayout.setOnClickListener(this);

        // types must be assigned before adjustListHeight, which reads it.
        types = items;

        adjustListHeight(recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ListAdapter(items,this.context);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // With no listener the tap is ignored completely: the overlay stays and no flags
                // change.
                if(listener != null) {
                    hide();
                    // Updates flags when a different row is tapped, or when the same position is
                    // not flagged in this list. For example, selectedPosition 2 left by an earlier
                    // overlay, with a fresh all-false list, still gets row 2 flagged.
                    if(selectedPosition != position || !types.get(position).isFilterSelected){
                        // Clearing is skipped while selectedPosition is -1.
                        if(selectedPosition != -1) {
                            for (SmessageType type : types) {
                                type.isFilterSelected = false;
                            }
                        }
                        selectedPosition = position;
                        types.get(position).isFilterSelected = true;
                        baseQuickAdapter.notifyDataSetChanged();
                    }
                    // Reported on every tap, including a tap on the already selected row.
                    listener.onFilterSelected(types.get(position).name,types.get(position).typeId);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    // Fit the list to its items, but no taller than 30% of the screen
    private void adjustListHeight(RecyclerView recyclerView){
        int max = (int) (DisplayUtil.getScreenHeight(context) * 0.3F);
        // A null list keeps the height from the layout file.
        if(types == null){
            return;
        }
        int dataHeight = types.size() * DisplayUtil.dp2px(context,50.0F);
        int realHeight = dataHeight > max ? max : dataHeight;
        // Assumes the list's parent is a LinearLayout. The height is written into the existing
        // params before the view is laid out, so no extra layout request is made.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)recyclerView.getLayoutParams();
        lp.height = realHeight;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.root_layout){
            hide();
        }
    }


    public class ListAdapter extends BaseQuickAdapter<SmessageType, BaseViewHolder>{

        public ListAdapter(List<SmessageType> types, Context context) {
            super(R.layout.msg_filter_item_layout,types);
        }

        @Override
        protected void convert(BaseViewHolder helper, SmessageType item) {
            bindType(helper,item);
        }

        protected void bindType(BaseViewHolder holder, SmessageType item){
            if(item == null){
                return;
            }
            String title = item.name;
            boolean isSelected = item.isFilterSelected;
            TextView tvName = holder.getView(R.id.name);
            ImageView ivSelected = holder.getView(R.id.ivSelected);
            tvName.setText(title);
            // GONE rather than INVISIBLE, so unselected rows give up the check icon's space.
            ivSelected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener){
        this.listener = listener;
    }

    public interface OnFilterSelectListener {
        /**
         * value carries the selected type's typeId.
         */
        void onFilterSelected(String name, int value);
    }
}
