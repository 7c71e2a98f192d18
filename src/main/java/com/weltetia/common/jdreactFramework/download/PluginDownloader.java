/*
 * Downloads a plugin archive, verifies it and unpacks it into the React working directory, then
 * fans the outcome out to weakly held PluginDownloadListener observers. startDownload only builds
 * and configures a DownloadRequest; the caller must call start() on it, and must have called
 * setInfo first, because the callbacks read the info field, not the argument. On finish the file
 * must exist, match its md5 when one is given, and unzip into a non-empty backup directory named
 * by PluginStatusTracker. Every outcome updates PluginStatusTracker, the plugin's status field,
 * error or event reporting, and the observers.
 */
package com.weltetia.common.jdreactFramework.download;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.jdreactFramework.ReactDirs;
import com.weltetia.common.jdreactFramework.ReactEnv;
import com.weltetia.common.jdreactFramework.report.ReportFacade;
import com.weltetia.common.jdreactFramework.utils.FileHeadReader;
import com.weltetia.common.jdreactFramework.utils.FileUtils2;
import com.weltetia.common.jdreactFramework.utils.FileUtils3;
import com.weltetia.common.jdreactFramework.utils.LogUtils2;
import com.weltetia.common.jdreactFramework.utils.PluginStatusTracker;
import com.weltetia.common.jdreactFramework.utils.StatUploader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Implements PluginDownloadListener itself so the request callbacks can report through onProgress,
 * onComplete and onError, which relay to every live registered listener.
 */
@SuppressWarnings("all")
public class PluginDownloader implements PluginDownloadListener {

    /**
     * The plugin the callbacks report on; startDownload never assigns it, it comes only from
     * setInfo.
     */
    private PluginInfo info;

    private DownloadRequest task;

    /**
     * Weak references let an observer be garbage-collected without calling removeListener.
     */
    private ArrayList<WeakReference<PluginDownloadListener>> listeners = new ArrayList<>();

    /**
     * Renders bytes as uppercase hex, two characters per byte: masking with 0xff turns a signed
     * byte such as -1 into 255, giving "FF", so the bytes {10, -1} become "0AFF". The starting
     * capacity is the byte count, though the output is twice as long.
     */
    public final static String toHex(byte[] buf) {
        StringBuffer strHex = new StringBuffer(buf.length);
        for (int i = 0; i < buf.length; i++) {
            String hexString = Integer.toHexString((buf[i] & 0xff));
            if (hexString.length() < 2) {
                // Pads single-digit values, so byte 10 yields "0A" rather than "A" and every byte
                // keeps exactly two characters.
                strHex.append(0);
            }
            strHex.append(hexString.toUpperCase());
        }
        return strHex.toString();
    }

    public DownloadRequest getTask() {
        return task;
    }

