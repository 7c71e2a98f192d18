/*
 * Routed share service that fills defaults into a ShareInfo, wraps the caller's listener and hands
 * the content to ShareManager. A static initializer configures ShareManager once per class load
 * with a Glide-based image loader, a file saver and the QQ and WeChat app ids. When a share to a
 * WeChat platform starts outside the main process, the wrapped listener is kept in shareCallback.
 * onWXShareMainProcessResult later turns a WeChat result code into one cancel, success or failure
 * call on it.
 */
package com.obdanor.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jd.obdanor.R;
import com.jd.jmworkstation.jmshare.DefaultShareResultListener;
import com.jd.jmworkstation.jmshare.ImageLoadCallback;
import com.jd.jmworkstation.jmshare.ShareFileUtils;
import com.jd.jmworkstation.jmshare.ShareImageLoader;
import com.jd.jmworkstation.jmshare.ShareManager;
import com.jd.jmworkstation.jmshare.ShareResultListener;
import com.jd.jmworkstation.jmshare.model.ShareImage;
import com.weltetia.amon.router.annotation.RouterService;
import com.obdanor.router.service.share.ShareInfo;
import com.obdanor.router.service.share.ShareListener;
import com.obdanor.router.service.share.ShareService;
import com.meltatix.application.JmApp;
import com.meltatix.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.io.IOException;

@RouterService
public class ShareServiceImpl implements ShareService {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static final String DEFAULT_SHARE_TAGET_URL = "https://share.example/mobile/mdownload.html";
    /**
     * Holds the listener of a pending cross-process WeChat share; it is set only in share and
     * cleared once a result is delivered, so a second share before the result replaces it.
     */
    private ShareResultListener shareCallback;

    static {
        // Runs once when the class is first loaded, before any instance can share, so ShareManager
        // is configured before share calls it.
        ShareManager.init(JmApp.getApplication(), new ShareImageLoader() {
            @Override
            public void loadBitmap(String path, final ImageLoadCallback callback) {
                // Loads the image as a bitmap through the application context, so the load is not
                // tied to any activity's lifecycle.
                Glide.with(JmApp.getApplication()).asBitmap().load(path).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                        // Returning false lets Glide go on with its usual failure handling after
                        // the callback has been told.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object o, Target target, DataSource dataSource, boolean b) {
                        return handleBitmap((Bitmap) resource, o, target, dataSource, b);
                    }

                    public boolean handleBitmap(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        // Always false, so Glide still delivers the bitmap to the target below,
                        // which passes it on to the callback.
                        return false;
                    }

                }).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        handleResource((Bitmap) resource, transition);
                    }

