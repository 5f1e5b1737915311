package com.zenrifen.dashboard.ui.home

import android.view.MenuItem
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import app.card.CardInfo2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenrifen.apilayer.repository.dashboard.CardType
import com.zenrifen.app.R
import com.zenrifen.core.Navigator
import com.zenrifen.core.util.ToolbarHelper

// The legacy dashboard's (DashboardActivity) view listeners.

private fun CardType.cards(): ArrayList<CardInfo2> = groups.orEmpty().flatMapTo(ArrayList()) { it.lists.orEmpty() }

/** A tapped card type opens the card information of its cards, on the first. */
class CardTypeSelectionListener(private val activity: DashboardActivity) : (CardType) -> Unit {
    override fun invoke(cardType: CardType) {
        val cards = cardType.cards()
        if (cards.isNotEmpty()) {
            Navigator.navigateToCardInformation(activity.dashboardRouter, activity, cards, cards.first(), DashboardActivity.defaultIndex)
        }
    }
}

/** The card type shown in the pager gives the card group list its cards. */
class CardTypeChangeListener(private val activity: DashboardActivity) : (CardType) -> Unit {
    override fun invoke(cardType: CardType) {
        activity.cardGroupAdapter.items = cardType.cards()
        activity.cardGroupAdapter.notifyDataSetChanged()
    }
}

/** A chosen card opens the card information of the shown card type's cards, on that card. */
class CardGroupItemListener(private val activity: DashboardActivity) : (CardInfo2) -> Unit {
    override fun invoke(card: CardInfo2) {
        Navigator.navigateToCardInformation(
            activity.dashboardRouter, activity, activity.cardGroupAdapter.items ?: arrayListOf(), card, DashboardActivity.defaultIndex
        )
    }
}

/** Keeps the shown page's position and tells the card type adapter which type is shown. */
class PageChangeListener(private val activity: DashboardActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.currentPosition = position
        activity.cardTypeAdapter.items.getOrNull(position)?.let(activity.cardTypeAdapter.onChange)
    }
}

/** The tabs under the card pager are its page markers: they carry no text. */
class CardGroupTabStrategy : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}

    companion object {
        val instance = CardGroupTabStrategy()
    }
}

/** Home scrolls the dashboard back to the top; Notifications opens the inbox. */
class BottomNavigationListener(
    private val navigationView: BottomNavigationView,
    private val activity: DashboardActivity
) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.home -> {
            activity.onToolbarHomePressed()
            true
        }
        R.id.notification -> {
            // The inbox opens over the dashboard, so Home stays the chosen item.
            activity.onCustomToolbarHomePressed()
            false
        }
        else -> false
    }
}

/** At the top the toolbar is the simple one; scrolled down it shows the dashboard icons. */
class ScrollChangeListener(private val activity: DashboardActivity) : NestedScrollView.OnScrollChangeListener {
    private var atTop = true

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if ((scrollY == 0) != atTop) {
            atTop = scrollY == 0
            ToolbarHelper.setup(activity, mode = if (atTop) "SIMPLE" else "DASHBOARD_ICON")
        }
    }
}
