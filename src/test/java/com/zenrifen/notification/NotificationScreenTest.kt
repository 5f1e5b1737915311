package com.zenrifen.notification

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.binding.lists.CardItemBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.notification.ui.NotificationActivity
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.pushnoti.GetPushRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.pushnoti.GetPushUseCase
import com.zenrifen.notification.ui.NotificationDetailActivity
import com.zenrifen.notification.ui.NotificationFragment
import com.zenrifen.notification.ui.NotificationWebViewActivity
import com.zenrifen.layOut
import com.zenrifen.legacyDashboard
import com.zenrifen.started
import com.zenrifen.tap
import com.zenrifen.waitFor
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** NTF-01 and NTF-02: the inbox screen as the dashboard opens it, against the bank server; a touched notice is read and opens its message and link. */
class NotificationScreenTest : MainScreenTest() {

    @Test
    fun `the inbox shows its three pages, the unread count of each tab and stores the total, and a touched notice opens its message and link`() {
        // The dashboard whose bottom bar opens the inbox: the legacy one, as a card-link push opens it (Back leaves the link page over it).
        openMainScreen()
        val dashboard = legacyDashboard(customer.pin)
        started(dashboard)
        tap(dashboard.requireViewById(R.id.notification))
        shadowOf(Looper.getMainLooper()).idle()
        val inbox = shadowOf(dashboard).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, inbox.component!!.className)
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, inbox).setup().get()
        val pager = activity.requireViewById<ViewPager2>(R.id.vpNotification)
        val deadline = System.currentTimeMillis() + 10_000
        while (pager.adapter == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The bank holds one unread notice and one unread privilege message for the demo customer.
        assertEquals(3, pager.adapter!!.itemCount)
        val tabs = activity.requireViewById<TabLayout>(R.id.tlCategoryName)
        assertEquals(3, tabs.tabCount)
        fun tab(i: Int) = tabs.getTabAt(i)!!.customView!!
        assertEquals("Notices", tab(1).requireViewById<TextView>(R.id.tvNotificationTab).text.toString())
        assertEquals("1", tab(1).requireViewById<TextView>(R.id.tvNotificationNumber).text.toString())
        assertEquals(2, bed.prefs.getUnreadNotificationNumbers())

        // Touching the unread notice opens it, and the bank keeps it as read.
        tap(tabs.getTabAt(1)!!.view)
        val pages = pager.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(1) != null }
        val notices = pages.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<RecyclerView>(R.id.rvMessage)
        waitFor { notices.childCount > 0 }
        tap(notices.getChildAt(0))
        val opened = started(activity)
        assertEquals(NotificationDetailActivity::class.java.name, opened.component!!.className)
        fun unread() = get<GetPushUseCase>().await(GetPushRequest()).success().message!!.filter { it.isRead == "N" }
        waitFor { unread().size == 1 }
        assertEquals(listOf("Privilege"), unread().map { it.categoryName })

        // NTF-02: the notice's message; its web address (where the message starts) touched opens the page in the app's web view.
        val detail = Robolectric.buildActivity(NotificationDetailActivity::class.java, opened).setup().get()
        val content = "www.example.com/statement shows the statement of this month, as the app does."
        val sent = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " 09:00"
        assertTrue(texts(detail.window.decorView).toString(), texts(detail.window.decorView).containsAll(listOf("Your statement is ready", sent, content)))
        tap((detail.binding as CardItemBinding).labelText)
        val web = started(detail)
        assertEquals(NotificationWebViewActivity::class.java.name, web.component!!.className)
        val page = Robolectric.buildActivity(NotificationWebViewActivity::class.java, web).setup().get()
        assertEquals("https://www.example.com/statement", shadowOf(page.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun `NTF-01 the dashboard's inbox tab, its edit icon touched, shows the boxes over the bottom bar's place, and the ticked message is deleted`() {
        val dashboard = openMainScreen()
        val bar = dashboard.requireViewById<BottomNavigationView>(R.id.nav_bottom)
        tap(bar.findViewById<View>(R.id.notification)!!)
        var tab: View? = null
        waitFor { tab = dashboard.supportFragmentManager.fragments.filterIsInstance<NotificationFragment>().firstOrNull { it.isResumed }?.view; tab != null }
        val pages = tab!!.requireViewById<ViewPager2>(R.id.vpNotification).getChildAt(0) as RecyclerView
        fun page() = pages.findViewHolderForAdapterPosition(0)?.itemView
        waitFor { layOut(dashboard); (page()?.findViewById<RecyclerView>(R.id.rvMessage)?.childCount ?: 0) > 0 }
        // The first row's box, as the page draws it (edit mode draws the page anew).
        fun box() = page()!!.requireViewById<RecyclerView>(R.id.rvMessage).getChildAt(0).requireViewById<CheckBox>(R.id.cbSelectBox)
        val subject = (box().parent as View).requireViewById<TextView>(R.id.tvSubject).text.toString()
        tap(tab!!.requireViewById(R.id.ivEditNotification))
        waitFor { layOut(dashboard); box().isShown }
        // Edit mode is the dashboard's own: it is not started again, and its bottom bar gives way to the tab's.
        assertNull(shadowOf(dashboard).nextStartedActivity)
        assertFalse(bar.isShown)
        assertTrue(page()!!.requireViewById<View>(R.id.clEditConfirmation).isShown)
        tap(box())
        waitFor { box().isChecked }
        tap(page()!!.requireViewById(R.id.btnDelete))
        waitFor { dashboard.supportFragmentManager.fragments.any { it is CustomDialog && it.view != null } }
        tap(dashboard.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().single().requireView().requireViewById(R.id.btnPositive))
        fun subjects() = get<GetPushUseCase>().await(GetPushRequest()).success().message!!.map { it.subject }
        waitFor { subject !in subjects() }
        assertFalse(subject in subjects())
        assertTrue(bar.isShown)
    }
}
