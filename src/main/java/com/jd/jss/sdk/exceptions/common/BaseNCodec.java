package com.jd.jss.sdk.exceptions.common;

/**
 * Abstract superclass for Base-N encoders and decoders.
 */
public abstract class BaseNCodec {

    /**
     * Buffer holding the encoded or decoded output.
     */
    protected byte[] buffer;

    /**
     * Write index into buffer; bytes from readPos up to pos have been produced but not yet read.
     */
    protected int pos;

    private int readPos;

    protected boolean eof;

    protected int currentLinePos;

    protected int modulus;

    protected final byte PAD = '=';

    private final int unencodedBlockSize;

    private final int encodedBlockSize;

    /**
     * Note {@code lineLength} is rounded down to the nearest multiple of the encoded block size. If
     * {@code chunkSeparatorLength} is zero, then chunking is disabled.
     */
    protected final int lineLength;

    private final int chunkSeparatorLength;

    protected BaseNCodec(final int unencodedBlockSize, final int encodedBlockSize,
                         final int lineLength, final int chunkSeparatorLength) {
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        final boolean useChunking = lineLength > 0 && chunkSeparatorLength > 0;
        // Lines hold whole encoded blocks only. With a block size of 4, a requested length of 77
        // becomes 76. Unless both the length and the separator length are positive, lineLength is
        // 0 and chunking is off.
        this.lineLength = useChunking ? (lineLength / encodedBlockSize) * encodedBlockSize : 0;
        this.chunkSeparatorLength = chunkSeparatorLength;
    }

    /**
     * Returns the amount of buffered data available for reading.
     *
     * @return The amount of buffered data available for reading.
     */
    int available() {
        // Zero once readResults has released the buffer after the last byte was read.
        return buffer != null ? pos - readPos : 0;
    }

    /**
     * Get the default buffer size. Can be overridden.
     *
     * @return the default buffer size, 8192
     */
    protected int getDefaultBufferSize() {
        return 8192;
    }

    /**
     * Resize our buffer.
     */
    private void resizeBuffer() {
        if (buffer == null) {
            // First allocation uses the default size, and both indexes restart at zero.
            buffer = new byte[getDefaultBufferSize()];
            pos = 0;
            readPos = 0;
        } else {
            // Doubles capacity and keeps pos and readPos, so unread bytes stay at the same
            // offsets.
            final byte[] b = new byte[buffer.length * 2];
            System.arraycopy(buffer, 0, b, 0, buffer.length);
            buffer = b;
        }
    }

    /**
     * Ensure that the buffer has room for {@code size} bytes of free space.
     * 
     * @param size minimum spare space requested
     */
    protected void ensureBufferSize(final int size) {
        // Grows the buffer at most once per call.
        if ((buffer == null) || (buffer.length < (pos + size))) {
            resizeBuffer();
        }
    }

    /**
     * Extracts buffered data into the provided byte[] array, starting at position bPos, up to a maximum of bAvail
     * bytes. Returns how many bytes were actually extracted.
     *
     * @param b
     *            byte[] array to extract the buffered data into.
     * @param bPos
     *            position in byte[] array to start extraction at.
     * @param bAvail
     *            amount of bytes we are willing to extract.
     * @return The number of bytes successfully extracted into the provided byte[] array.
     */
    int readResults(final byte[] b, final int bPos, final int bAvail) {
        if (buffer != null) {
            final int len = Math.min(available(), bAvail);
            System.arraycopy(buffer, readPos, b, bPos, len);
            readPos += len;
            if (readPos >= pos) {
                buffer = null; // so this method can return -1 once eof is reached
            }
            return len;
        }
        // With no buffer left, -1 means end of data only after eof was set; otherwise 0 means
        // nothing is ready yet.
        return eof ? -1 : 0;
    }

     /**
     * Resets the state of this Codec.
     */
    private void reset() {
        buffer = null;
        pos = 0;
        readPos = 0;
        currentLinePos = 0;
        modulus = 0;
        eof = false;
    }

    /**
     * Encodes a String as UTF-8 bytes.
     *
     * @param pArray the String to encode
     * @return A byte array containing the encoded data.
     */
    public byte[] encode(final String pArray) {
        return encode(StringUtils2.getBytesUtf8(pArray));
    }
    /**
     * Encodes binary data.
     *
     * @param pArray a byte array containing binary data
     * @return A byte array containing the encoded data
     */
    public byte[] encode(final byte[] pArray) {
        // Clears state from any earlier call. The instance can be reused, but concurrent calls on
        // one instance share these fields.
        reset();
        if (pArray == null || pArray.length == 0) {
            // Null and empty input are returned as the same reference, not copied.
            return pArray;
        }
        encode(pArray, 0, pArray.length);
        encode(pArray, 0, -1); // Notify encoder of EOF.
        // readPos is 0 after reset, so pos is the full output length.
        final byte[] buf = new byte[pos];
        readResults(buf, 0, buf.length);
        return buf;
    }

    /**
     * Decodes encoded data.
     *
     * @param pArray a byte array containing encoded data
     * @return A byte array containing the decoded data
     */
    public byte[] decode(final byte[] pArray) {
        reset();
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        decode(pArray, 0, pArray.length);
        decode(pArray, 0, -1); // Notify decoder of EOF.
        // Sized to the unread bytes; if the decoder wrote nothing, the result is an empty array.
        final byte[] result = new byte[pos - readPos];
        readResults(result, 0, result.length);
        return result;
    }

    /**
     * Encodes inArray (chunkwise) at offset startPos.
     *
     * @param in
     *            byte[] array of binary data to encode.
     * @param inPos
     *            Position to start reading data from.
     * @param inAvail
     *            Amount of bytes available from input for encoding.
     */
    abstract void encode(byte[] in, int inPos, int inAvail);

    /**
     * Decodes the given byte[] getting the context from the specified buffer.
     *
     * @param pArray
     *            a byte array containing Base-N character data
     */
    abstract void decode(byte[] pArray, int pos, int length);

    /**
     * Returns whether or not the {@code octet} is in the current alphabet. Does not allow whitespace or pad.
     *
     * @param value The value to test
     *
     * @return {@code true} if the value is defined in the current alphabet, {@code false} otherwise.
     */
    protected abstract boolean isInAlphabet(byte value);

    /**
     * Tests whether a given byte[] contains any character of the alphabet or the pad character.
     *
     * @param arrayOctet byte array to test
     *
     * @return {@code true} if any byte is the pad character or in the alphabet;
     *         {@code false}, otherwise
     */
    protected boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            // The pad byte counts here even though isInAlphabet excludes it.
            if (PAD == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example with 3-byte input blocks and 4-byte output blocks: 10 bytes give 4 blocks, so 16
     * bytes. A null array throws NullPointerException.
     */
    public long getEncodedLength(final byte[] pArray) {
        // Calculate non-chunked size - rounded up to allow for padding
        // cast to long is needed to avoid possibility of overflow
        long len = ((pArray.length + unencodedBlockSize - 1) / unencodedBlockSize) * (long) encodedBlockSize;
        // Every started line, including a final partial one, gets a separator. With lineLength 76
        // and a 2-byte separator, 16 becomes 18.
        if (lineLength > 0) { // We're using chunking
            // Round up to nearest multiple
            len += ((len + lineLength - 1) / lineLength) * chunkSeparatorLength;
        }
        return len;
    }
}
