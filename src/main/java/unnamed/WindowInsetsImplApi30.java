/*
 * Wraps a platform WindowInsets and answers visibility by converting the type mask with
 * WindowInsetsTypes.toPlatformType before asking the platform insets; attaching to a view needs no
 * work.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsImplApi30 extends WindowInsetsImplBase {
    public static final int NO_FLAGS = 0;

    static {
        // Runs once at class load, passing the platform's consumed insets to the wrapper.
        WindowInsetsWrapper.setConsumed(WindowInsets.CONSUMED, null);
    }

    public WindowInsetsImplApi30(WindowInsetsWrapper windowInsetsWrapper, WindowInsets windowInsets) {
        super(windowInsetsWrapper, windowInsets);
    }

    @Override
    public final void onAttachedToView(View view) {
    }

    @Override
    public boolean isTypeVisible(int typeMask) {
        return this.platformInsets.isVisible(
                WindowInsetsTypes.toPlatformType(typeMask));
    }
}
