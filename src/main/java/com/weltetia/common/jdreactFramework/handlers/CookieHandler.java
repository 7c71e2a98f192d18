package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactCookieModule;

/**
 * The app's side of {@link JDReactCookieModule}.
 */
public class CookieHandler implements JDReactCookieModule.NativeCookieListener {
}
