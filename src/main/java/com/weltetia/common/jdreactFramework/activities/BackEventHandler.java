package com.weltetia.common.jdreactFramework.activities;

/**
 * A back request from the React page (its JavaScript did not handle the back key).
 */
public interface BackEventHandler {

    /**
     * Handles the back request; true when it was handled.
     */
    boolean handleBack();
}
