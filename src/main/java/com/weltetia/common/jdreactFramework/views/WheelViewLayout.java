/*
 * A LinearLayout whose handler, on message 1001, redraws each WheelView in the supplied list and
 * selects its stored index. The no-argument Handler binds to the looper of the thread that builds
 * the layout.
 */
package com.weltetia.common.jdreactFramework.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.weltetia.common.jdreactFramework.utils.WheelView;

import java.util.ArrayList;

public class WheelViewLayout extends LinearLayout {

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other message codes are ignored, and obj must be an ArrayList of WheelItem or the
            // cast fails.
            if (msg.what == 1001) {
                ArrayList<WheelItem> arrayList = (ArrayList<WheelItem>) msg.obj;
                for (int i = 0; i < arrayList.size(); i++) {
                    WheelItem item = arrayList.get(i);
                    item.wheelView.invalidate();
                    item.wheelView.setDefault(item.index);
                }
            }
        }
    };

    public WheelViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Pairs a wheel with the index passed to setDefault.
     */
    class WheelItem {
        public WheelView wheelView;
        public int index;
    }
}
