/*
 * Supplies the current user's pin and A2 values to callers.
 */
package com.weltetia.jdreact.plugin.helper;

public interface UserInfo2 {

    public String getPin();
    public String getA2();

}
