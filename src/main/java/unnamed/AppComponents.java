/*
 * Holds the context, the preferences store and the reminder scheduler together; getLastUpdated
 * reads the store's lastUpdated field on each call.
 */
package unnamed;

import android.content.Context;

public final class AppComponents {
    public final Context context;
    public final UserPreferences database;
    public final ReminderScheduler notifier;
    public AppComponents(Context context, UserPreferences database, ReminderScheduler notifier) {
        this.context = context;
        this.database = database;
        this.notifier = notifier;
    }

    public long getLastUpdated() {
        return database.lastUpdated;
    }
}
