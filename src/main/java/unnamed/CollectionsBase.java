/*
 * Base of the collection factory helpers.
 */
package unnamed;

public abstract class CollectionsBase {
}
