/*
 * Thrown when a reflective call needs a reflection implementation that is not present.
 */
package unnamed;

public class ReflectionNotFoundException extends RuntimeException {
    public ReflectionNotFoundException(String message) {
        super(message);
    }
}
