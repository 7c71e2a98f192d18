/*
 * One option with a title, extra values, and a selected flag that makes the list draw it bold and
 * ignore clicks on it.
 */
package com.jd.jmworkstation.view.msl;

import java.util.Map;

public class SelectItem {

    public String title;
    public Map<String,Object> extras;
    public boolean selected;
}
