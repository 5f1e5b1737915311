/*
 * Hosts the main dashboard: a five-page ViewPager2 switched by a bottom navigation bar, a
 * container for stacked fragments, a QR button and a success toolbar banner. The base class hooks
 * divide the work: getViewBinding builds the binding, init starts the view-model fetches,
 * setUpViews wires the nav bar, pager and QR touch handling and acts once on launch intent flags,
 * and observeViewModel hands each result stream to callback objects. Every tab change first pops
 * one fragment back-stack entry, so a fragment shown over the pager is closed when the user
 * switches tab. Cards passed in through onNewIntent wait in two fields until the card type list
 * next arrives, and openPendingCards then opens them.
 */
package com.zenrifen.dashboard.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrifen.app.R
import com.zenrifen.cardinfo.ui.NewCardInfoFragment
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.ui.DialogViewModel
import com.zenrifen.core.util.AnimationUtil
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.dashboard.common.BaseNewDashboardActivity
import com.zenrifen.dashboard.ui.atmpin.OnboardAtmPinActivity
import com.zenrifen.dashboard.ui.home.adapter.MainPagerAdapter
import com.zenrifen.notification.ui.NotificationViewModel
import analytics.AnalyticsTracker
import app.card.CardInfo2
import app.card.CardTypeDisplay
import app.databinding.ToolbarDialogBinding
import livedata.observe
import app.model.slider.CouponDisplay
import app.navigation2.CardListNavigator
import app.navigation2.HelpIntentFactory
import app.navigation2.PayBillNavigator
import app.navigation2.ResultNavigator
import app.store.CardTypeStore
import binding.BottomPagerBinding
import binding.NavItemBinding
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewDashboardActivity : BaseNewDashboardActivity<BottomPagerBinding>() {

    companion object {
        /**
         * Pager and bottom-nav index of the home page, used when the QR button is tapped.
         */
        const val DEFAULT_INDEX = 0
    }

    val dashboardViewModel: DashboardViewModel by viewModel()
    internal val dialogViewModel: DialogViewModel by viewModel()
    private val notificationViewModel: NotificationViewModel by viewModel()
    val qrPayRouter: HelpIntentFactory by inject()
    val eCouponRouter: ResultNavigator by inject()
    private val cardRouter: CardListNavigator by inject()
    private val payBillRouter: PayBillNavigator by inject()
    internal val cardTypeAdapter: CardTypeStore by inject()

    /**
     * Read only by onActivityResult for request 1001; if it is null there, that result does
     * nothing.
     */
    private var selectedCard: CardInfo2? = null
    /**
     * Holds the last list emitted by cardTypesResult, or null until the first emission.
     */
    internal var cardTypes: ArrayList<CardTypeDisplay>? = null
    /**
     * Assigned in setUpViews, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var notificationBadge: NavItemBinding

    /**
     * Set by onNewIntent and held here until openPendingCards launches the ATM PIN onboarding
     * screen for it.
     */
    private var pendingAtmPinCard: CardInfo2? = null
    /**
     * Set by onNewIntent and held here until openPendingCards posts it to dialogViewModel.result.
     */
    private var pendingSpendingControlCard: CardInfo2? = null

    /**
     * Built on first access in setUpViews, using this activity's fragment manager and lifecycle so
     * the pager pages are owned by the activity.
     */
    private val pagerAdapter by lazy {
        MainPagerAdapter(supportFragmentManager, lifecycle)
    }

    // Binds the layout by hand and reports the first required view that is missing.
    override fun getViewBinding(): BottomPagerBinding {
            // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
            // built.
            val view = layoutInflater.inflate(R.layout.activity_new_dashboard, null, false)
            // missingId is moved to the next ID just before each lookup, so when a lookup fails it
            // still holds the ID of the missing view; for example, if flContainer is absent the
            // exception names flContainer.
            var missingId = R.id.btnOpenScanQr
            val menuButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btnOpenScanQr)
            if (menuButton != null) {
                missingId = R.id.flContainer
                // flContainer is checked but not stored in the binding; showCardInfo adds
                // fragments to it by ID.
                if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.flContainer) != null) {
                    missingId = R.id.nav_bottom
                    val bottomNav = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.nav_bottom)
                    if (bottomNav != null) {
                        missingId = R.id.successToolbarDialog
                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.successToolbarDialog)
                        if (toolbarView != null) {
                            // The toolbar include gets its own binding, which setUpViews reads as
                            // contentHost to show the success title.
                            val successToolbarDialog = ToolbarDialogBinding.bind(toolbarView)
                            missingId = R.id.vp_dashboard
                            val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vp_dashboard)
                            if (pager != null) {
                                return BottomPagerBinding(
                                    view as ConstraintLayout,
                                    menuButton,
                                    bottomNav,
                                    successToolbarDialog,
                                    pager
                                )
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nested lookups returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    override fun init() {
        // The base init runs before the tracking event and the view-model requests.
        super.init()
        AnalyticsTracker.trackEvent(
            this,
            "track_event",
            hashMapOf(
                "event_category" to "page",
                "event_action" to "open_page",
                "event_label" to "dashboard",
            )
        )

        // These three requests report back through contactResult, tutorialResult and alertsResult,
        // which observeViewModel hands to their callbacks.
        dashboardViewModel.run {
            getKtcContact()

            getTutorial()

            getAlerts()
        }
    }

    override fun setUpViews() {
        (binding as BottomPagerBinding).bottomNav.setOnNavigationItemSelectedListener(navigationListener())

        // Takes the menu view as the nav bar's first child and the notification item as the
        // fourth; this depends on the Material bottom-nav view layout and on the menu order, where
        // index 3 is notification.
        val bottomMenu = (binding as BottomPagerBinding).bottomNav.getChildAt(0) as BottomNavigationMenuView
        val notificationItem = bottomMenu.getChildAt(3) as BottomNavigationItemView

        // The two-argument inflate attaches the badge layout to the notification item, so the
        // badge is drawn inside the nav item.
        layoutInflater.inflate(R.layout.layout_notification_badge, notificationItem)
        // Checks that the badge layout contained tvBadge before wrapping the item in
        // NavItemBinding, and throws the same style of error as getViewBinding if it did not.
        if (ViewBindings.findChildViewById<AppCompatTextView>(notificationItem, R.id.tvBadge) == null) {
            val resourceName = notificationItem.resources.getResourceName(R.id.tvBadge)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        notificationBadge = NavItemBinding(notificationItem)

        (binding as BottomPagerBinding).pager.adapter = pagerAdapter
        (binding as BottomPagerBinding).pager.isUserInputEnabled = false

        val menuButton = (binding as BottomPagerBinding).menuButton
        // touchSlop is the distance in pixels a finger may move and still count as a tap.
        val touchSlop = ViewConfiguration.get(menuButton.context).scaledTouchSlop
        // downX and downY first store the press position, then on release are reused to hold the
        // press minus the release position.
        var downX = 0f
        var downY = 0f
        // Opens the QR pay screen on the same tap, with its own slop and repeat guard.
        val qrTapListener = ThrottledTapListener(Ref.FloatRef(), Ref.FloatRef(), touchSlop, menuButton, this)

        // Ignore touches while the window is obscured by another window.
        menuButton.filterTouchesWhenObscured = true

        menuButton.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Every event goes to qrTapListener first, whatever the branch below does with it.
                qrTapListener.onTouch(v, event)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX
                        downY = event.rawY
                    }

                    MotionEvent.ACTION_UP -> {
                        // Example: press at rawX 100 and release at 104 gives downX −4; with a
                        // slop of 8, |−4| < 8 on both axes counts as a tap.
                        downX -= event.rawX
                        downY -= event.rawY
                        if (abs(downX) < touchSlop && abs(downY) < touchSlop) {
                            onTap()
                            // performClick is called here because the listener consumes every
                            // event, so the button's own click handling would not otherwise run;
                            // the cancel branch does not call it.
                            menuButton.performClick()
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        downX -= event.rawX
                        downY -= event.rawY
                        if (abs(downX) < touchSlop && abs(downY) < touchSlop)
                            onTap()
                    }
                }

                // Returning true consumes the whole gesture, so the button gets ACTION_UP and
                // ACTION_CANCEL only through this listener.
                return true
            }

            private fun onTap() {
                // Tapping QR closes the top stacked fragment and returns to the home page before
                // the tracking event.
                popTopFragment()
                checkBottomNavItem(DEFAULT_INDEX)
                setPagerPosition(DEFAULT_INDEX)
                AnalyticsTracker.trackEvent(
                    this@NewDashboardActivity,
                    "track_event",
                    hashMapOf(
                        "event_category" to "scan_qr",
                        "event_action" to "push_button",
                        "event_label" to "scan_qr_button",
                    )
                )
            }
        })

        // Each launch flag is removed after it is read, so a later read of this same intent does
        // not act on it again.
        intent?.let { it ->
            if (it.getBooleanExtra("FLAG_CHANGE_LANGUAGE", false)) {
                // When the language was changed, the settings tab opens and the card-type request
                // here is skipped.
                selectMoreSettingTab()
            } else {
                dashboardViewModel.getDashboardCardType()
            }
            intent?.removeExtra("FLAG_CHANGE_LANGUAGE")
        }

        intent?.let {
            // The card info screen opens only when both the card list and the selected card are
            // present; if either is missing, the flag is still cleared.
            if (it.getBooleanExtra("FLAG_OPEN_CARD_INFO", false)) {
                intent?.let { intent ->
                    intent.getParcelableArrayListExtra<CardInfo2>("EXTRA_CARD_LIST")?.let { ci ->
                        intent.getParcelableExtra<CardInfo2>("EXTRA_SELECTED_CARD")?.let { si ->
                            showCardInfo(ci, si)
                        }
                    }
                }
            }
            intent?.removeExtra("FLAG_OPEN_CARD_INFO")
        }

        intent?.let {
            // Like the card info case, the pay bill screen needs both extras; the final true
            // argument is passed straight to the navigator.
            if (it.getBooleanExtra("FLAG_OPEN_PAY_BILL", false)) {
                intent?.let { intent ->
                    intent.getParcelableArrayListExtra<CardInfo2>("EXTRA_CARD_LIST")?.let { ci ->
                        intent.getParcelableExtra<CardInfo2>("EXTRA_SELECTED_CARD")?.let { si ->
                            startActivity(payBillRouter.buildPaymentIntent(this, ci, si, true))
                        }
                    }
                }
            }
            intent?.removeExtra("FLAG_OPEN_PAY_BILL")
        }

        intent?.let {
            if (it.getBooleanExtra("FLAG_OPEN_MY_COUPON", false)) {
                eCouponRouter.openHome(this)
            }
            intent?.removeExtra("FLAG_OPEN_MY_COUPON")
        }

        intent?.let { it ->
            it.getStringExtra("EXTRA_SUCCESS_DIALOG_TITLE")?.let {
                // An empty title shows no banner; the extra is removed in either case, but only
                // when it was present.
                if (it.isNotEmpty()) {
                    (binding as BottomPagerBinding).contentHost.tvTitleToolbarDialog.text = it
                    AnimationUtil.AnimationHelper.animateDownToUpDefault(
                        this,
                        (binding as BottomPagerBinding).contentHost.clToolbarDialog
                    )
                }
                intent?.removeExtra("EXTRA_SUCCESS_DIALOG_TITLE")
            }
        }
    }

    override fun observeViewModel() {
        // The loading, error and success handlers for each stream are separate callback objects
        // that take this activity.
        observe(dashboardViewModel.dashboardResult, this) {
            handleResponse(
                it,
                LoadingStateCallback(this),
                ServiceMenuErrorCallback(this),
                onSuccess = ServiceMenuCallback(this)
            )
        }

        observe(dashboardViewModel.cardTypesResult, this) {
            // The raw list is kept in cardTypes and also pushed into the shared CardTypeStore
            // before any pending card is opened.
            cardTypes = it
            cardTypeAdapter.setCardTypeList(it)
            // Pending cards from onNewIntent are only acted on here, so they wait until
            // cardTypesResult emits again.
            openPendingCards()
        }

        observe(dashboardViewModel.artworkSyncResult, this) {
            handleResponse(
                it,
                CardTypesLoadingCallback,
                CardTypesErrorCallback(this),
                onSuccess = CardTypesCallback(this)
            )
        }

        observe(notificationViewModel.getPushResultLiveData, this) {
            handleResponse(
                it,
                NotificationLoadingCallback,
                NotificationErrorCallback,
                onSuccess = NotificationBadgeCallback(this)
            )
        }

        observe(dashboardViewModel.contactResult, this) {
            handleResponse(
                it,
                ContactLoadingCallback,
                ContactErrorCallback,
                onSuccess = ContactListCallback(this)
            )
        }

        observe(dashboardViewModel.tutorialResult, this) {
            handleResponse(
                it,
                TutorialLoadingCallback,
                TutorialErrorCallback,
                onSuccess = TutorialCallback(this)
            )
        }

        observe(dashboardViewModel.alertsResult, this) {
            handleResponse(
                it,
                AlertLoadingCallback,
                AlertErrorCallback,
                onSuccess = AlertCallback(this)
            )
        }
    }

    fun popTopFragment() {
        // Pops one entry at most; popBackStack is asynchronous, so the pop happens after this call
        // returns.
        supportFragmentManager.also { fm ->
            if (fm.backStackEntryCount > 0) fm.popBackStack()
        }
    }

    /**
     * Back presses away from the home page end up here, so this both sets the nav highlight and
     * moves the pager.
     */
    fun selectHomeTab() {
        popTopFragment()

        // Both the nav highlight and the pager page are set, because user swiping is turned off
        // and the pager only moves through calls like this.
        checkBottomNavItem(0)
        setPagerPosition(0)

        Handler(Looper.getMainLooper()).postDelayed({
        }, 200)

        AnalyticsTracker.trackEvent(
            this,
            "track_event",
            hashMapOf(
                "event_category" to "dashboard",
                "event_action" to "push_button",
                "event_label" to "dashboard_button",
            )
        )
    }

    /**
     * Used by onNewIntent when FLAG_OPEN_NOTIFICATION is set; index 3 matches the notification
     * item position.
     */
    fun selectNotificationTab() {
        popTopFragment()

        checkBottomNavItem(3)
        setPagerPosition(3)
        AnalyticsTracker.trackEvent(
            this,
            "track_event",
            hashMapOf(
                "event_category" to "notification",
                "event_action" to "push_button",
                "event_label" to "notification_button",
            )
        )
    }

    /**
     * Index 4 is the last menu item and the last pager page.
     */
    fun selectMoreSettingTab() {
        popTopFragment()

        checkBottomNavItem(4)
        setPagerPosition(4)
        AnalyticsTracker.trackEvent(
            this,
            "track_event",
            hashMapOf(
                "event_category" to "more_setting",
                "event_action" to "push_button",
                "event_label" to "more_setting_button",
            )
        )
    }

    /**
     * itemIndex must be within the menu's item count.
     */
    fun checkBottomNavItem(itemIndex: Int) {
        (binding as BottomPagerBinding).bottomNav.menu.getItem(itemIndex).isChecked = true
    }

    /**
     * Passing false jumps straight to the page without a scroll animation.
     */
    fun setPagerPosition(position: Int) {
        (binding as BottomPagerBinding).pager.setCurrentItem(position, false)
    }

    /**
     * Runs when the user picks a nav item; it pops one stacked fragment, then moves the pager to
     * the page that matches the item's menu position.
     */
    private fun navigationListener() = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        supportFragmentManager.also { fm ->
            if (fm.backStackEntryCount > 0) fm.popBackStack()
        }
        // Returning true lets the nav bar show the item as selected; an unknown item ID returns
        // false and the selection is not changed.
        when (item.itemId) {
            R.id.home -> {
                setPagerPosition(0)
                AnalyticsTracker.trackEvent(
                    this,
                    "track_event",
                    hashMapOf(
                        "event_category" to "dashboard",
                        "event_action" to "push_button",
                        "event_label" to "dashboard_button",
                    )
                )
                true
            }

            R.id.cardInfo -> {
                setPagerPosition(1)
                AnalyticsTracker.trackEvent(
                    this,
                    "track_event",
                    hashMapOf(
                        "event_category" to "card_management",
                        "event_action" to "push_button",
                        "event_label" to "card_management_button",
                    )
                )
                true
            }

            R.id.reward -> {
                setPagerPosition(2)
                AnalyticsTracker.trackEvent(
                    this,
                    "track_event",
                    hashMapOf(
                        "event_category" to "my_coupons",
                        "event_action" to "push_button",
                        "event_label" to "my_coupons_button",
                    )
                )
                true
            }

            R.id.notification -> {
                setPagerPosition(3)
                AnalyticsTracker.trackEvent(
                    this,
                    "track_event",
                    hashMapOf(
                        "event_category" to "notification",
                        "event_action" to "push_button",
                        "event_label" to "notification_button",
                    )
                )
                true
            }

            R.id.more -> {
                setPagerPosition(4)
                AnalyticsTracker.trackEvent(
                    this,
                    "track_event",
                    hashMapOf(
                        "event_category" to "more_setting",
                        "event_action" to "push_button",
                        "event_label" to "more_setting_button",
                    )
                )
                true
            }

            else -> false
        }
    }

    fun openPendingCards() {
        // visible is posted as true on every call, even when neither pending card is set.
        dialogViewModel.visible.postValue(true)

        pendingAtmPinCard?.let {
            // The ATM PIN card is handled before the spending control card; each field is cleared
            // after use, so each pending card is opened once.
            val intent = Intent(this, OnboardAtmPinActivity::class.java)
            intent.putExtra("EXTRA_CARD_LIST_DISPLAY", it)
            intent.putExtra("EXTRA_IS_ACTIVATE_CARD_FLOW", true)
            startActivity(intent)

            pendingAtmPinCard = null
        }

        pendingSpendingControlCard?.let {
            // The spending control card goes out through dialogViewModel.result rather than an intent.
            dialogViewModel.result.postValue(it)
            pendingSpendingControlCard = null
        }
    }

    override fun onLanguageSwitched(newLanguageTag: String, reload: Boolean) {
        // Only the stored preference is updated; the reload argument is not used here.
        prefs.defaultLanguage = newLanguageTag
    }

    override fun onBackPressed() {
        // Back on the home page closes stacked fragments one at a time, and with none left asks to
        // confirm before leaving; on any other page it returns to home.
        if ((binding as BottomPagerBinding).pager.currentItem == 0) {
            when (supportFragmentManager.backStackEntryCount) {
                0 -> {
                    CustomDialog.newInstance {
                        titleText = getString(R.string.LOGOUT_003)
                        messageText = getString(R.string.LOGOUT_001)
                        positiveText = getString(R.string.LOGOUT_005)
                        negativeText = getString(R.string.LOGOUT_004)
                    }.also { dialog ->
                        dialog.positiveListener = {
                            finishAffinity()
                        }
                    }.show(supportFragmentManager, "")
                }

                else -> supportFragmentManager.popBackStack()
            }
        } else
            selectHomeTab()
    }

    /**
     * Extras are read from the new intent parameter; the activity's own intent is not replaced
     * here, so setUpViews' flag handling does not see these extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.let {
            if (it.getBooleanExtra("FLAG_FINISH", false)) {
                // Asks for the dashboard card types again, as setUpViews does when launched
                // without the language flag.
                dashboardViewModel.getDashboardCardType()
            }
        }
        intent?.let {
            if (it.getBooleanExtra("FLAG_OPEN_ATM", false)) {
                // The card is only stored; it is opened later by openPendingCards.
                pendingAtmPinCard = it.getParcelableExtra("EXTRA_ACTIVATE_CARD_DISPLAY")
            }
        }
        intent?.let {
            if (it.getBooleanExtra("FLAG_OPEN_SPENDING_CONTROL", false)) {
                pendingSpendingControlCard = it.getParcelableExtra("EXTRA_ACTIVATE_CARD_DISPLAY")
            }
        }
        intent?.let {
            // A coupon extra closes the top stacked fragment and opens the coupon result screen,
            // with no flag needed.
            it.getParcelableExtra<CouponDisplay>("EXTRA_COUPON_DISPLAY")?.let { couponDisplay ->
                popTopFragment()
                eCouponRouter.openResult(this, couponDisplay)
            }
        }
        intent?.let {
            if (it.getBooleanExtra("FLAG_OPEN_NOTIFICATION", false)) {
                selectNotificationTab()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1001 with RESULT_OK opens the card detail screen; every other result
        // is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    selectedCard?.let {
                        startActivity(cardRouter.buildDetailIntent(this, it))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The notification request is repeated on every resume, so the badge callback receives
        // fresh data each time the screen returns to the foreground.
        notificationViewModel.getPushNotification()
    }

    fun showCardInfo(cardList: ArrayList<CardInfo2>, selectedCard: CardInfo2) {
        // The fragment is added over the pager in flContainer, with the same string used as its
        // tag and back-stack name.
        supportFragmentManager.beginTransaction().apply {
            add(
                R.id.flContainer,
                NewCardInfoFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("EXTRA_CARD_LIST", cardList)
                        // The selected card is passed under EXTRA_CARD_LIST_SELECTED, a different
                        // key from the EXTRA_SELECTED_CARD intent extra it may come from.
                        putParcelable("EXTRA_CARD_LIST_SELECTED", selectedCard)
                    }
                },
                "NewCardInfoFragment.kt"
            )
            addToBackStack("NewCardInfoFragment.kt")
            // commit is asynchronous; the pop below is queued after this transaction.
            commit()
        }

        // With flags 0, popBackStack pops every entry above the most recent entry with this name
        // and keeps that entry itself.
        supportFragmentManager.popBackStack(
            "NewCardInfoFragment.kt",
            0
        )
    }
}
