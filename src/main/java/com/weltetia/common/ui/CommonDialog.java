/*
 * Wraps a platform Dialog whose child views are public fields that callers such as DialogFactory2
 * fill in after setContentView, and adds message, listener and theming helpers around those
 * fields. The static create picks a custom theme from UnThemeManager when one is enabled. It
 * stores that manager in a static field shared by all instances. onCreate, which the platform runs
 * on the first show, reads that field to recolour the buttons, title and message. show does not
 * display when the unwrapped Activity is finishing, sets the soft-input mode from whether
 * inputEdit is set, and calls DialogShowHandler only after the platform show returned normally.
 */
package com.weltetia.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jd.lib.un.basewidget.R;
import com.jd.lib.un.basewidget.widget.dialog.DialogShowHandler;
import com.jd.lib.un.theme.UnThemeManager;

public class CommonDialog extends Dialog{
    /**
     * Shared by all instances and overwritten by each create call; it stays null until create
     * first runs, so dialogs built only through the constructors skip theming unless create has
     * run somewhere.
     */
    private static UnThemeManager sdkConfig;
    /**
     * These views stay null until a caller looks them up after setContentView, and the helpers
     * below check for null, so a layout lacking one of them is tolerated.
     */
    public TextView titleView;
    public TextView messageView;
    public ImageButton closeButton;
    public Button negativeButton;
    public Button positiveButton;
    public EditText inputEdit;

    public CommonDialog(Context context) {
        super(context, R.style.JD_Dialog_Common);
        // Taps outside the window do not dismiss it, while the back key still cancels because the
        // dialog stays cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    public static CommonDialog create(Context context){
        sdkConfig = UnThemeManager.getInstance();
        // The theme id is used only when it is positive; 0 or a negative id falls back to the
        // default common style.
        if(sdkConfig!=null && sdkConfig.isCustomThemeEnabled() && sdkConfig.getDialogTheme().getThemeResId()>0){
            return new CommonDialog(context, sdkConfig.getDialogTheme().getThemeResId());
        }
        return new CommonDialog(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on the first show, after the factory has assigned the view fields, so the
        // theme colours reach views that already exist.
        initStyle();
    }

    private void initStyle(){
        if(sdkConfig!=null && sdkConfig.isCustomThemeEnabled()){
            applyStyle();
        }
    }

    /**
     * 设置信息(文字)
     *
     * @param msg 信息, 为 null 或 空字符串时, 隐藏该 TextView
     * @param needAdjustGravity 是否需要根据行数调整{@link #messageView}居左/居中显示
     * @param needSetBoldOrNot 配合needAdjustGravity使用, 粗体/不粗体
     */
    public void setMessage(final CharSequence msg, final boolean needAdjustGravity, final boolean needSetBoldOrNot) {
        if (messageView == null)
            return;

        if (!TextUtils.isEmpty(msg)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
            if (needAdjustGravity) {
                // Deferred with post because getLineCount is only meaningful once the TextView has
                // been laid out; a one-line "Saved" ends up centered (and bold when
                // needSetBoldOrNot), while text wrapping to two lines is left-aligned and not
                // bold.
                messageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (messageView.getLineCount() > 1) {
                            messageView.setGravity(Gravity.LEFT);
                            if(needSetBoldOrNot){
                                messageView.getPaint().setFakeBoldText(false);
                            }
                        } else {
                            messageView.setGravity(Gravity.CENTER);
                            if(needSetBoldOrNot){
                                messageView.getPaint().setFakeBoldText(true);
                            }
                        }
                    }
                });
            }
        } else {
            // A null or empty message hides the view with GONE so it takes no space in the layout.
            messageView.setVisibility(View.GONE);
        }
    }

    public void setMessageColor(int color){
        if(messageView!=null) {
            messageView.setTextColor(color);
        }
    }

    public void bindCancelClick(View view){
        if(view!=null) {
            view.setOnClickListener(cancelListener);
        }
    }

    /**
     * One instance is shared by every view passed to bindCancelClick; cancel() fires any
     * OnCancelListener and then dismisses.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommonDialog.this.cancel();
        }
    };

    public void setPositiveListener(View.OnClickListener listener) {
        if (positiveButton != null)
            positiveButton.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        // A single listener serves both the negative button and the close icon, so they behave the
        // same; setOnClickListener replaces any cancel binding made earlier.
        if (negativeButton != null)
            negativeButton.setOnClickListener(listener);
        if(closeButton!=null){
            closeButton.setOnClickListener(listener);
        }
    }

    @Override
    public void show() {
        // 对话框所属的Activity正在结束时不再显示
        Context context = getContext();
        // Dialog wraps the given context in a themed wrapper, so one layer is removed before
        // testing for an Activity.
        if (context instanceof ContextWrapper)
            context = ((ContextWrapper) context).getBaseContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // 如果有输入框, 则一定要让输入框获取焦点, 顶起输入法
        adjustSoftInput(inputEdit != null);

        // Any exception from the platform show is swallowed, and the method then returns without
        // notifying DialogShowHandler.
        try
        {
            super.show();
        }
        catch (Exception e)
        {
            return;
        }
        DialogShowHandler jdc = new DialogShowHandler();
        jdc.onDialogShown(this);

    }



    /**
     * 根据输入框来设置输入区域是否顶起软键盘
     * @param hasInput 对话框是否有输入框
     */
    private void adjustSoftInput(boolean hasInput) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (params == null) {
            return;
        }

        if (hasInput) {
            // --- 顶起输入法 ---
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From Android 9 on, the EditText is made focusable and given focus explicitly so
                // the keyboard requested below has a target.
                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);
                inputEdit.requestFocus();
            }
            // Only the STATE_VISIBLE bits are set or cleared, keeping the adjust bits from the
            // theme; the result is written back through setSoftInputMode so the window applies it.
            params.softInputMode |= WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
        } else {
            params.softInputMode &= ~WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
        }
        getWindow().setSoftInputMode(params.softInputMode);
    }


    public void applyStyle(){
        if(sdkConfig!=null && sdkConfig.isCustomThemeEnabled()){
            // A null drawable or a colour of 0 counts as not configured, which leaves the layout's
            // own button background or text colour in place.
            if(positiveButton!=null && sdkConfig.getDialogTheme().getPositiveButtonBackground()!=null){
                positiveButton.setBackgroundDrawable(sdkConfig.getDialogTheme().getPositiveButtonBackground());
            }
            if(positiveButton!=null && sdkConfig.getDialogTheme().getPositiveButtonTextColor()!=0){
                positiveButton.setTextColor(sdkConfig.getDialogTheme().getPositiveButtonTextColor());
            }
            if(negativeButton!=null && sdkConfig.getDialogTheme().getNegativeButtonBackground()!=null){
                negativeButton.setBackgroundDrawable(sdkConfig.getDialogTheme().getNegativeButtonBackground());
            }
            if(negativeButton!=null && sdkConfig.getDialogTheme().getNegativeButtonTextColor()!=0){
                negativeButton.setTextColor(sdkConfig.getDialogTheme().getNegativeButtonTextColor());
            }
            // The message and title take getTextColor without the zero check that the buttons use.
            setMessageColor(sdkConfig.getDialogTheme().getTextColor());
            if(titleView!=null){
                titleView.setTextColor(sdkConfig.getDialogTheme().getTextColor());
            }
        }
    }
}
