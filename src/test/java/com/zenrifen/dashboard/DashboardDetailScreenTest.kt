package com.zenrifen.dashboard

import android.app.Activity
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.zenrifen.service.MyFirebaseMessagingService
import android.content.Intent
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.notification2.NotificationItem
import app.receipt.ChangeATMPinReceiptDisplay
import binding.ConstraintTextsBinding
import binding.HeaderListBinding
import com.zenrifen.app.R
import com.zenrifen.dashboard.ui.announcement.AnnouncementDetailActivity
import com.zenrifen.dashboard.ui.atmpin.ATMPinReceiptActivity
import com.zenrifen.home.ui.HomeFragment
import com.zenrifen.notification.ui.NotificationDetailActivity
import com.zenrifen.notification.ui.NotificationWebViewActivity
import com.zenrifen.notification.ui.OnboardNotificationCalvaViaActivity
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** P08's detail screens (DSH-07, DSH-09, NTF-02, NTF-04) as the app opens them, after login against the bank server. */
class DashboardDetailScreenTest : MainScreenTest() {

    private fun next(activity: Activity): Intent {
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun `DSH-09 the home tab's announcement opens its detail`() {
        val dashboard = openMainScreen()
        var home: Fragment? = null
        waitFor { home = dashboard.supportFragmentManager.fragments.firstOrNull { it is HomeFragment }; home?.view?.findViewById<View>(R.id.clAnnouncement)?.isShown == true }
        tap(home!!.requireView().requireViewById<View>(R.id.tvSeeMore))
        val detail = Robolectric.buildActivity(AnnouncementDetailActivity::class.java, next(dashboard)).setup().get()
        val binding = detail.binding as ConstraintTextsBinding
        assertTrue(binding.primaryText.text.isNotBlank())
        assertTrue(binding.secondaryText.text.matches(Regex("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d")))
    }

    @Test
    fun `DSH-07 the ATM PIN receipt shows the card and reference and saves the slip`() {
        openMainScreen()
        val slip = ChangeATMPinReceiptDisplay("ATM123456", "CREDIT", "4550 12XX XXXX 1234", "Platinum", null, "14/12/2026 10:15:30")
        val intent = Intent(controller.get(), ATMPinReceiptActivity::class.java)
            .putExtra("EXTRA_SLIP_INFORMATION", slip).putExtra("EXTRA_IS_ACTIVATE_CARD_FLOW", false)
        val receipt = Robolectric.buildActivity(ATMPinReceiptActivity::class.java, intent).setup().get()
        val binding = receipt.binding as HeaderListBinding
        assertEquals("Platinum", binding.titleText.text.toString())
        assertTrue(texts(binding.root).toString(), texts(binding.root).any { "ATM123456" in it })
        binding.recyclerList.measure(0, 0); binding.recyclerList.layout(0, 0, 1000, 1000)
        assertTrue(texts(binding.recyclerList).toString(), "14/12/2026 10:15 hrs." in texts(binding.recyclerList))

        SystemClock.sleep(600)
        waitFor { receipt.requireViewById<TextView>(R.id.tvTitleToolbarDialog).text.isNotEmpty() }
        assertEquals(receipt.getString(R.string.ATMP_010), receipt.requireViewById<TextView>(R.id.tvTitleToolbarDialog).text.toString())
        tap(binding.actionButton)
        assertTrue(receipt.isFinishing)
    }

    @Test
    fun `NTF-02 a notification's detail shows the message and opens its link`() {
        openMainScreen()
        val content = "See www.example.com/promo for details"
        val model = NotificationItem(sendDateTime = "14/12/2026 09:00", content = content,
            customerNotificationId = "N1", dateTime = "14/12/2026 09:00", subject = "Points earned", type = "INFO")
        val intent = Intent(controller.get(), NotificationDetailActivity::class.java).putExtra("EXTRA_NOTIFICATION_MODEL", model)
        val detail = Robolectric.buildActivity(NotificationDetailActivity::class.java, intent).setup().get()
        val shown = texts(detail.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Points earned", "14/12/2026 09:00", content)))

        val views = ArrayList<View>()
        detail.window.decorView.findViewsWithText(views, content, View.FIND_VIEWS_WITH_TEXT)
        val link = views.single() as TextView
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        val web = next(detail)
        assertEquals(NotificationWebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://www.example.com/promo", web.getStringExtra("EXTRA_URL"))
        val page = Robolectric.buildActivity(NotificationWebViewActivity::class.java, web).setup().get()
        assertEquals("https://www.example.com/promo", shadowOf(page.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun `NTF-04 a card-link push asks for the PIN, then opens the dashboard's link flow with its request id`() {
        openMainScreen()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Link your card"); putString("Ref1", "TR-42")
        }))
        val manager = controller.get().getSystemService(NotificationManager::class.java)
        val tapped = shadowOf(shadowOf(manager).allNotifications.last().contentIntent).savedIntent
        val screen = Robolectric.buildActivity(OnboardNotificationCalvaViaActivity::class.java, tapped).setup().get()
        val pin = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1001, pin.requestCode)
        shadowOf(screen).receiveResult(pin.intent, Activity.RESULT_OK, null)
        val dashboard = shadowOf(screen).nextStartedActivity
        assertEquals("com.zenrifen.dashboard.ui.home.DashboardActivity", dashboard.component!!.className)
        assertEquals(listOf(true, "TR-42"), listOf(dashboard.getBooleanExtra("EXTRA_LINK_YOUR_CARD", false),
            dashboard.getStringExtra("EXTRA_LINK_YOUR_CARD_TOKEN_REQUEST_ID")))
        assertTrue(screen.isFinishing)
    }
}
