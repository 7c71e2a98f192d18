/*
 * Mutable record of one traced position: the position is fixed at construction, while the
 * category, hit count and three free-form extra strings are set later. Until they are set, times
 * and categoryId are 0 and the extras null.
 */
package com.obdanor.entity;

/**
 * How often a traced position (a page element) was reached, with the latest extra values, until
 * it is uploaded.
 */
public class TraceItemEntity {

    private final int position;
    private int categoryId;
    /**
     * Changed only through setTimes, since the class has no increment of its own, so counting one
     * more hit means a read followed by a set.
     */
    private int times;
    private String ext1;
    private String ext2;
    private String ext3;

    public TraceItemEntity(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }
}
