/*
 * Returns a fixed-size list backed by the given array, or the shared empty list when there are no
 * arguments.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ListFactory extends CollectionsBase {
    public static List listOf(Object... elements) {
        return elements.length > 0 ? Arrays.asList(elements) : EmptyImmutableList.INSTANCE;
    }
}
