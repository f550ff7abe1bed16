/*
 * A property read from a receiver.
 */
package unnamed;

public interface PropertyGetter extends ReflectedCallable {
    Object getValue(Object receiver);
}
