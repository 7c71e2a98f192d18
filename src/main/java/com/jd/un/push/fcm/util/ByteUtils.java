package com.jd.un.push.fcm.util;

/**
 * Big-endian conversion of the 2-byte packet header fields.
 */
public class ByteUtils {

    public static byte[] toBytes(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static short toShort(byte[] bytes) {
        return (short) (((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff));
    }
}
