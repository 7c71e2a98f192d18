/*
 * Manages a downloadable festival theme stored under a "festival" folder and serves as the base
 * for the default and installed loaders. The current theme info comes from SkinDataStore at
 * construction. checkUpdate asks the server for a version, handleRemoteTheme decides whether to
 * download, and downloadTheme fetches the zip. unzipTheme then unpacks it, loads the first folder
 * found, merges the download's id, version and URL into the parsed profile, and makes that the
 * current info. Image properties are stored as absolute file paths keyed by buildKey, and the
 * listener gets onThemeCheckReady after a successful load.
 */
package com.meltatix.skinresourcecenter.theme;

import android.os.Environment;
import android.text.TextUtils;

import com.meltatix.application.JmApp;
import com.meltatix.protocol.http.HttpRequests;
import com.meltatix.protocol.http.HttpResponse2;
import com.meltatix.protocol.http.ResultCallback;
import com.meltatix.skinresourcecenter.data.SkinDataStore;
import com.meltatix.skinresourcecenter.data.ThemeVersionRequester;
import com.meltatix.skinresourcecenter.entity.ThemeInfoEntity;
import com.meltatix.skinresourcecenter.entity.ThemePropertyEntity;
import com.meltatix.skinresourcecenter.listeners.IProgress;
import com.meltatix.skinresourcecenter.listeners.ThemeProcessListener;
import com.meltatix.skinresourcecenter.pb.SkinVersionBuf;
import com.meltatix.skinresourcecenter.util.ZipUtils;
import com.meltatix.utils.DateFormatUtils;
import com.meltatix.utils.FileUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

public class FestivalThemeLoader extends BaseThemeLoader<String> {

    /**
     * Not null once the constructor finishes: a subclass loadCurrentTheme may leave it null, and
     * the constructor then replaces it with an empty entity.
     */
    protected ThemeInfoEntity currentInfo;

    /**
     * Info of the theme being unpacked. When it is the same object as currentInfo, unzipTheme
     * treats the result as a local install and does not save it.
     */
    private ThemeInfoEntity downloadingInfo;

    public FestivalThemeLoader(ThemeProcessListener listener) {
        super(listener);
        loadCurrentTheme();
        if (currentInfo == null) {
            currentInfo = new ThemeInfoEntity();
        }
        // A theme unzipped without a download (the built-in one) is described by its own info.
        downloadingInfo = currentInfo;
    }

    @Override
    public String getBasePath() {
        return JmApp.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/festival/";
    }

    public boolean isAvailable() {
        // Requires a non-empty id, a theme folder that loads again now, and the current time
        // inside the validity window. Each call reloads the folder.
        return !TextUtils.isEmpty(currentInfo.id) && loadThemeDir(basePath + "theme") && isWithinValidPeriod();
    }

    public String getThemeId() {
        return currentInfo.id;
    }

    public int getVersionCode() {
        return currentInfo.verCode;
    }

    public ThemeInfoEntity getCurrentInfo() {
        return currentInfo;
    }

