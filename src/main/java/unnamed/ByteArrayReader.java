/*
 * Reads wire-format values from length bytes of a byte array, starting at offset. immutable tells
 * that the caller will not change the array while it is read; this reader never writes to it.
 */
package unnamed;

public final class ByteArrayReader {
    private final byte[] buffer;
    private final int limit;
    private int position;

    public ByteArrayReader(byte[] buffer, int offset, int length, boolean immutable) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    // Returns the next varint tag, or 0 at the end of the input; the argument is not read. A tag
    // whose field number is zero, or a varint cut off by the end, is a ProtocolException.
    public int readTag(int unused) throws ProtocolException {
        if (position == limit) return 0;
        int tag = 0;
        for (int shift = 0; shift < 32; shift += 7) {
            if (position == limit) throw new ProtocolException("Truncated tag");
            byte b = buffer[position++];
            tag |= (b & 0x7f) << shift;
            if (b >= 0) {
                if (tag >>> 3 == 0) throw new ProtocolException("Invalid tag: zero field number");
                return tag;
            }
        }
        throw new ProtocolException("Malformed varint tag");
    }
}
