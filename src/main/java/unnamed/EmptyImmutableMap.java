/*
 * The shared empty map; raw, so it assigns to a map of any key and value types, and immutable.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyImmutableMap {
    public static final Map INSTANCE = Collections.EMPTY_MAP;
}
