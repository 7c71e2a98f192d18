/*
 * Exposes the base banner under a name that ends in "Manager2", exactly as returned by getName.
 */
package com.weltetia.jdreact.plugin.banner;

/**
 * The "JDCustomCardbannerWithOutTouchViewManager2" banner component.
 */
public class JDCustomCardbannerWithOutTouchViewManager2 extends JDBannerViewManagerBase {

    @Override
    public String getName() {
        return "JDCustomCardbannerWithOutTouchViewManager2";
    }
}
