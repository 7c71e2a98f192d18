package com.jd.jm.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Base64 of bytes. Decoding is lenient: characters outside the Base64 alphabet (line breaks,
 * spaces, any other byte) are skipped and decoding stops at the first padding character.
 */
public class ByteCodec {
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    private static final int[] VALUES = new int[256];

    static {
        java.util.Arrays.fill(VALUES, -1);
        for (int i = 0; i < ALPHABET.length; i++) {
            VALUES[ALPHABET[i]] = i;
        }
        // the URL-safe alphabet decodes too
        VALUES['-'] = 62;
        VALUES['_'] = 63;
    }

    public static byte[] encode(byte[] data) {
        return encodeBase64(data);
    }

    public static byte[] encodeBase64(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xff;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            sb.append(ALPHABET[b0 >> 2]);
            sb.append(ALPHABET[((b0 & 3) << 4) | (b1 >> 4)]);
            sb.append(i + 1 < data.length ? ALPHABET[((b1 & 15) << 2) | (b2 >> 6)] : '=');
            sb.append(i + 2 < data.length ? ALPHABET[b2 & 63] : '=');
        }
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    public static byte[] decode(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 3 / 4);
        int buffer = 0;
        int bits = 0;
        for (byte b : data) {
            if (b == '=') {
                break;
            }
            int v = VALUES[b & 0xff];
            if (v < 0) {
                continue;
            }
            buffer = (buffer << 6) | v;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xff);
            }
        }
        return out.toByteArray();
    }

    public static byte[] decode(String text) {
        return text == null ? new byte[0] : decode(text.getBytes(StandardCharsets.US_ASCII));
    }

    public static byte[] decodeBase64(String text) {
        return decode(text);
    }
}
