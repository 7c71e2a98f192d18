/*
 * Builds one navigation request from a raw URI string. The constructor parses the string, keeps
 * its path and copies query pairs whose key and value are both non-empty into a Bundle.
 * Builder-style setters add extras, flags and a request code, each returning the same Postcard for
 * chaining. target resolves the path against RouterTable and caches the class, and navigate hands
 * the Postcard to Router.navigate. Integer settings use -1 as their unset value.
 */
package com.weltetia.amon.router.request;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.amon.router.Router;
import com.weltetia.amon.router.RouterTable;
import com.weltetia.amon.router.RouterUtils;
import com.weltetia.amon.router.callback.Callbacks;

import java.util.Set;

public class Postcard {

    //path
    private String path;
    //rawUri
    private String rawUri;
    //query params
    private Bundle queryParams;
    //请求跳转页面
    private Class destination;
    private Context context;
    /**
     * Stays -1 unless setRequestCode succeeds, which requires an Activity context.
     */
    private int requestCode = -1;
    //跳转路由扩展
    private int flags = -1;
    private int enterAnim = -1;
    private int exitAnim = -1;
    private Uri uri;
    private Bundle options;
    private Callbacks.ReceiveCallback<Postcard> arrivalCallback;
    private Callbacks.LostCallback<Postcard> lostCallback;
    private Callbacks.ValueCallback2<Postcard> successCallback;

    public Postcard(Context context, String rawUri) {
        this.context = context;
        this.rawUri = rawUri;
        // Both path and the query below come from the Uri returned by RouterUtils.parseUri, not
        // from rawUri directly.
        this.uri = RouterUtils.parseUri(rawUri);
        this.path = uri.getPath();

        Set<String> queryNames = uri.getQueryParameterNames();
        // queryParams stays null when the URI has no query or every pair is skipped; the Bundle is
        // created only for the first pair that is kept.
        if (queryNames != null && queryNames.size() > 0) {
            for (String queryKey : queryNames) {
                if (TextUtils.isEmpty(queryKey)) {
                    continue;
                }
                String queryValue = uri.getQueryParameter(queryKey);
                // Keys with an empty value are dropped, so '?x=1&y=' yields a Bundle holding only
                // x='1'. For a repeated key, getQueryParameter returns just the first value.
                if (TextUtils.isEmpty(queryValue)) {
                    continue;
                }
                if (this.queryParams == null) {
                    this.queryParams = new Bundle();
                }
                this.queryParams.putString(queryKey, queryValue);
            }
        }
    }

    /**
     * 请求返回值
     */
    public Postcard setRequestCode(int requestCode) {
        // The check runs before the value is stored, so a non-Activity context leaves requestCode
        // at -1 and throws. withRequestCode and requestCode route here and throw the same way.
        if (!(this.context instanceof Activity)) {
            throw new IllegalArgumentException("add requesetCode need Activity context!!");
        }
        this.requestCode = requestCode;
        return this;
    }

    public Postcard setQueryParams(Bundle queryParams) {
        // Replaces the whole Bundle, discarding the parameters parsed from the URI; passing null
        // clears them, unlike with, which merges.
        this.queryParams = queryParams;
        return this;
    }

    /**
     * Adds the extras to the query parameters (later keys win); with, withExtras and withBundle
     * are the same call.
     */
    public Postcard with(Bundle extras) {
        if (extras != null) {
            if (this.queryParams == null) {
                this.queryParams = new Bundle();
            }
            this.queryParams.putAll(extras);
        }
        return this;
    }

    public Postcard withExtras(Bundle extras) {
        return with(extras);
    }

    public Postcard withBundle(Bundle extras) {
        return with(extras);
    }

    public Postcard withFlags(int flags) {
        // Overwrites any earlier flags through setFlags instead of combining them, as addFlags
        // does.
        return setFlags(flags);
    }

    public Postcard addFlags(int flags) {
        // Example: from the unset -1, addFlags(0x10) gives 0x10, and a later addFlags(0x4) gives
        // 0x14. Without the -1 check, -1 | 0x10 would stay -1, since -1 has every bit set.
        this.flags = (this.flags == -1 ? 0 : this.flags) | flags;
        return this;
    }

    public Postcard withRequestCode(int requestCode) {
        return setRequestCode(requestCode);
    }

    public Postcard requestCode(int requestCode) {
        return setRequestCode(requestCode);
    }

    /**
     * The page class the route resolves to, or null when no page is registered under it.
     */
    public Class target() {
        // Looks up uri.getPath(), which equals path, and overwrites any class set earlier through
        // setDestination, even with null.
        RouteMeta meta = RouterTable.findUri(uri.getPath());
        destination = meta == null ? null : meta.target;
        return destination;
    }

    public Postcard setLostCallback(Callbacks.LostCallback<Postcard> callback) {
        this.lostCallback = callback;
        return this;
    }

    public Object navigate() {
        return Router.navigate(this);
    }

    public void setDestination(Class destination) {
        this.destination = destination;
    }

    public Uri getUri() {
        return uri;
    }

    public Postcard setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public Class getDestination() {
        return destination;
    }

    public Bundle getQueryParams() {
        // May be null when no query parameters were kept and no extras were added.
        return queryParams;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getFlags() {
        return flags;
    }

    public String getPath() {
        return path;
    }

    public Bundle getOptions() {
        return options;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public Callbacks.ReceiveCallback<Postcard> getArrivalCallback() {
        return arrivalCallback;
    }

    public Callbacks.LostCallback<Postcard> getLostCallback() {
        return lostCallback;
    }

    public Callbacks.ValueCallback2<Postcard> getSuccessCallback() {
        return successCallback;
    }
}
