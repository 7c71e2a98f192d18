/*
 * Registers the base flipping banner as "JDCustomImageView"; it adds no props of its own.
 */
package com.weltetia.jdreact.plugin.banner;

/**
 * The "JDCustomImageView" banner component.
 */
public class JDCustomImageViewManager extends JDBannerViewManagerBase {

    @Override
    public String getName() {
        return "JDCustomImageView";
    }
}
