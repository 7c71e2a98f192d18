/*
 * One level of choices: a title, its options, and the chosen option's index, with -1 for none.
 */
package com.jd.jmworkstation.view.msl;

import java.util.List;

public class SelectGroup {
    public String title;
    public List<SelectItem> options;
    public int selectedIndex=-1;
}
