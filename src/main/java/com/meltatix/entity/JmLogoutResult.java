package com.meltatix.entity;

/**
 * One module's answer when asked to take part in a logout: the module and whether it logs out
 * asynchronously.
 */
public class JmLogoutResult {
    public final String module;
    public final boolean async;

    public JmLogoutResult(String module, boolean async) {
        this.module = module;
        this.async = async;
    }

    @Override
    public String toString() {
        return "JmLogoutResult{module=" + module + ", async=" + async + "}";
    }
}
