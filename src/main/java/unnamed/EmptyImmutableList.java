/*
 * The shared empty list; raw, so it assigns to a list of any element type, and immutable.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyImmutableList {
    public static final List INSTANCE = Collections.EMPTY_LIST;
}
