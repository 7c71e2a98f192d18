/*
 * Builds an untitled dialog whose content is a vertical column: a RecyclerView filled by the
 * adapter the caller sets, above a centred confirm text. The list is made in the constructor, so
 * setAdapter works before or after the dialog is shown, while the view tree is only assembled in
 * onCreate. The window is stretched to full width and is as tall as its content.
 */
package jd.dd.waiter.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

/**
 * A dialog showing a list (the caller's RecyclerView adapter, e.g. the quick reply groups to pick
 * from) with a confirm button; without a confirm listener, the button only closes the dialog.
 */
public class ListDialog extends Dialog {
    private final View.OnClickListener mConfirmListener;
    private final RecyclerView mList;

    public ListDialog(Context context) {
        this(context, null);
    }

    public ListDialog(Context context, View.OnClickListener confirmListener) {
        super(context);
        mConfirmListener = confirmListener;
        mList = new RecyclerView(context);
        mList.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView confirm = new TextView(getContext());
        // Twelve dp in pixels, truncated toward zero: at density 2.75 this gives 33.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setGravity(Gravity.CENTER);
        confirm.setText(R.string.confirm);
        // When a listener is given, the click goes only to it, and the dialog stays open unless
        // that listener closes it.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmListener != null) {
                    mConfirmListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        root.addView(confirm);
        setContentView(root);
        if (getWindow() != null) {
            // Full width and content height; the null check skips the sizing when the dialog has
            // no window.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mList.setAdapter(adapter);
    }
}
