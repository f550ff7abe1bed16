/*
 * The app's inset type bits and their platform WindowInsets.Type values.
 */
package unnamed;

import android.view.WindowInsets;

public final class WindowInsetsTypes {
    /**
     * The bits run from 1 to 1 << 7, one per type; toPlatformType maps each to the platform's own
     * value instead of passing the mask through.
     */
    private static final int STATUS_BARS = 1;
    private static final int NAVIGATION_BARS = 1 << 1;
    private static final int CAPTION_BAR = 1 << 2;
    private static final int IME = 1 << 3;
    private static final int SYSTEM_GESTURES = 1 << 4;
    private static final int MANDATORY_SYSTEM_GESTURES = 1 << 5;
    private static final int TAPPABLE_ELEMENT = 1 << 6;
    private static final int DISPLAY_CUTOUT = 1 << 7;

    // Each set bit of typeMask becomes its platform type; the results are or-ed together.
    public static int toPlatformType(int typeMask) {
        // For example, typeMask 3 (status and navigation bars) gives statusBars() |
        // navigationBars(). Bits above 1 << 7 are ignored, and 0 gives 0.
        int result = 0;
        // WindowInsets.Type exists only from API 30, so this method may run only on such devices.
        if ((typeMask & STATUS_BARS) != 0) result |= WindowInsets.Type.statusBars();
        if ((typeMask & NAVIGATION_BARS) != 0) result |= WindowInsets.Type.navigationBars();
        if ((typeMask & CAPTION_BAR) != 0) result |= WindowInsets.Type.captionBar();
        if ((typeMask & IME) != 0) result |= WindowInsets.Type.ime();
        if ((typeMask & SYSTEM_GESTURES) != 0) result |= WindowInsets.Type.systemGestures();
        if ((typeMask & MANDATORY_SYSTEM_GESTURES) != 0) result |= WindowInsets.Type.mandatorySystemGestures();
        if ((typeMask & TAPPABLE_ELEMENT) != 0) result |= WindowInsets.Type.tappableElement();
        if ((typeMask & DISPLAY_CUTOUT) != 0) result |= WindowInsets.Type.displayCutout();
        return result;
    }
}
