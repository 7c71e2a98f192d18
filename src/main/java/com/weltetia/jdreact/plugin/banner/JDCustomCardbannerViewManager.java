/*
 * Registers the base banner as "JDCustomCardbannerView"; interval, autoplay and index behave as in
 * the base.
 */
package com.weltetia.jdreact.plugin.banner;

/**
 * The "JDCustomCardbannerView" banner component.
 */
public class JDCustomCardbannerViewManager extends JDBannerViewManagerBase {

    @Override
    public String getName() {
        return "JDCustomCardbannerView";
    }
}
