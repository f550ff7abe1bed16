/*
 * Robolectric tests that drive the "subly/widgets" method channel through the call helper and
 * check the results against the shadow AppWidgetManager. Each test instance sets up its own
 * activity. Pin requests are checked by counting the widget ids placed for each provider class.
 * Rendered widgets are checked by reading TextView text by widget id and view id. The last test
 * writes JSON straight into shared preferences and shows that a widget created afterwards renders
 * that stored payload.
 */
package com.cardnest.cardnest;

import static com.cardnest.cardnest.Replies.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetsChannelTest {
    private static final String CHANNEL = "subly/widgets";
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(activity);
    private final ShadowAppWidgetManager widgets = shadowOf(manager);

    @Test
    public void pinRequestsReachTheChosenProvider() throws Exception {
        // Pin support has not been enabled on the shadow yet, so this request returns false.
        assertEquals(List.of(false), call(activity, CHANNEL, "requestPinWidget", Map.of("type", "medium")).values);
        widgets.setRequestPinAppWidgetSupported(true);
        assertEquals(List.of(true), call(activity, CHANNEL, "isPinSupported", null).values);
        // "other" is not one of the three named types, yet the counts below expect two compact
        // pins, so an unknown type falls back to the compact provider.
        for (String type : new String[]{"compact", "medium", "strip", "other"}) {
            assertEquals(List.of(true), call(activity, CHANNEL, "requestPinWidget", Map.of("type", type)).values);
        }
        assertEquals(2, placed(SublyCompactWidgetProvider.class).length);
        assertEquals(1, placed(SublyMediumWidgetProvider.class).length);
        assertEquals(1, placed(SublyStripWidgetProvider.class).length);
    }

    @Test
    public void updateWidgetsRendersEveryPlacedWidget() throws Exception {
        int compact = widgets.createWidget(SublyCompactWidgetProvider.class, R.layout.widget_compact);
        int medium = widgets.createWidget(SublyMediumWidgetProvider.class, R.layout.widget_medium);
        int strip = widgets.createWidget(SublyStripWidgetProvider.class, R.layout.widget_strip);
        // Spotify has no detail and still renders as "Spotify · " with an empty tail. Four items
        // are sent, but the medium and strip widgets show only the first three.
        List<Map<String, Object>> items = List.of(Map.of("name", "Netflix", "detail", "Dec 28"), Map.of("name", "Spotify"),
                Map.of("name", "iCloud", "detail", "Jan 2"), Map.of("name", "Xbox", "detail", "Jan 9"));
        Map<String, Object> payload = Map.of("title", "4 renewals", "subtitle", "¥120 this month", "items", items);
        assertEquals(List.of(true), call(activity, CHANNEL, "updateWidgets", payload).values);

        assertEquals("4 renewals", text(compact, R.id.widget_title));
        assertEquals("¥120 this month", text(compact, R.id.widget_subtitle));
        assertEquals("4 renewals", text(medium, R.id.widget_title));
        assertEquals("Netflix · Dec 28\nSpotify · \niCloud · Jan 2", text(medium, R.id.widget_items));
        assertEquals("Netflix · Spotify · iCloud", text(strip, R.id.widget_items));

        // A payload with only a title renders missing keys as empty strings rather than keeping
        // the earlier subtitle and items.
        call(activity, CHANNEL, "updateWidgets", Map.of("title", "Empty"));
        assertEquals("", text(compact, R.id.widget_subtitle));
        assertEquals("", text(strip, R.id.widget_items));
    }

    @Test
    public void providersRenderTheStoredPayloadOnUpdate() throws Exception {
        // This widget is placed before any payload is stored, so its title renders empty.
        int before = widgets.createWidget(SublyMediumWidgetProvider.class, R.layout.widget_medium);
        assertEquals("", text(before, R.id.widget_title));
        activity.getSharedPreferences("subly_home_widgets", 0).edit()
                .putString("payload_json", "{\"title\":\"Stored\",\"items\":[{\"name\":\"Netflix\",\"detail\":\"Dec 28\"}]}").commit();
        // This widget is created after the commit, so the provider's update reads the stored JSON.
        int medium = widgets.createWidget(SublyMediumWidgetProvider.class, R.layout.widget_medium);
        assertEquals("Stored", text(medium, R.id.widget_title));
        assertEquals("Netflix · Dec 28", text(medium, R.id.widget_items));
        int strip = widgets.createWidget(SublyStripWidgetProvider.class, R.layout.widget_strip);
        // The strip layout shows names only and drops each item's detail.
        assertEquals("Netflix", text(strip, R.id.widget_items));
    }

    /**
     * Returns the ids of every widget placed for one provider class, which may be an empty array.
     */
    private int[] placed(Class<?> provider) {
        return manager.getAppWidgetIds(new ComponentName(activity, provider));
    }

    /**
     * Reads the text shown in one view of a widget's inflated layout. It throws ClassCastException
     * if that view is not a TextView.
     */
    private String text(int widgetId, int viewId) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }
}
