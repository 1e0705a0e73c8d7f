/*
 * Turns each Firebase push message that carries both a notification title and body into a
 * high-priority system notification that opens MainActivity when tapped. On Android O and later it
 * first registers the channel whose id the builder uses. When Firebase issues a new registration
 * token, the service looks up the token repository from the application component on first use and
 * caches it. It then pushes the token into that repository's current-token subject.
 */
package com.dalrovel.android.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.factories.PushTokenRepository
import com.dalrovel.android.DalrovelApp
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.touchin.roboswag.core.utils.Optional
import java.util.Date

class DalrovelFirebaseMessagingService : FirebaseMessagingService() {

  private var tokenRelay: PushTokenRepository? = null

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)
    val title = remoteMessage.notification?.title
    val message = remoteMessage.notification?.body
    // Messages missing either the title or the body, including those with no notification part at
    // all, are dropped without showing anything.
    if (title != null && message != null) {
      val intent = MainActivity.intentFactory.createIntent(this, true)
      val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

      val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Registering an existing channel id again does not create a second channel, so this can
        // run for every message. The id must match the one passed to the builder below.
        val channel = NotificationChannel("com.dalrovel.android", getString(R.string.android_global_app_name), NotificationManager.IMPORTANCE_HIGH)
        mNotificationManager.createNotificationChannel(channel)
      }
      // The title set inside apply is overwritten by the later setContentTitle(title), so the
      // message title is what appears.
      val mBuilder = NotificationCompat.Builder(this, "com.dalrovel.android")
          .apply {
            setSmallIcon(R.drawable.global_notification_lollipop_icon_normal)
            setColor(ContextCompat.getColor(this@DalrovelFirebaseMessagingService, R.color.colorPrimary))
            setContentTitle(getString(R.string.android_global_app_name))
            setAutoCancel(true)
            priority = NotificationCompat.PRIORITY_HIGH
          }
          .setContentIntent(pendingIntent)
          .setDefaults(Notification.DEFAULT_ALL)
          .setContentTitle(title)
          .setStyle(NotificationCompat.BigTextStyle().bigText(message))

      // Notification id derived from the current time in seconds
      val id = (Date().time / 1000L % Int.MAX_VALUE).toInt()

      // The id is epoch seconds, so two messages within the same second share an id and the second
      // replaces the first. For example, 5000999 ms and 5000200 ms both give id 5000.
      mNotificationManager.notify(id, mBuilder.build())
    }
  }

  override fun onNewToken(newToken: String) {
    super.onNewToken(newToken)
    if (tokenRelay == null) {
      // Casts the application to DalrovelApp, so a different Application class would throw here.
      // The result is cached for later tokens.
      tokenRelay = (applicationContext as DalrovelApp).applicationComponent.networkClient.get()
    }
    tokenRelay?.currentTokenSubject?.onNext(Optional(newToken))
  }

}
