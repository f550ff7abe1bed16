/*
 * The strip home-screen widget; each update renders its ids from the stored payload.
 */
package com.cardnest.cardnest;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import unnamed.WidgetUpdater;

public class SublyStripWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        WidgetUpdater.updateStrip(context, manager, ids, WidgetUpdater.loadPayload(context));
    }
}
