/*
 * A class as reflection sees it.
 */
package unnamed;

public interface ReflectedClass {
}
