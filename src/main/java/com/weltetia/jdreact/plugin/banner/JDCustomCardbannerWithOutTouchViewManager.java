/*
 * Same flipping banner as the base, reachable from JavaScript under the name
 * "JDCustomCardbannerWithOutTouchView".
 */
package com.weltetia.jdreact.plugin.banner;

/**
 * The "JDCustomCardbannerWithOutTouchView" banner component.
 */
public class JDCustomCardbannerWithOutTouchViewManager extends JDBannerViewManagerBase {

    @Override
    public String getName() {
        return "JDCustomCardbannerWithOutTouchView";
    }
}
