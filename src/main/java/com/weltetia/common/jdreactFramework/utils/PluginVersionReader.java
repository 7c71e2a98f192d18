package com.weltetia.common.jdreactFramework.utils;

import androidx.collection.ArrayMap;

import com.weltetia.common.jdreactFramework.ReactDirs;
import com.weltetia.common.jdreactFramework.ReactEnv;
import com.weltetia.common.jdreactFramework.download.PluginVersion;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Reads plugin version files ("NAME.version", a JSON object with name, url, version, checksum and
 * md5) from files, streams and the app's assets ("jdreact/NAME/NAME.version").
 */
public class PluginVersionReader {

    private static final String ASSET_DIR = "jdreact";

    /** The version of a file, or null when it is missing or unreadable. */
    public static PluginVersion readFromFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return readFromStream(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    /** Reads and closes the stream; null when it holds no version JSON. */
    public static PluginVersion readFromStream(InputStream in) {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            PluginVersion version = new PluginVersion();
            version.name = json.optString("name", null);
            version.url = json.optString("url", null);
            version.version = json.optString("version", null);
            version.checksum = json.optString("checksum", null);
            version.md5 = json.optString("md5", null);
            return version;
        } catch (Exception e) {
            return null;
        }
    }

    /** Plugin name to the asset path of its version file, for every plugin in the assets. */
    public static Map<String, String> getAssetVersionFiles() {
        ArrayMap<String, String> files = new ArrayMap<>();
        try {
            String[] names = ReactEnv.getInstance().getApplicationContext().getAssets().list(ASSET_DIR);
            if (names != null) {
                for (String name : names) {
                    files.put(name, ASSET_DIR + File.separator + name + File.separator + name + ".version");
                }
            }
        } catch (IOException e) {
            LogUtils2.error("PluginVersionReader", e.toString());
        }
        return files;
    }

    /** Plugin name to its folder, for every plugin downloaded into the working folder. */
    public static Map<String, String> getLocalPluginDirs() {
        ArrayMap<String, String> dirs = new ArrayMap<>();
        File[] children = ReactDirs.reactDir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    dirs.put(child.getName(), child.getAbsolutePath());
                }
            }
        }
        return dirs;
    }
}
