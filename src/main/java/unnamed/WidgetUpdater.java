/*
 * Renders the three home-screen widgets from the payload that the app stores as JSON in prefs
 * subly_home_widgets under payload_json: title, subtitle, and items with name and detail. A
 * missing key shows empty.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.cardnest.cardnest.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WidgetUpdater {
    // The stored payload, or an empty object when none is stored or it does not parse.
    public static JSONObject loadPayload(Context context) {
        String json = context.getSharedPreferences("subly_home_widgets", Context.MODE_PRIVATE).getString("payload_json", "{}");
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    // Title and subtitle.
    public static void updateCompact(Context context, AppWidgetManager manager, int[] ids, JSONObject payload) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_compact);
        views.setTextViewText(R.id.widget_title, payload.optString("title"));
        views.setTextViewText(R.id.widget_subtitle, payload.optString("subtitle"));
        manager.updateAppWidget(ids, views);
    }

    // Title, subtitle and the first three items, a "name · detail" line each.
    public static void updateMedium(Context context, AppWidgetManager manager, int[] ids, JSONObject payload) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_medium);
        views.setTextViewText(R.id.widget_title, payload.optString("title"));
        views.setTextViewText(R.id.widget_subtitle, payload.optString("subtitle"));
        views.setTextViewText(R.id.widget_items, String.join("\n", firstItems(payload, true)));
        manager.updateAppWidget(ids, views);
    }

    // The names of the first three items on one line.
    public static void updateStrip(Context context, AppWidgetManager manager, int[] ids, JSONObject payload) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_strip);
        views.setTextViewText(R.id.widget_items, String.join(" · ", firstItems(payload, false)));
        manager.updateAppWidget(ids, views);
    }

    private static List<String> firstItems(JSONObject payload, boolean withDetail) {
        List<String> texts = new ArrayList<>();
        JSONArray items = payload.optJSONArray("items");
        for (int i = 0; items != null && i < Math.min(3, items.length()); i++) {
            JSONObject item = items.optJSONObject(i);
            String name = item.optString("name");
            texts.add(withDetail ? name + " · " + item.optString("detail") : name);
        }
        return texts;
    }
}
