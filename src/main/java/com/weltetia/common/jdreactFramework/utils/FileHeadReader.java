/*
 * Reads up to count leading bytes of a file, looping because a single read may return fewer bytes
 * than asked for.
 */
package com.weltetia.common.jdreactFramework.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Reads the first bytes of a file (fewer when the file is shorter).
 */
public class FileHeadReader {

    public static byte[] readHead(String path, int count) throws IOException {
        byte[] buffer = new byte[count];
        int total = 0;
        try (InputStream in = new FileInputStream(path)) {
            int read;
            // Stops at count bytes or at end of file. For example, count 8 on a 5-byte file ends
            // with total 5.
            while (total < count && (read = in.read(buffer, total, count - total)) != -1) {
                total += read;
            }
        }
        // Only a short read costs a copy: those 5 bytes become a new 5-byte array.
        return total == count ? buffer : Arrays.copyOf(buffer, total);
    }
}
