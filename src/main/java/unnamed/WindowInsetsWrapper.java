/*
 * Window insets as the app sees them; consumed holds the platform's fully consumed insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsWrapper {
    public static WindowInsets consumed;

    // Keeps the given consumed insets; the view they belong to is null when they are the
    // platform's shared ones.
    public static void setConsumed(WindowInsets insets, View view) {
        consumed = insets;
    }
}
