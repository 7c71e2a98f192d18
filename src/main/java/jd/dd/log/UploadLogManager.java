/*
 * Picks the most recently modified file at the log path and uploads it through LogUploader on the
 * library's thread pool. When the upload completes, a PostLogUrlRequest is started with the
 * returned url and the pin, and then the listener hears complete. Progress and errors go to the
 * single registered UploadListener, which is read again at each callback, so it can be swapped or
 * cleared while an upload runs. If no file is found, onError is called at once on the caller's
 * thread and nothing is queued.
 */
package jd.dd.log;

import android.text.TextUtils;

import java.io.File;

import jd.dd.network.http.UploadProgressListener;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * Uploads the IM log file and then reports its remote path to the server.
 */
public class UploadLogManager {
    private static final UploadLogManager INSTANCE = new UploadLogManager();
    /**
     * Volatile because setUploadListener may write it on any thread while upload callbacks read it
     * on a worker thread.
     */
    private volatile UploadListener mListener;

    /** Progress of the log upload. */
    public interface UploadListener {
        void onProcess(String endpoint, long current, long total);

        void onError(String endpoint, String msg);

        /** The log is uploaded; endpoint is where it now lies. */
        void complete(String endpoint);
    }

    public static UploadLogManager getInstance() {
        return INSTANCE;
    }

    public void setUploadListener(UploadListener listener) {
        mListener = listener;
    }

    /** Uploads the newest log file of the log folder for the waiter; type names the reason. */
    public void uploadLogFile(final int type, final String pin) {
        // Chosen on the caller's thread before queueing, so a file written after this call is not
        // picked up.
        final File log = newestLog();
        if (log == null) {
            // Read into a local so that a concurrent setUploadListener(null) between the check and
            // the call cannot cause a NullPointerException; the callbacks below follow the same
            // pattern.
            UploadListener listener = mListener;
            if (listener != null) {
                listener.onError(null, "no log file");
            }
            return;
        }
        DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                new LogUploader().post(pin, log.getAbsolutePath(), new UploadProgressListener() {
                    @Override
                    public void onStart(String localPath, long size) {
                    }

                    @Override
                    public void onProgress(String localPath, long progress, long total) {
                        UploadListener listener = mListener;
                        if (listener != null) {
                            listener.onProcess(localPath, progress, total);
                        }
                    }

                    @Override
                    public void onCompleted(String localPath, String url, String md5) {
                        LogUtils.log("UploadLogManager", "log " + type + " uploaded to " + url);
                        // Started before complete is called; nothing here waits for its result or
                        // reports it to the listener.
                        new PostLogUrlRequest(url, pin).execute();
                        UploadListener listener = mListener;
                        if (listener != null) {
                            listener.complete(url);
                        }
                    }

                    @Override
                    public void onError(String localPath, String message) {
                        UploadListener listener = mListener;
                        if (listener != null) {
                            listener.onError(localPath, message);
                        }
                    }
                });
            }
        });
    }

    private static File newestLog() {
        String path = LogUtils.getLogPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File dir = new File(path);
        // The configured path may name a single file; that file is then uploaded as it is.
        if (dir.isFile()) {
            return dir;
        }
        // listFiles gives null for a missing or unreadable folder, which leaves newest null and
        // ends in the "no log file" error.
        File[] files = dir.listFiles();
        File newest = null;
        if (files != null) {
            for (File f : files) {
                // Subfolders are skipped, not searched; strict greater-than keeps the first file
                // met when two have the same modification time.
                if (f.isFile() && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        return newest;
    }
}
