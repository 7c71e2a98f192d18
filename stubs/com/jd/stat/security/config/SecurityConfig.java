// Stand-in for the security SDK's SecurityConfig: whether the SDK collects anything.
package com.jd.stat.security.config;

public class SecurityConfig {

    private final boolean enabled;

    SecurityConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
