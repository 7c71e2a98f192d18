/*
 * Helpers for protobuf-lite messages: parsing from bytes by reflection, encrypting bytes with an
 * RSA public key held in RsaCipher, and turning a message's escaped toString text back into
 * readable UTF-8. unescape walks the text once, copying plain characters as bytes and converting
 * C-style escapes, then decodes the collected bytes as UTF-8. The private digit helpers serve only
 * that method.
 */
package com.meltatix.protocol.util;

import com.google.protobuf.GeneratedMessageLite;
import com.jd.jm.util.RsaCipher;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

public class ProtoCodec {
    /**
     * 解析protobuffer得到的byte[]数据
     */
    public static <T extends GeneratedMessageLite> T parseProto(byte[] byteString, Class<T> cls) {
        try {
            // parseFrom(byte[]) is looked up and invoked statically on the given class. A missing
            // method, bad bytes or any other exception prints the stack trace and returns null.
            Method method = cls.getMethod("parseFrom", new Class[]{byte[].class});
            return (T) method.invoke(null, new Object[]{byteString});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encrypt(byte[] data, String publicKey) throws Exception {
        RsaCipher cryptoManager = new RsaCipher();
        // A new cipher is made per call, loaded with publicKey and used to encrypt data.
        cryptoManager.loadPublicKey(publicKey);
        return cryptoManager.encrypt(cryptoManager.getPublicKey(), data);
    }

    public static String unescape(GeneratedMessageLite message) throws RuntimeException, UnsupportedEncodingException {
        CharSequence input = message.toString();
        // Each input character yields at most one byte, so an array of the input length is always
        // large enough; outPos counts the bytes used.
        byte[] output = new byte[input.length()];
        int outPos = 0;

        for (int pos = 0; pos < input.length(); pos++) {
            char c = input.charAt(pos);
            if (c == '\\') {
                pos++;
                if (pos >= input.length())
                    throw new RuntimeException(
                            "Invalid escape sequence: '\\' at end of string.");

                char d = input.charAt(pos);

                // Up to three octal digits are read. For example, \345 gives 3*64+4*8+5 = 229,
                // stored as byte 0xE5; values above 255, such as \777, keep only their low 8 bits.
                if (isOctalDigit(d)) {
                    int numAsInt = digitValue(d);
                    if (pos+1 < input.length() && isOctalDigit(input.charAt(pos+1))) {
                        pos++;
                        numAsInt = numAsInt * 8 + digitValue(input.charAt(pos));
                    }
                    if (pos+1 < input.length() && isOctalDigit(input.charAt(pos+1))) {
                        pos++;
                        numAsInt = numAsInt * 8 + digitValue(input.charAt(pos));
                    }
                    output[outPos++] = ((byte) numAsInt);
                } else
                    switch (d) {
                        case 'a': output[outPos++] = ((byte) 0x07); break;
                        case 'b': output[outPos++] = ((byte) '\b'); break;
                        case 'f': output[outPos++] = ((byte) '\f'); break;
                        case 'n': output[outPos++] = ((byte) '\n'); break;
                        case 'r': output[outPos++] = ((byte) '\r'); break;
                        case 't': output[outPos++] = ((byte) '\t'); break;
                        case 'v': output[outPos++] = ((byte) 0x0b); break;
                        case '\\': output[outPos++] = ((byte) '\\'); break;
                        case '\'': output[outPos++] = ((byte) '\''); break;
                        case '\"': output[outPos++] = ((byte) '\"'); break;

                        case 'x':
                            // hex escape
                            char firstDigit = ' ';

                            // \x needs at least one hex digit and takes at most two. So \xe5 gives
                            // 14*16+5 = 229, and \xe5f stops after e5, leaving f as a plain
                            // character.
                            if ((pos + 1 < input.length() && isHexDigit(input.charAt(pos + 1))) == false) throw new RuntimeException("Invalid escape sequence: '\\x' with no digits");

                            firstDigit = input.charAt(pos+1);
                            pos++;

                            int codePoint = digitValue(firstDigit);
                            int numAsInt;
                            if (pos+1 < input.length() && isHexDigit(input.charAt(pos+1))) {
                                pos++;
                                numAsInt = digitValue(input.charAt(pos));
                                codePoint = codePoint * 16 + numAsInt;
                            }
                            output[outPos++] = ((byte) codePoint);
                            break;

                    default:
                        throw new RuntimeException("Invalid escape sequence: '\\" + d + "'");
                }
            } else {
                // A plain character is stored as its low 8 bits, so characters outside the 0-255
                // range do not survive.
                output[outPos++] = ((byte) c);
            }
        }
        // Only the first outPos bytes are decoded. For example, the escapes \344\275\240 become
        // three bytes that UTF-8 joins into one character.
        return new String(output, 0, outPos, "UTF-8");
    }

    private static boolean isOctalDigit(char c) {
        return '0' <= c && c <= '7';
    }
    private static boolean isHexDigit(char c) {
        return ('0' <= c && c <= '9') || ('a' <= c && c <= 'f') || ('A' <= c && c <= 'F');
    }
    private static int digitValue(char c) {
        // Only ASCII digits and letters are handled here.
        if ('0' <= c && c <= '9') {
            return c - '0';
        } else if ('a' <= c && c <= 'z') {
            // Called only after an octal or hex check, so letters map into 10 to 15, as in 'e' to
            // 14.
            return c - 'a' + 10;
        } else {
            return c - 'A' + 10;
        }
    }
}
