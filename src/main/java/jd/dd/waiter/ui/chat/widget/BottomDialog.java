/*
 * Bottom-anchored, full-width dialog listing selectable actions above a separate cancel button,
 * reporting the choice as an integer type. The caller fills the rows with setFunctionConfigList,
 * which keeps the list and wraps it in FunctionAdapter. It may restyle cancel with setCancelConfig
 * and registers a listener with setFunctionItemClickListener. Tapping a row passes that row's
 * FunctionItem.type to the listener, and tapping cancel passes cancelType; both then dismiss the
 * dialog.
 */
package jd.dd.waiter.ui.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dd.ddui.R;

import java.util.List;

public class BottomDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView functionListView;
    private TextView cancelTv;
    private OnFunctionItemClickListener listener;
    private List<FunctionItem> datas;
    /**
     * Type reported when cancel is tapped, unless setCancelConfig replaces it with the cancel
     * item's own type.
     */
    private int cancelType = 10010;

    public BottomDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        setContentView(R.layout.dd_dialog_bottom_layout);
        initConfig();
        initView();
    }

    public BottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dd_dialog_bottom_layout);
        initConfig();
        initView();
    }

    private void initConfig() {
        Window window = getWindow();
        // Full width, sized to content height and gravity bottom make the dialog sit along the
        // bottom edge of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.CustomDialogAnim);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initView() {
        functionListView = findViewById(R.id.function_list_view);
        cancelTv = findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(this);
    }

    public void setFunctionConfigList(List<FunctionItem> datas) {
        // A null or empty list is ignored, so any list and adapter set earlier stay in place.
        if (functionListView == null || datas == null || datas.isEmpty()) {
            return;
        }
        // The same list object backs the adapter, so positions received in onItemClick index the
        // rows shown.
        this.datas = datas;
        FunctionAdapter adapter = new FunctionAdapter(datas);
        functionListView.setAdapter(adapter);
    }

    public void setCancelConfig(FunctionItem cancelItem) {
        if (cancelTv == null || cancelItem == null) {
            return;
        }

        // setTextSize reads the value as scaled pixels; the item's type becomes the code cancel
        // reports.
        cancelTv.setTextSize(cancelItem.textSize);
        cancelTv.setTextColor(cancelItem.textColor);
        cancelTv.setText(cancelItem.text);
        this.cancelType = cancelItem.type;
    }

    public void setFunctionItemClickListener(OnFunctionItemClickListener listener) {
        this.listener = listener;
        if (functionListView != null) {
            // Row clicks are wired here rather than in the constructor, so rows do nothing until a
            // listener is given.
            functionListView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener == null || datas == null || datas.isEmpty()) {
            return;
        }

        FunctionItem item = datas.get(position);
        if (item == null) {
            return;
        }

        listener.onFunctionItemClick(item.type);
        // Dismisses only after a non-null item was reported; a null entry leaves the dialog open.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onFunctionItemClick(cancelType);
        }
        // Dismisses even when no listener is set.
        dismiss();
    }

    /**
     * Describes one row or the cancel button: a colour int, a size in sp, the label and the type
     * code passed to the listener.
     */
    public static class FunctionItem {
        public int textColor;
        public int textSize;
        public String text;
        public int type;

        public FunctionItem(int textColor, int textSize, String text, int type) {
            this.textColor = textColor;
            this.textSize = textSize;
            this.text = text;
            this.type = type;
        }
    }

    public class FunctionAdapter extends BaseAdapter {
        private List<FunctionItem> datas;

        public FunctionAdapter(@NonNull List<FunctionItem> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas == null ? null : datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled row is reused; for a null item it keeps the text and style it showed
            // before.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listview_bottom_function_item_layout, parent, false);
            }

            TextView textView = view.findViewById(R.id.function_text_tv);
            FunctionItem item = datas.get(position);
            if (item != null) {
                textView.setTextSize(item.textSize);
                textView.setTextColor(item.textColor);
                textView.setText(item.text);
            }

            return view;
        }
    }

    public interface OnFunctionItemClickListener {
        void onFunctionItemClick(int type);
    }
}
