package com.jm.launchmodule.model;

/**
 * One page of the first-run guide.
 */
public class GuidePage {

    public int imageResId;

    /**
     * Whether a tap on the page leaves the guide.
     */
    public boolean clickToEnter = true;

    /**
     * A following page with the same tap behaviour and no image yet.
     */
    public GuidePage createNext() {
        GuidePage next = new GuidePage();
        next.clickToEnter = clickToEnter;
        return next;
    }
}
