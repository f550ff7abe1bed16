/*
 * The shared empty set; raw, so it assigns to a set of any element type, and immutable.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptyImmutableSet {
    public static final Set INSTANCE = Collections.EMPTY_SET;
}
