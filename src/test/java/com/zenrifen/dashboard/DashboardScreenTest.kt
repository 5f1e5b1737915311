/*
 * Drives the main screen, as openMainScreen opens it after login, against the bank server and
 * checks what the customer sees. The tests cover the home tab's credit card list, the bottom bar
 * moving the pager between page 0 and page 4, the QR button bringing the home tab back, a
 * personal-loan card opening the card page, and the More tab's switch to Thai, which restarts the
 * dashboard. Cards, fragments and restarts all arrive through the main looper, so each test uses
 * waitFor on that state before it asserts.
 */
package com.zenrifen.dashboard

import com.zenrifen.layOut
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.card.CardInfo2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrifen.app.R
import com.zenrifen.home.ui.widget.DashboardCardInfoListView
import com.zenrifen.home.ui.HomeFragment
import com.zenrifen.setting.ui.SettingFragment
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** DSH-01 and SET-01: the main screen after login, against the bank server. */
class DashboardScreenTest : MainScreenTest() {

    @Test
    fun `the home tab shows the customer's cards and the bottom bar switches tabs`() {
        val dashboard = openMainScreen()
        val credit = dashboard.requireViewById<DashboardCardInfoListView>(R.id.llCreditCard)
        // The list fills only once the bank's answer arrives, so asserting earlier would compare
        // against an empty list.
        waitFor { credit.getListCard().isNotEmpty() }
        val creditCards = customer.cards.filter { it.kind == "CREDIT" }
        // Order counts: the row names must equal the customer's CREDIT products in the bank's
        // order, matched product to cardName.
        assertEquals(creditCards.map { it.product }, credit.getListCard().map { it.cardName })
        assertEquals(View.VISIBLE, credit.visibility)
        // texts collects only shown TextViews, so the first card's product and number must be
        // visible; the message prints every text when the check fails.
        assertTrue(texts(credit).toString(), texts(credit).containsAll(listOf(creditCards[0].product, creditCards[0].number)))

        val pager = dashboard.requireViewById<ViewPager2>(R.id.vp_dashboard)
        val nav = dashboard.requireViewById<BottomNavigationView>(R.id.nav_bottom)
        // Selecting More moves the pager to page 4, as the assert below checks, and resumes the
        // SettingFragment.
        nav.selectedItemId = R.id.more
        waitFor { dashboard.supportFragmentManager.fragments.any { it is SettingFragment && it.isResumed } }
        assertEquals(4, pager.currentItem)
        nav.selectedItemId = R.id.home
        waitFor { pager.currentItem == 0 }
        assertTrue(dashboard.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed })
    }

    @Test
    fun `the QR button on the More tab brings the home page back with the home tab`() {
        val dashboard = openMainScreen()
        val pager = dashboard.requireViewById<ViewPager2>(R.id.vp_dashboard)
        val nav = dashboard.requireViewById<BottomNavigationView>(R.id.nav_bottom)
        nav.selectedItemId = R.id.more
        waitFor { pager.currentItem == 4 }
        // The QR button is found on the whole dashboard while the More tab is showing; the test
        // expects it to send the pager back to page 0.
        tap(dashboard.requireViewById(R.id.btnOpenScanQr))
        waitFor { pager.currentItem == 0 }
        // Both values are compared in one list so that a failure shows the nav selection and the
        // pager page together.
        assertEquals(listOf(R.id.home, 0), listOf(nav.selectedItemId, pager.currentItem))
    }

    @Test
    fun `HOM-01 a tap on a personal-loan card opens the card page with the loan group's cards`() {
        val dashboard = openMainScreen()
        val loans = dashboard.requireViewById<DashboardCardInfoListView>(R.id.llPersonalLoan)
        waitFor { loans.getListCard().isNotEmpty() }
        // Lays the screen out so the inner RecyclerView of the loan pager has rows; without it,
        // getChildAt(0) would find no row to tap.
        layOut(dashboard)
        val row = (loans.requireViewById<ViewPager2>(R.id.vpCreditCard).getChildAt(0) as RecyclerView).getChildAt(0)
        tap(row)
        var page: Fragment? = null
        // The card page is looked up by its fragment tag, and the lambda stores it in page so it
        // stays available after the wait.
        waitFor { page = dashboard.supportFragmentManager.findFragmentByTag("NewCardInfoFragment.kt"); page != null }
        val shown = page!!.requireArguments().getParcelableArrayList<CardInfo2>("EXTRA_CARD_LIST")!!
        // Only cards of kind PROUD form the loan group, so only those may appear on the page.
        assertEquals(customer.cards.filter { it.kind == "PROUD" }.map { it.product }, shown.map { it.cardName })
    }

    @Test
    fun `the More tab switches the app to Thai and reopens on itself`() {
        val dashboard = openMainScreen()
        dashboard.requireViewById<BottomNavigationView>(R.id.nav_bottom).selectedItemId = R.id.more
        waitFor { dashboard.supportFragmentManager.fragments.any { it is SettingFragment && it.isResumed } }
        val settings = dashboard.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        tap(settings.requireView().requireViewById<View>(R.id.tvTH))
        // The dialog shows only after the looper runs, and single() fails if there is no dialog or
        // more than one.
        shadowOf(Looper.getMainLooper()).idle()
        // Calling positiveListener confirms the Thai switch without tapping the dialog's button.
        settings.childFragmentManager.fragments.filterIsInstance<CustomDialog>().single().positiveListener!!.invoke()

        var started: Intent? = null
        // The confirm restarts the dashboard, and the test takes that intent from the shadow's
        // started-activity queue.
        waitFor { started = shadowOf(dashboard).nextStartedActivity; started != null }
        waitFor { customer.language == "TH" }
        assertEquals("TH", customer.language)
        assertEquals("TH", bed.prefs.defaultLanguage)
        assertEquals(NewDashboardActivity::class.java.name, started!!.component!!.className)

        // The dashboard opens again on the More tab, with Thai chosen.
        val again = Robolectric.buildActivity(NewDashboardActivity::class.java, started).setup().get()
        waitFor { again.supportFragmentManager.fragments.any { it is SettingFragment && it.isResumed } }
        assertEquals(4, again.requireViewById<ViewPager2>(R.id.vp_dashboard).currentItem)
        val switch = again.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single().requireView()
        // The chosen language's button is disabled and the other one stays enabled.
        assertFalse(switch.requireViewById<View>(R.id.tvTH).isEnabled)
        assertTrue(switch.requireViewById<View>(R.id.tvEN).isEnabled)
    }
}
