/*
 * Pin requests for home-screen widgets (API 26+).
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

public final class AppWidgetHelper {
    // Asks the launcher to pin a widget of the given provider; true when the request was sent.
    public static boolean requestPinAppWidget(AppWidgetManager manager, ComponentName provider) {
        return manager.requestPinAppWidget(provider, null, null);
    }
}