    /**
     * Streams the file through MD5 in 8192-byte chunks, so a large archive is never loaded whole,
     * and compares the uppercase hex digest with the expected value.
     */
    private static boolean md5Matches(File file, String expected) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, read);
                }
            } finally {
                // Closed in finally so the stream is released even when a read throws.
                in.close();
            }
            // Case is ignored and the expected value is trimmed, so a lowercase or space-padded
            // md5 still matches.
            return toHex(digest.digest()).equalsIgnoreCase(expected.trim());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds and configures a request without starting it. atOnce passes buffer size 5 to the
     * request instead of 1. The listener uses the info argument for the md5 and version checks but
     * the info field for status, names and notifications, so both should describe the same plugin.
     */
    public DownloadRequest startDownload(final PluginInfo info, boolean atOnce) {
        final ReactEnv config = ReactEnv.getInstance();
        DownloadOptions options = new DownloadOptions();
        final String pluginName = info.name;
        final String downloadUrl = info.url;
        final String reactWorkingDir = ReactDirs.reactDir.getAbsolutePath();
        final String flutterWorkingDir = ReactDirs.flutterDir.getAbsolutePath();
        options.setName(config.getName("DOWNLOAD"));
        options.setSilent(false);
        // Replaces the name set two lines above, so the options end up named after the plugin,
        // e.g. "Foo" gives "Foo.tmp.download".
        options.setName(pluginName.concat(".tmp.download"));
        if (ReactEnv.getInstance().isDebug()) {
            LogUtils2.debug("PluginDownloadInfo", "React native download url is " + downloadUrl);
        }
        // The tracker reports "progressing" as soon as the request is built, before start() is
        // called.
        PluginStatusTracker.updateStatus(pluginName, "progressing");
        DownloadRequest req = config.newDownloadRequest();
        req.setMd5(downloadUrl);
        req.setCacheDir(config.getCacheDir("DOWNLOAD"));
        req.setWifiOnly(false);
        req.setFileName(config.getFileName("DOWNLOAD"));
        req.setListener(new DownloadRequest.DownloadListener2() {
            @Override
            public void onProgress(int current, int total) {
                if (ReactEnv.getInstance().isDebug()) {
                    LogUtils2.debug("PluginDownloadInfo", PluginDownloader.this.info.name + "----download progress---" + total);
                }
                // Observers receive only the current value; total appears in the debug log and
                // never reaches them.
                PluginDownloader.this.onProgress(current);
            }

            @Override
            public void onData(JDJSONObject data) {
                // do noting
            }

            @Override
            public void onFinish(File d) {
                // Target directory for unzipping, under the React working directory and named by
                // PluginStatusTracker for this plugin; success later requires it to be a non-empty
                // directory.
                File backupFile = new File(reactWorkingDir + File.separator + PluginStatusTracker.getBackupFileName(pluginName));
                // A missing download fails here, before any md5 or unzip work is attempted.
                if (d.exists() == false) {
                    PluginStatusTracker.updateStatus(pluginName, "failed");
                    PluginDownloader.this.info.status = 0;
                    PluginDownloader.this.onError("");
                    ReactEnv.getInstance().reportError(String.format("name:%s, version:%s", PluginDownloader.this.info.name, PluginDownloader.this.info.version));
                    ReportFacade.sendCode(2, 5, pluginName);
                    return;
                }
                // The md5 is checked only when the plugin info carries one; a mismatching file is
                // deleted so it is never unzipped, and the same failure steps as above run.
                if (info != null && !TextUtils.isEmpty(info.md5) && !md5Matches(d, info.md5)) {
                    d.delete();
                    PluginStatusTracker.updateStatus(pluginName, "failed");
                    PluginDownloader.this.info.status = 0;
                    PluginDownloader.this.onError("");
                    ReactEnv.getInstance().reportError(String.format("name:%s, version:%s", PluginDownloader.this.info.name, PluginDownloader.this.info.version));
                    ReportFacade.sendCode(2, 5, pluginName);
                    return;
                }
                try {
                    // Any exception from unzip or the Flutter copy goes to the catch below, which
                    // cleans up and returns, so the second try block runs only after a successful
                    // unpack.
                    FileUtils3.unzip(d, backupFile.getAbsolutePath());
                    File flutterAssetsDir = new File(flutterWorkingDir + File.separator + "flutter_assets");
                    // Only the Flutter modules plugin, and only when a flutter_assets directory
                    // already exists, gets its unpacked files copied into the Flutter working
                    // area.
                    if (pluginName.equals("JDFlutterModules") && flutterAssetsDir.exists()) {
                        // If flutter_assets already holds isolate_snapshot_data the copy goes into
                        // flutter_assets; otherwise it goes into the Flutter working directory
                        // itself.
                        FileUtils3.copyDirAsNew(backupFile, (new File(flutterWorkingDir + File.separator + "flutter_assets" + File.separator + "isolate_snapshot_data")).exists() ? flutterAssetsDir : new File(flutterWorkingDir));
                    }
                    // Marks the unpack as done; the plugin only counts as installed after the
                    // directory check in the next block.
                    PluginStatusTracker.saveStatus(pluginName, "downloaded");
                } catch (Exception e) {
                    try {
                        // Wrapped on its own so a failing report cannot skip the cleanup and
                        // listener notification that follow.
                        ReportFacade.sendCode(2, 6, pluginName);
                    } catch (Exception e1) {
                    }
                    {
                        String hex = "";
                        try {
                            // Attaches the first 100 bytes of the download as hex, 200 characters
                            // for a full read, to help diagnose archives that fail to unzip; if
                            // reading fails the field is sent empty.
                            byte[] buf = FileHeadReader.readHead(d.getAbsolutePath(), 100);
                            hex = PluginDownloader.toHex(buf);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        ArrayMap<String, String> map = new ArrayMap<>();
                        map.put("name", PluginDownloader.this.info.name);
                        map.put("version", PluginDownloader.this.info.version);
                        map.put("byte100", hex);
                        ReactEnv.getInstance().reportException(e, map);
                        // Removes whatever the failed unzip left behind, so the backup path does
                        // not keep a partial unpack.
                        FileUtils2.deleteFile(backupFile);
                        PluginStatusTracker.updateStatus(pluginName, "failed");
                        PluginDownloader.this.info.status = 0;
                        PluginDownloader.this.onError("");
                        if (pluginName != null && info != null && !TextUtils.isEmpty(info.version)) {
                            if (ReactEnv.getInstance().isNewStatEnabled())
                                StatUploader.upload("103", pluginName, info.version + "_" + "0");
                            else
                                ReactEnv.getInstance().reportEvent("JDReact_ModuleUpgradeFailed", pluginName + "_" + info.version + "_" + "0");
                        }
                        ReportFacade.sendCode(2, 5, pluginName);
                        // Returning here keeps the success checks below from running after a
                        // failed unpack.
                        return;
                    }
                }
                try {
                    // The archive is no longer needed once unpacked, so it is deleted before the
                    // result is judged.
                    d.delete();
                    if (backupFile.isDirectory()) {
                        String[] files = backupFile.list();
                        // list() returns null when the directory cannot be read; null or zero
                        // entries both count as failure, so an archive that unpacked to nothing is
                        // rejected.
                        if (files != null && files.length > 0) {
                            PluginStatusTracker.updateStatus(pluginName, "success");
                            PluginStatusTracker.markInstalled(pluginName);
                            info.status = 1;
                            // Listeners get the info field, not the argument; if one of them
                            // throws, the catch below treats the whole install as failed.
                            PluginDownloader.this.onComplete(PluginDownloader.this.info);
                            PluginStatusTracker.updateStatus(pluginName, "success");
                            if (pluginName != null && info != null && !TextUtils.isEmpty(info.version)) {
                                if (ReactEnv.getInstance().isNewStatEnabled())
                                    StatUploader.upload("102", pluginName, info.version + "_" + "1");
                                else
                                    ReactEnv.getInstance().reportEvent("JDReact_ModuleUpgradeSuccessfully", pluginName + "_" + info.version + "_" + "1");
                            }
                            if (ReactEnv.getInstance().isDebug()) {
                                LogUtils2.debug("PluginDownloadInfo", "reactnative plugin download successfully");
                            }
                            ReportFacade.sendCode(2, 0, pluginName);
                        } else {
                            if (ReactEnv.getInstance().isDebug()) {
                                LogUtils2.debug("PluginDownloadInfo", "reactnative download and unzip files numbers less than two, download failed");
                            }
                            FileUtils2.deleteFile(backupFile);
                            PluginStatusTracker.updateStatus(pluginName, "failed");
                            PluginDownloader.this.info.status = 0;
                            PluginDownloader.this.onError("");
                            if (pluginName != null && info != null && !TextUtils.isEmpty(info.version)) {
                                if (ReactEnv.getInstance().isNewStatEnabled())
                                    StatUploader.upload("103", pluginName, info.version + "_" + "0");
                                else
                                    ReactEnv.getInstance().reportEvent("JDReact_ModuleUpgradeFailed", pluginName + "_" + info.version + "_" + "0");
                            }
                            ReportFacade.sendCode(2, 5, pluginName);
                        }
                    } else {
                        if (ReactEnv.getInstance().isDebug()) {
                            LogUtils2.debug("PluginDownloadInfo", "reactnative backupFile is not directory, download reactnative plugin failed");
                        }
                        FileUtils2.deleteFile(backupFile);
                        PluginStatusTracker.updateStatus(pluginName, "failed");
                        PluginDownloader.this.info.status = 0;
                        PluginDownloader.this.onError("");
                        if (pluginName != null && info != null && !TextUtils.isEmpty(info.version)) {
                            if (ReactEnv.getInstance().isNewStatEnabled())
                                StatUploader.upload("103", pluginName, info.version + "_" + "0");
                            else
                                ReactEnv.getInstance().reportEvent("JDReact_ModuleUpgradeFailed", pluginName + "_" + info.version + "_" + "0");
                        }
                        ReportFacade.sendCode(2, 5, pluginName);
                    }
                } catch (Exception e2) {
                    String hex = "";
                    try {
                        // The archive was already deleted at the top of that block, so this read
                        // may fail, leaving the hex field empty.
                        byte[] buf = FileHeadReader.readHead(d.getAbsolutePath(), 100);
                        hex = PluginDownloader.toHex(buf);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    ArrayMap<String, String> map = new ArrayMap<>();
                    map.put("name", PluginDownloader.this.info.name);
                    map.put("version", PluginDownloader.this.info.version);
                    map.put("byte100", hex);
                    ReactEnv.getInstance().reportException(e2, map);
                    FileUtils2.deleteFile(backupFile);
                    PluginStatusTracker.updateStatus(pluginName, "failed");
                    PluginDownloader.this.info.status = 0;
                    PluginDownloader.this.onError("");
                    if (pluginName != null && info != null && !TextUtils.isEmpty(info.version)) {
                        if (ReactEnv.getInstance().isNewStatEnabled())
                            StatUploader.upload("103", pluginName, info.version + "_" + "0");
                        else
                            ReactEnv.getInstance().reportEvent("JDReact_ModuleUpgradeFailed", pluginName + "_" + info.version + "_" + "0");
                    }
                    ReportFacade.sendCode(2, 5, pluginName);
                }
            }

            @Override
            public void onStart() {
                // The begin event is sent only when a version is known; with new stats enabled it
                // goes through StatUploader, otherwise through the environment's event reporter.
                if (pluginName != null && info != null && !TextUtils.isEmpty(info.version)) {
                    if (ReactEnv.getInstance().isNewStatEnabled())
                        StatUploader.upload("101", pluginName, info.version);
                    else
                        ReactEnv.getInstance().reportEvent("JDReact_ModuleUpgradeBegin", pluginName + "_" + info.version);
                }
                if (ReactEnv.getInstance().isDebug())
                    LogUtils2.debug("PluginDownloadInfo", "onStart DOWN");
            }

            @Override
            public void onError() {
                if (ReactEnv.getInstance().isDebug())
                    LogUtils2.debug("PluginDownloadInfo", "---plugin download error---");
                // Observers hear onError before status is set to 0 and the tracker says failed, so
                // during that call they still see the earlier state.
                PluginDownloader.this.onError("");
                PluginDownloader.this.info.status = 0;
                PluginStatusTracker.updateStatus(pluginName, "failed");
                if (pluginName != null && info != null && !TextUtils.isEmpty(info.version)) {
                    if (ReactEnv.getInstance().isNewStatEnabled())
                        StatUploader.upload("103", pluginName, info.version + "_" + "0");
                    else
                        ReactEnv.getInstance().reportEvent("JDReact_ModuleUpgradeFailed", pluginName + "_" + info.version + "_" + "0");
                }

                ReportFacade.sendCode(2, 5, pluginName);
            }
        });

        // This md5 setting comes from the environment config for downloads, not from the plugin
        // info.
        req.setDelegateMd5(config.getMd5("DOWNLOAD"));
        req.setOptions(options);
        // download() passes atOnce false and so always uses 1; the value 5 is reached only through
        // startDownload(info, true).
        req.setBufferSize(atOnce ? 5 : 1);
        // Returned unstarted; nothing here stores it in task, so callers use setTask if they need
        // getTask later.
        return req;
    }

    /**
     * Relays progress to each live listener; cleared weak references are skipped but never
     * removed, so the list only shrinks through removeListener.
     */
    @Override
    public void onProgress(int progress) {
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            WeakReference<PluginDownloadListener> weakReference = listeners.get(i);
            if (weakReference != null) {
                PluginDownloadListener l = weakReference.get();
                if (l != null) {
                    l.onProgress(progress);
                }
            }
        }
    }

    public void setTask(DownloadRequest task) {
        this.task = task;
    }

    /**
     * Null is ignored; the same listener can be added twice and is then notified twice, with each
     * removeListener call dropping one entry.
     */
    public void addListener(PluginDownloadListener listener) {
        if (listener != null) {
            WeakReference<PluginDownloadListener> weakReference = new WeakReference<>(listener);
            listeners.add(weakReference);
        }
    }

    @Override
    public void onComplete(PluginInfo info) {

        // Collections.copy needs a destination at least as long as the source, so the copy is
        // first filled with listeners.size() null slots. Iterating this snapshot keeps a listener
        // that calls removeListener from shifting the loop's indices.
        ArrayList<WeakReference<PluginDownloadListener>> array = new ArrayList(Arrays.asList(new WeakReference[listeners.size()]));
        Collections.copy(array, listeners);
        int size = array.size();
        for (int i = 0; i < size; i++) {
            WeakReference<PluginDownloadListener> weakReference = array.get(i);
            if (weakReference != null) {
                PluginDownloadListener l = weakReference.get();
                if (l != null) {
                    l.onComplete(info);
                }
            }
        }
        array.clear();
    }

    /**
     * Same relay as onProgress, carrying the reason; the request callbacks in startDownload always
     * pass an empty string.
     */
    @Override
    public void onError(String reason) {
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            WeakReference<PluginDownloadListener> weakReference = listeners.get(i);
            if (weakReference != null) {
                PluginDownloadListener l = weakReference.get();
                if (l != null) {
                    l.onError(reason);
                }
            }
        }
    }

    /**
     * Shortcut for startDownload with atOnce false, so the request gets buffer size 1.
     */
    public DownloadRequest download(PluginInfo info) {
        return startDownload(info, false);
    }

    public PluginInfo getInfo() {
        return info;
    }

    /**
     * Matches by identity and removes only the first match; the break is needed because removing
     * inside a for-each would make the next iteration throw ConcurrentModificationException.
     * Passing null removes the first cleared reference, since get() returns null for it.
     */
    public void removeListener(PluginDownloadListener listener) {
        for (WeakReference weakReference : listeners) {
            if (weakReference != null && weakReference.get() == listener) {
                listeners.remove(weakReference);
                break;
            }
        }
    }

    /**
     * Also the object getInfo returns and the one onComplete hands to listeners after a successful
     * install.
     */
    public void setInfo(PluginInfo info) {
        this.info = info;
    }
}
