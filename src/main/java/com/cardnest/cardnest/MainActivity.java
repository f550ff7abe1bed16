/*
 * The app's only activity. onCreate creates the three platform-channel handlers and keeps them by
 * channel name; the results of the permission prompt and of the document screens answer the
 * replies that the handlers left waiting here.
 */
package com.cardnest.cardnest;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import unnamed.BridgeChannelHandler;
import unnamed.MethodResult;

public class MainActivity extends Activity {
    public static final int REQUEST_BASE = 4100;
    public static final int PERMISSION_REQUEST_CODE = REQUEST_BASE + 1;
    public static final int PICK_DOCUMENT_REQUEST_CODE = REQUEST_BASE + 2;
    public static final int CREATE_DOCUMENT_REQUEST_CODE = REQUEST_BASE + 3;
    public static final String PREFS_NAME = "subly_notifications";
    public static final String KEY_SCHEDULED = "scheduled_ids";

    public MethodResult pendingPermissionResult;
    public MethodResult pendingFileResult;
    public String pendingBackupContent;
    public final Map<String, BridgeChannelHandler> channelHandlers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelHandlers.put("subly/notifications", new BridgeChannelHandler(this, 0));
        channelHandlers.put("subly/widgets", new BridgeChannelHandler(this, 1));
        channelHandlers.put("subly/backup", new BridgeChannelHandler(this, 2));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE || pendingPermissionResult == null) return;
        pendingPermissionResult.success(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        pendingPermissionResult = null;
    }

    // A picked document answers with its whole UTF-8 text, a created one with whether the waiting
    // content was written to it; a cancelled screen or a failed read answers null, a failed write false.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodResult result = pendingFileResult;
        if (result == null || (requestCode != PICK_DOCUMENT_REQUEST_CODE && requestCode != CREATE_DOCUMENT_REQUEST_CODE)) return;
        pendingFileResult = null;
        String content = pendingBackupContent;
        pendingBackupContent = null;
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (requestCode == PICK_DOCUMENT_REQUEST_CODE) {
            String text = null;
            if (uri != null) {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    text = null;
                }
            }
            result.success(text);
        } else {
            boolean written = false;
            if (uri != null) {
                try (OutputStream out = getContentResolver().openOutputStream(uri)) {
                    out.write(content.getBytes(StandardCharsets.UTF_8));
                    written = true;
                } catch (IOException e) {
                    written = false;
                }
            }
            result.success(written);
        }
    }
}