                    public void handleResource(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onBitmapLoaded(resource);
                        }
                    }
                });
            }

            @Override
            public void saveBitmap(Bitmap imageBitmap, ImageLoadCallback callback) {
                try {
                    // Writes the bitmap to a file and reports the file's path; an IOException
                    // reports failure instead.
                    String wxImagePath = ShareFileUtils.saveBitmapToFile(imageBitmap);
                    if (callback != null) {
                        callback.onFileSaved(wxImagePath);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }
        });

        ShareManager.setQQAppId(QQ_APP_ID);
        ShareManager.setWXAppId(WX_APP_ID);
    }

    @Override
    public void share(Activity activity, ShareInfo shareInfo, final ShareListener listener) {
        // A blank title, url or description is replaced on the caller's ShareInfo itself, with a
        // fixed title, the default download page and a string resource.
        if (TextUtils.isEmpty(shareInfo.getTitle())){
            shareInfo.setTitle("云店");
        }
        if (TextUtils.isEmpty(shareInfo.getUrl())){
            shareInfo.setUrl(DEFAULT_SHARE_TAGET_URL);
        }
        if (TextUtils.isEmpty(shareInfo.getDescription())) {
            shareInfo.setDescription(JmApp.getApplication().getString(R.string.meltatix_jm_share_desc));
        }

        ShareResultListener shareListener = null;
        // With no caller listener the library's default listener is used, and that default may
        // then be what shareCallback holds.
        if (listener == null) {
            shareListener = new DefaultShareResultListener();
        } else {
            shareListener = new ShareResultListener() {
                @Override
                public void onFailure(int platform, int state) {
                    listener.onFailure(platform, state);
                }

                @Override
                public void onSuccess(int platform) {
                    listener.onSuccess(platform);
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }
            };
        }

        // Image choice: a supplied image object wins over an image URL, and with neither the
        // bundled qr drawable is shared.
        ShareImage image = null;
        if (shareInfo.getImage() == null && TextUtils.isEmpty(shareInfo.getImageUrl())) {
            image = new ShareImage(activity, R.drawable.qr);
        } else if (shareInfo.getImage() != null) {
            image = new ShareImage(activity, shareInfo.getImage());
        } else if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
            image = new ShareImage(activity, shareInfo.getImageUrl());
        }

        // Content is built from the defaulted url, title and description plus the chosen image.
        ShareManager.ShareContent shareContent = new ShareManager.ShareContent(shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getDescription(), image);

        // The listener is stored only outside the main process and only for platforms 0 to 2; in
        // the main process or for QQ it reaches ShareManager only as an argument.
        if (!AppUtils.isMainProcess(activity)) {
            //微信平台为跨进程分享广播通知
            if (shareInfo.getPlatform() == 0 || shareInfo.getPlatform() == 1 || shareInfo.getPlatform() == 2) {
                shareCallback = shareListener;
            }
        }

        // The platform number and extra are passed on without checks.
        ShareManager.share(activity, shareInfo.getPlatform(), shareContent, shareListener, shareInfo.getExtra());
    }

    /** WeChat platforms are 0 to 2 (chat, moments, favourites); QQ follows. */
    @Override
    public int getWechatPlatform() {
        return 0;
    }

    @Override
    public int getWechatMomentsPlatform() {
        return 1;
    }

    @Override
    public int getWechatFavoritePlatform() {
        return 2;
    }

    @Override
    public int getQqPlatform() {
        return 3;
    }

    /** Share types as a web page names them: 1 image, 2 text, 3 link. */
    @Override
    public int getImageShareType() {
        return 1;
    }

    @Override
    public int getTextShareType() {
        return 2;
    }

    @Override
    public int getLinkShareType() {
        return 3;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onWXShareMainProcessResult(int resultCode) {
        // With no pending cross-process WeChat share there is no one to tell, so the code is
        // ignored.
        if (shareCallback == null) {
            return;
        }
        // subscribeOn the main thread makes the emission and the switch run on the main thread.
        Observable.just(resultCode)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // 微信分享返回码
                    switch (integer) {
                        // Codes map as follows: -2 is a cancel, 0 a success, -4 a failure with
                        // state 1, -5 a failure with state 2 and any other code a failure with
                        // state 3, each reported for ShareManager.sharePlatform.
                        case -2:
                            // Checked again because the field may have been cleared after the
                            // outer check; clearing it afterwards makes a repeated code do
                            // nothing.
                            if (shareCallback != null) {
                                shareCallback.onCancel();
                                shareCallback = null;
                            }
                            break;
                        case 0:
                            if (shareCallback != null) {
                                shareCallback.onSuccess(ShareManager.sharePlatform);
                                shareCallback = null;
                            }
                            break;
                        case -4:
                            if (shareCallback != null) {
                                shareCallback.onFailure(ShareManager.sharePlatform, 1);
                                shareCallback = null;
                            }
                            break;
                        case -5:
                            if (shareCallback != null) {
                                shareCallback.onFailure(ShareManager.sharePlatform, 2);
                                shareCallback = null;
                            }
                            break;
                        default:
                            if (shareCallback != null) {
                                shareCallback.onFailure(ShareManager.sharePlatform, 3);
                                shareCallback = null;
                            }
                            break;
                    }
                });
    }
}
