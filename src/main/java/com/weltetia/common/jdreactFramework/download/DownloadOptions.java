/*
 * Mutable holder for a download's name, priority and silent flag; only the name can be read back,
 * through getName.
 */
package com.weltetia.common.jdreactFramework.download;

public class DownloadOptions {

    private int priority;
    private boolean silent;

    public String getName() {
        return name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setSilent(boolean isSilent) {
        this.silent = isSilent;
    }

    private String name;
}
