/*
 * Gives the shared flipping banner the name "JDCardbannerView", which JavaScript uses to create
 * it.
 */
package com.weltetia.jdreact.plugin.banner;

/**
 * The "JDCardbannerView" banner component.
 */
public class JDCardbannerViewManager extends JDBannerViewManagerBase {

    @Override
    public String getName() {
        return "JDCardbannerView";
    }
}
