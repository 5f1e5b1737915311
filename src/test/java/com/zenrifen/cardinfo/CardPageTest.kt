package com.zenrifen.cardinfo

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.cardinfo.ui.NewCardInfoFragment
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.home.ui.widget.DashboardCardInfoListView
import com.zenrifen.started
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helper: the card page as a tap on a card of the home tab opens it, and the screens its taps start. */
abstract class CardPageTest : MainScreenTest() {
    protected val platinum by lazy { customer.card("4550123412341234") }

    /** Opens the main screen and taps this card (the Platinum card unless told) in this list of the home tab. */
    protected fun openCardPage(product: String = platinum.product, list: Int = R.id.llCreditCard): NewCardInfoFragment {
        val dashboard = openMainScreen()
        val credit = dashboard.requireViewById<DashboardCardInfoListView>(list)
        waitFor { texts(credit).contains(product) }
        var card: View = find(credit) { it is TextView && it.text.toString() == product }!!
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
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == title }.view.let(::tap)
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

    /** Taps the card page's menu item with this title and returns the screen the tap started. */
    protected fun NewCardInfoFragment.action(title: String): Intent {
        var item: View = find(requireView().requireViewById(R.id.rvMenuAction)) { it is TextView && it.text == title }!!
        while (item.parent !is RecyclerView) item = item.parent as View
        tap(item)
        return started(requireActivity())
    }

    /** The page of the card banner that shows this card. */
    protected fun NewCardInfoFragment.cardPage(product: String): View {
        val cards = requireView().requireViewById<ViewPager2>(R.id.vpCard).getChildAt(0) as RecyclerView
        val index = cardList.indexOfFirst { it.cardName == product }
        waitFor { cards.findViewHolderForAdapterPosition(index) != null }
        return cards.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Slides the card banner on, card by card as a finger does, until it shows the card with this name. */
    protected fun NewCardInfoFragment.slideTo(product: String) {
        val pager = requireView().requireViewById<ViewPager2>(R.id.vpCard)
        repeat(cardList.size) {
            if (selectedCard?.cardName == product) return
            val (w, y, down) = Triple(pager.width.toFloat(), pager.height / 2f, SystemClock.uptimeMillis())
            fun drag(action: Int, x: Float) = pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            drag(MotionEvent.ACTION_DOWN, w * 0.9f)
            (1..12).forEach { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); drag(MotionEvent.ACTION_MOVE, w * (0.9f - 0.8f * it / 12)) }
            drag(MotionEvent.ACTION_UP, w * 0.1f)
            waitFor { pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        }
        check(selectedCard?.cardName == product) { "no card $product on the banner" }
    }

    companion object {
        /** Whether this text stands out from what is drawn behind it: the nearest opaque background up its parents (the window's at last), a plain colour or a shape's fill in the view's present state. */
        fun readable(text: TextView): Boolean {
            val behind = generateSequence(text as View) { it.parent as? View }
                .firstNotNullOf { view -> view.background?.current.let { (it as? ColorDrawable)?.color ?: (it as? android.graphics.drawable.GradientDrawable)?.color?.getColorForState(view.drawableState, 0) }?.takeIf { Color.alpha(it) == 255 } }
            return ColorUtils.calculateContrast(text.currentTextColor, behind) >= 3.0
        }
    }

    /** Opens the screen an intent names, as Android does when a screen starts it. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Activity> open(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { waitFor { true } }
    }
}
