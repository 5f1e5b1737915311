/*
 * Posts high-priority notifications on one fixed channel and chooses which activity a tap opens.
 * On Android 8 and later, createNotificationChannel has to have run before showNotification,
 * because the builder posts to the same channel id string and Android drops notifications for a
 * channel that does not exist. showNotification picks the target activity from the notification
 * type, the appLink and whether the app's own process is in the foreground. It then builds the
 * notification, wraps the intent in a PendingIntent and posts it under the next value of the
 * shared notificationId counter.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.zenrifen.app.R
import com.zenrifen.notification.ui.OnboardNotificationActivity
import com.zenrifen.notification.ui.OnboardNotificationCalvaViaActivity
import com.zenrifen.notification.ui.OnboardNotificationForegroundActivity
import com.zenrifen.notification.ui.OnboardNotificationFreeTextActivity

object NotificationHelper {
    /**
     * Shared counter for every posted notification, held in memory for the life of the process and
     * reset to 0 when the process restarts; the first notification is posted with id 1.
     */
    var notificationId = 0



    /**
     * NotificationChannel exists only from API 26, so callers need an SDK check. Calling this
     * again with the same id does not create a second channel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(context: Context) {


        // The id must match the one passed to NotificationCompat.Builder below; IMPORTANCE_HIGH
        // allows heads-up display.
        val notificationChannel =
            NotificationChannel(
                "KTC_MOBILE_CHANNEL_ID",
                "KTC mobile notification",
                NotificationManager.IMPORTANCE_HIGH
            )

        val notificationManager =
            context.getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager?.createNotificationChannel(notificationChannel)


    }


    @SuppressLint("RestrictedApi")
    fun showNotification(
        context: Context,
        title: String,
        message: String,
        notificationType: String,
        appLink: String
    ) {



        var intent:Intent?=null
        // Checks run in order: FREE_TEXT wins even when appLink is non-empty, a non-empty appLink
        // comes next, and only otherwise is the foreground state checked.
        if(notificationType=="FREE_TEXT") {
            intent = Intent(context, OnboardNotificationFreeTextActivity::class.java)

        } else if (appLink.isNotEmpty()) {
            // Ref1 carries the token-request id of a merchant's card-link request
            intent = Intent(context, OnboardNotificationCalvaViaActivity::class.java)
                .putExtra("EXTRA_TOKEN_REQUEST_ID", appLink)
        } else {

            val am =
                context.getSystemService(AppCompatActivity.ACTIVITY_SERVICE) as ActivityManager
            val taskList = am.runningAppProcesses
            // The app counts as running when its own process is in the foreground
            var isAppRunning=false
            // runningAppProcesses can return null, which leaves isAppRunning false and selects the
            // launch activity.
            if (taskList!=null){
                for(info in taskList){
                    // Both conditions are required, so a secondary process whose name differs from
                    // the package name does not count.
                    if(info.importance== IMPORTANCE_FOREGROUND && info.processName==context.packageName ) isAppRunning=true
                }
            }

            if (isAppRunning) {
                intent = Intent(
                    context,
                    OnboardNotificationForegroundActivity::class.java
                )

            } else {
                intent = Intent(context, OnboardNotificationActivity::class.java)
            }

        }






        // Each notification uses its own notification id as request code, so each keeps its own
        // PendingIntent and extras. Android 12 and later requires a
        // mutability flag.
        val notificationBuilder = NotificationCompat
            .Builder(context, "KTC_MOBILE_CHANNEL_ID")
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context,R.color.appTomato))
            .setContentTitle(title)
            .apply {
                // Long messages are cut to 100 characters
                if (message.length > 100) {
                    // A message of 150 characters becomes its first 100 characters plus "...", 103
                    // characters in all; the expanded style gets the same cut text, so the full
                    // message never shows. A message of exactly 100 characters is shown whole.
                    setContentText(message.take(100)+"...")
                    setStyle(NotificationCompat.BigTextStyle().bigText(message.take(100)+"..."))
                }else {
                    setContentText(message)
                    setStyle(NotificationCompat.BigTextStyle().bigText(message))
                }
            }
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    notificationId + 1,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

        // The increment comes after the PendingIntent is built, so its request code notificationId
        // + 1 equals the id posted next: with the counter at 4, the request code is 5 and the
        // notification is posted as 5.
        notificationId++
        with(NotificationManagerCompat.from(context)) {
            notify(notificationId, notificationBuilder.build())
        }
    }
}
