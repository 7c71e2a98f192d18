// Stand-in for the security SDK's SecuritySdk: set up once for the app with its configuration.
package com.jd.stat.security;

import android.content.Context;

import com.jd.stat.security.config.SecurityConfig;

public class SecuritySdk {

    private static volatile SecurityConfig config;
    private static volatile Context context;

    public static synchronized void init(Context appContext, SecurityConfig securityConfig, boolean debug,
                                         boolean background) {
        context = appContext.getApplicationContext();
        config = securityConfig;
    }

    public static boolean isEnabled() {
        return config != null && config.isEnabled();
    }
}
