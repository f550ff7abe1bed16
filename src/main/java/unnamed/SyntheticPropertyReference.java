/*
 * Property reference that can only check reflection support: getReflected returns the reference
 * itself, and getValue runs the check and then throws, so it never returns a value.
 */
package unnamed;

public final class SyntheticPropertyReference extends PropertyRefBase implements PropertyGetter, UnaryFunction {
    public SyntheticPropertyReference(final Object receiver, final Class owner, final String name, final String signature) {
        super(receiver, owner, name, signature);
    }

    @Override
    public final ReflectedCallable getReflected() {
        return this;
    }

    @Override
    public final Object getValue(final Object receiver) {
        checkReflectionSupported();
        throw null;
    }

    public final void checkReflectionSupported() {
        // Synthetic properties are refused first; otherwise compute() must give a different
        // reference, since getting this object back means no reflection implementation is present,
        // and the check then repeats on that reference.
        if (synthetic) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        ReflectedCallable reflected = compute();
        if (reflected == this) {
            throw new ReflectionNotFoundException("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
        }
        ((SyntheticPropertyReference) reflected).checkReflectionSupported();
    }
}
