/*
 * The start example: plays the engine's and the user's part against a real MainActivity and
 * prints each reply and what came of it. Run with -Dtest=StartExample (see README).
 */
package com.cardnest.cardnest;

import static com.cardnest.cardnest.Replies.call;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        // setup drives the activity to resumed, so onCreate has registered the three channel
        // handlers before any call.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity screens = shadowOf(activity);

        call(activity, "subly/notifications", "requestPermission", null);
        System.out.println("user grants the notification permission");
        shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Granting first and then delivering grant result 0, which is
        // PackageManager.PERMISSION_GRANTED, answers the waiting request true.
        activity.onRequestPermissionsResult(MainActivity.PERMISSION_REQUEST_CODE, new String[0], new int[]{0});
        call(activity, "subly/notifications", "rescheduleAll", Map.of("items", List.of(
                Map.of("id", 1, "title", "Netflix", "body", "renews tomorrow", "triggerAtMillis", 1_800_000_000_000L))));
        // This is expected to print 1, because the one item has a title.
        System.out.println("alarms set: " + shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        call(activity, "subly/notifications", "showNow", Map.of("id", 7, "title", "Spotify", "body", "renews today"));
        // The scheduled alarm never fires here, so only the notification posted by showNow is
        // listed.
        for (Notification n : shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("notification posted: " + n.extras.getString(Notification.EXTRA_TITLE) + " / " + n.extras.getString(Notification.EXTRA_TEXT));
        }

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(activity));
        // The strip widget must exist before updateWidgets runs, or there would be no view to read
        // the items from below.
        int strip = widgets.createWidget(SublyStripWidgetProvider.class, R.layout.widget_strip);
        call(activity, "subly/widgets", "isPinSupported", null);
        call(activity, "subly/widgets", "updateWidgets", Map.of("title", "2 renewals",
                "items", List.of(Map.of("name", "Netflix"), Map.of("name", "Spotify"))));
        // The strip joins the first three item names with " · ", so both names print on one line.
        System.out.println("strip widget shows: " + ((TextView) widgets.getViewFor(strip).findViewById(R.id.widget_items)).getText());

        File file = File.createTempFile("subly-backup", ".json");
        // The save waits in pendingFileResult, with its content in pendingBackupContent, until the
        // screen result below.
        call(activity, "subly/backup", "saveBackupFile", Map.of("filename", "subly-backup.json", "content", "{\"subs\":2}"));
        System.out.println("user picks where to save: " + file);
        // Answering the create-document screen with the temp file's URI makes onActivityResult
        // write the content there, and the next line reads it back.
        screens.receiveResult(screens.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        System.out.println("backup file text: " + Files.readString(file.toPath()));
        call(activity, "subly/backup", "pickBackupFile", null);
        System.out.println("user picks that file");
        // The pick reply prints the same text, read back from the file as UTF-8.
        screens.receiveResult(screens.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
