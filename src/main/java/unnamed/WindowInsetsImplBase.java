/*
 * The version-specific part of a WindowInsetsWrapper, over the platform insets it wraps.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsImplBase {
    public final WindowInsetsWrapper wrapper;
    public final WindowInsets platformInsets;

    public WindowInsetsImplBase(WindowInsetsWrapper wrapper, WindowInsets platformInsets) {
        this.wrapper = wrapper;
        this.platformInsets = platformInsets;
    }

    public abstract void onAttachedToView(View view);

    public abstract boolean isTypeVisible(int typeMask);
}
