/*
 * Resolves React plugin versions from three sources: version files bundled in app assets under
 * jdreact/<plugin>/, two on-disk backup directories (backup0, backup1) under ReactDirs.reactDir,
 * and a name-to-version map stored through PluginStatusTracker. Per-plugin lookups read the asset
 * file and both backups and keep the higher version according to VersionComparator. getAllVersions
 * combines the map from loadVersionMap (memory cache, then stored preference, then an asset scan)
 * with the backup-derived map from getLocalVersions through mergeVersionMaps. The static
 * cachedVersions is shared state: once it holds a non-empty map, loadVersionMap returns it without
 * reading preferences or assets again.
 */
package com.weltetia.common.jdreactFramework.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.jdreactFramework.ReactDirs;
import com.weltetia.common.jdreactFramework.download.PluginVersion;
import com.weltetia.common.jdreactFramework.ReactEnv;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 插件版本管理类
 * 负责插件版本信息的加载、缓存、比较和获取
 */
public class PluginVersionManager {
    /**
     * Filled by loadVersionMap and null until then; an empty map is treated the same as no cache,
     * so the next call loads again.
     */
    private static Map<String, String> cachedVersions = null;

    /**
     * 获取assets目录下插件版本信息
     *
     * @param context    应用上下文
     * @param pluginName 插件名称
     * @return PluginVersion 版本信息对象，失败返回null
     */
    public static PluginVersion getAssetPluginVersion(Context context, String pluginName) {
        // Any exception, including a missing asset file, makes the method return null instead of
        // propagating. For plugin "foo" on Android the asset read is jdreact/foo/foo.version.
        try {
            // 构建版本信息文件路径
            String versionFilePath = "jdreact" + File.separator + pluginName + File.separator + pluginName + ".version";
            String verisonPath = "jdreact" + File.separator + pluginName;
            // 读取assets中的版本信息文件
            PluginVersion version = PluginVersionReader.readFromStream(context.getAssets().open(versionFilePath));
            if (version != null) {
                // url is replaced with the asset folder path jdreact/<plugin>, whatever the
                // version file held.
                version.url = verisonPath;
            }
            return version;

        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * 比较两个PluginVersion，返回版本号最新的一个
     *
     * @param v1 版本1
     * @param v2 版本2
     * @return 版本号最新的一个
     */
    private static PluginVersion pickNewerVersion(PluginVersion v1, PluginVersion v2) {
        int compareResult = VersionComparator.compareVersions(v1.version, v2.version);
        // Equal versions return v1.
        return compareResult < 0 ? v2 : v1;
    }
    
    /**
     * 获取本地备份目录中的版本信息
     * 通过比较不同备份目录的版本，选择最新的版本返回
     *
     * @param pluginName 插件名称
     * @return PluginVersion 版本信息对象
     */
    public static PluginVersion getLocalPluginVersion(String pluginName) {
        String b0AbsDirPath;
        String b1AbsDirPath;
        // Starts as an empty object. It is returned with null fields when neither backup has a
        // readable file or when any step throws, so callers must test its version field rather
        // than the object for null.
        PluginVersion resultVersion = new PluginVersion();
        try {
            File jdreactDirFile = ReactDirs.reactDir;
            String jdreactFilePath = jdreactDirFile.getAbsolutePath();
            // 构建两个备份目录的路径
            b0AbsDirPath = jdreactFilePath + File.separator + pluginName + File.separator + "backup0";
            b1AbsDirPath = jdreactFilePath + File.separator + pluginName + File.separator + "backup1";
            String versionJsonFilePathb0 = b0AbsDirPath + File.separator + pluginName + ".version";
            String versionJsonFilePathb1 = b1AbsDirPath + File.separator + pluginName + ".version";
            // 分别读取两个备份目录中的版本信息
            PluginVersion b0Version = PluginVersionReader.readFromFile(versionJsonFilePathb0);
            PluginVersion b1Version = PluginVersionReader.readFromFile(versionJsonFilePathb1);

            String outName;
            String outVersion;
            String outUrl;
            String outMd5;
            String outChecksum;
            // 两个备份目录都存在版本信息
            if (b0Version != null && b1Version != null) {
                // Backup1 is chosen only when it is strictly newer, so equal versions pick
                // backup0. For example, "1.2" in backup0 and "1.3" in backup1 gives -1, which
                // selects backup1 and its directory path.
                int compareResult = VersionComparator.compareVersions(b0Version.version, b1Version.version);
                PluginVersion resultPluginVersion = compareResult < 0 ? b1Version : b0Version;
                String resultPath = compareResult < 0 ? b1AbsDirPath : b0AbsDirPath;
                // The name comes from the requested pluginName, not from the name stored in the
                // version file.
                outName = pluginName;
                outVersion = resultPluginVersion.version;
                // url holds the absolute path of the chosen backup directory, not a download
                // address.
                outUrl = resultPath;
                outMd5 = resultPluginVersion.md5;
                outChecksum = resultPluginVersion.checksum;
            }
            // 只存在backup0版本信息
            else if (b0Version != null) {
                outName = pluginName;
                outVersion = b0Version.version;
                outUrl = b0AbsDirPath;
                outMd5 = b0Version.md5;
                outChecksum = b0Version.checksum;
            }
            // 只存在backup1版本信息
            else {
                // 两个备份目录都不存在版本信息，返回空对象
                if (b1Version == null) {
                    return resultVersion;
                }
                outName = pluginName;
                outVersion = b1Version.version;
                outUrl = b1AbsDirPath;
                outMd5 = b1Version.md5;
                outChecksum = b1Version.checksum;
            }
            // Fields are copied only after both reads and the choice succeed, so an exception
            // anywhere earlier leaves the object empty.
            resultVersion.name = outName;
            resultVersion.version = outVersion;
            resultVersion.url = outUrl;
            resultVersion.md5 = outMd5;
            resultVersion.checksum = outChecksum;
        } catch (Exception e) {
        }

        return resultVersion;
    }

    /**
     * 加载并缓存所有插件的版本号
     * 优先级：
     * 1. 内存中的缓存
     * 2. SharedPreferences中的缓存
     * 3. Assets中的版本文件
     *
     * @return 包含所有插件名称和版本号的Map
     */
    public static Map<String, String> loadVersionMap() {
        // 如果已有缓存且非空，直接返回缓存
        if (cachedVersions != null && cachedVersions.size() != 0) {
            // The cache is returned as the same instance, not a copy.
            return cachedVersions;
        }

        // The same key is used for both the read below and the write-back after the asset scan.
        String reactVersionsListKey = "react_prefrence";
        // 从SharedPreferences中读取版本信息
        String versionsJson = PluginStatusTracker.getPreference(reactVersionsListKey);
        // 如果SharedPreferences中存在版本信息
        if (!TextUtils.isEmpty(versionsJson)) {
            // 解析JSON字符串为Map对象
            Map<String, String> verMap = (Map<String, String>) JDJSONObject.parse(versionsJson);
            // 如果解析成功且非空，缓存并返回
            if (verMap != null && verMap.size() != 0) {
                // The parsed preference map becomes the cache only if it is non-empty; otherwise
                // the code falls through to the asset scan.
                cachedVersions = verMap;
                return verMap;
            }
        }

        // 从JSON文件中读取插件包版本信息
        Map<String, String> versionsMap = new ArrayMap<>();
        // Only the values of this map are used. Each value is opened directly as an asset path,
        // and the keys are ignored.
        ArrayMap<String, String> assetVersionFiles = (ArrayMap<String, String>) PluginVersionReader.getAssetVersionFiles();
        if (assetVersionFiles != null && !assetVersionFiles.isEmpty()) {
            Iterator iterator = assetVersionFiles.entrySet().iterator();
            Context context = ReactEnv.getInstance().getApplicationContext();
            while (iterator.hasNext()) {
                Map.Entry<String, String> packageItem = (Map.Entry<String, String>) iterator.next();
                String packageFolder = packageItem.getValue();
                if (!TextUtils.isEmpty(packageFolder)) {
                    PluginVersion pluginBriefInfo = null;
                    //读JSON文件，插件包版本信息
                    InputStream is = null;
                    // An IOException leaves pluginBriefInfo null, so that plugin is skipped. The
                    // finally block closes the stream in every case.
                    try {
                        is = context.getAssets().open(packageFolder);
                        pluginBriefInfo = PluginVersionReader.readFromStream(is);
                    } catch (IOException e) {
                        // 读取插件版本信息失败
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                    if (pluginBriefInfo != null && pluginBriefInfo.version != null) {
                        // Entries are keyed by the name read from the file, not by the asset map's
                        // key. Files without a version are dropped.
                        versionsMap.put(pluginBriefInfo.name, pluginBriefInfo.version);
                    }
                }
            }

            // 清空缓存并更新为新的版本信息
            if (cachedVersions != null) {
                // The previous map instance is emptied before it is replaced, which also affects
                // any caller still holding it.
                cachedVersions.clear();
            }
            cachedVersions = versionsMap;

            // 将读取到的版本信息保存到SharedPreferences
            if (cachedVersions != null && cachedVersions.size() != 0) {
                // The map is written as JSON only when it is non-empty, so a later call with an
                // empty memory cache reads it from PluginStatusTracker instead of scanning the
                // assets again.
                PluginStatusTracker.setPreference(reactVersionsListKey, new JSONObject(cachedVersions).toString());
            }
        }

        // When there are no asset version files, an empty map is returned and cachedVersions is
        // left unchanged.
        return versionsMap;
    }

    /**
     * 合并两个版本map，如果有重复以高版本为准
     *
     * @param map1 第一个版本Map
     * @param map2 第二个版本Map
     * @return 合并后的版本Map
     */
    public static Map<String, String> mergeVersionMaps(Map<String, String> map1, Map<String, String> map2) {
        Map<String, String> resultMap = new ArrayMap<>();
        // If both maps are missing or empty, a new empty map is returned.
        if ((map1 == null || map1.size() == 0) && (map2 == null || map2.size() == 0)) {
            return resultMap;
        }

        if (map2 == null || map2.size() == 0) {
            // When only one map has entries, that argument instance itself is returned rather than
            // a merged copy.
            return map1;
        }

        if (map1 == null || map1.size() == 0) {
            return map2;
        }

        for (Map.Entry<String, String> entry : map1.entrySet()) {
            String key = entry.getKey();
            String version = entry.getValue();
            if (map2.containsKey(key)) {
                try {
                    String version2 = map2.get(key);
                    int compareResult = VersionComparator.compareVersions(version, version2);
                    // A tie keeps map1's value. For example, map1 {a:"1.2"} and map2 {a:"1.10"}
                    // compare as [1,2] against [1,10] and give -1, so "1.10" is kept.
                    if (compareResult >= 0) {
                        resultMap.put(key, version);
                    } else {
                        resultMap.put(key, version2);
                    }
                } catch (Exception e) {
                    // If the comparison throws, map1's value is kept unless it is null; a null
                    // value leaves the key for the map2 loop below.
                    if (version != null) {
                        resultMap.put(key, version);
                    }
                }
            } else {
                resultMap.put(key, version);
            }
        }

        // Keys found only in map2 are added unchanged.
        for (Map.Entry<String, String> entry : map2.entrySet()) {
            String key = entry.getKey();
            String version = entry.getValue();
            if (!resultMap.containsKey(key)) {
                resultMap.put(key, version);
            }
        }

        return resultMap;
    }
    
    /**
     * 比较asset与本地备份中插件版本的高低
     * asset版本不低于本地版本时返回1，本地版本更高时返回0，两者都不存在返回-1
     */
    public static int compareLocalAndAsset(Context context, String pluginName) {
        PluginVersion pluginVersionLocal = getLocalPluginVersion(pluginName);
        PluginVersion pluginVersionAsset = getAssetPluginVersion(context, pluginName);
        // getLocalPluginVersion never returns null, so whether a local version exists depends only
        // on its version field. An asset version equal to the local one returns 1.
        if (pluginVersionLocal != null && pluginVersionLocal.version != null && pluginVersionAsset != null && pluginVersionAsset.version != null) {
            int compareResult = VersionComparator.compareVersions(pluginVersionAsset.version, pluginVersionLocal.version);
            return compareResult < 0 ? 0 : 1;
        } else if (pluginVersionLocal != null && pluginVersionLocal.version != null) {
            return 0;
        } else if (pluginVersionAsset != null && pluginVersionAsset.version != null) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * 获取asset与本地备份中较新的插件版本号
     *
     * @param pluginName 插件名称
     * @return 版本号，如果获取失败则返回null
     * @throws Exception 可能抛出的异常
     */
    public static String getLatestVersion(String pluginName) throws Exception {

        String latestVersion = null;

        PluginVersion pluginVersionLocal = getLocalPluginVersion(pluginName);
        // Both sources are read on every call, and nothing here is cached.
        PluginVersion pluginVersionAsset = getAssetPluginVersion(ReactEnv.getInstance().getApplicationContext(), pluginName);

        // 如果assets和分包都存在
        if (pluginVersionAsset != null && pluginVersionAsset.version != null && pluginVersionLocal != null && pluginVersionLocal.version != null) {
            // 比较两者版本信息
            int compareResult = VersionComparator.compareVersions(pluginVersionAsset.version, pluginVersionLocal.version);
            // 取最新的版本信息
            return compareResult >= 0 ? pluginVersionAsset.version : pluginVersionLocal.version;
        } else
        // 如果资产中存在，但补丁包中不存在，返回资产版本号。
        if (pluginVersionAsset != null && pluginVersionAsset.version != null) {
            return pluginVersionAsset.version;
        } else
        // 如果资产中不存在，但补丁包中存在，返回补丁包版本号。
        if (pluginVersionLocal != null && pluginVersionLocal.version != null) {
            return pluginVersionLocal.version;

        }

        // Null is returned only when neither the asset nor either backup has a version.
        return latestVersion;
    }

    /**
     * 获取本地目前最新的版本
     *
     * @return 插件名称到版本号的Map
     */
    public static Map<String, String> getLocalVersions() {

        // 最新版本
        Map<String, String> mOfflineBundleVersions = new ArrayMap<>();
        // 从补丁包里获取 最新版本 信息
        Map<String, String> versionMapB = PluginVersionReader.getLocalPluginDirs();
        // Keys are plugin names and values are plugin directory paths, and the backup0 and backup1
        // version files are resolved beneath each directory.
        if (versionMapB != null && !versionMapB.isEmpty()) {
            for (Map.Entry<String, String> entry : versionMapB.entrySet()) {
                String pluginName = entry.getKey();
                String appDirPath = entry.getValue();
                String backupOneJsonFilePath = appDirPath + File.separator + "backup0" +
                        File.separator + pluginName + ".version";
                String backupTwoJsonFilePath = appDirPath + File.separator + "backup1" +
                        File.separator + pluginName + ".version";
                PluginVersion reactMetaBackupOne = PluginVersionReader.readFromFile(backupOneJsonFilePath);
                PluginVersion reactMetaBackupTwo = PluginVersionReader.readFromFile(backupTwoJsonFilePath);

                String resultVerison = "";
                PluginVersion recentPlugInVerison;
                // 获取最新版本
                if (reactMetaBackupOne != null && reactMetaBackupTwo != null &&
                        reactMetaBackupOne.version != null && reactMetaBackupTwo.version != null) {
                    // This branch runs only when both files and both version fields exist;
                    // pickNewerVersion then prefers backup0 on a tie.
                    recentPlugInVerison = pickNewerVersion(reactMetaBackupOne, reactMetaBackupTwo);
                    resultVerison = recentPlugInVerison.version;
                } else if (reactMetaBackupOne != null) {
                    resultVerison = reactMetaBackupOne.version;
                    if (TextUtils.isEmpty(resultVerison)) {
                        continue;
                    }
                }
                else {
                    // With backup0 missing, backup1's version is added when it is non-empty, and
                    // the loop moves on.
                    if (reactMetaBackupTwo != null) {
                        resultVerison = reactMetaBackupTwo.version;
                        if (!TextUtils.isEmpty(resultVerison)) {
                            mOfflineBundleVersions.put(reactMetaBackupTwo.name, resultVerison);
                        }
                    }
                    continue;
                }

                // The key is the name read from backup0's file, not the directory map's key.
                mOfflineBundleVersions.put(reactMetaBackupOne.name, resultVerison);
            }
        }
        return mOfflineBundleVersions;
    }

    /**
     * 获取所有版本信息
     * 通过 loadVersionMap() 加载版本信息，通过 getLocalVersions() 获取本地版本信息，最后通过 mergeVersionMaps() 将两者合并
     *
     * @return 合并后的插件名称到版本号的Map
     */
    public static Map<String, String> getAllVersions() {
        Map<String, String> versionMapFromAssets = loadVersionMap();
        Map<String, String> localVersions = PluginVersionManager.getLocalVersions();
        // The local map is passed as map2, so on equal versions the asset or preference value
        // wins.
        Map<String, String> allVersions = mergeVersionMaps(versionMapFromAssets, localVersions);
        return allVersions;
    }

}
