package jd.dd.network.http;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.http.upload.VideoUpLoader;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * Uploads the files of chat messages (images, videos) in the background and remembers which
 * messages are still uploading.
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    private final Set<String> mSending = Collections.synchronizedSet(new HashSet<String>());

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /** Whether the message's file is still being uploaded. */
    public boolean isSendingMsg(String msgId) {
        return msgId != null && mSending.contains(msgId);
    }

    /**
     * Uploads an image. The listener gets (local path, local path, url, msgId, md5, original) on
     * success, or (null, error text, msgId, false) on failure, on the main thread.
     */
    public static void UploadBitmapMessage(Context context, final String path, final String msgId,
                                           final BitmapUploader.TBitMapUploaderListener listener,
                                           final boolean original, final String myPin) {
        INSTANCE.mSending.add(msgId);
        DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                new BitmapUploader().post(myPin, path, new UploadProgressListener() {
                    @Override
                    public void onStart(String localPath, long size) {
                    }

                    @Override
                    public void onProgress(String localPath, long progress, long total) {
                    }

                    @Override
                    public void onCompleted(String localPath, String url, String md5) {
                        INSTANCE.mSending.remove(msgId);
                        if (listener != null) {
                            listener.onCompleted(localPath, localPath, url, msgId, md5, original);
                        }
                    }

                    @Override
                    public void onError(String localPath, String message) {
                        INSTANCE.mSending.remove(msgId);
                        if (listener != null) {
                            listener.onError(null, message, msgId, false);
                        }
                    }
                });
            }
        });
    }

    /** Uploads a video; its url is broadcast when done, its message id when it fails. */
    public static void uploadVideoMessage(final Context context, String path, final String msgId, boolean isWorkmate,
                                          String myPin, boolean isGroup) {
        INSTANCE.mSending.add(msgId);
        new VideoUpLoader(myPin, path, new UploadProgressListener() {
            @Override
            public void onStart(String localPath, long size) {
            }

            @Override
            public void onProgress(String localPath, long progress, long total) {
            }

            @Override
            public void onCompleted(String localPath, String url, String md5) {
                INSTANCE.mSending.remove(msgId);
                BCLocaLightweight.notifyVideoUpLoadComplete(context, msgId, url);
            }

            @Override
            public void onError(String localPath, String message) {
                INSTANCE.mSending.remove(msgId);
                BCLocaLightweight.notifyVideoUpLoadError(context, msgId);
            }
        }).execute();
    }
}
