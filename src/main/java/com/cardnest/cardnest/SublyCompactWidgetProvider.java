/*
 * The compact home-screen widget; each update renders its ids from the stored payload.
 */
package com.cardnest.cardnest;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import unnamed.WidgetUpdater;

public class SublyCompactWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        WidgetUpdater.updateCompact(context, manager, ids, WidgetUpdater.loadPayload(context));
    }
}
