package com.jm.performance;

/**
 * Implemented by screens that report page views: the page's id and its parameter.
 */
public interface PageInfo {
    String getPageID();

    String getPageParam();
}
