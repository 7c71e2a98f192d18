/*
 * Holds one buried-point row as a plain bean with no logic of its own: either the no-argument
 * constructor followed by setters, or the all-field constructor, fills it, and each getter returns
 * its field as stored. Nothing here checks or converts a value, so null or empty strings pass
 * through untouched.
 */
package com.jd.apm.entity;

/**
 * A buried-point record (table BURIED_BIZ): which point was hit, when, up to five extra values, and whose.
 */
public class BuriedBiz extends BizBase {
    /**
     * Boxed Long, so a row that has not been given an id yet can carry null.
     */
    private Long id;
    private String buriedPoint;
    private String opdate;
    private String extend1;
    private String extend2;
    private String extend3;
    private String extend4;
    /**
     * The five extend slots are free-form strings with no fixed meaning in this class.
     */
    private String extend5;
    private String pin;

    public BuriedBiz() {
    }

    /**
     * Arguments follow field order; seven of them are plain Strings, so two swapped positions
     * compile and go unnoticed.
     */
    public BuriedBiz(Long id, String buriedPoint, String opdate, String extend1, String extend2, String extend3, String extend4, String extend5, String pin) {
        this.id = id;
        this.buriedPoint = buriedPoint;
        this.opdate = opdate;
        this.extend1 = extend1;
        this.extend2 = extend2;
        this.extend3 = extend3;
        this.extend4 = extend4;
        this.extend5 = extend5;
        this.pin = pin;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBuriedPoint() {
        return buriedPoint;
    }

    public void setBuriedPoint(String buriedPoint) {
        this.buriedPoint = buriedPoint;
    }

    public String getOpdate() {
        return opdate;
    }

    public void setOpdate(String opdate) {
        this.opdate = opdate;
    }

    public String getExtend1() {
        return extend1;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public String getExtend3() {
        return extend3;
    }

    public void setExtend3(String extend3) {
        this.extend3 = extend3;
    }

    public String getExtend4() {
        return extend4;
    }

    public void setExtend4(String extend4) {
        this.extend4 = extend4;
    }

    public String getExtend5() {
        return extend5;
    }

    public void setExtend5(String extend5) {
        this.extend5 = extend5;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
