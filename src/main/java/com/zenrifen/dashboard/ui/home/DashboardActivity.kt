/*
 * Hosts the main dashboard: it wires bottom navigation, a nested scroll view, and a ViewPager2 of
 * card types linked to a tab bar, with Koin supplying the preferences, the view model and one
 * router per feature screen. onCreate builds the views, asks the view model for dashboard card
 * types, and then acts on intent flags that can jump straight to card linking, card information or
 * point redemption. onStart logs a screen view and requests push notifications again.
 * observeViewModel passes each result to ResponseHandler with handler objects built around this
 * activity. Cash withdrawal shares pendingCard and request code 1306 with onActivityResult, so a
 * selected card survives a login round trip.
 */
package com.zenrifen.dashboard.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.pushnoti.GetPushRequest
import com.zenrifen.core.Navigator
import com.zenrifen.core.util.AnalyticsHelper as AnalyticsHolder
import app.card.CardInfo2 as CardListDisplay
import app.model.slider.CouponDisplay as EcouponItem
import com.zenrifen.core.network.ResponseHandler
import app.store.CardTypeStore as CardPreferences
import app.store.AppPreferences as KtcAppPreferences
import com.zenrifen.core.router.ActivateCardRouter
import com.zenrifen.core.router.CashWithdrawRouter
import com.zenrifen.core.router.DashboardRouter
import com.zenrifen.core.router.EcouponRouter
import com.zenrifen.core.router.InstallmentPaymentRouter
import com.zenrifen.core.router.CalvaViaRouter
import com.zenrifen.core.router.LoginRouter
import com.zenrifen.core.router.NotificationRouter
import com.zenrifen.core.router.PayBillRouter
import com.zenrifen.core.router.RenviRixRouter
import com.zenrifen.core.router.QrPayRouter
import com.zenrifen.core.util.ToolbarHelper
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.dashboard.common.BaseDashboardActivity
import com.zenrifen.dashboard.ui.home.adapter.DashboardCardGroupAdapter
import com.zenrifen.dashboard.ui.home.adapter.DashboardCardTypeAdapter
import com.zenrifen.networks.model.Response
import kotlinx.android.synthetic.main.activity_dashboard.*
import me.leolin.shortcutbadger.ShortcutBadger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardActivity : BaseDashboardActivity() {

    val prefs: KtcAppPreferences by inject()

    val viewModel: DashboardViewModel by viewModel()

    val cardPrefs: CardPreferences by inject()

    val payBillRouter: PayBillRouter by inject()

    val ecouponRouter: EcouponRouter by inject()

    val loginRouter: LoginRouter by inject()

    val activateCardRouter: ActivateCardRouter by inject()

    val installmentRouter: InstallmentPaymentRouter by inject()

    val renviRixRouter: RenviRixRouter by inject()

    val qrPayRouter: QrPayRouter by inject()

    val cashWithdrawRouter: CashWithdrawRouter by inject()

    val notificationRouter: NotificationRouter by inject()

    val cardGroupAdapter by lazy { DashboardCardGroupAdapter() }

    /**
     * Created lazily on first access, which happens in onCreate when it is set on vpCardGroup;
     * both listeners receive this activity.
     */
    val cardTypeAdapter by lazy {
        DashboardCardTypeAdapter(CardTypeSelectionListener(this), CardTypeChangeListener(this))
    }

    val dashboardRouter: DashboardRouter by inject()

    val calvaViaRouter: CalvaViaRouter by inject()

    /**
     * Starts at 0, and scrollToTop resets the pager only when this is above 0, so with the default
     * value just the scroll view moves.
     */
    var currentPosition: Int = 0

    fun getBannerCardData(): List<CardListDisplay> {
        return getAllCardListDisplay()
    }

    /**
     * The custom home icon opens the notification screen from its router, then logs a track_event
     * with category icon_bar.
     */
    override fun onCustomToolbarHomePressed() {
        startActivity(notificationRouter.createIntent(this))
        Navigator.trackEvent(this, "track_event", mapOf(
                "event_category" to "icon_bar",
                "event_action" to "push_pushnoti_icon",
                "event_label" to "push_notification"
        ))
    }

    /**
     * The standard home button does not navigate away here; it returns the dashboard to its top
     * state through scrollToTop.
     */
    override fun onToolbarHomePressed() {
        scrollToTop()
    }

    companion object {
        const val defaultIndex: Int = 0
    }

    /**
     * Keeps the launcher badge and the stored unread count in step; ShortcutBadger draws the
     * number on launchers that support it, and the preference keeps the same value.
     */
    fun updateUnreadNotificationPreference(unread: Int) {
        ShortcutBadger.applyCount(this, unread)
        prefs.setUnreadNotificationNumbers(unread)
    }

    fun getAllCardListDisplay(): ArrayList<CardListDisplay> {
        val groups = arrayListOf<CardListDisplay>()
        return ArrayList(groups)
    }

    fun navigateToCashWithdrawal(selectedCard: CardListDisplay?) {
        // With PIN login the router is called at once and any stored card is cleared. Otherwise
        // the card is kept and login starts with request code 1306, the code onActivityResult
        // checks. A null selectedCard stores null, so a later successful login leads to no
        // navigation.
        if (prefs.isLoginByPin) {
            cashWithdrawRouter.navigate(this, getAllCardListDisplay(), selectedCard)
            pendingCard = null
        } else {
            // Ask for login first; the selection is resumed in onActivityResult
            pendingCard = selectedCard
            startActivityForResult(
                    Navigator.createLoginIntent(loginRouter, this),
                    1306
            )
        }
    }

    /**
     * Holds at most one card between navigateToCashWithdrawal and onActivityResult, and each call
     * to navigateToCashWithdrawal overwrites it.
     */
    private var pendingCard: CardListDisplay? = null

    /**
     * Scroll the entire dashboard screen to the top position
     */
    private fun scrollToTop() {
        // The pager is moved only when the position is above 0, while the scroll view is reset on
        // every call.
        if (currentPosition > 0) {
            vpCardGroup.setCurrentItem(0)
        }
        nsvDashboard.scrollTo(0, 0)
    }

    /**
     * True selects the SIMPLE toolbar mode and false selects DASHBOARD_ICON; onCreate passes true.
     */
    private fun updateToolbar(home: Boolean) {
        if (home) {
            ToolbarHelper.setup(this, mode = "SIMPLE")
        } else {
            ToolbarHelper.setup(this, mode = "DASHBOARD_ICON")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1306 is handled. If login is still required, the
        // user is sent to login again. Otherwise navigateToCashWithdrawal runs again with the
        // stored card: it navigates and clears pendingCard when isLoginByPin is now true, or
        // stores the card and starts login once more.
        if (resultCode == Activity.RESULT_OK && requestCode == 1306) {
            if (Navigator.requiresLogin(this)) {
                Navigator.navigateToLogin(this)
            } else {
                pendingCard?.let {
                    navigateToCashWithdrawal(it)
                }
            }
        }
    }

    /**
     * Back does not leave directly; a confirmation dialog is shown, and only its positive listener
     * runs the default back behaviour, since no negative listener is set here.
     */
    override fun onBackPressed() {
        val dialog = CustomDialog.newInstance {
            titleText = getString(R.string.LOGOUT_001)
            positiveText = getString(R.string.RGST_007)
            negativeText = getString(R.string.RGST_022)
        }
        dialog.positiveListener = {
            super.onBackPressed()
        }
        dialog.show(supportFragmentManager, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before updateToolbar and every synthetic view reference below,
        // because kotlinx synthetic properties find their views in the inflated layout.
        setContentView(R.layout.activity_dashboard)
        updateToolbar(true)

        // Setup bottom navigation
        navigationView.setOnNavigationItemSelectedListener(
                BottomNavigationListener(navigationView, this)
        )
        (0 until navigationView.menu.size()).forEach {
            // Clears the background of each menu item's view, for example indexes 0 to 3 for a
            // four-item menu; the !! throws if an item id has no matching view.
            navigationView.findViewById<View>(navigationView.menu.getItem(it).itemId)!!.background = null
        }

        // Setup nested scroll view for the root
        nsvDashboard.setOnScrollChangeListener(ScrollChangeListener(this))

        // Setup view pager
        vpCardGroup.adapter = cardTypeAdapter
        // The page change callback receives this activity, as do the other listener classes set up
        // in onCreate.
        vpCardGroup.registerOnPageChangeCallback(PageChangeListener(this))

        // Setup tab bar
        val mediator = TabLayoutMediator(tlCardGroup, vpCardGroup, CardGroupTabStrategy.instance)
        // attach() ties tlCardGroup to vpCardGroup so tabs are created and selected in step with
        // the pager, labelled through the shared CardGroupTabStrategy.
        mediator.attach()

        // Setup tab adapter
        cardGroupAdapter.apply {
            // A non-null items list is replaced by an empty one and the adapter is refreshed; a
            // null list is left as it is.
            if (items != null) {
                items = arrayListOf()
                notifyDataSetChanged()
            }
            // this@DashboardActivity is needed because plain this inside apply is the adapter.
            onItemSelected = CardGroupItemListener(this@DashboardActivity)
        }

        // Get dashboard
        viewModel.getDashboardCardType()

        // Handle intent to navigate to specific screen
        if (intent.getBooleanExtra("EXTRA_LINK_YOUR_CARD", false)) {
            // Intent flags are checked in a fixed order and only the first true one is acted on;
            // for example, an intent carrying both EXTRA_LINK_YOUR_CARD and
            // EXTRA_NAVIGATE_CARD_INFO goes only to card linking.
            if (Navigator.requiresLogin(this)) {
                Navigator.navigateToLogin(this)
            } else {
                // getStringExtra returns null when the extra is missing, and orEmpty() turns that
                // null into an empty string.
                val reqId = intent.getStringExtra("EXTRA_LINK_YOUR_CARD_TOKEN_REQUEST_ID").orEmpty()
                Navigator.navigateToCalvaVia(calvaViaRouter, this, tokenRequestId = reqId)
            }
        } else if (intent.getBooleanExtra("EXTRA_NAVIGATE_CARD_INFO", false)) {
            val cardGroupDisplayList = intent.getParcelableArrayListExtra<CardListDisplay>("EXTRA_CARD_LIST")
            val defaultCardGroupDisplay = intent.getParcelableExtra<CardListDisplay>("EXTRA_CARD_LIST_SELECTED")
            val defaultSection = intent.getIntExtra("extra_default_section", 0)
            // Card information opens only when a card list was passed; the selected card may be
            // null, and the section defaults to 0.
            if (cardGroupDisplayList != null) {
                Navigator.navigateToCardInformation(
                        dashboardRouter, this, cardGroupDisplayList, defaultCardGroupDisplay, defaultSection
                )
            }
        } else if (intent.getBooleanExtra("EXTRA_NAVIGATE_TO_MY_COUPON", false)) {
            val eCouponItem = intent.getParcelableExtra<EcouponItem>("EXTRA_ECOUPON_ITEM")
        } else if (intent.getBooleanExtra("EXTRA_NAVIGATE_TO_POINT_REDEMPTION", false)) {
            val defaultCardGroup = intent.getParcelableExtra<CardListDisplay>("EXTRA_CARD_LIST_SELECTED")
            val cardGroupDisplayList = intent.getParcelableArrayListExtra<CardListDisplay>("EXTRA_CARD_LIST")
            // Point redemption needs a selected card; when the list extra is missing, the list
            // falls back to getAllCardListDisplay.
            if (defaultCardGroup != null) {
                val finalList = cardGroupDisplayList ?: getAllCardListDisplay()
                startActivity(renviRixRouter.createIntent(this, finalList, defaultCardGroup))
            }
        }
        // Logged on every onCreate, which includes each time the system recreates the activity.
        Navigator.trackEvent(this, "track_event", mapOf(
                "event_category" to "page",
                "event_action" to "open_page",
                "event_label" to "dashboard"
        ))
    }

    override fun onStart() {
        super.onStart()
        val screeClass = getString(R.string.dashboard)
        val screenName = getString(R.string.dashboard_home)
        // The shared holder gets its FirebaseAnalytics instance before logEvent reads it back, and
        // the bundle carries the two string resources as screen_class and screen_name.
        AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString("screen_class", screeClass)
        bundle.putString("screen_name", screenName)
        AnalyticsHolder.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

        // Marking pushResult as loading before the request lets its observer show progress.
        // Because this runs in onStart, push data is fetched each time the screen becomes visible.
        viewModel.pushResult.value = Response.Loading
        viewModel.getPushNotification()
    }

    override fun observeViewModel() {
        // Dashboard responses go through ResponseHandler with separate success, error and failure
        // handler objects, each built around this activity.
        Navigator.observe(this, viewModel.dashboardResult) { response ->
            ResponseHandler.handle(this, response,
                    SuccessHandler(this),
                    ErrorHandler(this),
                    onFailure = FailureHandler(this)
            )
        }

        Navigator.observe(this, viewModel.cardTypesResult) {
        }

        Navigator.observe(this, viewModel.artworkSyncResult) {
        }

        // Agreement responses supply only a failure handler, passed by name as onFailure.
        Navigator.observe(this, viewModel.agreementResult) { response ->
            ResponseHandler.handle(this, response,
                    onFailure = AgreementHandler(this)
            )
        }

        // Push results follow the same three-handler pattern; onStart sets this result to Loading
        // before each request.
        Navigator.observe(this, viewModel.pushResult) { response ->
            ResponseHandler.handle(this, response, PushSuccessHandler(this),
                    PushErrorHandler(this),
                    onFailure = PushFailureHandler(this))
        }

        Navigator.observe(this, viewModel.contactResult) { response ->
            ResponseHandler.handle(this, response, ContactSuccessHandler(this),
                    ContactErrorHandler(this),
                    onFailure = ContactFailureHandler(this))
        }
    }
}
