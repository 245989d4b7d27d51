/*
 * Checks how the app handles push messages and alarms, using Robolectric's shadow notification and
 * alarm managers. The messaging service posts a notification only while the notifications_status
 * preference is on, and it uses a big-picture layout when the message carries an image URL. It
 * subscribes to a topic when it gets a new token. The splash screen's daily alarm fires a receiver
 * that applies the same preference. notifications() and extra() read the posted notifications
 * back.
 */
package com.bradevex.memer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bradevex.memer.firebase.MyFirebaseMessagingService;
import com.bradevex.memer.notifications.NotificationHelper;
import com.bradevex.memer.ui.splash.SplashActivity;
import com.bradevex.memer.utils.notification.AlarmBroadcastReceiver;
import com.google.firebase.messaging.RemoteMessage;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Map;

/** Job 11: FCM messages, the topic subscription and the daily alarm. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppHost {
    private static ShadowNotificationManager notifications() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static String extra(Notification n, String key) {
        // String.valueOf turns a missing extra into the text "null", so an absent title fails the
        // comparison instead of throwing.
        return String.valueOf(n.extras.getCharSequence(key));
    }

    @Test
    public void messageShowsNotificationOnlyWhileOn() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A data-only message: the title and body come from the data map, and there is no
        // notification part.
        RemoteMessage message = new RemoteMessage(Map.of("title", "New memes", "body", "Come and see"), null);
        Prefs.putBoolean("notifications_status", false);
        service.onMessageReceived(message);
        // With notifications_status false the message is dropped; the same message is shown once
        // the preference is true.
        assertEquals(0, notifications().size());

        Prefs.putBoolean("notifications_status", true);
        service.onMessageReceived(message);
        Notification shown = notifications().getNotification(0);
        assertEquals("New memes", extra(shown, Notification.EXTRA_TITLE));
        assertEquals("Come and see", extra(shown, Notification.EXTRA_TEXT));
        // Tapping the notification opens SplashActivity, as read from the saved intent of its
        // content PendingIntent.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pictureUrlGivesBigPictureStyle() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        String url = AppHost.server.url() + "images/large/1.png";
        // Here the content comes in the notification part. Its image URL points at the test
        // server, which serves the picture that the big-picture style carries.
        service.onMessageReceived(new RemoteMessage(null, new RemoteMessage.Notification("Meme of the day", "Look", url)));
        Notification shown = notifications().getNotification(0);
        assertEquals("Meme of the day", extra(shown, Notification.EXTRA_TITLE));
        assertEquals(Notification.BigPictureStyle.class.getName(), shown.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNotNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void newTokenSubscribesToTopic() {
        ShadowLog.clear();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        // The subscription completes asynchronously, so the app's own log is polled; the
        // FirebaseMessaging log is then checked at once, without waiting.
        assertTrue(AppHost.waitFor(() -> ShadowLog.getLogsForTag("memer").stream()
                .anyMatch(log -> log.msg.equals("Subscribed to topic"))));
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream().anyMatch(log -> log.msg.equals("subscribed to memes")));
    }

    @Test
    public void splashSchedulesDailyAlarmWhoseReceiverNotifies() {
        AppHost.useServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE));
        new NotificationHelper(splash).scheduleMorningAlarm(splash);
        // The test expects two alarms once the splash has been set up and scheduleMorningAlarm has
        // been called once.
        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm's PendingIntent is unwrapped to the intent it would deliver, which names
        // AlarmBroadcastReceiver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmBroadcastReceiver.class.getName(), fired.getComponent().getClassName());

        Prefs.putBoolean("notifications_status", false);
        // The receiver is called directly with that intent, as the alarm would call it. It posts
        // nothing while notifications_status is false, and posts the daily_title notification once
        // it is true.
        new AlarmBroadcastReceiver().onReceive(splash, fired);
        assertEquals(0, notifications().size());
        Prefs.putBoolean("notifications_status", true);
        new AlarmBroadcastReceiver().onReceive(splash, fired);
        assertEquals(splash.getString(R.string.daily_title), extra(notifications().getNotification(0), Notification.EXTRA_TITLE));
    }
}
