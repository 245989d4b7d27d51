package com.bradevex.memer.utils.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bradevex.memer.R
import com.bradevex.memer.notifications.NotificationHelper
import com.pixplicity.easyprefs.library.Prefs

/**
 * Shows the daily notification when the alarm set at splash goes off, while notifications are on.
 */
class AlarmBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Defaults to true, so the notification shows until the preference has been stored as
        // false.
        if (Prefs.getBoolean("notifications_status", true)) {
            NotificationHelper(context).showNotification(
                context.getString(R.string.daily_title),
                context.getString(R.string.daily_body)
            )
        }
    }
}
