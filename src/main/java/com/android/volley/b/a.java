/*
 * Reads the charset parameter from a Content-Type header map, falling back to the given default.
 */
package com.android.volley.b;

import java.util.Map;

public class a {
    public static String a(Map<String, String> headers, String defaultCharset) {
        String contentType = headers.get("Content-Type");
        if (contentType == null) {
          contentType = headers.get("content-type");
        }

        if (contentType != null) {
            String[] params = contentType.split(";");

            // Index 0 is the media type, so scanning starts at 1; "text/html; charset=UTF-8"
            // yields "UTF-8", and the name match is case-sensitive.
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }

        return defaultCharset;
    }
}
