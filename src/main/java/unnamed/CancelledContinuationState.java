/*
 * Records that a continuation was cancelled, creating a CancellationException that names the
 * continuation when no cause is given. It holds a volatile resumed flag whose Unsafe field offset
 * is found once at class load.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelledContinuationState extends AbstractCancelState {
    private volatile int _resumed$volatile = 0;
    public static final long RESUMED_OFFSET;

    static {
        try {
            RESUMED_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(CancelledContinuationState.class.getDeclaredField("_resumed$volatile"));
        } catch (Throwable thrown) {
            // A failed lookup is rethrown unchanged, so class initialisation fails instead of
            // leaving the offset unset.
            throw sneakyThrow(thrown);
        }
    }

    public CancelledContinuationState(final ContinuationHandle continuation, final Throwable cause, final boolean handled) {
        super(cause != null ? cause : new CancellationException("Continuation " + continuation + " was cancelled normally"), handled);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
