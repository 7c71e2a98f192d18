/*
 * Provides the built-in theme, kept under a "default" folder in the app's external documents
 * directory. The constructor first tries the already unpacked "theme" folder. If that fails, it
 * deletes the folder, then on an io-scheduler thread copies the bundled theme.zip asset, unzips it
 * with the inherited unzipTheme and loads it. The id is fixed to "skindef" and the theme always
 * reports itself available.
 */
package com.meltatix.skinresourcecenter.theme;

import android.content.res.AssetManager;
import android.os.Environment;

import com.jd.jm.logger.Logger;
import com.meltatix.application.JmApp;
import com.meltatix.skinresourcecenter.listeners.ThemeProcessListener;
import com.meltatix.utils.FileUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DefaultThemeLoader extends FestivalThemeLoader {

    private final String zipFileName = "theme.zip";
    public DefaultThemeLoader(ThemeProcessListener listener) {
        super(listener);
        boolean isLoaded = loadThemeDir(getBasePath()+"theme");
        // Set after the superclass constructor has made downloadingInfo the same object as
        // currentInfo. The asynchronous unzip therefore copies this id into the loaded info and
        // does not save it as a festival theme.
        currentInfo.id = "skindef";
        if(!isLoaded){
           // Cleared first so stale or partial files do not mix with the fresh copy.
           FileUtil.deleteRecursive(getBasePath());
           installFromAssets();
        }
    }
    private void installFromAssets() {
        File file = new File(getBasePath());
        if (!file.exists()) {
            file.mkdirs();
        }
        // Observable.just emits one item, so the copy, unzip and load run once, off the calling
        // thread; any thrown error is only logged.
        Observable.just("")
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        //复制默认的皮肤包到default目录
                        copyAsset(getBasePath() + zipFileName, zipFileName);
                        //解压默认的皮肤包
                        unzipTheme(getBasePath() + zipFileName,getBasePath());
                        //加载默认的皮肤包
                        loadThemeDir(getBasePath() + "theme");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error(throwable.getMessage());
                    }
                });
    }

    /**
     * Streams the asset in 1024-byte chunks. I/O errors are printed and swallowed, so the caller
     * goes on to unzip whatever was written.
     */
    private void copyAsset(String targetFile, String srcFIle) {
        AssetManager assetManager = JmApp.getAppContext().getAssets();
        try {
            OutputStream outputStream = new FileOutputStream(targetFile);
            InputStream inputStream = assetManager.open(srcFIle);
            byte[] bytes = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(bytes)) > 0) {
                outputStream.write(bytes, 0, len);
            }
            outputStream.flush();
            inputStream.close();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public String getBasePath() {
        return JmApp.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/default/";
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getThemeId() {
        return "skindef";
    }
}
