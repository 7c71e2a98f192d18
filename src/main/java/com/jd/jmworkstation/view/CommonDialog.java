/*
 * Builds a custom-styled alert dialog from a layout resource and exposes setters for its title,
 * message, optional text input and buttons. Each constructor creates and shows the dialog at once,
 * swaps its window content for the layout, sizes it to 80% of the screen width and caches the
 * views it finds by id. Callers then set text and listeners through the setters, while show,
 * dismiss and isShowing pass straight through to the dialog. Buttons come in two bars, a
 * confirm/cancel pair and a lone confirm, and setSingleButton picks which bar is visible.
 */
package com.jd.jmworkstation.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.ui.R;

public class CommonDialog {
    /**
     * The wrapped dialog; every setter and the show and dismiss calls act on it or on views found
     * in its window.
     */
    private AlertDialog ad;
    private TextView titleView, messageView;
    protected TextView confirmBtn, cancelBtn,
            single_confirmBtn;
    private EditText messageEditText;
    private LinearLayout bottom_layout, single_bottom_layout;

    public CommonDialog(Context context) {
        ad = new AlertDialog.Builder(context).create();
        // Shown before the content is replaced, because an AlertDialog installs its own layout
        // when first shown and would overwrite the custom one.
        ad.show();

        Window window = ad.getWindow();

        // The context must be an Activity or this cast fails; a display 1080 pixels wide gives a
        // dialog 864 pixels wide.
        int width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8F);

        // 设置窗口的内容页面
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.commondialog);//设置布局
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽度，高度自适应
        titleView = (TextView) window.findViewById(R.id.title);
        // The title stays hidden until setTitle is called.
        titleView.setVisibility(View.GONE);
        messageEditText = (EditText) window.findViewById(R.id.edit_message);
        messageView = (TextView) window.findViewById(R.id.message);
        confirmBtn = (TextView) window.findViewById(R.id.confirmBtn);
        cancelBtn = (TextView) window.findViewById(R.id.cancelBtn);
        single_confirmBtn = (TextView) window.findViewById(R.id.single_confirmBtn);
        bottom_layout = (LinearLayout) window.findViewById(R.id.bottom_layout);
        single_bottom_layout = (LinearLayout) window.findViewById(R.id.single_bottom_layout);


        confirmBtn.setBackgroundResource(R.drawable.common_dialog_right_bg_selector);
        single_bottom_layout.setBackgroundResource(R.drawable.common_dialog_single_bg_selector);
    }

    /**
     * Same setup with a caller-supplied layout, which must hold every id looked up below.
     */
    public CommonDialog(Context context, int res) {
        ad = new AlertDialog.Builder(context).create();
        ad.show();

        Window window = ad.getWindow();

        int width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8F);

        // 设置窗口的内容页面
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(res);//设置布局
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽度，高度自适应
        titleView = (TextView) window.findViewById(R.id.title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) window.findViewById(R.id.message);
        confirmBtn = (TextView) window.findViewById(R.id.confirmBtn);
        cancelBtn = (TextView) window.findViewById(R.id.cancelBtn);
        single_confirmBtn = (TextView) window.findViewById(R.id.single_confirmBtn);
        bottom_layout = (LinearLayout) window.findViewById(R.id.bottom_layout);
        single_bottom_layout = (LinearLayout) window.findViewById(R.id.single_bottom_layout);
        confirmBtn.setBackgroundResource(R.drawable.common_dialog_right_bg_selector);
        single_bottom_layout.setBackgroundResource(R.drawable.common_dialog_single_bg_selector);
    }

    //是否可取消
    public void setCancel(boolean flag) {
        ad.setCancelable(flag);
        ad.setCanceledOnTouchOutside(flag);
    }

    //message的gravity
    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    //设置单个按钮
    public void setSingleButton(boolean flag) {
        if (flag) {
            single_bottom_layout.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.GONE);
        } else {
            single_bottom_layout.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);
        }
    }

    public void setSingleLine(boolean isSingleLine) {
        messageView.setSingleLine(isSingleLine);
    }

    /**
     * Makes the hidden title visible before setting it; the int overload takes a string resource
     * id.
     */
    public void setTitle(String message) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(message);
    }

    public void setTitle(int message) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessage(int message) {
        messageView.setText(message);
    }

    public void setSinglePositiveButton(String message,
                                        View.OnClickListener listener) {
        single_confirmBtn.setText(message);
        single_confirmBtn.setOnClickListener(listener);
    }

    /**
     * Turns the dialog into an input prompt by hiding the message text and showing the edit field,
     * prefilled and with a hint.
     */
    public void setEditText(String message, String hint) {
        // Clearing this flag lets the soft keyboard appear for the edit field.
        ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        messageView.setVisibility(View.GONE);
        messageEditText.setVisibility(View.VISIBLE);
        messageEditText.setText(message);
        messageEditText.setHint(hint);
        // Puts the cursor after any prefilled text, so "abc" gives a selection at 3.
        if (!TextUtils.isEmpty(message)) {
            messageEditText.setSelection(message.length());
        }
    }

    /**
     * The listener gets the edit field's text as it is at click time, and the dialog is left open.
     */
    public void setEditPositiveButton(String message, OnEditConfirmListener listener) {
        confirmBtn.setText(message);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(messageEditText.getText().toString());
            }
        });
    }

    public void setPositiveButton(String message,
                                  View.OnClickListener listener) {
        confirmBtn.setText(message);
        confirmBtn.setOnClickListener(listener);
    }

    public void setNegativeButton(String message,
                                  View.OnClickListener listener) {
        cancelBtn.setText(message);
        cancelBtn.setOnClickListener(listener);
    }

    public void dismiss() {
        ad.dismiss();
    }

    public void show() {
        ad.show();
    }

    public boolean isShowing() {
        return ad.isShowing();
    }

    /**
     * Reads the plain message view, not the edit field.
     */
    public String getMessage() {
        return messageView.getText().toString();
    }

    public AlertDialog getAd() {
        return ad;
    }

    public interface OnEditConfirmListener {
        public void onConfirm(String content);
    }
}
