/*
 * Loads a theme from a folder on disk into a map that callers read back by id. A subclass gives
 * the folder through getBasePath and decides what each image property becomes by overriding
 * addThemeProperty. loadThemeDir checks that the folder has content, then loadPath reads the image
 * profile (JSON mapping keys to file names under "images") and then the profile (JSON theme info).
 * Only the profile decides whether the load succeeds. The parsed info is left in loadedInfo for
 * subclasses to complete.
 */
package com.meltatix.skinresourcecenter.theme;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltatix.application.JmApp;
import com.meltatix.skinresourcecenter.entity.ThemeInfoEntity;
import com.meltatix.skinresourcecenter.entity.ThemePropertyEntity;
import com.meltatix.skinresourcecenter.listeners.ThemeProcessListener;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.FileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseThemeLoader<T> {

    final String imageProfileFile = "imageProfile";

    final String colorProfileFile = "colorProfile";

    final String profileFile = "profile";

    final String imagesDir = "images";

    /**
     * Set from getBasePath while this constructor runs, before any subclass field is initialised,
     * so an override must not depend on subclass fields.
     */
    String basePath;

    /**
     * A concurrent map because loading can run on a background thread while getBackground reads
     * from another.
     */
    protected Map<String, T> themes = new ConcurrentHashMap();

    /**
     * Replaced on each profile parse, even when the version check then rejects the theme.
     */
    protected ThemeInfoEntity loadedInfo = new ThemeInfoEntity();

    protected ThemeProcessListener listener;

    protected BaseThemeLoader(ThemeProcessListener listener) {
        basePath = getBasePath();
        this.listener = listener;
    }

    abstract String getBasePath();

    protected boolean loadThemeDir(String path) {
        File dir = new File(path);
        // The folder must exist and hold at least one entry; a missing or empty folder loads
        // nothing.
        if (dir.exists() && dir.isDirectory() && dir.listFiles() != null && dir.listFiles().length > 0) {

            if (loadPath(dir.getPath())) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    protected boolean loadPath(String path) {
        // The image profile result is ignored here, so a theme whose image profile is missing or
        // broken still loads when its profile is valid.
        loadImageProfile(path);
        return loadProfile(path);
    }

    protected boolean loadImageProfile(String path) {
        File imageProfile = new File(path + File.separator + imageProfileFile);
        // Returns false when the file is absent, empty, not valid JSON, or names an image that is
        // not under images. A JSON null map returns true and adds nothing. Example:
        // {"home":"bg.png"} requires <path>/images/bg.png, then adds key "home" with background
        // "bg.png".
        if (imageProfile.exists() && imageProfile.isFile()) {
            String content = FileUtil.readTextFile(JmApp.getAppContext(), path + File.separator + imageProfileFile);
            if (TextUtils.isEmpty(content)) {
                return false;
            }
            Map<String, String> values;
            try {
                values = new Gson().fromJson(content, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Exception e) {
                return false;
            }
            if (values != null) {

                // every referenced image must exist before any property is taken over
                boolean missingImage = false;
                for (Map.Entry e : values.entrySet()) {
                    String imageName = ((String) e.getValue()).trim();
                    File file = new File(path + File.separator + imagesDir + File.separator + imageName);
                    if (!(file.isFile() && file.exists())) {
                        missingImage = true;
                        break;
                    }
                }
                if (missingImage) {
                    return false;
                }

                for (Map.Entry<String, String> e : values.entrySet()) {
                    String value = e.getValue().trim();
                    ThemePropertyEntity themeProperty = new ThemePropertyEntity();
                    themeProperty.key = e.getKey().trim();
                    themeProperty.background = value;
                    addThemeProperty(themeProperty, path);
                }
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Called once per image entry. It does nothing here, so this class keeps no images unless a
     * subclass overrides it.
     */
    protected void addThemeProperty(ThemePropertyEntity themeProperty, String path) {

    }

    private boolean loadProfile(String path) {
        String content = FileUtil.readTextFile(JmApp.getAppContext(), path + File.separator + profileFile);
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        Gson gson = new Gson();
        try {
            loadedInfo = gson.fromJson(content, ThemeInfoEntity.class);
        } catch (Exception ignored) {
            return false;
        }

        // The profile is accepted only if the running app version is not in its exclusion list.
        return isVersionSupported(loadedInfo);
    }

    private boolean isVersionSupported(ThemeInfoEntity loadedInfo) {
        if (loadedInfo == null) {
            return false;
        }
        // If building or searching the exclusion list throws, the theme counts as supported.
        try {
            List<String> exceptVers = Arrays.asList(loadedInfo.exceptVersion);
            if (exceptVers.contains(AppUtils2.getVersionName())) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    public T getBackground(String id) {
        // Returns null when no entry has this key.
        return themes.get(buildKey(id, "POINT_TYPE_BACKGROUND"));
    }

    protected String buildKey(String id, String pointType) {
        // Example: id "home" gives "home_POINT_TYPE_BACKGROUND". Writers must use the same point
        // type string for getBackground to find their entries.
        return id + "_" + pointType;
    }

    public Map<String, T> getThemes() {
        return themes;
    }
}
