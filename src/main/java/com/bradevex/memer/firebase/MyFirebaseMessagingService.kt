/*
 * Turns incoming Firebase Cloud Messaging messages into local notifications, and subscribes to a
 * topic whenever the registration token changes. Title, body and image URL are read from both the
 * data map and the notification payload. Each complete pair goes to showNotification, which
 * downloads the image or falls back to text only.
 */
package com.bradevex.memer.firebase

import android.graphics.BitmapFactory
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bradevex.memer.R
import com.bradevex.memer.notifications.NotificationHelper
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Without a URL this shows text only; otherwise the image is fetched on a blocking connection,
     * and any IOException there also gives the text-only notification.
     */
    private fun showNotification(
        imageUrl: String?,
        title: String,
        body: String
    ) {
        if (imageUrl == null) {
            NotificationHelper(applicationContext).showNotification(title, body)
            return
        }
        try {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()

            // use closes the stream and finally disconnects even if decoding throws;
            // BitmapFactory.decodeStream returns null for undecodable data.
            val bmp = try {
                connection.inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
            val helper = NotificationHelper(applicationContext)
            helper.showNotification(title, body, bmp)
        } catch (e: IOException) {
            e.printStackTrace()
            //If failed to load meme -> show text only notification
            NotificationHelper(applicationContext).showNotification(title, body)
        }
    }

    /**
     * Both payloads are handled independently, so a message with complete data and notification
     * parts calls showNotification twice; only the data branch checks notifications_status, which
     * defaults to true.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        //Handle data payload of FCM messages.
        if (Prefs.getBoolean("notifications_status", true)) {
            val data = remoteMessage.data

            Logger.d("Message Notification Body: ${data["body"]}")
            Logger.d("Message Notification Title: ${data["title"]}")
            val title = data["title"]
            val body = data["body"]
            if (title != null && body != null) {
                showNotification(data["url"], title, body)
            }
        }

        remoteMessage.notification?.let {
            Logger.d("Message Notification Body: ${it.body}")
            Logger.d("Message Notification Title: ${it.title}")
            Logger.d("Message Notification ImageUrl: ${it.imageUrl}")
            val title = it.title
            val body = it.body
            if (title != null && body != null)
                // A missing imageUrl becomes the string "null", which URL rejects with
                // MalformedURLException, an IOException, so text only is shown.
                showNotification(it.imageUrl.toString(), title, body)
        }
    }

    /**
     * Called when the FCM registration token is refreshed; subscribes to the app's topic.
     */
    override fun onNewToken(token: String) {
        Logger.d("Refreshed token: $token")
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topic_name))
            .addOnCompleteListener(SubscribeCallback.instance)
    }

    private class SubscribeCallback : OnCompleteListener<Void> {
        override fun onComplete(task: Task<Void>) {
            if (task.isSuccessful) {
                Logger.d("Subscribed to topic")
            } else {
                Logger.d("Failed to subscribe to topic")
            }
        }

        companion object {
            /**
             * One stateless instance is shared by every subscribe call.
             */
            val instance = SubscribeCallback()
        }
    }
}
