/*
 * A finished state that ended with an exception: the cause, and whether it was already handled.
 */
package unnamed;

public abstract class AbstractCancelState {
    public final Throwable cause;
    public final boolean handled;

    public AbstractCancelState(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}
