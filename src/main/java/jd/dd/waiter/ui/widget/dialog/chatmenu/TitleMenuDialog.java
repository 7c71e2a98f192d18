/*
 * Shows chat menu items in a titled dialog, another implementation of the same controller that
 * lists each item as a centred text row. The constructor sizes the window to four fifths of the
 * screen width and finds the title view and the item container. addItem, removeItem and
 * getMenuCount then keep the container's children and a counter in step. The context must be an
 * Activity, because the constructor casts it to read display metrics.
 */
package jd.dd.waiter.ui.widget.dialog.chatmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dd.ddui.R;

import jd.dd.waiter.ui.utils.DDDensityUtils;

/**
 * 主要功能: 消息框点击菜单
 */
public class TitleMenuDialog extends Dialog implements ChatMenuController {

    private LinearLayout mContentLayout;
    private Context mContext;
    private TextView mTitleTextView;
    private int mMenuCount = 0;

    public TitleMenuDialog(@NonNull Context context) {
        super(context, R.style.CustomProgressDialog);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dd_dialog_chat_menu);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080px-wide display gives an 864px dialog; integer division rounds down.
        lp.width = dm.widthPixels * 4 / 5;
        getWindow().setAttributes(lp);

        mTitleTextView = (TextView) findViewById(R.id.dialog_chat_menu_title_tv);
        mContentLayout = (LinearLayout) findViewById(R.id.dialog_chat_menu_ll);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    @Override
    public void addItem(CharSequence title, int itemTag, View.OnClickListener listener) {
        TextView textView = new TextView(mContext);
        textView.setTextAppearance(mContext, R.style.list_item_text);
        // removeItem finds this row by the boxed tag. Integer tags compare by value, so passing
        // the same int later matches it.
        textView.setTag(itemTag);
        textView.setText(title);
        int padding = DDDensityUtils.dp2px(15);
        textView.setPadding(0, padding, 0, padding);
        textView.setTextColor(Color.parseColor("#555555"));

        textView.setOnClickListener(listener);
        textView.setGravity(Gravity.CENTER);
        mContentLayout.addView(textView);

        mMenuCount++;
    }

    @Override
    public void removeItem(int itemTag) {
        // findViewWithTag returns only the first match, so with duplicate tags each call removes
        // one row.
        View view = mContentLayout.findViewWithTag(itemTag);
        if (view != null) {
            mContentLayout.removeView(view);

            // Decremented only when a row was found, so removing an unknown tag leaves the count
            // unchanged.
            mMenuCount--;
        }
    }

    @Override
    public int getMenuCount() {
        return mMenuCount;
    }

    @Override
    public void show(View it, int length, int count) {
        // The anchor and both int arguments are ignored; the dialog is shown as configured in the
        // constructor.
        show();
    }

}
