/*
 * Decodes a Base64 string with ByteCodec and writes the bytes to a file, creating missing parent
 * directories and replacing any existing content. Bytes are copied through buffered streams in
 * 1024-byte chunks, and any failure is rethrown as an unchecked RuntimeException. All streams are
 * closed afterwards, whether or not the write succeeded.
 */
package com.jd.jm.react.util;

import com.jd.jm.util.ByteCodec;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

public class DecodedFileWriter {
    public static void decodeToFile(String s, String filePath) {
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            byte[] bytes = ByteCodec.decodeBase64(s);
            bufferedInputStream = new BufferedInputStream(new ByteArrayInputStream(bytes));
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            byte[] buffer = new byte[1024];
            int count = bufferedInputStream.read(buffer);
            while (count != -1) {
                bufferedOutputStream.write(buffer, 0, count);
                count = bufferedInputStream.read(buffer);
            }
            // This flush is what gets the bytes to disk, because closeQuietly closes the
            // FileOutputStream before its buffered wrapper.
            bufferedOutputStream.flush();
        } catch (Exception e ) {
            throw new RuntimeException(e);
        } finally {
            closeQuietly(bufferedInputStream, fileOutputStream, bufferedOutputStream);
        }
    }

    /**
     * Each close has its own try, so one failure does not skip the others; a stream that was never
     * opened is null, and its NullPointerException is swallowed too.
     */
    private static void closeQuietly(BufferedInputStream bufferedInputStream, FileOutputStream fileOutputStream, BufferedOutputStream bufferedOutputStream) {
        try {
            bufferedInputStream.close();
        } catch (Exception e) {
        }
        try {
            fileOutputStream.close();
        } catch (Exception e) {
        }
        try {
            bufferedOutputStream.close();
        } catch (Exception e) {
        }
    }
}
