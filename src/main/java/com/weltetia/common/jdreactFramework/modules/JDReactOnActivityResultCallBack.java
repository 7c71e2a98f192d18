package com.weltetia.common.jdreactFramework.modules;

/**
 * Marks a module helper that keeps state across an activity started for a result.
 */
public interface JDReactOnActivityResultCallBack {
}
