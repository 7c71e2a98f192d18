/*
 * Toast with one of three custom layouts chosen by a byte at construction, then filled in through
 * setText and setIconType. Type 1 inflates a centered layout with text and icon, type 2 a bottom
 * layout with text only at the default toast position, and type 3 the same bottom layout moved to
 * the center. Any other type sets no view, so textView and iconView stay null and both setters do
 * nothing.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jm.ui.R;

public class CommonToast extends Toast {

    private int style;
    public TextView textView;
    public ImageView iconView;

    /**
     * toastType picks the layout: 1 is centered with an icon, 2 is the bottom layout, 3 is the
     * bottom layout centered.
     */
    public CommonToast(final Context context, byte toastType) {
        super(context);
        style = toastType;
        switch(style){
            case 1:
                initCenter(context);
                break;
            case 2:
                initBottom(context);
                break;
            case 3:
                initBottomGravity(context);
                break;
        }
    }

    private void initBottom(Context context){
        LayoutInflater inflate = LayoutInflater.from(context);
        View v = inflate.inflate(R.layout.jd_common_toast_style_bottom, null);
        setView(v);
        textView = (TextView) v.findViewById(R.id.jd_toast_txt);
    }

    private void initCenter(Context context){
        LayoutInflater inflate = LayoutInflater.from(context);
        View v = inflate.inflate(R.layout.jd_common_toast_style_center, null);
        setView(v);
        textView = (TextView) v.findViewById(R.id.jd_toast_txt);
        iconView = (ImageView) v.findViewById(R.id.jd_toast_image);
        setGravity(Gravity.CENTER, 0, 0);
    }

    private void initBottomGravity(Context context){
        LayoutInflater inflate = LayoutInflater.from(context);
        View v = inflate.inflate(R.layout.jd_common_toast_style_bottom, null);
        setView(v);
        textView = (TextView) v.findViewById(R.id.jd_toast_txt);
        setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public void setText(CharSequence s) {
        // Null when the constructor matched no layout type.
        if(null == textView){
            return;
        }
        textView.setText(s);
    }

    /**
     * Only type-1 toasts have an icon view; 0 is success, 1 error, 2 warning, 3 general, and any
     * other value leaves the icon unchanged.
     */
    public void setIconType(byte type) {
        if(null == iconView) {
            return;
        }
        switch (type){
            case 0:
                iconView.setBackgroundResource(R.drawable.jd_toast_success);
                break;
            case 1:
                iconView.setBackgroundResource(R.drawable.jd_toast_error);
                break;
            case 2:
                iconView.setBackgroundResource(R.drawable.jd_toast_warning);
                break;
            case 3:
                iconView.setBackgroundResource(R.drawable.jd_toast_general);
                break;
        }
    }
}
