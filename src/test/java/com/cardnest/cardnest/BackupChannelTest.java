/*
 * Runs the backup channel against a real MainActivity: each call starts a document screen, and
 * choose plays the user's answer back into onActivityResult. A picked file's text must come back
 * whole and a save must write the given content. A cancelled screen answers null for a pick and
 * false for a save, and both pending fields must be cleared afterwards. The last case checks how a
 * new request answers one still waiting.
 */
package com.cardnest.cardnest;

import static com.cardnest.cardnest.Replies.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BackupChannelTest {
    private static final String CHANNEL = "subly/backup";
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ShadowActivity screens = shadowOf(activity);

    /**
     * Takes the screen the last call started and answers it with resultCode plus, unless file is
     * null, a data intent pointing at file; it returns the request so callers can check its action
     * and extras.
     */
    private Intent choose(int resultCode, File file) {
        Intent request = screens.getNextStartedActivityForResult().intent;
        screens.receiveResult(request, resultCode, file == null ? null : new Intent().setData(Uri.fromFile(file)));
        return request;
    }

    @Test
    public void pickedDocumentTextComesBack() throws Exception {
        File file = File.createTempFile("backup", ".json");
        // Non-ASCII text checks that the read decodes the bytes as UTF-8 rather than the platform
        // default.
        Files.write(file.toPath(), "{\"subs\":[\"视频\"]}".getBytes(StandardCharsets.UTF_8));
        Replies replies = call(activity, CHANNEL, "pickBackupFile", null);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, choose(Activity.RESULT_OK, file).getAction());
        assertEquals(List.of("{\"subs\":[\"视频\"]}"), replies.values);
        assertNull(activity.pendingFileResult);

        replies = call(activity, CHANNEL, "pickBackupFile", null);
        choose(Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList((Object) null), replies.values);
    }

    @Test
    public void saveWritesTheContent() throws Exception {
        File file = File.createTempFile("backup", ".json");
        Replies replies = call(activity, CHANNEL, "saveBackupFile", Map.of("filename", "mine.json", "content", "{\"v\":1}"));
        assertEquals("mine.json", choose(Activity.RESULT_OK, file).getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(List.of(true), replies.values);
        assertEquals("{\"v\":1}", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertNull(activity.pendingBackupContent);

        replies = call(activity, CHANNEL, "saveBackupFile", Map.of());
        // Without a filename argument the suggested title falls back to subly-backup.json, and a
        // cancelled save answers false.
        assertEquals("subly-backup.json", choose(Activity.RESULT_CANCELED, null).getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(List.of(false), replies.values);
    }

    @Test
    public void aNewRequestEndsTheWaitingOne() throws Exception {
        Replies first = call(activity, CHANNEL, "pickBackupFile", null);
        // Starting the second pick answers the first with null at once, and the save below then
        // answers this second pick false.
        Replies second = call(activity, CHANNEL, "pickBackupFile", null);
        assertEquals(Arrays.asList((Object) null), first.values);
        call(activity, CHANNEL, "saveBackupFile", Map.of("content", "x"));
        assertEquals(List.of(false), second.values);
    }
}
