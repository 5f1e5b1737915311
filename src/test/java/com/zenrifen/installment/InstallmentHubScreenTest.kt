package com.zenrifen.installment

import com.zenrifen.layOut
import android.app.Activity
import android.os.Looper
import android.content.Intent
import app.card.CardInfo2
import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.installment.ui.input.NewInstallmentInfoInputActivity
import com.zenrifen.legacyCardPage
import com.zenrifen.slideMenuRow
import com.zenrifen.installment.ui.launch.BaseInstallmentFragment
import com.zenrifen.installment.ui.launch.InstallmentPaymentLaunchActivity
import com.zenrifen.installment.ui.launch.installment.InstallmentListFragment
import com.zenrifen.installment.ui.launch.transaction.AvailableTransactionFragment
import com.zenrifen.onboard.OnboardScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** INS-01: the installment hub as the legacy card page's slide menu row opens it, with the customer's cards from the bank server, and its tabs' lists. */
class InstallmentHubScreenTest : OnboardScreenTest() {

    @Test
    fun theHubOffersTheInstallmentCardsAndTheTabsOfTheSelectedOne() {
        val customer = logIn()

        // The legacy card page as the app reaches it; its slide menu's installment row asks for a card.
        val page = legacyCardPage(customer.pin)
        slideMenuRow(page, "Installment payment")
        // The card list it opens for a result (0x2007) offers the cards that can pay by installments; the titanium card is chosen.
        var select: ShadowActivity.IntentForResult? = null
        waitUntil("card select") { select = shadowOf(page).nextStartedActivityForResult ?: select; select?.requestCode == 0x2007 }
        val titanium = select!!.intent.getParcelableArrayListExtra<CardInfo2>("EXTRA_CARD_LIST")!!.first { it.cardNo == "5520987698769876" }
        shadowOf(page).receiveResult(select!!.intent, Activity.RESULT_OK, Intent().putExtra("EXTRA_CARD_LIST_SELECTED", titanium))
        var opened: Intent? = null
        waitUntil("installment hub") { opened = nextStarted() ?: opened; opened?.component?.className == InstallmentPaymentLaunchActivity::class.java.name }
        val hub = launch(InstallmentPaymentLaunchActivity::class.java, opened!!)

        // The cash card and the cards not in use (not activated, blocked for a while) are not offered: the active credit cards are.
        assertEquals(customer.cards.filter { it.kind == "CREDIT" && it.status == "ACTIVE" }.map { it.number }, hub.getCards().map { it.cardNo })
        assertEquals(titanium, hub.selectedCard)
        val tabs = hub.requireViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf(hub.getString(R.string.IMPM_002), hub.getString(R.string.IMPM_003)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Each tab asks the bank for its list as it shows: the titanium card has purchases to turn
        // into installments and, as yet, no installments.
        fun <T : BaseInstallmentFragment<*>> shown(type: Class<T>, answered: (T) -> Boolean): T {
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                layOut(hub)
                shadowOf(Looper.getMainLooper()).idle()
                val tab = hub.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()
                if (tab != null && answered(tab)) return tab
                Thread.sleep(5)
            }
            throw AssertionError("${type.simpleName} showed nothing")
        }
        val purchases = shown(AvailableTransactionFragment::class.java) { it.binding.recyclerView.childCount > 0 }
        val row = purchases.binding.recyclerView.getChildAt(0)
        assertEquals("ELECTRONICS STORE", row.findViewById<android.widget.TextView>(R.id.tvInstallmentDesc)!!.text.toString())
        assertTrue(com.zenrifen.cardinfo.CardPageTest.readable(row.findViewById<android.widget.TextView>(R.id.tvInstallmentDesc)!!))
        // A tapped purchase asks for its plans, which open the plan input.
        tap(row)
        var plan: Intent? = null
        shown(AvailableTransactionFragment::class.java) { plan = shadowOf(hub).nextStartedActivity ?: plan; plan?.component?.className == NewInstallmentInfoInputActivity::class.java.name }
        assertEquals(NewInstallmentInfoInputActivity::class.java.name, plan!!.component!!.className)
        tap(tabs.getTabAt(1)!!.view)
        shown(InstallmentListFragment::class.java) { it.binding.titleText.isShown }
    }
}
