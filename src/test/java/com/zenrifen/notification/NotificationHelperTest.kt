/*
 * Calls NotificationHelper directly on a plain Application under Robolectric and reads back what
 * was posted through the shadow NotificationManager. Each check takes the most recently posted
 * notification and inspects its content intent's target activity, its extra or its text. Each test
 * creates the channel first, before showing any notification.
 */
package com.zenrifen.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.notification.NotificationHelper
import com.zenrifen.notification.ui.OnboardNotificationActivity
import com.zenrifen.notification.ui.OnboardNotificationForegroundActivity
import com.zenrifen.notification.ui.OnboardNotificationFreeTextActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** NTF-03: a shown push opens the screen that fits its type and whether the app is in front. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)

    /**
     * last() is the latest posted notification; savedIntent is the Intent wrapped in its content
     * PendingIntent.
     */
    private fun shownTarget(): String {
        val notification = shadowOf(manager).allNotifications.last()
        return shadowOf(notification.contentIntent).savedIntent.component!!.className
    }

    @Test
    fun `a free-text push opens the free-text screen, others the screen for the app's state`() {
        NotificationHelper.createNotificationChannel(context)
        NotificationHelper.showNotification(context, "T", "M", "FREE_TEXT", "")
        assertEquals(OnboardNotificationFreeTextActivity::class.java.name, shownTarget())

        val processes = shadowOf(context.getSystemService(android.app.ActivityManager::class.java))
        // With the shadow ActivityManager reporting no running processes, an INFO push must target
        // OnboardNotificationActivity.
        processes.setProcesses(emptyList())
        NotificationHelper.showNotification(context, "T", "M", "INFO", "")
        assertEquals(OnboardNotificationActivity::class.java.name, shownTarget())
    }

    @Test
    fun `each card-link push opens with its own token-request id`() {
        NotificationHelper.createNotificationChannel(context)
        // Each content intent is captured right after its own post, so the two ids are compared in
        // posting order.
        val taps = listOf("50110030273", "50110030274").map { id ->
            NotificationHelper.showNotification(context, "T", "M", "INFO", id)
            shadowOf(manager).allNotifications.last().contentIntent
        }
        assertEquals(listOf("50110030273", "50110030274"), taps.map { shadowOf(it).savedIntent.getStringExtra("EXTRA_TOKEN_REQUEST_ID") })
    }

    @Test
    fun `a long message is cut to 100 characters`() {
        NotificationHelper.createNotificationChannel(context)
        NotificationHelper.showNotification(context, "T", "x".repeat(150), "FREE_TEXT", "")
        val text = shadowOf(manager).allNotifications.last().extras.getCharSequence("android.text").toString()
        // 150 characters become the first 100 plus "...", read from the notification's
        // android.text extra.
        assertEquals("x".repeat(100) + "...", text)
    }
}
