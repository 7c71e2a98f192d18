/*
 * Describes one service call: a URI parsed by RouterUtils.parseUri, a separate path string and an
 * argument array. navigate, and its alias call, pass the whole request to Router.callService and
 * return its result.
 */
package com.weltetia.amon.router.request;

import android.net.Uri;

import com.weltetia.amon.router.Router;
import com.weltetia.amon.router.RouterUtils;
import com.weltetia.amon.router.callback.Callbacks;

public class ServiceRequest {

    private String path;
    private Uri uri;
    private Object[] arguments;
    private Callbacks.ValueCallback2<ServiceRequest> successCallback;
    private Callbacks.ResultCallback<ServiceRequest> resultCallback;

    /**
     * path is kept as passed and is not derived from the parsed uri.
     */
    public ServiceRequest(String uri, String path) {
        this.uri = RouterUtils.parseUri(uri);
        this.path = path;
    }

    /**
     * Stores the varargs array itself. A call with no arguments stores an empty array, while
     * before any call the field is null.
     */
    public ServiceRequest setArguments(Object... args) {
        this.arguments = args;
        return this;
    }

    public ServiceRequest withParams(Object... args) {
        return setArguments(args);
    }

    /**
     * Same as navigate: calls the method on the service and returns its result.
     */
    public Object call() {
        return navigate();
    }

    public Object navigate() {
        return Router.callService(this);
    }

    public Object[] getArguments() {
        return arguments;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public Callbacks.ResultCallback<ServiceRequest> getResultCallback() {
        return resultCallback;
    }

    public Callbacks.ValueCallback2<ServiceRequest> getSuccessCallback() {
        return successCallback;
    }
}
