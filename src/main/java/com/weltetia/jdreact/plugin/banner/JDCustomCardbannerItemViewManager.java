/*
 * Exposes the base flipping banner to JavaScript as "JDCustomCardbannerItemView"; every prop comes
 * from the base.
 */
package com.weltetia.jdreact.plugin.banner;

/**
 * The "JDCustomCardbannerItemView" banner component.
 */
public class JDCustomCardbannerItemViewManager extends JDBannerViewManagerBase {

    @Override
    public String getName() {
        return "JDCustomCardbannerItemView";
    }
}
