/*
 * Reverses the given byte array in place, XORs each byte with 0x5b, and builds a String in the
 * platform default charset. The caller's array is left altered.
 */
package com.weltetia.app.mall.bundle.support;

public class StringDecoder {

	public static String decode(byte[] bytes) {
		int start = 0, end = bytes.length - 1;
		byte tmp;
		while (start < end) {
			tmp = bytes[start];
			bytes[start] = bytes[end];
			bytes[end] = tmp;
			start++;
			end--;
		}
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= 0x5b;
		}
		return new String(bytes);
	}

}
