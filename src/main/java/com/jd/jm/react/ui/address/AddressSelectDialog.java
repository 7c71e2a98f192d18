/*
 * Shows a titled multi-level selection list in a dialog with a 0.60 height ratio, where each level
 * is a SelectGroup. Item taps pass the layout's whole current selection to an optional callback,
 * and its boolean goes back to the list. Groups are either set all at once or appended one level
 * at a time. Untitled groups get a province, district or sub-district prompt chosen by their level
 * index.
 */
package com.jd.jm.react.ui.address;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jd.jm.react.R;
import com.jd.jmworkstation.view.BaseDialog;
import com.jd.jmworkstation.view.msl.MultiSelectListLayout;
import com.jd.jmworkstation.view.msl.SelectGroup;
import com.jd.jmworkstation.view.msl.SelectItem;

import java.util.List;

public class AddressSelectDialog extends BaseDialog {

    private AddressSelectCallback listener;
    private MultiSelectListLayout layout;

    public AddressSelectDialog(Context context, String title) {
        super(context);
        layout = new MultiSelectListLayout(context);
        layout.setOnItemClickListener(new MultiSelectListLayout.OnItemSelectListener() {
            @Override
            public boolean onItemSelect(MultiSelectListLayout parent, View view, int position, int id) {
                // With no listener set, every tap returns false to the layout.
                if(listener != null){
                    return listener.onSelect(layout.getCurrentSelects());
                }
                return false;
            }
        });
        layout.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressSelectDialog.this.dismiss();
            }
        });
        layout.addressTitleView.setText(title);
        setContentView(layout);
        setHeightRatio(0.60f);
    }

    public void setItems(List<SelectGroup> groups) {
        for (int i = 0; i < groups.size(); i++) {
            fillDefaultHint(groups.get(i), i);
        }
        layout.setGroups(groups);
    }

    public void addItem(SelectGroup group){
        // An append is refused while a current level exists with nothing selected in it (selected
        // index below zero), so a new level only follows a chosen item. With no current level
        // (index -1) the group goes through as level 0.
        if(layout.getCurrentIndex() >= 0 && layout.getSelectedIndex(layout.getCurrentIndex()) < 0){
            return;
        }
        // The new group sits one level below the current one: current index 1 gives index 2 and
        // the sub-district prompt.
        fillDefaultHint(group, layout.getCurrentIndex() + 1);
        layout.addGroup(group);
    }

    /**
     * Only a null or empty title is filled. Indexes above 2 keep their empty title.
     */
    private void fillDefaultHint(SelectGroup group, int i){
        if(TextUtils.isEmpty(group.title)){
            if(i == 0){
                group.title = getContext().getResources().getString(R.string.address_please_select_province);
            } else if(i == 1){
                group.title = getContext().getResources().getString(R.string.address_please_select_district);
            } else if(i == 2){
                group.title = getContext().getResources().getString(R.string.address_please_select_sub_district);
            }
        }
    }

    public void setOnSelectListener(AddressSelectCallback listener){
        this.listener = listener;
    }

    public interface AddressSelectCallback{
        boolean onSelect(SelectItem[] currentSelects);
    }
}
