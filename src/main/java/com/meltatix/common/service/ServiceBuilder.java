package com.meltatix.common.service;

/**
 * Describes a service for {@link ServiceController}: the work it does on each refresh.
 */
public class ServiceBuilder {
    ServiceCallback refresh;

    public ServiceBuilder onRefresh(ServiceCallback callback) {
        this.refresh = callback;
        return this;
    }
}
