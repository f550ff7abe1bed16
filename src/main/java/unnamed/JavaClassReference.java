/*
 * Wraps a Java Class as a reflected class; two wrappers are equal when they hold equal classes,
 * the hash is the class's hash, and toString appends a note that reflection is unavailable.
 */
package unnamed;

public final class JavaClassReference implements ReflectedClass {
    public final Class javaClass;

    public JavaClassReference(final Class javaClass) {
        this.javaClass = javaClass;
    }

    @Override
    public final boolean equals(final Object other) {
        return other instanceof JavaClassReference && javaClass.equals(((JavaClassReference)other).javaClass);
    }

    @Override
    public final int hashCode() {
        return javaClass.hashCode();
    }

    @Override
    public final String toString() {
        return javaClass.toString() + " (Kotlin reflection is not available)";
    }
}
