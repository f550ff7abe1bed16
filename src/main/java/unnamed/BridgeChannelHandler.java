/*
 * Answers platform-channel method calls for one of three groups chosen by channelKind:
 * notification permission and alarm scheduling, home-screen widget pinning and refresh, and backup
 * file picking and saving. Each call reads its arguments from the ChannelCall, does its Android
 * work and replies through MethodResult. Calls that wait on the user store the MethodResult on the
 * activity, first answering any earlier pending one, so at most one permission reply and one file
 * reply wait at a time. Scheduled alarm ids are kept in shared preferences so the next reschedule
 * can cancel them.
 */
package unnamed;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cardnest.cardnest.MainActivity;
import com.cardnest.cardnest.RenewalAlarmReceiver;
import com.cardnest.cardnest.SublyCompactWidgetProvider;
import com.cardnest.cardnest.SublyMediumWidgetProvider;
import com.cardnest.cardnest.SublyStripWidgetProvider;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeChannelHandler implements ChannelCallHandler {
    /**
     * 0 selects the notification methods, 1 the widget methods, and any other value the backup
     * file methods.
     */
    public final int channelKind;
    public final MainActivity activity;

    public BridgeChannelHandler(MainActivity activity, int channelKind) {
        this.channelKind = channelKind;
        this.activity = activity;
    }

    @Override
    public final void handleMethodCall(ChannelCall call, MethodResult result) throws JSONException {
        // Method names a group does not know are answered with notImplemented.
        switch (channelKind) {
            case 0: {
                String method = call.method;
                if (method.equals("requestPermission")) {
                    // Before API 33 posting notifications needs no runtime grant, so the call is
                    // answered true at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            result.success(true);
                        } else {
                            // An earlier request still waiting is answered false before being
                            // replaced, so its caller still gets a reply; the new result is kept
                            // on the activity rather than answered here.
                            if (activity.pendingPermissionResult != null) activity.pendingPermissionResult.success(false);
                            activity.pendingPermissionResult = result;
                            activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, MainActivity.PERMISSION_REQUEST_CODE);
                        }
                    } else result.success(true);
                } else if (method.equals("rescheduleAll")) {
                    // items is a list of maps with id, title, body and triggerAtMillis; a missing
                    // list counts as empty, which still cancels every earlier alarm and stores an
                    // empty id set.
                    List<Map<String, Object>> items = (List<Map<String, Object>>) call.argument("items");
                    if (items == null) items = EmptyImmutableList.INSTANCE;
                    NotificationHelper.createChannel(activity);
                    // Fails with NullPointerException if the alarm service is unavailable.
                    AlarmManager alarmManager = Objects.requireNonNull((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
                    SharedPreferences prefs = activity.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
                    Set<String> emptyIds = EmptyImmutableSet.INSTANCE;
                    // Ids saved by the last run; getStringSet returns the empty default when
                    // nothing was stored.
                    Set<String> previousIds = prefs.getStringSet(MainActivity.KEY_SCHEDULED, emptyIds);
                    // Cancel every alarm stored by the previous scheduling run
                    for (String idText : previousIds != null ? previousIds : emptyIds) {
                        Integer previousId;
                        try {
                            // Entries that are not decimal integers are skipped rather than
                            // failing the whole call.
                            previousId = Integer.parseInt(idText);
                        } catch (NumberFormatException e) {
                            previousId = null;
                        }
                        if (previousId != null) {
                            // The PendingIntent is rebuilt with the same request code and an
                            // Intent for the same receiver; extras take no part in PendingIntent
                            // matching, so this matches the one scheduled earlier and both the
                            // alarm and the intent are cancelled.
                            PendingIntent previousIntent = PendingIntent.getBroadcast(activity, previousId, new Intent(activity, RenewalAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            alarmManager.cancel(previousIntent);
                            previousIntent.cancel();
                        }
                    }
                    Set<String> scheduledIds = new LinkedHashSet<>();
                    // An item is skipped when id or triggerAtMillis is not a number or title is
                    // not a string; a missing body becomes empty. Numbers are truncated, so an id
                    // of 7.9 becomes 7.
                    for (Map<String, Object> item : items) {
                        Object idRaw = item.get("id");
                        int id;
                        Number idNum = idRaw instanceof Number ? (Number) idRaw : null;
                        if (idNum == null) continue;
                        id = idNum.intValue();
                        Object titleRaw = item.get("title");
                        String title = titleRaw instanceof String ? (String) titleRaw : null;
                        if (title == null) continue;
                        Object bodyRaw = item.get("body");
                        String body = bodyRaw instanceof String ? (String) bodyRaw : "";
                        Object triggerRaw = item.get("triggerAtMillis");
                        long triggerMillis;
                        Number triggerNum = triggerRaw instanceof Number ? (Number) triggerRaw : null;
                        if (triggerNum == null) continue;
                        triggerMillis = triggerNum.longValue();
                        Intent intent = new Intent(activity, RenewalAlarmReceiver.class);
                        intent.putExtra("id", id);
                        intent.putExtra("title", title);
                        intent.putExtra("body", body);
                        // The item id doubles as the request code, so two items with the same id
                        // share one PendingIntent and the later alarm replaces the earlier one;
                        // the id set keeps it once.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // RTC_WAKEUP reads triggerMillis as wall-clock epoch milliseconds and
                        // wakes the device; the alarm may also fire while the device is idle.
                        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerMillis, pendingIntent);
                        scheduledIds.add(String.valueOf(id));
                    }
                    // The new id set replaces the old one so the next reschedule cancels these
                    // alarms; apply writes in the background.
                    prefs.edit().putStringSet(MainActivity.KEY_SCHEDULED, scheduledIds).apply();
                    result.success(true);
                } else if (method.equals("showNow")) {
                    Number idNum = (Number) call.argument("id");
                    // Missing arguments fall back to id 9999, a fixed title and an empty body, and
                    // the notification is shown at once.
                    int id = idNum != null ? idNum.intValue() : 9999;
                    String title = (String) call.argument("title");
                    if (title == null) title = "订记 Subly";
                    String body = (String) call.argument("body");
                    if (body == null) body = "";
                    NotificationHelper.show(activity, id, title, body);
                    result.success(true);
                } else result.notImplemented();
                break;
            }
            case 1: {
                String method = call.method;
                if (method.equals("isPinSupported")) {
                    boolean supported;
                    // Pin requests exist only from API 26, so older devices report false.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
                        supported = manager.isRequestPinAppWidgetSupported();
                    } else supported = false;
                    result.success(supported);
                } else if (method.equals("requestPinWidget")) {
                    // A missing type means compact; medium and strip pick their own providers, and
                    // any other text also falls back to the compact provider.
                    String type = (String) call.argument("type");
                    if (type == null) type = "compact";
                    boolean success = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
                        if (manager.isRequestPinAppWidgetSupported()) {
                            Class<?> providerClass = SublyCompactWidgetProvider.class;
                            if (type.equals("medium")) providerClass = SublyMediumWidgetProvider.class;
                            else if (type.equals("strip")) providerClass = SublyStripWidgetProvider.class;
                            // success is true only when the platform accepted the pin request; on
                            // older or unsupported devices it stays false.
                            success = AppWidgetHelper.requestPinAppWidget(manager, new ComponentName(activity, providerClass));
                        }
                    }
                    result.success(success);
                } else if (method.equals("updateWidgets")) {
                    Object argsRaw = call.arguments;
                    // Non-map arguments count as an empty map, which still stores an empty JSON
                    // object and refreshes all widgets.
                    Map<String, Object> args = argsRaw instanceof Map ? (Map<String, Object>) argsRaw : null;
                    if (args == null) args = EmptyImmutableMap.INSTANCE;
                    JSONObject root = new JSONObject();
                    // List values become JSON arrays of objects: list elements that are not maps
                    // and entries with null keys are dropped, and keys become strings; any other
                    // value is put as is, and a null value removes the key.
                    for (Map.Entry<String, Object> entry : args.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        if (value instanceof List) {
                            JSONArray arr = new JSONArray();
                            for (Object itemRaw : (List<Object>) value) {
                                if (itemRaw instanceof Map) {
                                    JSONObject obj = new JSONObject();
                                    for (Map.Entry<?, ?> item : ((Map<?, ?>) itemRaw).entrySet()) {
                                        Object k = item.getKey();
                                        Object v = item.getValue();
                                        if (k != null) obj.put(k.toString(), v);
                                    }
                                    arr.put(obj);
                                }
                            }
                            root.put(key, arr);
                        } else root.put(key, value);
                    }
                    // The payload is written before it is loaded back and the three widget kinds
                    // are refreshed, each with the ids currently placed for its provider.
                    activity.getSharedPreferences("subly_home_widgets", Context.MODE_PRIVATE).edit().putString("payload_json", root.toString()).apply();
                    AppWidgetManager manager = AppWidgetManager.getInstance(activity);
                    JSONObject payload = WidgetUpdater.loadPayload(activity);
                    int[] compactIds = manager.getAppWidgetIds(new ComponentName(activity, SublyCompactWidgetProvider.class));
                    WidgetUpdater.updateCompact(activity, manager, compactIds, payload);
                    int[] mediumIds = manager.getAppWidgetIds(new ComponentName(activity, SublyMediumWidgetProvider.class));
                    WidgetUpdater.updateMedium(activity, manager, mediumIds, payload);
                    int[] stripIds = manager.getAppWidgetIds(new ComponentName(activity, SublyStripWidgetProvider.class));
                    WidgetUpdater.updateStrip(activity, manager, stripIds, payload);
                    result.success(true);
                } else result.notImplemented();
                break;
            }
            default: {
                String method = call.method;
                if (method.equals("pickBackupFile")) {
                    // A pick still waiting is answered null before being replaced; pick and save
                    // share one pending slot, so each new file request ends the previous one.
                    if (activity.pendingFileResult != null) activity.pendingFileResult.success(null);
                    activity.pendingFileResult = result;
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/json", "text/plain", "application/octet-stream"});
                    activity.startActivityForResult(intent, MainActivity.PICK_DOCUMENT_REQUEST_CODE);
                } else if (method.equals("saveBackupFile")) {
                    String filename = (String) call.argument("filename");
                    if (filename == null) filename = "subly-backup.json";
                    String content = (String) call.argument("content");
                    if (content == null) content = "";
                    // A pending file request is answered false here, unlike the null used by
                    // pickBackupFile; the content waits on the activity while the user chooses
                    // where to save.
                    if (activity.pendingFileResult != null) activity.pendingFileResult.success(false);
                    activity.pendingFileResult = result;
                    activity.pendingBackupContent = content;
                    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/json").putExtra(Intent.EXTRA_TITLE, filename);
                    activity.startActivityForResult(intent, MainActivity.CREATE_DOCUMENT_REQUEST_CODE);
                } else result.notImplemented();
                break;
            }
        }
    }
}
