package com.zenrifen.cardinfo

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.cardinfo.ui.NewCardInfoFragment
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.home.ui.widget.DashboardCardInfoListView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helper: the card page as a tap on a card of the home tab opens it, and the screens its taps start. */
abstract class CardPageTest : MainScreenTest() {
    protected val platinum by lazy { customer.card("4550123412341234") }

    /** Opens the main screen and taps the Platinum card on the home tab. */
    protected fun openCardPage(): NewCardInfoFragment {
        val dashboard = openMainScreen()
        val credit = dashboard.requireViewById<DashboardCardInfoListView>(R.id.llCreditCard)
        waitFor { texts(credit).contains(platinum.product) }
        var card: View = find(credit) { it is TextView && it.text.toString() == platinum.product }!!
        while (card.parent !is RecyclerView) card = card.parent as View
        tap(card)
        waitFor { dashboard.supportFragmentManager.fragments.any { it is NewCardInfoFragment && it.isResumed } }
        return dashboard.supportFragmentManager.fragments.filterIsInstance<NewCardInfoFragment>().single()
    }

    protected fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** Taps the tab of the card page with this title and returns what the page then shows. */
    protected fun NewCardInfoFragment.openTab(title: String, until: (List<String>) -> Boolean): List<String> {
        val tabs = requireView().requireViewById<TabLayout>(R.id.tabCardInfoDetails)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == title }.view.performClick()
        val pages = requireView().requireViewById<View>(R.id.vpCardInfoDetails)
        waitFor { until(texts(pages)) }
        return texts(pages)
    }

    /** Taps the Manage tab's row with this title and returns the screen the tap started. */
    protected fun NewCardInfoFragment.manage(title: String): Intent {
        openTab("Manage") { it.contains(title) }
        var item: View = find(requireView().requireViewById(R.id.vpCardInfoDetails)) { it is TextView && it.text == title }!!
        while (item.parent !is RecyclerView) item = item.parent as View
        tap(item)
        return started(requireActivity())
    }

    /** The screen this one started last, waited for. */
    protected fun started(from: Activity): Intent {
        var started: Intent? = null
        waitFor { started = shadowOf(from).nextStartedActivity; started != null }
        return started!!
    }

    /** Opens the screen an intent names, as Android does when a screen starts it. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Activity> open(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { waitFor { true } }
    }
}
