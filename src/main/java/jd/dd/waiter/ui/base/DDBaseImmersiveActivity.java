package jd.dd.waiter.ui.base;

import android.os.Bundle;

import jd.dd.waiter.ui.utils.DDImmersiveUtils;

/**
 * An IM screen with the immersive status bar.
 */
public class DDBaseImmersiveActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DDImmersiveUtils.initImmersiveSimple(this);
    }
}
