/*
 * Holds one login row as a plain bean: the empty constructor plus setters, or the all-field
 * constructor, fills it, and getters return each field as stored, without checks or conversion.
 */
package com.jd.apm.entity;

/**
 * A login record (table LOGIN_BIZ): how and when a login went, and why it failed.
 */
public class LoginBiz extends BizBase {
    /**
     * Boxed Long, so null can stand for a row without an id yet.
     */
    private Long id;
    private String buriedPoint;
    private String opdate;
    /**
     * Type, status, frequency and reason are all kept as free strings; no set of values is
     * enforced here.
     */
    private String loginType;
    private String status;
    private String loginOften;
    private String reason;
    private String param;

    public LoginBiz() {
    }

    /**
     * Arguments follow field order; seven are Strings, so a swapped pair compiles without
     * complaint.
     */
    public LoginBiz(Long id, String buriedPoint, String opdate, String loginType, String status, String loginOften, String reason, String param) {
        this.id = id;
        this.buriedPoint = buriedPoint;
        this.opdate = opdate;
        this.loginType = loginType;
        this.status = status;
        this.loginOften = loginOften;
        this.reason = reason;
        this.param = param;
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

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLoginOften() {
        return loginOften;
    }

    public void setLoginOften(String loginOften) {
        this.loginOften = loginOften;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
