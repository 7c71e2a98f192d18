/*
 * Row of title views, one per group, whose child position doubles as the group index. Titles are
 * appended with addTitle, renamed by index and trimmed with removeTitlesFrom. Each click reports
 * the view and its current child index to the one registered listener.
 */
package com.jd.jmworkstation.view.msl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jm.ui.R;

public class TitlesLayout extends LinearLayout {
    private OnTitleClickListener titleClickListener;
    public TitlesLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitles(String[] titles){
        removeAllViews();
        if (titles==null||titles.length<=0){
            return;
        }
        for (String title:titles){
            addTitle(title);
        }
    }

    /**
     * Returns the new view so the caller can move the indicator under it.
     */
    public View addTitle(String title) {
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.jd_multi_select_list_title,this,false);
        textView.setText(title);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (titleClickListener!=null) {
                    // The index is read at click time, so it stays correct after titles are
                    // removed.
                    titleClickListener.onTitleClick(view,indexOfChild(view));
                }
            }
        });
        addView(textView);
        return textView;
    }

    /**
     * Keeps titles 0 through index: a negative index clears all, five titles with index 1 give
     * removeViews(2, 3), and an index at or past the last title removes nothing.
     */
    public void removeTitlesFrom(int index){
        if (index<0){
            removeAllViews();
        }else if (index<getChildCount()-1){
            removeViews(index+1,getChildCount()-index-1);
        }
    }

    /**
     * Out-of-range indices do nothing, since getChildAt then returns null.
     */
    public void setTitleText(int index, String title) {
        View view = getChildAt(index);
        if (view instanceof TextView){
            ((TextView) view).setText(title);
        }
    }

    public int getCount() {
        return getChildCount();
    }

    public void setOnTitleClickListener(OnTitleClickListener listener){
        titleClickListener=listener;
    }

    public interface OnTitleClickListener{
        void onTitleClick(View view,int index);
    }
}
