/*
 * The app's notification channel for renewal reminders, and posting a reminder in it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.cardnest.cardnest.R;

public final class NotificationHelper {
    public static final String CHANNEL_ID = "subly_renewals";

    // Channels exist from API 26; creating one that exists already changes nothing.
    public static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    // Posts a notification under id, replacing an earlier one with the same id.
    public static void show(Context context, int id, String title, String body) {
        createChannel(context);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        Notification notification = builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(title).setContentText(body).setAutoCancel(true).build();
        context.getSystemService(NotificationManager.class).notify(id, notification);
    }
}
