/*
 * The reflection support in use; this build has no reflection implementation behind it.
 */
package unnamed;

public final class ReflectionSupport {
    public static final ReflectionSupport INSTANCE = new ReflectionSupport();
}
