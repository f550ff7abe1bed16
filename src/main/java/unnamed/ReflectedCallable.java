/*
 * A function or property as reflection sees it.
 */
package unnamed;

public interface ReflectedCallable {
}
