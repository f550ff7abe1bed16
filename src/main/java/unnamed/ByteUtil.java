/*
 * Byte helpers: a UTF-8 charset, a shared empty array, a null check that throws with a given
 * message, and a long hash.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class ByteUtil {
    public static final Charset UTF_8;

    public static final byte[] EMPTY_BYTES;

    static {
        UTF_8 = Charset.forName("UTF-8");
        EMPTY_BYTES = new byte[0];
        ByteArrayReader zeroLengthExtensionReader = new ByteArrayReader(EMPTY_BYTES, 0, 0, false);
        try {
            // Reading a tag from a zero-length reader runs at class load; a ProtocolException
            // there fails class initialisation as an IllegalArgumentException.
            zeroLengthExtensionReader.readTag(0);
        } catch (ProtocolException exception) {
            throw new IllegalArgumentException(exception);
        }
    }

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    public static int hashLong(long value) {
        // XORs the high 32 bits into the low 32; for example 0x100000001 gives 1 ^ 1 = 0.
        return (int) (value ^ (value >>> 32));
    }
}
