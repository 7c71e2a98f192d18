// Stand-in for the security SDK's SecurityConfigBuilder.
package com.jd.stat.security.config;

public class SecurityConfigBuilder {

    private boolean enabled;

    public SecurityConfigBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public SecurityConfig build() {
        return new SecurityConfig(enabled);
    }
}
