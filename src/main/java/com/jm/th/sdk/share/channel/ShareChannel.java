/*
 * Base class for one share target: share() stores the activity and ShareInfo, adopts the activity
 * as ChannelCallback when it implements it, rewrites the ShareInfo URL with tracking parameters,
 * then calls the subclass's doShare. Subclasses supply getChannelName, which becomes the
 * utm_medium value, and doShare, which reads the stored fields. isAppInstalled and the toast
 * helpers serve subclasses that check for a target app first.
 */
package com.jm.th.sdk.share.channel;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jd.obdanor.R;
import com.jm.th.sdk.share.entity.ShareInfo;
import com.jm.th.sdk.util.ToastUtils2;

import java.util.List;
import java.util.Set;

public abstract class ShareChannel {
    protected Activity activity;
    protected ShareInfo shareInfo;
    /**
     * Null unless the activity implements ChannelCallback, so subclasses must null-check it before
     * reporting.
     */
    protected ChannelCallback listener;

    public void share(Activity activity, ShareInfo shareInfo){
        this.activity = activity;
        this.shareInfo = shareInfo;
        if(activity instanceof ChannelCallback) {
            this.listener = (ChannelCallback) activity;
        }
        // The URL is rewritten before doShare because subclasses read getUrl there; the caller's
        // ShareInfo instance keeps the tracked URL afterwards.
        shareInfo.setUrl(buildUrl());
        doShare();
    }

    private String buildUrl() {
        // An absent or empty URL becomes the empty string; a URL without a scheme is returned
        // unchanged.
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.getUrl())) {
            return "";
        }
        String baseUrl = shareInfo.getUrl();
        Log.d("BaseShareChannel", "mShareInfo.getUrl:" + baseUrl);
        Uri uri = Uri.parse(baseUrl);
        if (uri != null) {
            String scheme = uri.getScheme();
            String authority = uri.getHost();
            int port = uri.getPort();
            String path = uri.getPath();
            String queryString = uri.getQuery();
            String fragmentSignal = uri.getFragment();

            if (!TextUtils.isEmpty(scheme)) {
                StringBuilder buffer = new StringBuilder();

                // With no host, neither scheme nor host is written, but port, path and query still
                // are.
                if (!TextUtils.isEmpty(authority)) {
                    buffer.append(scheme);
                    buffer.append("://");
                    buffer.append(authority);
                }

                if (port != -1) {
                    buffer.append(":");
                    buffer.append(port);
                }

                if (!TextUtils.isEmpty(path)) {
                    buffer.append(path);
                }

                buffer.append("?");

                if (!TextUtils.isEmpty(queryString)) {
                    // Values are re-encoded with Uri.encode; a name repeated in the query is
                    // written once, with its first value.
                    Set<String> queryNameSet = uri.getQueryParameterNames();
                    for (String queryName : queryNameSet) {
                        buffer.append(queryName);
                        buffer.append("=");
                        buffer.append(Uri.encode(uri.getQueryParameter(queryName)));
                        buffer.append("&");
                    }
                }

                buffer.append("force_open=share" + "&" + "utm_source=" + "androidapp" + "&" + "utm_medium=" + Uri.encode(getChannelName()));

                if (!TextUtils.isEmpty(fragmentSignal)) {
                    buffer.append("#");
                    buffer.append(fragmentSignal);
                    // Only the WeChat friends and moments names get an extra '?' after the
                    // fragment.
                    if (TextUtils.equals(getChannelName(), "wechatshare")
                            || TextUtils.equals(getChannelName(), "momentshare")) {
                        buffer.append("?");
                    }
                }

                baseUrl = buffer.toString();
            }
        }

        Log.d("BaseShareChannel", "newUrl:" + baseUrl);
        return baseUrl;
    }

    protected boolean isAppInstalled(String packageName){
        PackageManager packageManager = activity.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        boolean flg = false;
        for (int i=0; i<pinfo.size(); i++) {
            String tempPackageName = pinfo.get(i).packageName;
            // A prefix match, so any package whose name starts with the given one counts as
            // installed.
            if (tempPackageName!=null && tempPackageName.startsWith(packageName)) {
                flg=true;
                break;
            }
        }
        return flg;
    }

    protected void showNotInstalled(String shareType) {
        ToastUtils2.showMessage(String.format(activity.getString(R.string.bundle_share_not_installed), shareType));
    }

    protected void showNotSupported(String shareType) {
        ToastUtils2.showMessage(String.format(activity.getString(R.string.bundle_share_not_supported), shareType));
    }

    protected abstract String getChannelName();

    protected abstract void doShare();

    public interface ChannelCallback {
        void onSuccess(String s);
        void onFailure(Exception e);
        void onComplete();
    }
}
