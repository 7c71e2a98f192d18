/*
 * Encodes and decodes Base64 through a one-shot Codec. Each call builds a new Codec because the
 * inherited eof flag, once set, makes every later encode or decode return at once. Both directions
 * pack input into the int bits and emit output whenever a full group is in: three bytes to four
 * characters, or back. A negative inAvail marks end of input and flushes the partial group.
 */
package com.jd.jss.sdk.exceptions.common;

/**
 * Base64 (RFC 4648 alphabet, '=' padding, no line breaks) over {@link BaseNCodec}'s buffer.
 */
public class Base642 {
    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    private Base642() {
    }

    public static byte[] encode(byte[] data) {
        return new Codec().encode(data);
    }

    public static byte[] decode(byte[] data) {
        return new Codec().decode(data);
    }

    /** Encodes 3 bytes into 4 characters; modulus counts the bytes of the block in progress. */
    static class Codec extends BaseNCodec {
        private int bits;

        Codec() {
            super(3, 4, 0, 0);
        }

        @Override
        void encode(byte[] in, int inPos, int inAvail) {
            if (eof) {
                return;
            }
            // At end of input, one leftover byte gives two characters and two pads, two bytes give
            // three characters and one pad, and none gives nothing. For "M" (77), 77 >> 2 = 19 is
            // 'T' and (77 << 4) & 63 = 16 is 'Q', so the output is "TQ==".
            if (inAvail < 0) {
                eof = true;
                ensureBufferSize(4);
                if (modulus == 1) {
                    buffer[pos++] = ALPHABET[(bits >> 2) & 0x3f];
                    buffer[pos++] = ALPHABET[(bits << 4) & 0x3f];
                    buffer[pos++] = PAD;
                    buffer[pos++] = PAD;
                } else if (modulus == 2) {
                    buffer[pos++] = ALPHABET[(bits >> 10) & 0x3f];
                    buffer[pos++] = ALPHABET[(bits >> 4) & 0x3f];
                    buffer[pos++] = ALPHABET[(bits << 2) & 0x3f];
                    buffer[pos++] = PAD;
                }
                return;
            }
            for (int i = 0; i < inAvail; i++) {
                ensureBufferSize(4);
                // bits never holds more than 24 bits, since it is cleared after every third byte.
                bits = (bits << 8) | (in[inPos + i] & 0xff);
                modulus = (modulus + 1) % 3;
                if (modulus == 0) {
                    buffer[pos++] = ALPHABET[(bits >> 18) & 0x3f];
                    buffer[pos++] = ALPHABET[(bits >> 12) & 0x3f];
                    buffer[pos++] = ALPHABET[(bits >> 6) & 0x3f];
                    buffer[pos++] = ALPHABET[bits & 0x3f];
                    bits = 0;
                }
            }
        }

        @Override
        void decode(byte[] in, int inPos, int inAvail) {
            if (eof) {
                return;
            }
            if (inAvail < 0) {
                eof = true;
                ensureBufferSize(2);
                // Two leftover characters hold 12 bits, of which the top 8 form one byte; three
                // hold 18 bits, giving two bytes. The low bits left over are dropped.
                if (modulus == 2) {
                    buffer[pos++] = (byte) (bits >> 4);
                } else if (modulus == 3) {
                    buffer[pos++] = (byte) (bits >> 10);
                    buffer[pos++] = (byte) (bits >> 2);
                }
                return;
            }
            for (int i = 0; i < inAvail; i++) {
                byte b = in[inPos + i];
                // The first pad ends decoding, and anything after it is ignored.
                if (b == PAD) {
                    decode(in, 0, -1);
                    return;
                }
                // Characters outside the alphabet, such as line breaks, are skipped rather than
                // rejected.
                if (!isInAlphabet(b)) {
                    continue;
                }
                ensureBufferSize(3);
                bits = (bits << 6) | indexOf(b);
                modulus = (modulus + 1) % 4;
                if (modulus == 0) {
                    buffer[pos++] = (byte) (bits >> 16);
                    buffer[pos++] = (byte) (bits >> 8);
                    buffer[pos++] = (byte) bits;
                    bits = 0;
                }
            }
        }

        @Override
        protected boolean isInAlphabet(byte value) {
            return indexOf(value) >= 0;
        }

        private static int indexOf(byte value) {
            for (int i = 0; i < ALPHABET.length; i++) {
                if (ALPHABET[i] == value) {
                    return i;
                }
            }
            return -1;
        }
    }
}
