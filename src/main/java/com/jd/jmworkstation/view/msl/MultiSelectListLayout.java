/*
 * Cascading picker: a row of group titles above a list of the current group's options, for
 * choosing one level after another. Groups are kept in order, and currentIndex names the group
 * whose options the adapter shows. Clicking a title moves the indicator and switches the list to
 * that group. Clicking an unselected option asks the listener, and on approval renames that
 * group's title to the option and drops every later group and title, so the caller can addGroup
 * the next level. Chosen indices live on each SelectGroup, so titles, adapter and
 * getCurrentSelects read the same state.
 */
package com.jd.jmworkstation.view.msl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jmworkstation.view.TabIndicator;
import com.jm.ui.R;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectListLayout extends FrameLayout {
    private TitlesLayout titlesLayout;
    private TabIndicator tabIndicator;
    private ListView listView;
    /**
     * -1 while there are no groups.
     */
    private int currentIndex=-1;
    private final List<SelectGroup>groups=new ArrayList<>();
    private SelectAdapter<SelectItem> adapter;
    private OnItemSelectListener itemSelectListener;
    public TextView addressTitleView;
    public View iconView;

    public MultiSelectListLayout(@NonNull Context context) {
        this(context,null);
    }

    public MultiSelectListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MultiSelectListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.jd_multi_select_list_layout,this,true);

        titlesLayout=findViewById(R.id.titles_layout);
        tabIndicator=findViewById(R.id.indicator);
        listView = findViewById(R.id.listView_1);
        iconView = findViewById(R.id.img_2);
        addressTitleView = findViewById(R.id.tv_address_title);
        adapter = new SelectAdapter<>();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the current group's options, which are the adapter's data.
                SelectGroup group=groups.get(currentIndex);
                if (group!=null&& group.options!=null ){

                    SelectItem selectItem = group.options.get(position);
                    int selectedIndex = groups.get(currentIndex).selectedIndex;
                    // Options whose selected flag is set ignore clicks, and nothing changes when
                    // no listener is registered.
                    if (!selectItem.selected) {
                        if (itemSelectListener != null
                        ) {
                            // Stored before the callback so the listener can already read the new
                            // choice through getSelectedIndex.
                            groups.get(currentIndex).selectedIndex = position;
                            if (itemSelectListener.onItemSelect(MultiSelectListLayout.this, view, currentIndex, position)) {
                                // Approved: later titles go, this title shows the option, the mark
                                // moves to the clicked row and later groups are dropped.
                                titlesLayout.removeTitlesFrom(currentIndex);
                                titlesLayout.setTitleText(currentIndex, selectItem.title);

                                adapter.setSelectedPosition(position);
                                removeGroupsAfterCurrent();
                            }
                            else{
                                // selection rejected: restore the previous index
                                groups.get(currentIndex).selectedIndex = selectedIndex;
                            }
                        }
                    }
                }
            }
        });
        titlesLayout.setOnTitleClickListener(new TitlesLayout.OnTitleClickListener() {
            @Override
            public void onTitleClick(View titleView, int index) {
                tabIndicator.moveTo(titleView);
                setCurrentIndex(index);
            }
        });
    }

    /**
     * Replaces every group and skips null entries, and the last group becomes current. A null or
     * empty list leaves no groups and no options, and currentIndex goes back to -1.
     */
    public void setGroups(List<SelectGroup> groups){
        this.groups.clear();
        currentIndex=-1;
        adapter.setData(-1,null);
        titlesLayout.removeTitlesFrom(-1);
        if (groups==null){
            return;
        }
        View selectedView=null;
        for (SelectGroup group:groups){
            if (group==null){
                continue;
            }
            this.groups.add(group);
            selectedView = titlesLayout.addTitle(getGroupLabel(group));
        }
        if (selectedView!=null){
            int index = this.groups.size() - 1;
            tabIndicator.moveTo(selectedView);
            setCurrentIndex(index);
        }
    }

    /**
     * Keeps groups 0 through currentIndex; with four groups and currentIndex 1, the last two are
     * removed and two remain.
     */
    private void removeGroupsAfterCurrent() {
        if (this.groups.size()>currentIndex){
            if(currentIndex==this.groups.size()-1){
                return;
            }
            for (int i = currentIndex; i < this.groups.size() - 1;) {
                this.groups.remove(this.groups.size()-1);
            }
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns -1 when groupIndex is out of range.
     */
    public int getSelectedIndex(int groupIndex){
        try{
            return groups.get(groupIndex).selectedIndex;
        }catch (Exception e){
            return -1;
        }
    }

    /**
     * Appends a group and makes it current; its title shows the chosen option when selectedIndex
     * is valid.
     */
    public void addGroup(SelectGroup groups){
        if (groups==null){
            return;
        }
        View selectedView = titlesLayout.addTitle(getGroupLabel(groups));
        tabIndicator.moveTo(selectedView);
        // The index is set before the add, so setCurrentIndex finds it out of range and skips the
        // adapter; the data is set directly after the add.
        setCurrentIndex(this.groups.size());
        this.groups.add(groups);
        adapter.setData(groups.selectedIndex,groups.options);
    }

    /**
     * Uses the chosen option's title when selectedIndex lies inside options, else the group title.
     */
    private String getGroupLabel(SelectGroup group) {
        String label=group.title;
        if (group.selectedIndex>=0&&group.selectedIndex<group.options.size()){
            label=group.options.get(group.selectedIndex).title;
        }
        return label;
    }

    /**
     * An index past the last group only records the index and leaves the list unchanged.
     */
    private void setCurrentIndex(int index) {
        currentIndex=index;
        if (currentIndex<groups.size()) {
            SelectGroup group = groups.get(currentIndex);
            adapter.setData(group.selectedIndex, group.options);
        }
    }

    public void setOnItemClickListener(OnItemSelectListener listener){
        this.itemSelectListener = listener;
    }
    /**
     * One entry per group up to the current one, each being that group's chosen option, so every
     * such group needs a valid selectedIndex; with currentIndex -1 the array is empty.
     */
    public SelectItem[] getCurrentSelects() {
        SelectItem[] items=new SelectItem[currentIndex+1];
        for (int i = 0; i <= currentIndex; i++) {
            SelectGroup group=groups.get(i);
            items[i]=group.options.get(group.selectedIndex);
        }
        return items;
    }


    /**
     * Returning true accepts the choice; false restores the group's previous selectedIndex.
     */
    public interface OnItemSelectListener{
        boolean onItemSelect(MultiSelectListLayout layout, View itemView, int groupIndex, int itemIndex);
    }
}
