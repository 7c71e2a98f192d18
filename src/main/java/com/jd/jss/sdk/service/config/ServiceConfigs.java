/*
 * Declares an empty class with no fields or methods.
 */
package com.jd.jss.sdk.service.config;

public class ServiceConfigs {

}
