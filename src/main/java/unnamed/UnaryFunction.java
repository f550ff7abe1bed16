/*
 * Marks a reference that can stand for a function of one argument.
 */
package unnamed;

public interface UnaryFunction {
}
