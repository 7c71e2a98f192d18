/*
 * Makes the base flipping banner available to JavaScript under the name
 * "JDCustombannerViewManagerType1".
 */
package com.weltetia.jdreact.plugin.banner;

/**
 * The "JDCustombannerViewManagerType1" banner component.
 */
public class JDCustombannerViewManagerType1 extends JDBannerViewManagerBase {

    @Override
    public String getName() {
        return "JDCustombannerViewManagerType1";
    }
}
