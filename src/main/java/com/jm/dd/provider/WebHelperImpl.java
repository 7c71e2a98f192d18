/*
 * Opens a URL through WebLauncher; a null or empty key opens it plainly, any other key is passed
 * on with the URL.
 */
package com.jm.dd.provider;

import android.content.Context;
import android.text.TextUtils;

import com.obdanor.web.util.WebLauncher;

import jd.dd.waiter.dependency.IWebHelper;

public class WebHelperImpl implements IWebHelper {
    @Override
    public void openWeb(Context context, String key, String url) {
        if(TextUtils.isEmpty(key)){
            WebLauncher.open(context,url);
        }else {
            WebLauncher.openWithKey(context,url,key);
        }
    }
}
