package com.zenrifen.cardinfo

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.cardinfo.ui.NewCardInfoFragment
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.home.ui.widget.DashboardCardInfoListView
import com.zenrifen.spendingcontrol.ui.OnboardUpdateIncomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** CIN-01 to CIN-05: the card page as a tap on a card of the home tab opens it, against the bank server. */
class CardInfoScreenTest : MainScreenTest() {
    private val platinum by lazy { customer.card("4550123412341234") }

    /** Opens the main screen and taps the Platinum card on the home tab. */
    private fun openCardPage(): NewCardInfoFragment {
        val dashboard = openMainScreen()
        val credit = dashboard.requireViewById<DashboardCardInfoListView>(R.id.llCreditCard)
        waitFor { texts(credit).contains(platinum.product) }
        var card: View = find(credit) { it is TextView && it.text.toString() == platinum.product }!!
        while (card.parent !is RecyclerView) card = card.parent as View
        tap(card)
        waitFor { dashboard.supportFragmentManager.fragments.any { it is NewCardInfoFragment && it.isResumed } }
        return dashboard.supportFragmentManager.fragments.filterIsInstance<NewCardInfoFragment>().single()
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** Taps the tab of the card page with this title and returns what the page then shows. */
    private fun NewCardInfoFragment.openTab(title: String, until: (List<String>) -> Boolean): List<String> {
        val tabs = requireView().requireViewById<TabLayout>(R.id.tabCardInfoDetails)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == title }.view.performClick()
        val pages = requireView().requireViewById<View>(R.id.vpCardInfoDetails)
        waitFor { until(texts(pages)) }
        return texts(pages)
    }

    @Test
    fun `a tapped card opens its page with its tabs and actions`() {
        val page = openCardPage()
        assertEquals(platinum.number, page.selectedCard!!.cardNumber)
        val tabs = page.requireView().requireViewById<TabLayout>(R.id.tabCardInfoDetails)
        assertEquals(listOf("Account", "Spending", "Points", "Manage"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val actions = texts(page.requireView().requireViewById(R.id.rvMenuAction))
        assertTrue(actions.toString(), actions.containsAll(listOf(page.getString(R.string.CI_009), page.getString(R.string.CI_011))))
    }

    @Test
    fun `the account tab shows the card's limit, usage and what is left`() {
        val page = openCardPage()
        val shown = page.openTab("Account") { it.any { t -> t.contains("150,000") } }
        listOf("150,000.00", "23,450.50", "126,549.50").forEach { figure -> assertTrue(shown.toString(), shown.any { it.contains(figure) }) }
    }

    @Test
    fun `the spending tab lists the newest month's spending`() {
        val page = openCardPage()
        val newest = platinum.statements.maxBy { it.date() }
        val shown = page.openTab("Spending") { it.contains(newest.description()) }
        assertTrue(shown.toString(), shown.contains(newest.description()))
    }

    @Test
    fun `the points tab shows the card's points`() {
        val page = openCardPage()
        val shown = page.openTab("Points") { it.contains("12,840") }
        assertTrue(shown.toString(), shown.contains("12,840"))
    }

    @Test
    fun `the manage tab asks the bank for the income status before a permanent limit change`() {
        val page = openCardPage()
        val permanent = page.getString(R.string.KGTN_014)
        val shown = page.openTab("Manage") { it.contains(permanent) }
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.CI_MNG_007)))
        var item: View = find(page.requireView().requireViewById(R.id.vpCardInfoDetails)) { it is TextView && it.text == permanent }!!
        while (item.parent !is RecyclerView) item = item.parent as View
        tap(item)
        var started: Intent? = null
        waitFor { started = shadowOf(page.requireActivity()).nextStartedActivity; started != null }
        assertEquals(OnboardUpdateIncomeActivity::class.java.name, started!!.component!!.className)
    }
}
