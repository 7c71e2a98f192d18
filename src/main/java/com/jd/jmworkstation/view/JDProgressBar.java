/*
 * Indeterminate spinner that sets up its own look in the constructor. It asks for a 34 dp square
 * centered in a RelativeLayout, puts a logo behind it, and spins the small progress drawable over
 * it.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jm.ui.R;

public class JDProgressBar extends ProgressBar {

    public JDProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(getContext(), 34), dpToPx(getContext(), 34));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);

        setBackgroundResource(R.drawable.load_logo);
        setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_small));
        setIndeterminate(true);
    }

    public int dpToPx(Context context,int dp) {
        Resources r = context.getResources();
        // Truncates toward zero. For example, 34 dp at density 2.75 gives 93 px.
        return (int) (r.getDisplayMetrics().density *dp);
    }
}
