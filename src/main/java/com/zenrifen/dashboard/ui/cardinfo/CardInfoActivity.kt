/*
 * Shows a card's information, spending and points pages in a tabbed ViewPager2 for cards handed
 * over in the launching intent. On the first start the host view model reads the intent. Its load
 * state, selected card and reload event are observed through ResponseHandler, CardSelectionSetter
 * and PaymentLauncher, which write back into this activity or launch from it. selectedCard2 feeds
 * the analytics title and the active-card filtering. getCards exposes the view model's list to
 * those helpers. Back either returns normally or, for shortcut launches, closes to the dashboard,
 * and is logged in both cases.
 */
package com.zenrifen.dashboard.ui.cardinfo

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import androidx.lifecycle.observe
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseCardInfoActivity
import com.zenrifen.dashboard.common.BaseTabConfig
import com.zenrifen.dashboard.di.DashboardModule
import com.zenrifen.dashboard.ui.cardinfo.card.CardInfoFragment
import com.zenrifen.dashboard.ui.cardinfo.points.PointsInfoTabConfig
import com.zenrifen.dashboard.ui.cardinfo.spending.SpendingInfoTabConfig
import app.navigation2.PayBillNavigator
import app.navigation2.ShareNavigator
import analytics.AnalyticsTracker
import di.DiContainer
import app.card.CardInfo2

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the card information tabs for the cards passed in the launching intent.
 */
class CardInfoActivity : BaseCardInfoActivity() {

    override val di: DiContainer get() = DashboardModule

    /**
     * Read by PaymentLauncher to build the payment screen intent for the current cards.
     */
    val cardDetailNavigator: PayBillNavigator by inject()
    /**
     * Koin's viewModel() keeps this instance across configuration changes, so loaded cards are not
     * read again after a rotation.
     */
    val hostViewModel: CardInfoHostViewModel by viewModel()

    /** Card currently selected on this screen; used for the screen title and card filtering. */
    var selectedCard2: CardInfo2? = null

    //region Initialisation
    private val cardInfoFragment: CardInfoFragment by lazy {
        CardInfoFragment()
    }

    /**
     * The three tab pages are created once and reused, so the adapter always hands out these same
     * instances.
     */
    private val spendingInfoFragment by lazy { SpendingInfoTabConfig() }

    private val pointsInfoFragment by lazy { PointsInfoTabConfig() }

    private val pageAdapter by lazy { PageAdapter() }

    private val tabMediatorConfig by lazy {
        TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            val tabConfig = pageAdapter.getCardAt(position)
            // getCardAt clamps the position, so this is null only when the adapter has no tabs.
            if (tabConfig != null) {
                tab.setText(tabConfig.getTitleResId())
            }
        }
    }

    companion object {}
    //endregion

    override fun onBackPressed() {
        // A missing intent or extra counts as false, so the default back behaviour applies.
        val shouldCallWeb = intent?.getBooleanExtra("EXTRA_FROM_SHORTCUT", false) ?: false

        if (shouldCallWeb) {
            closeToDashboard()
        } else
            super.onBackPressed()

        // Logged after either branch, so both shortcut and normal back presses are tracked.
        AnalyticsTracker.trackEvent(this, "track_event", mapOf(
            "event_category" to "card_info",
            "event_action" to "push_back_icon",
            "event_label" to "back"
        ))
    }

    internal fun closeToDashboard() {
        dashboardRouter.shareText(this, null)
        finish()
    }

    //region Activity Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // LiveData delivers only once the activity is started, so these observers run after
        // setContentView below has created the pager and tabs.
        hostViewModel.loadState.observe(this, ResponseHandler(this))
        hostViewModel.selectedCard.observe(this, CardSelectionSetter(this))
        hostViewModel.reloadEvent.observe(this, PaymentLauncher(this))

        // The information, spending and points tabs sit under the card banner.
        setContentView(R.layout.activity_card_info)
        // The !! throws if the layout lacks this view, failing at creation rather than later.
        val pager = findViewById<ViewPager2>(R.id.vpCardInfo)!!
        pager.adapter = pageAdapter
        // The mediator asks tabMediatorConfig for each tab's title as pages are attached; e.g.
        // position 2 gets the points tab title.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tlCardInfo)!!, pager, tabMediatorConfig).attach()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val route = intent?.getIntExtra("extra_default_section", 1)
    }

    override fun onStart() {
        super.onStart()

        // Before any card is selected, cardName is empty and the logged title contains no card
        // name.
        val screenName = getString(R.string.card)
        val cardName = selectedCard2?.cardName.orEmpty()
        val title = getString(R.string.card_information, cardName)
        val bundle = Bundle()
        // The key is the standard screen name parameter. The value is the title with the card
        // name, which is empty before a card is selected.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, title)
        FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle)

        // Data is read from the intent only while no card is selected, so later starts log the
        // screen but do not reload.
        if (selectedCard == null) {
            hostViewModel.prepareData(intent)
        }
    }

    //endregion

    override fun getCards(): ArrayList<CardInfo2> = hostViewModel.cardList.value ?: ArrayList()

    /**
     * Kept in selectedCard2 for the next onStart title and for ResponseHandler's filtering.
     */
    override fun onCardSelected(card: CardInfo2) {
        super.onCardSelected(card)
        selectedCard2 = card
    }

    //region Adapter
    private inner class PageAdapter : FragmentStateAdapter(this@CardInfoActivity) {

        private var cards: List<BaseTabConfig> = arrayListOf(cardInfoFragment, spendingInfoFragment, pointsInfoFragment)

        override fun getItemCount(): Int = cards.size

        override fun createFragment(position: Int): Fragment {
            return cards[position]
        }

        /**
         * Returns the tab at [position], clamped to the first or last tab when out of range,
         * or null when there are no tabs.
         */
        fun getCardAt(position: Int): BaseTabConfig? {
            when {
                cards.isEmpty() -> return null
                // Out-of-range positions clamp: with three tabs, position -1 gives the first tab
                // and position 5 gives the last.
                position < 0 -> return cards[0]
                position >= cards.size -> return cards[cards.size - 1]
                else -> return cards[position]
            }
        }

    }
    //endregion

}
