/*
 * Receives a renewal alarm set by rescheduleAll and shows its notification from the intent's id,
 * title and body extras.
 */
package com.cardnest.cardnest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.NotificationHelper;

public class RenewalAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper.show(context, intent.getIntExtra("id", 0), intent.getStringExtra("title"), intent.getStringExtra("body"));
    }
}
