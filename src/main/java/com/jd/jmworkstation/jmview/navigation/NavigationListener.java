/*
 * Declares no methods; NavigationBar only stores an instance given to setNavigationListener.
 */
package com.jd.jmworkstation.jmview.navigation;

public interface NavigationListener {
}
