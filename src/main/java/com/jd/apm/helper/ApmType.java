package com.jd.apm.helper;

/**
 * The kinds of APM records.
 */
public class ApmType {

    /**
     * A module of business records and its table; name is the module key sent to the server.
     */
    public enum ModuleType {
        LOGIN("login"),
        PLUGIN_CAPABILITY("pluginCapability"),
        BURIED("buried");

        public final String name;

        ModuleType(String name) {
            this.name = name;
        }
    }
}
