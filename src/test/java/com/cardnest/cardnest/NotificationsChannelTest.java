/*
 * Drives the notifications channel through its handler and checks what the platform shadows
 * record. A permission request stays unanswered until onRequestPermissionsResult runs, which
 * answerPermission imitates, and it answers true at once when the permission is already held.
 * rescheduleAll must replace every earlier alarm and the stored id set, and a fired alarm must
 * post its notification. showNow posts at once, using defaults for missing arguments.
 */
package com.cardnest.cardnest;

import static com.cardnest.cardnest.Replies.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NotificationsChannelTest {
    private static final String CHANNEL = "subly/notifications";
    private static final String[] PERMISSION = {"android.permission.POST_NOTIFICATIONS"};
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void permissionRequestWaitsForTheUser() throws Exception {
        Replies first = call(activity, CHANNEL, "requestPermission", null);
        // Nothing is answered yet, because the reply waits for onRequestPermissionsResult.
        assertTrue(first.values.isEmpty());
        assertEquals(PERMISSION[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals(List.of(false), first.values);

        Replies second = call(activity, CHANNEL, "requestPermission", null);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of(true), second.values);
        // Answering clears pendingPermissionResult, so a late second result with the same code is
        // ignored.
        assertNull(activity.pendingPermissionResult);

        // A request while one waits answers the waiting one false; the platform, showing one
        // prompt at a time, cancels the new one, which is answered false too.
        Replies third = call(activity, CHANNEL, "requestPermission", null);
        Replies fourth = call(activity, CHANNEL, "requestPermission", null);
        assertEquals(List.of(false), third.values);
        assertEquals(List.of(false), fourth.values);
        assertNull(activity.pendingPermissionResult);

        // Once the permission is held, the request is expected to answer true immediately, without
        // a prompt.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        assertEquals(List.of(true), call(activity, CHANNEL, "requestPermission", null).values);
    }

    @Test
    public void rescheduleAllReplacesTheStoredAlarms() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // Item 3 has no title and item 2 has no body; the expected counts show that only the
        // untitled item is left out.
        List<Map<String, Object>> items = List.of(
                Map.of("id", 1, "title", "Netflix", "body", "renews tomorrow", "triggerAtMillis", 1000L),
                Map.of("id", 2, "title", "Spotify", "triggerAtMillis", 2000L),
                Map.of("id", 3, "triggerAtMillis", 3000L));
        assertEquals(List.of(true), call(activity, CHANNEL, "rescheduleAll", Map.of("items", items)).values);
        assertEquals(2, alarms.getScheduledAlarms().size());
        // Scheduled ids are stored as decimal strings under KEY_SCHEDULED in
        // MainActivity.PREFS_NAME.
        assertEquals(Set.of("1", "2"), storedIds());

        call(activity, CHANNEL, "rescheduleAll", Map.of("items", List.of(Map.of("id", 4, "title", "iCloud", "triggerAtMillis", 4000L))));
        // The second call replaces ids 1 and 2 rather than adding to them, so one alarm is left,
        // at 4000.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(4000L, alarms.getScheduledAlarms().get(0).getTriggerAtMs());
        assertEquals(Set.of("4"), storedIds());

        // Null arguments count as an empty list: every alarm is cancelled and the stored set
        // becomes empty rather than removed.
        call(activity, CHANNEL, "rescheduleAll", null);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(storedIds().isEmpty());
    }

    @Test
    public void firedAlarmShowsItsNotification() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        call(activity, CHANNEL, "rescheduleAll", Map.of("items", List.of(
                Map.of("id", 5, "title", "Netflix", "body", "renews tomorrow", "triggerAtMillis", 1000L))));
        // fireAlarm sends the alarm's broadcast, and idling the main looper lets the receiver run
        // before the notification is looked up.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotification(5, "Netflix", "renews tomorrow");
    }

    @Test
    public void showNowPostsWithArgumentsOrDefaults() throws Exception {
        assertEquals(List.of(true), call(activity, CHANNEL, "showNow", Map.of("id", 7, "title", "Disney+", "body", "due")).values);
        assertNotification(7, "Disney+", "due");
        call(activity, CHANNEL, "showNow", null);
        // Without arguments, showNow falls back to id 9999, a fixed title and an empty body.
        assertNotification(9999, "订记 Subly", "");
    }

    @Test
    public void unknownMethodsAreNotImplementedOnEveryChannel() throws Exception {
        for (String channel : Arrays.asList(CHANNEL, "subly/widgets", "subly/backup")) {
            assertTrue(call(activity, channel, "nope", null).notImplemented);
        }
    }

    // What the platform does with the user's answer: it ends the prompt, then calls the activity.
    private void answerPermission(int grant) {
        // Activity sets this field while a prompt is showing and refuses another request while it
        // is set; clearing it ends the prompt before the result is delivered.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(MainActivity.PERMISSION_REQUEST_CODE, PERMISSION, new int[]{grant});
    }

    private Set<String> storedIds() {
        // This returns null if nothing was ever stored, so the empty-set check also proves the key
        // was written.
        return activity.getSharedPreferences(MainActivity.PREFS_NAME, 0).getStringSet(MainActivity.KEY_SCHEDULED, null);
    }

    private void assertNotification(int id, String title, String body) {
        // getNotification finds the posted notification by id, and its title and text are read
        // back from its extras.
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(body, notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
