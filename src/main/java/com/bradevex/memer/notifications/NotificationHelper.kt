/*
 * Shows a notification that opens SplashActivity and schedules two daily repeating alarms that
 * broadcast to AlarmBroadcastReceiver, one at 09:01 and one at 21:01. showNotification builds the
 * notification, and on Android O and later it also registers the "10001" channel that the
 * notification is posted to. The two scheduling methods differ only in hour and request code, so
 * each owns its own alarm slot. The manager and builder fields are state shared only within
 * showNotification, which assigns both on every call before reading them.
 */
package com.bradevex.memer.notifications

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bradevex.memer.R
import com.bradevex.memer.ui.splash.SplashActivity
import com.bradevex.memer.utils.notification.AlarmBroadcastReceiver
import java.util.Calendar
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE

/**
 * The context passed to the constructor is used only by showNotification; the alarm methods use
 * the context passed to them instead.
 */
class NotificationHelper(private val mContext: Context) {
    /**
     * Both lateinit fields are assigned only inside showNotification, so reading them before the
     * first call would throw UninitializedPropertyAccessException.
     */
    private lateinit var mNotificationManager: NotificationManager
    private lateinit var mBuilder: NotificationCompat.Builder


    fun showNotification(title: String, message: String, bitmap: Bitmap? = null) {
        val intent = Intent(mContext, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every call and
        // updates it in place, rather than creating a new one per notification.
        val pendingIntent = PendingIntent.getActivity(
            mContext,
            0,
            intent, PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The id "10001" must match the channel created below, because on Android O and later a
        // notification whose channel does not exist is not shown.
        mBuilder = NotificationCompat.Builder(mContext, "10001").apply {
            setSmallIcon(R.drawable.plamne)
            color = ContextCompat.getColor(mContext, R.color.button_color)
            setContentTitle(title)
            setStyle(NotificationCompat.BigTextStyle().apply { bigText(message) })
            setContentText(message)
            color = ContextCompat.getColor(mContext, R.color.button_color)
            setAutoCancel(true)
            setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            setContentIntent(pendingIntent)
            // A builder holds one style, so when a bitmap is passed this BigPictureStyle replaces
            // the BigTextStyle set above and the long message text is no longer expanded.
            bitmap?.let {
                setStyle(NotificationCompat.BigPictureStyle().apply { bigPicture(it) })
            }
        }

        mNotificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26, so older devices skip this block and rely
        // on the builder's own sound setting.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    "10001",
                    "Latest Memes",
                    NotificationManager.IMPORTANCE_HIGH
                )

            // Configure the notification channel.
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(
                100, 200, 300, 400, 500, 400, 300, 200, 400
            )

            mBuilder.setChannelId("10001")
            mNotificationManager.createNotificationChannel(notificationChannel)
        }
        // Posting with the fixed id 0 replaces any notification this method posted earlier, so at
        // most one is visible at a time.
        mNotificationManager.notify(0, mBuilder.build())
    }

    fun scheduleMorningAlarm(context: Context) {

        val alarmStartTime = Calendar.getInstance()
        val now = Calendar.getInstance()
        // For example, at 10:30 today's 09:01:00 has already passed, so one day is added and the
        // first alarm fires tomorrow at 09:01; at 08:00 it fires today.
        alarmStartTime[HOUR_OF_DAY] = 9
        alarmStartTime[MINUTE] = 1
        alarmStartTime[Calendar.SECOND] = 0
        if (now.after(alarmStartTime)) {
            Log.d("Hey", "Added a day")
            alarmStartTime.add(Calendar.DATE, 1)
        }
        val alarmManager: AlarmManager
        val pendingIntent: PendingIntent
        val alarmIntent = Intent(context, AlarmBroadcastReceiver::class.java)
        // Request code 1 keeps this alarm apart from the evening one, which uses 0.
        pendingIntent = PendingIntent.getBroadcast(context, 1, alarmIntent, 0)
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // An alarm set with an equal PendingIntent replaces the earlier one, so calling this again
        // reschedules the alarm instead of adding a second one.
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP, alarmStartTime.timeInMillis,
            AlarmManager.INTERVAL_DAY, pendingIntent
        )
    }

    fun scheduleEveningAlarm(context: Context) {

        val alarmStartTime = Calendar.getInstance()
        val now = Calendar.getInstance()
        // For example, at 22:15 today's 21:01:00 has passed, so the first evening alarm is moved
        // to 21:01 tomorrow and then repeats daily.
        alarmStartTime[HOUR_OF_DAY] = 21
        alarmStartTime[MINUTE] = 1
        alarmStartTime[Calendar.SECOND] = 0
        if (now.after(alarmStartTime)) {
            Log.d("Hey", "Added a day")
            alarmStartTime.add(Calendar.DATE, 1)
        }
        val alarmManager: AlarmManager
        val pendingIntent: PendingIntent
        val alarmIntent = Intent(context, AlarmBroadcastReceiver::class.java)
        pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0)
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP, alarmStartTime.timeInMillis,
            AlarmManager.INTERVAL_DAY, pendingIntent
        )
    }
}
