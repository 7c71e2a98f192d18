package jd.dd.waiter.ui.base;

import android.app.Activity;

/**
 * The {@link BaseHelper} of a screen: passes the IM service's broadcasts to the screen's listener
 * until destroyed.
 */
public class BaseUIHelper extends BaseHelper {

    public BaseUIHelper(Activity activity, BaseUIHelpInterface listener) {
        super(activity, listener);
    }
}
