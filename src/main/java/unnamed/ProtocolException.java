/*
 * Thrown when encoded input breaks the wire format.
 */
package unnamed;

import java.io.IOException;

public class ProtocolException extends IOException {
    public ProtocolException(String message) {
        super(message);
    }
}
