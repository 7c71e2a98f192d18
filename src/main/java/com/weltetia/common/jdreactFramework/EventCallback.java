/*
 * Callback that accepts any number of arguments of any type.
 */
package com.weltetia.common.jdreactFramework;

public interface EventCallback {
    void invoke(Object... objArr);
}
