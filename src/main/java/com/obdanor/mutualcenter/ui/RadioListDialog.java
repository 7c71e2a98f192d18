/*
 * Shows a titled dialog with a single-choice plugin list and cancel and confirm buttons. Confirm
 * hands the selected row's name and tag to the CallBack and closes the dialog. With nothing
 * selected, it shows a hint and stays open.
 */
package com.obdanor.mutualcenter.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.util.DisplayUtil;
import com.jd.obdanor.R;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jd.jmworkstation.view.CommonDialog;

import java.util.List;

public class RadioListDialog extends CommonDialog {

    /**
     * Starts with no row selected.
     */
    public RadioListDialog(Context context, String title, List<RadioListAdapter.Item> items, CallBack callBack) {
        this(context, title, items, -1, callBack);
    }

    public RadioListDialog(final Context context, String title, List<RadioListAdapter.Item> items, int selectValue, CallBack callBack) {
        super(context, R.layout.radio_list_dialog);

        AlertDialog ad = super.getAd();

        RecyclerView recyclerView = ad.findViewById(R.id.recycler_view);


        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        Window window = super.getAd().getWindow();

        // Up to five rows get a list of 58dp per row in a window 180dp taller, so 3 rows give a
        // 174dp list in a 354dp window. More rows use a fixed 261dp list inside a 441dp window, so
        // the list scrolls. Zero rows give a 180dp window and an empty list.
        if (items.size() <= 5) {
            window.setLayout(DisplayUtil.dp2px(context, 300.0F), DisplayUtil.dp2px(context, 180 + items.size() * 58));
            //一个58
            layoutParams.height = DisplayUtil.dp2px(context, items.size() * 58);
        } else {
            window.setLayout(DisplayUtil.dp2px(context, 300.0F), DisplayUtil.dp2px(context, 441));
            layoutParams.height = DisplayUtil.dp2px(context, 261);
        }

        RadioListAdapter radioListAdapter = new RadioListAdapter(items, selectValue, context);

        recyclerView.setLayoutManager(new LinearLayoutManager(ad.getContext()));
        recyclerView.setAdapter(radioListAdapter);

        super.setTitle(title);

        super.setNegativeButton(context.getString(R.string.component_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without calling back.
                RadioListDialog.this.dismiss();

            }
        });

        super.setPositiveButton(context.getString(R.string.component_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = radioListAdapter.getSelectedTag();
                // A null or empty tag means no selection, so the dialog stays open after the
                // toast.
                if (TextUtils.isEmpty(tag)) {

                    ToastHelper.showToast(context, R.string.component_select_plugin);
                    return;
                }
                callBack.call(radioListAdapter.getSelectedName(), tag);
                RadioListDialog.this.dismiss();
            }
        });


    }

    public interface CallBack {
        void call(String name, String tag);
    }
}
