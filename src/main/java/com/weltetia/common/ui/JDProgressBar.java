/*
 * Indeterminate loading spinner that sizes and places itself in its constructor as a 34dp square
 * centered in a RelativeLayout parent, with a logo background under a small progress drawable.
 * After that it checks UnThemeManager and calls the onPrepared hook only when a custom theme is
 * enabled.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jd.lib.un.basewidget.R;
import com.jd.lib.un.theme.UnThemeManager;
import com.weltetia.common.DimensionUtil;

public class JDProgressBar extends ProgressBar {

    private UnThemeManager sdkState;

    public JDProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context);
        initSdk();
    }

    private void setupLayout(Context context) {
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(DimensionUtil.dip2px(context, 34.0F),
                DimensionUtil.dip2px(context, 34.0F));
        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(loadingParams);
        setBackgroundResource(R.drawable.load_logo);
        setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_small));
        setIndeterminate(true);
    }

    private void initSdk(){
        sdkState = UnThemeManager.getInstance();
        if(sdkState.isCustomThemeEnabled()){
            onPrepared();
        }
    }

    /**
     * Empty here; because it is called from the constructor, an override runs before the
     * subclass's own field initializers.
     */
    public void onPrepared(){

    }

}
