/*
 * Holds a theme the user installed, kept under "jmTheme/install" and remembered in SkinDataStore
 * as the current theme. installTheme replaces the image map, copies the source folder into place,
 * saves the info and notifies the listener. Availability loads the base folder itself rather than
 * a "theme" subfolder.
 */
package com.meltatix.skinresourcecenter.theme;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.meltatix.application.JmApp;
import com.meltatix.skinresourcecenter.data.SkinDataStore;
import com.meltatix.skinresourcecenter.entity.ThemeInfoEntity;
import com.meltatix.skinresourcecenter.listeners.ThemeProcessListener;
import com.meltatix.utils.FileUtil;

import java.io.File;
import java.util.Map;

public class InstalledThemeLoader extends FestivalThemeLoader{

    public InstalledThemeLoader(ThemeProcessListener listener) {
        super(listener);
    }

    @Override
    public String getBasePath() {
        return JmApp.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/jmTheme/install/";
    }
    @Override
    public boolean isAvailable() {
        return !TextUtils.isEmpty(currentInfo.id) && loadThemeDir(basePath) && isWithinValidPeriod();
    }

    public void installTheme(Context context ,Map<String, String> pics, ThemeInfoEntity themeInfo, String basePath) {
        themes.clear();
        // The map is used as given; getBackground finds only entries whose keys have buildKey's
        // form.
        themes.putAll(pics);
        currentInfo = themeInfo;
        // Here the basePath parameter is the source folder and getBasePath() is the destination.
        FileUtil.deleteRecursive(getBasePath());
        FileUtil.copyDirectory(new File(basePath),new File(getBasePath()));
        SkinDataStore.getInstance().setCurrentTheme(themeInfo);
        listener.onThemeCheckReady();
    }

    @Override
    protected void loadCurrentTheme() {
        // May return null; the superclass constructor then substitutes an empty entity.
        currentInfo = SkinDataStore.getInstance().getCurrentTheme();
    }

}
