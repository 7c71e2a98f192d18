/*
 * Holds one plugin capability row as a plain bean: the empty constructor with setters, or the
 * all-field constructor, fills it, and getters hand each field back unchanged, with no validation.
 */
package com.jd.apm.entity;

/**
 * A plugin capability record (table PLUGIN_CAP_BIZ): a plugin and what it can do, for whom.
 */
public class PluginCapBiz extends BizBase {
    /**
     * Boxed Long, so null can mark a row not yet given an id.
     */
    private Long id;
    private String buriedPoint;
    private String opdate;
    private String pluginCode;
    private String pluginName;
    /**
     * The capability is one free-form string; nothing here splits or checks it.
     */
    private String capability;
    private String pin;

    public PluginCapBiz() {
    }

    /**
     * Arguments follow field order; apart from id all six are Strings, so an argument placed in
     * the wrong slot still compiles.
     */
    public PluginCapBiz(Long id, String buriedPoint, String opdate, String pluginCode, String pluginName, String capability, String pin) {
        this.id = id;
        this.buriedPoint = buriedPoint;
        this.opdate = opdate;
        this.pluginCode = pluginCode;
        this.pluginName = pluginName;
        this.capability = capability;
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

    public String getPluginCode() {
        return pluginCode;
    }

    public void setPluginCode(String pluginCode) {
        this.pluginCode = pluginCode;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
