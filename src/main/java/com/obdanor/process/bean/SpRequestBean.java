package com.obdanor.process.bean;

/**
 * A shared-preference read or write another process asks the main process for: file name, key,
 * type ("string", "int", "long", "boolean", "float") and value (as text).
 */
public class SpRequestBean {

    private String name;
    private String key;
    private String type;
    private String value;

    public SpRequestBean() {
    }

    public SpRequestBean(String name, String key, String type, String value) {
        this.name = name;
        this.key = key;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
