/*
 * After MainScreenTest logs in, opens dashboard detail screens the way the app does. One is
 * reached by following the intent a screen starts, the other by following the content intent of a
 * posted notification. Each target activity is then built with Robolectric from that intent and
 * its contents or onward routing are checked. The card-link flow passes through a PIN request for
 * a result before it starts the dashboard.
 */
package com.zenrifen.dashboard

import android.app.Activity
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.zenrifen.service.MyFirebaseMessagingService
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import binding.ConstraintTextsBinding
import com.zenrifen.app.R
import com.zenrifen.dashboard.ui.announcement.AnnouncementDetailActivity
import com.zenrifen.home.ui.HomeFragment
import com.zenrifen.notification.ui.OnboardNotificationCalvaViaActivity
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The dashboard's detail screens (DSH-09, NTF-04) as the app opens them, after login against the bank server. */
class DashboardDetailScreenTest : MainScreenTest() {

    /**
     * Peeking does not remove the intent, so the wait does not consume it. `nextStartedActivity`
     * then takes it off the queue.
     */
    private fun next(activity: Activity): Intent {
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun `DSH-09 the home tab's announcement opens its detail`() {
        val dashboard = openMainScreen()
        var home: Fragment? = null
        // HomeFragment is looked up again on every pass because it may be added later. The wait
        // ends once its announcement block is actually shown.
        waitFor { home = dashboard.supportFragmentManager.fragments.firstOrNull { it is HomeFragment }; home?.view?.findViewById<View>(R.id.clAnnouncement)?.isShown == true }
        tap(home!!.requireView().requireViewById<View>(R.id.tvSeeMore))
        val detail = Robolectric.buildActivity(AnnouncementDetailActivity::class.java, next(dashboard)).setup().get()
        val binding = detail.binding as ConstraintTextsBinding
        assertTrue(binding.primaryText.text.isNotBlank())
        // A two-digit day and month, a four-digit year, a space, then two-digit hours and minutes.
        assertTrue(binding.secondaryText.text.matches(Regex("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d")))
    }

    @Test
    fun `NTF-04 a card-link push asks for the PIN, then opens the dashboard's link flow with its request id`() {
        openMainScreen()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Link your card"); putString("Ref1", "TR-42")
        }))
        val manager = controller.get().getSystemService(NotificationManager::class.java)
        // Takes the newest notification. The saved intent of its pending intent is what a tap on
        // it would send.
        val tapped = shadowOf(shadowOf(manager).allNotifications.last().contentIntent).savedIntent
        val screen = Robolectric.buildActivity(OnboardNotificationCalvaViaActivity::class.java, tapped).setup().get()
        // The screen first starts the PIN screen for a result. Feeding `RESULT_OK` back makes it
        // start the dashboard and finish.
        val pin = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1001, pin.requestCode)
        shadowOf(screen).receiveResult(pin.intent, Activity.RESULT_OK, null)
        val dashboard = shadowOf(screen).nextStartedActivity
        assertEquals("com.zenrifen.dashboard.ui.home.DashboardActivity", dashboard.component!!.className)
        // The request id comes from the push's `Ref1` value and is passed on as the token request
        // id extra.
        assertEquals(listOf(true, "TR-42"), listOf(dashboard.getBooleanExtra("EXTRA_LINK_YOUR_CARD", false),
            dashboard.getStringExtra("EXTRA_LINK_YOUR_CARD_TOKEN_REQUEST_ID")))
        assertTrue(screen.isFinishing)
    }
}
