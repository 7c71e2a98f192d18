/*
 * List adapter for one group's options, drawing each row with its title and a mark on the chosen
 * one. Data and the chosen position arrive together through setData, or the position alone through
 * setSelectedPosition, and both trigger a redraw. Rows whose item has its own selected flag are
 * drawn bold with a divider and no icon; among the others only selectedPosition is bold with the
 * arrow icon.
 */
package com.jd.jmworkstation.view.msl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.ui.R;

import java.util.List;

public class SelectAdapter<T> extends BaseAdapter {
    List<T> items;
    /**
     * Row index drawn as chosen; -1 marks none.
     */
    int selectedPosition=0;

    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public T getItem(int i) {
        return items==null?null:items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Null items make the list empty.
     */
    void setData(int selection,List<T> items){
        selectedPosition = selection;
        this.items=items;
        notifyDataSetChanged();
    }

    void setSelectedPosition(int position){
        this.selectedPosition=position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Recycled rows reuse the holder kept in the tag, so the id lookups run once per row view.
        if (view==null){
            view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.jd_multi_select_list_item,null);
            holder=new ViewHolder();
            holder.layout=view.findViewById(R.id.l_layout_1);
            holder.textView=holder.layout.findViewById(R.id.txt_1);
            holder.iconView=holder.layout.findViewById(R.id.img_1);
            holder.divider=holder.layout.findViewById(R.id.line_1);
            view.setTag(holder);
        }else{
            holder=(ViewHolder) view.getTag();
        }
        if (i>getCount()){
            return view;
        }
        // Items must be SelectItem instances despite the generic type.
        SelectItem o = (SelectItem) getItem(i);
        holder.textView.setText(o.title);
        if (o.selected) {
            holder.iconView.setVisibility(View.GONE);
            holder.textView.getPaint().setFakeBoldText(true);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            // Bold is reset on every bind, since a recycled row keeps its earlier paint settings.
            holder.textView.getPaint().setFakeBoldText(false);
            holder.divider.setVisibility(View.GONE);
            if(i==selectedPosition){
                holder.textView.getPaint().setFakeBoldText(true);
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(R.drawable.address_right_icon);
            }else{
                holder.textView.getPaint().setFakeBoldText(false);
                holder.iconView.setVisibility(View.GONE);
            }

        }
        return view;
    }
    static class ViewHolder{
        View layout;
        TextView textView;
        ImageView iconView;
        View divider;
    }
}
