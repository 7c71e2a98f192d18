package com.weltetia.common.jdreactFramework.activities.b;

/**
 * A back request from the React page (its JavaScript did not handle the back key).
 */
public interface a {

    /**
     * Handles the back request; true when it was handled.
     */
    boolean a();
}
