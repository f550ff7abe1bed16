/*
 * Returns a fixed-size list backed by the given array, or the shared empty list when there are no
 * arguments.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ListFactory extends CollectionsBase {
    public static List listOf(Object... objArr) {
        return objArr.length > 0 ? (List) Arrays.asList(objArr) : EmptyImmutableList.INSTANCE;
    }
}
