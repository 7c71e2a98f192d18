/*
 * Extracts a zip archive into a directory, copies single files and directory trees, and renames
 * files. unzip checks the target path, then unzipFile opens the archive as a stream chain and
 * unzipEntries walks its entries, using ensureParentDir to create missing folders and writeEntry
 * to stream each file's bytes. copyDir and copyDirAsNew both copy regular files through copyFile,
 * and copyDir recurses for subdirectories. Failures in unzipping propagate as exceptions, while
 * copy failures are logged and reported as a false result.
 */
package com.weltetia.common.jdreactFramework.utils;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils3 {
    private static final String separator = File.separator;

    /**
     * Recurses before calling mkdir, so ancestors are created from the top down. For example, for
     * a/b/c.txt with a missing, a is created first and then b.
     */
    private static void ensureParentDir(File file) {
        File parentDir = file.getParentFile();
        if (!parentDir.exists()) {
            ensureParentDir(parentDir);
            parentDir.mkdir();
        }
    }

    /**
     * A null target, or one containing "../", makes this return without extracting anything and
     * without throwing.
     */
    public static void unzip(File file, String toDir) throws Exception {
        if (toDir != null && !toDir.contains("../")) {
            File unzipFile = new File(toDir);
            unzipFile(file, unzipFile);
        }
    }

    private static void unzipEntries(File toDir, ZipInputStream zipInputStream) throws Exception {
        for (ZipEntry e = zipInputStream.getNextEntry(); e != null; e = zipInputStream.getNextEntry()) {
            String zipEntryName = e.getName();
            // stop at entries that would escape the target directory
            if (zipEntryName.contains("../")) {
                // Returning ends the loop, so no later entries are extracted either, while files
                // already written stay on disk.
                return;
            }
            // The entry name is appended to the target path as a string, so nested names such as
            // dir/x.txt become subpaths of the target.
            String outputName = toDir.getPath() + File.separator + zipEntryName;

            File outputFile = new File(outputName);
            ensureParentDir(outputFile);

            // Directory entries only need their own folder created, because ensureParentDir has
            // already created the folders above it.
            if (e.isDirectory()) {
                outputFile.mkdirs();
            } else {
                writeEntry(outputFile, zipInputStream);
            }

            // Skips any unread data of the current entry before getNextEntry positions the stream
            // on the next one.
            zipInputStream.closeEntry();
        }
    }

    public static void renameFile(String oldFile, String newFile) {
        if (TextUtils.isEmpty(oldFile)) return;

        if (TextUtils.isEmpty(newFile)) return;


        File nf = new File(oldFile);

        nf.renameTo(new File(newFile));
    }

    /**
     * Copies the content of a directory recursively into another directory.
     *
     * @param oldDir
     *         need to copy directory
     * @param newDir
     *         where the copied folder should be stored
     * @return true if everything was copied
     */
    public static boolean copyDir(File oldDir, File newDir) {
        // Any entry that is neither a regular file nor a directory is skipped. The first failed
        // copy stops the walk with false and leaves the items copied so far in place.
        if (!oldDir.isDirectory()) {
            return false;
        }

        if (!newDir.isDirectory() && !newDir.mkdirs()) {
            return false;
        }
        File[] files = oldDir.listFiles();
        for (File file : files) {
            File target = new File(newDir, file.getName());
            if (file.isFile()) {
                if (!copyFile(file, target)) {
                    return false;
                }
            } else if (file.isDirectory()) {
                if (!copyDir(file, target)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads until the ZipInputStream reports the end of the current entry, not the end of the
     * archive. The zip stream is left open because the caller keeps reading further entries from
     * it. Closing the buffered stream in finally flushes its last partial buffer to the file.
     */
    private static void writeEntry(File outputFile, ZipInputStream zipInputStream) throws Exception {
        FileOutputStream fileOutputStream;
        BufferedOutputStream bufferedOutputStream = null;
        byte[] buffer = null;
        try {
            fileOutputStream = new FileOutputStream(outputFile);
            try {
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                buffer = new byte[1024];
                while (true) {
                    int len = zipInputStream.read(buffer, 0, buffer.length);
                    if (len == -1)
                        return;
                    bufferedOutputStream.write(buffer, 0, len);
                }
            } catch (Exception e) {
                throw e;
            } finally {
                try {
                    if (bufferedOutputStream != null)
                        bufferedOutputStream.close();
                    if (fileOutputStream != null)
                        fileOutputStream.close();
                } catch (Exception e) {
                    throw e;
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * copy a directory as new directory
     * 顶层文件以 "_new" 后缀拷贝到目标目录, 子目录按原名拷贝
     *
     * @param srcdir  copied directory
     * @param destdir new copy of the destination folder name
     * @return true if everything was copied
     */
    public static boolean copyDirAsNew(File srcdir, File destdir) {
        // Only top-level files are renamed: a.txt becomes destdir/a.txt_new. Subdirectories go
        // through copyDir, so a file such as sub/b.txt keeps its name.
        if (!srcdir.isDirectory()) {
            return false;
        }
        if (!destdir.isDirectory() && !destdir.mkdirs()) {
            return false;
        }

        File[] dirFile = srcdir.listFiles();
        File newDir = null;

        for (File file : dirFile) {
            File destFile = new File(destdir, file.getName());
            if (file.isFile()) {
                newDir = new File(destdir, file.getName() + "_new"); //命名为 file.getName() + "_new"
                if (!copyFile(file, newDir)) return false;
            } else if (file.isDirectory()) {
                if (!copyDir(file, destFile)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 从oldfile copy到 newfile， 不要传入目录
     *
     * @param file    oldfile to be copied
     * @param newFile the newfile that create locally
     * @return if copied successful return true
     */
    public static boolean copyFile(File file, File newFile) {
        boolean copySuccess = false;
        // A missing source is logged and reported as false before any destination folder is
        // created.
        if (!file.exists()) {
            LogUtils2.error("cppyFile", "file not exist:" + file.getAbsolutePath());
            return false;
        }
        if (!newFile.getParentFile().isDirectory() && !newFile.getParentFile().mkdirs()) {
            LogUtils2.error("cppyFile", "mkdir failed:" + newFile.getParent());
            return false;
        }
        InputStream is = null;
        OutputStream fos = null;
        try {
            is = new BufferedInputStream(new FileInputStream(file));
            fos = new BufferedOutputStream(new FileOutputStream(newFile));

            byte[] buf = new byte[4096];
            int i;
            // Copies in 4096-byte chunks. The flush makes the buffered bytes reach the file before
            // success is recorded.
            while ((i = is.read(buf, 0, buf.length)) != -1) {
                if (i > 0) {
                    fos.write(buf, 0, i);
                }
            }
            fos.flush();
            copySuccess = true;
        } catch (Exception e) {
            LogUtils2.errorWithThrowable("copyFile", "exception:", e);
            copySuccess = false;
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return copySuccess;
    }

    /**
     * unzip a file into the given directory
     *
     * @param file       this file is to be unpacked
     * @param targetFile dir where the file should be scatter to when unzipping
     */
    private static void unzipFile(File file, File targetFile) throws Exception {
        // The CRC32 checksum accumulates over the raw archive bytes as the ZipInputStream pulls
        // them through. The streams are closed from the outermost to the innermost.
        InputStream fileInputStream = null;
        CheckedInputStream checkedInputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            checkedInputStream = new CheckedInputStream(fileInputStream, new CRC32());
            zipInputStream = new ZipInputStream(checkedInputStream);
            unzipEntries(targetFile, zipInputStream);
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                if (zipInputStream != null)
                    zipInputStream.close();
                if (checkedInputStream != null)
                    checkedInputStream.close();
                if (fileInputStream != null)
                    fileInputStream.close();
            } catch (Exception e) {
                throw e;
            }
        }
    }
}
