package com.jd.jss.sdk.service.constant;

/**
 * Which service point a request is signed for: the storage platform itself, or an expiring
 * outside link to an object.
 */
public enum ServicePointEnum {
    PLATFORM,
    OUTLINKSERVICEPOINT
}
