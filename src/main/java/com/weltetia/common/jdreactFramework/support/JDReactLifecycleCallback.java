package com.weltetia.common.jdreactFramework.support;

/**
 * Implemented by the activity hosting a React page fragment, which hands itself to the fragment
 * as the page's lifecycle callback.
 */
public interface JDReactLifecycleCallback {
}