    public boolean isWithinValidPeriod() {
        long time = System.currentTimeMillis();
        if (currentInfo != null) {
            // A zero time is an open bound. Example: start 1000, end 0, now 2000 passes through
            // the second case. Bounds are exclusive, so now equal to start fails.
            long startTime = DateFormatUtils.parseDate(currentInfo.startTime).getTime();
            long endTime = DateFormatUtils.parseDate(currentInfo.endTime).getTime();
            if ((time > startTime && time < endTime)//在内部
                    || (endTime == 0 && time > startTime)//结束时间为0，大于开始时间
                    || (startTime == 0 && time < endTime)//开始时间为0，小于结束时间
                    || ((endTime == 0) && (startTime == 0))) {//都为0
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean loadThemeDir(String path) {
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory() && dir.listFiles() != null && dir.listFiles().length > 0) {

            return loadPath(dir.getPath());
        }
        return false;
    }

    public void downloadTheme(ThemeInfoEntity newInfo) {
        // A name such as "../x" resolves outside the base folder and is rejected before anything
        // is deleted.
        if (!isInsideBasePath(newInfo.name + ".zip")) {
            return;
        }
        downloadingInfo = newInfo;
        File file = new File(getBasePath());
        if (file.exists()) {
            file.delete();
        }
        String localFile = getBasePath() + newInfo.name + ".zip";
        // The old theme is removed before downloading, so a failed download leaves no theme files.
        FileUtil.deleteRecursive(getBasePath());
        HttpRequests.downloadFile(newInfo.resourceUrl, getBasePath(), newInfo.name + ".zip", new ResultCallback() {
            @Override
            public void onResult(HttpResponse2 result) {
                // Only error code 1 counts as success; for any other code the zip is not unpacked.
                if (result.errorCode == 1) {
                    unzipTheme(localFile, basePath);
                }
            }
        });
    }

    private boolean isInsideBasePath(String fileName) {
        try {
            String base = new File(getBasePath()).getCanonicalPath();
            String target = new File(getBasePath(), fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    protected void unzipTheme(String zipFile, String dstPath) {
        try {
            ZipUtils.unzip(zipFile, dstPath, new IProgress() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onDone() {
                    String themePath = dstPath;
                    // The zip is expected to unpack into a top-level folder. The first folder
                    // listed is used, and plain files alone mean nothing is loaded. Example:
                    // dstPath ".../festival/" with folder "xmas" loads ".../festival/xmas".
                    File[] dirFiles = new File(themePath).listFiles();
                    if (dirFiles != null && dirFiles.length != 0) {
                        boolean containDirs = false;
                        for (File file : dirFiles) {
                            if (file.isDirectory()) {
                                containDirs = true;
                                themePath += file.getName();
                                break;
                            }
                        }
                        if (!containDirs) {
                            return;
                        }
                        boolean loadResult = loadThemeDir(themePath);
                        boolean downloaded = downloadingInfo != currentInfo;
                        // Keeps the profile's other fields but takes identity, version and URL
                        // from the download info, so the next update check compares against the
                        // server's values.
                        loadedInfo.enable = downloadingInfo.enable;
                        loadedInfo.id = downloadingInfo.id;
                        loadedInfo.verCode = downloadingInfo.verCode;
                        loadedInfo.resourceUrl = downloadingInfo.resourceUrl;
                        // currentInfo is replaced even when loading failed; the listener is told
                        // only on success.
                        currentInfo = loadedInfo;
                        if (downloaded) {
                            SkinDataStore.getInstance().setFestivalTheme(currentInfo);
                        }
                        if (loadResult && listener != null) {
                            listener.onThemeCheckReady();
                        }
                    }
                }

                @Override
                public void onError(String message) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查主题更新
     */
    public void checkUpdate() {
        ThemeVersionRequester.requestThemeVersion(currentInfo.id, currentInfo.verCode)
                .subscribe(new Consumer<SkinVersionBuf.ThemeVersionResp>() {
                    @Override
                    public void accept(SkinVersionBuf.ThemeVersionResp themeVersionResp) throws Exception {
                        // An empty download URL means there is no update to fetch.
                        if (TextUtils.isEmpty(themeVersionResp.getResourceDownLoadUrl())) {
                            return;
                        }
                        ThemeInfoEntity theme = new ThemeInfoEntity();
                        theme.name = themeVersionResp.getThemeName();
                        theme.enable = themeVersionResp.getEnable() == 1;
                        theme.verCode = themeVersionResp.getThemeVersion();
                        theme.id = themeVersionResp.getThemeID();
                        theme.resourceUrl = themeVersionResp.getResourceDownLoadUrl();
                        handleRemoteTheme(theme);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Passing null makes handleRemoteTheme do nothing, so a failed check keeps
                        // the current theme.
                        handleRemoteTheme(null);

                    }
                });
    }

    /**
     * 处理远程Theme，本地Theme
     *
     * @param newInfo 新版本resp
     */
    private void handleRemoteTheme(ThemeInfoEntity newInfo) {

        if (newInfo != null) {
            // A theme with the same id and version as the current one is skipped. Any other theme
            // replaces the current one only if it is enabled.
            if (newInfo.id.equals(currentInfo.id) && (newInfo.id.equals(currentInfo.id) && newInfo.verCode == currentInfo.verCode)) {
                // 与本地版本相同，无需更新
            } else {
                //下载远程皮肤包  成功时候替换本地
                if (newInfo.enable) {//可用
                    downloadTheme(newInfo);
                }
            }
        }

    }

    @Override
    protected void addThemeProperty(ThemePropertyEntity themeProperty, String path) {
        // Example: key "home" with background "bg.png" stores "<path>/images/bg.png" under
        // "home_POINT_TYPE_BACKGROUND".
        themes.put(buildKey(themeProperty.key, "POINT_TYPE_BACKGROUND"),
                path + File.separator + imagesDir + File.separator + themeProperty.background);

    }

    protected void loadCurrentTheme() {
        // A missing stored theme is replaced by an empty one, which is saved at once. A null id
        // becomes empty, so the id comparisons in handleRemoteTheme never receive null.
        currentInfo = SkinDataStore.getInstance().getFestivalTheme();
        if (currentInfo == null) {
            currentInfo = new ThemeInfoEntity();
            SkinDataStore.getInstance().setFestivalTheme(currentInfo);
        } else if (currentInfo.id == null) {
            currentInfo.id = "";
        }
    }
}
