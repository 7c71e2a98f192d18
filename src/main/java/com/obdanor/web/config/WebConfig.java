package com.obdanor.web.config;

/**
 * The web settings the main process fetches from the config centre: comma-separated lists that
 * the web pages' URL interception reads.
 */
public class WebConfig {

    /**
     * Login page URLs whose loading is taken over (the white list of WebPageController).
     */
    public static String passportFilterUrls;

    /**
     * Domains of the vertical businesses, whose pages need the session synced first (the black
     * list of WebPageController).
     */
    public static String verticalDomainUrls;
}
