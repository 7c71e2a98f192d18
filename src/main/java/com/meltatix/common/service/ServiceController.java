package com.meltatix.common.service;

/**
 * Runs a service's refresh work when started and again on each {@link #refresh()}.
 */
public class ServiceController {
    private ServiceBuilder service;

    public void start(ServiceBuilder service) {
        this.service = service;
        refresh();
    }

    public void refresh() {
        if (service != null && service.refresh != null) {
            service.refresh.run();
        }
    }

    public void stop() {
        service = null;
    }
}
