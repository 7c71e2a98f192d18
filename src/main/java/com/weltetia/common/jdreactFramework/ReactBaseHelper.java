/*
 * Cancels all downloads through the download manager singleton and shows messages as toasts.
 */
package com.weltetia.common.jdreactFramework;

import com.weltetia.common.jdreactFramework.download.DownloadManager2;
import com.weltetia.common.jdreactFramework.utils.ToastUtil;

public class ReactBaseHelper {
    /**
     * Protected, so only subclasses or same-package code can create instances.
     */
    protected ReactBaseHelper() {
    }

    public void cancelDownloads() {
        DownloadManager2.getInstance().cancelAll();
    }

    public void logInfo(String str) {
        ToastUtil.showShort(str);
    }

    public void logWarning(String str) {
        // Warnings use the long toast and info uses the short one.
        ToastUtil.showLong(str);
    }
}
