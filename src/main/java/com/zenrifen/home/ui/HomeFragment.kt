/*
 * Runs the home dashboard screen: it builds its view binding by looking up each required child
 * view, then wires four card panels keyed 0 to 3 (credit, personal loan, car loan, coupons) with
 * touch listeners, adapters and tab pagers. Observers on the home and dialog view models fill the
 * card lists, coupon figures, announcement and contact number. Shortcut clicks then use whichever
 * list `selectedGroupIndex` points at to choose a navigator. The card lists, `selectedGroupIndex`,
 * `cashWithdrawalCards` and `ktcContactNumber` are shared fields written by the observers and read
 * by the click handlers.
 */
package com.zenrifen.home.ui

import analytics.trackScreen
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayoutMediator
import com.zenrifen.app.R
import app.card.CardInfo2
import app.ktc.contact.KtcContact
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.extension.showWifiError
import com.zenrifen.core.ui.DialogViewModel
import com.zenrifen.core.util.flattenGroupItems
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.util.toTelUri
import com.zenrifen.core.widget.ViewPager2Animator
import com.zenrifen.home.adapter.CreditCardAdapter
import com.zenrifen.home.adapter.ShortcutListHorizontalAdapter
import com.zenrifen.home.common.BaseHomeFragment
import com.zenrifen.home.model.ShortcutEnum
import com.zenrifen.home.ui.widget.DashboardCardInfoListView
import app.dashboard.ui.CardClickDebounceListener
import app.dashboard.ui.DashboardTabConfigurator
import app.binding.dashboard.DashboardHomeBinding
import com.zenrifen.dashboard.ui.announcement.AnnouncementDetailActivity
import kotlin.jvm.internal.Ref
import lifecycle.observeData
import app.navigation2.CardIntentBuilder
import app.navigation2.ItemListNavigator
import app.navigation2.OtpVerifyNavigator
import app.navigation2.PayBillNavigator
import app.navigation2.ResultNavigator
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.store.CardTypeStore

class HomeFragment : BaseHomeFragment<ViewBinding>() {
    private val homeViewModel: HomeViewModel by viewModel()
    private val dialogViewModel: DialogViewModel by sharedViewModel()
    private val cardTypeStore: CardTypeStore by inject()
    private val resultNavigator: ResultNavigator by inject()
    private val successNavigator: SuccessNavigator by inject()
    private val otpVerifyNavigator: OtpVerifyNavigator by inject()
    private val payBillNavigator: PayBillNavigator by inject()
    private val cardIntentBuilder: CardIntentBuilder by inject()
    private val itemListNavigator: ItemListNavigator by inject()
    /**
     * Built lazily on first use; every shortcut tap in the horizontal list is routed to
     * onShortcutClick.
     */
    private val shortcutAdapter by lazy { ShortcutListHorizontalAdapter(::onShortcutClick) }

    /**
     * Key into cardInfoViews and into the card lists: 0 credit, 1 personal loan, 2 car loan, 3
     * coupons. Starting at 3 means that, until the first load picks a group, shortcut lookups fall
     * to their else branch and use creditCards.
     */
    internal var selectedGroupIndex = 3
    /**
     * Empty until onPrepareViews fills it, so every `cardInfoViews[i]?.` access before that does
     * nothing.
     */
    private var cardInfoViews = HashMap<Int, DashboardCardInfoListView>()
    /**
     * Cleared after the first visible=true update, so the default group choice and its highlight
     * happen only once per fragment instance.
     */
    private var isFirstLoad = true

    private var creditCards = ArrayList<CardInfo2>()
    private var personalLoanCards = ArrayList<CardInfo2>()
    private var carLoanCards = ArrayList<CardInfo2>()
    /**
     * Stays null until the first cash-withdrawal tap, which keeps the filtered list here so
     * openCashWithdrawalList can still use it after returning from the settings screen.
     */
    private var cashWithdrawalCards: ArrayList<CardInfo2>? = null
    /**
     * Fixed display order of the shortcut row, handed to the adapter on every updateShortcuts
     * call.
     */
    private val shortcutList = arrayListOf(
        ShortcutEnum.PROMOTION,
        ShortcutEnum.PAY_KTC_BILL,
        ShortcutEnum.CASH_WITHDRAWAL,
    )

    /**
     * Number dialed by onClickReActivateCard until the enabled observer finds a matching contact
     * and replaces it.
     */
    private var ktcContactNumber: String = "+6620000000"

    /**
     * Each required id is looked up in a fixed order while missingId holds the id being tried, so
     * a failure reports the first absent view. Views that are checked but not kept are still
     * required for the binding to be built.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_home, null, false)
        var missingId = R.id.btnClose
        // Any null lookup leaves the run block through return@run and falls through to the throw
        // below; only a full set of views returns from the function.
        run {
            val btnClose = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.clAnnouncement
            val clAnnouncement = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.ivIcon
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ivKtcLogo
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.llCarLoan
            val llCarLoan = ViewBindings.findChildViewById<DashboardCardInfoListView>(view, missingId) ?: return@run
            missingId = R.id.llCardGroup
            val llCardGroup = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
            missingId = R.id.llCreditCard
            val llCreditCard = ViewBindings.findChildViewById<DashboardCardInfoListView>(view, missingId) ?: return@run
            missingId = R.id.llMyCoupons
            val llMyCoupons = ViewBindings.findChildViewById<DashboardCardInfoListView>(view, missingId) ?: return@run
            missingId = R.id.llPersonalLoan
            val llPersonalLoan = ViewBindings.findChildViewById<DashboardCardInfoListView>(view, missingId) ?: return@run
            missingId = R.id.rvShortcut
            val rvShortcut = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = R.id.toolbar
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.tvDesc
            val tvDesc = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvSeeMore
            val tvSeeMore = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvTitle
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvTitleShortcut
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            // Argument order must match the DashboardHomeBinding constructor.
            return DashboardHomeBinding(
                view as ConstraintLayout, btnClose, clAnnouncement, llCarLoan, llCardGroup,
                llCreditCard, llMyCoupons, llPersonalLoan, rvShortcut, tvDesc, tvSeeMore
            )
        }
        // Reached only after a failed lookup, with missingId still naming the view that was not
        // found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewReady() {
        // A successful coupon response writes totalCoupon into the value text and expire into the
        // title text of panel 3, using "-" for each null. For example, totalCoupon 5 with a null
        // expire shows "5" and "-". The error path blanks both through handleError.
        homeViewModel.dashboardCouponData.observeData(this) { res ->
            handleFragmentResponse(res, {}, {
                handleError()
                true
            }) { data ->
                cardInfoViews[3]?.let { view ->
                    val totalCoupon = data?.totalCoupon
                    val expire = data?.expire
                    view.binding.header.apply {
                        valueText.text = totalCoupon?.toString() ?: "-"
                        titleText.text = expire?.toString() ?: "-"
                    }
                }
            }
        }

        // On visible=true the three lists are reloaded from cardTypeStore and pushed into panels 0
        // to 2, and each panel is hidden when its list is empty. A type missing from the store
        // becomes an empty list, so its panel is hidden too.
        dialogViewModel.visible.observeData(this) { visible ->
            if (visible) {
                creditCards = cardTypeStore.getCardTypeList("credit")?.flattenGroupItems() ?: ArrayList()
                personalLoanCards = cardTypeStore.getCardTypeList("personalloan")?.flattenGroupItems() ?: ArrayList()
                carLoanCards = cardTypeStore.getCardTypeList("carloan")?.flattenGroupItems() ?: ArrayList()

                cardInfoViews[0]?.setListCard(creditCards)
                cardInfoViews[1]?.setListCard(personalLoanCards)
                cardInfoViews[2]?.setListCard(carLoanCards)

                val hasCredit = creditCards.isNotEmpty()
                val hasPersonalLoan = personalLoanCards.isNotEmpty()
                val hasCarLoan = carLoanCards.isNotEmpty()

                val binding = binding as DashboardHomeBinding
                binding.cardInfoSecond.isVisible = hasCredit
                binding.cardInfoFourth.isVisible = hasPersonalLoan
                binding.cardInfoFirst.isVisible = hasCarLoan

                // The later assignments override the earlier ones, so the priority is credit, then
                // personal loan, then car loan. With only personal and car loan cards, the index
                // ends at 1. With no cards at all, it keeps its current value, which is 3 at the
                // start.
                if (isFirstLoad) {
                    // Set default selection based on available data
                    if (hasCarLoan) selectedGroupIndex = 2
                    if (hasPersonalLoan) selectedGroupIndex = 1
                    if (hasCredit) selectedGroupIndex = 0
                    // Schedule the delayed action
                    scheduleDelayedAction()
                    isFirstLoad = false
                }
                binding.actionRow.show()
                // Runs after the lists are replaced so the disabled shortcuts match the fresh data
                // and the chosen group.
                updateShortcuts()
            } else {
                (binding as DashboardHomeBinding).actionRow.show()
            }
        }

        // Only the first announcement is used. A start value different from the stored one turns
        // showing back on and records that start. A matching start leaves isShowAnnouncement
        // unchanged, and the panel visibility then follows that flag.
        homeViewModel.announcementData.observeData(this) { res ->
            handleFragmentResponse(res, {}, { true }) { response ->
                response?.announcement?.firstOrNull()?.let { announcement ->
                    if (announcement.start != service.startDateAnnouncement) {
                        service.isShowAnnouncement = true
                        service.startDateAnnouncement = announcement.start
                    }
                    val binding = binding as DashboardHomeBinding
                    binding.titleText.text =
                        HtmlCompat.fromHtml(announcement.content, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    val tvSeeMore = binding.subtitleText
                    // The touch slop and the two mutable start coordinates are handed to the
                    // listener so it can tell a tap from a drag. Setting filterTouchesWhenObscured
                    // makes Android drop touches that arrive while another window covers the view.
                    val seeMoreTouchSlop = ViewConfiguration.get(tvSeeMore.context).scaledTouchSlop
                    val seeMoreStartX = Ref.FloatRef()
                    val seeMoreStartY = Ref.FloatRef()
                    tvSeeMore.filterTouchesWhenObscured = true
                    tvSeeMore.setOnTouchListener(
                        AnnouncementClickTouchListener(
                            seeMoreStartX, seeMoreStartY, seeMoreTouchSlop, tvSeeMore, this@HomeFragment, announcement
                        )
                    )
                    binding.content.isVisible = service.isShowAnnouncement
                }
            }
        }

        // The emitted value is ignored. Every card in every group of every card type is matched
        // against the contacts by productId, and one contact is collected per matching card, so
        // the same contact can appear more than once.
        dialogViewModel.enabled.observeData(this) { _ ->
            val ktcContactList = service.ktcContactList.filterNotNull()
            val cardTypeList = service.cardTypeList.filterNotNull()
            val cardOrderList = cardTypeList.flatMap { cardType ->
                cardType.group.flatMap { group ->
                    group.lists?.flatMap { card ->
                        ktcContactList.filter { it.productId?.contains(card.productId.toString()) == true }
                    } ?: emptyList()
                }
            }.toMutableList()

            // With no match, ktcContactNumber and service.ktcContactNum keep their previous
            // values.
            if(cardOrderList.isNotEmpty()) {
                if (cardOrderList.size > 1) {
                    // Sorting is skipped for a single entry; the comparator's order decides which
                    // phone number wins below.
                    cardOrderList.sortWith(ItemOrderComparator<KtcContact>())
                }

                cardOrderList.forEach {
                    println(it)
                }

                // The first contact after sorting becomes both the local dial number and the value
                // stored on the service.
                ktcContactNumber = cardOrderList.firstOrNull()?.phoneNumber.toString()
                service.ktcContactNum = ktcContactNumber
            }
        }
    }

    override fun onPrepareViews() {
        val binding = binding as DashboardHomeBinding

        // Uses the same 0 to 3 numbering as selectedGroupIndex, linking each index to its panel in
        // the binding.
        cardInfoViews = hashMapOf(
            0 to binding.cardInfoSecond,
            1 to binding.cardInfoFourth,
            2 to binding.cardInfoFirst,
            3 to binding.cardInfoThird
        )

        val btnClose = binding.icon
        val closeTouchSlop = ViewConfiguration.get(btnClose.context).scaledTouchSlop
        val closeStartX = Ref.FloatRef()
        val closeStartY = Ref.FloatRef()
        btnClose.filterTouchesWhenObscured = true
        // The close button gets its own slop and start coordinates, plus a reference to this
        // fragment.
        btnClose.setOnTouchListener(AnnouncementDismissTouchListener(closeStartX, closeStartY, closeTouchSlop, btnClose, this))

        binding.subtitleText.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        binding.list.adapter = shortcutAdapter
        cardInfoViews.forEach { (i, view) ->
            val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
            val startDragX = Ref.FloatRef()
            val startDragY = Ref.FloatRef()
            view.filterTouchesWhenObscured = true
            // Each panel's listener receives its map index, the same value compared against
            // selectedGroupIndex in scheduleDelayedAction.
            view.setOnTouchListener(DashboardTabTouchListener(startDragX, startDragY, touchSlop, view, this, i))
            view.binding.apply {
                when (i) {
                    // The coupons panel hides its pager and tabs and shows the header instead.
                    // Header taps pass through CardClickDebounceListener to navigateToMyECoupon,
                    // and both figures read "0" until coupon data arrives.
                    3 -> {
                        // My coupons card
                        pager.hide()
                        tabs.hide()
                        header.root.show()
                        val headerRoot = header.root
                        val headerTouchSlop = ViewConfiguration.get(headerRoot.context).scaledTouchSlop
                        val headerStartX = Ref.FloatRef()
                        val headerStartY = Ref.FloatRef()
                        headerRoot.filterTouchesWhenObscured = true
                        headerRoot.setOnTouchListener(
                            CardClickDebounceListener(
                                headerStartX, headerStartY, headerTouchSlop, headerRoot,
                                this@HomeFragment::navigateToMyECoupon
                            )
                        )
                        header.valueText.text = 0.toString()
                        header.titleText.text = 0.toString()
                    }
                    else -> {
                        // One adapter instance per panel is set both as the panel's adapter and as
                        // its pager's adapter, and it starts with an empty item list. Its four
                        // callbacks map card actions to the handlers below.
                        val creditCardAdapter = CreditCardAdapter(
                                    onCardClick = this@HomeFragment::onSelectedCreditCard,
                                    onOpenCardClick = this@HomeFragment::onClickActivateCard,
                                    onUnblockClick = this@HomeFragment::onClickUnblockCard,
                                    onDisabledCardClick = this@HomeFragment::onClickReActivateCard,
                                )

                        view.adapter = creditCardAdapter
                        pager.adapter = creditCardAdapter
                        view.adapter?.apply {
                            items = emptyList()
                            notifyDataSetChanged()
                        }
                        val viewPagerMover = ViewPager2Animator()

                        viewPagerMover.setViewPager(pager)
                        // Links the tab row to the pager so the tabs follow the pages, with
                        // DashboardTabConfigurator setting up each tab.
                        TabLayoutMediator(
                            tabs,
                            pager,
                            DashboardTabConfigurator()
                        ).attach()
                    }
                }
            }
        }
    }

    /**
     * A failed coupon load shows "-" for both figures, as a success without data does.
     */
    private fun handleError() {
        cardInfoViews[3]?.binding?.header?.apply {
            valueText.text = "-"
            titleText.text = "-"
        }
    }

    private fun navigateToMyECoupon() {
        resultNavigator.openHome(requireContext())
    }

    /**
     * Passes the full list of whichever panel holds the tapped card, together with the card.
     * Kotlin's first throws if no panel's list contains it.
     */
    private fun onSelectedCreditCard(cardInfo: CardInfo2) {
        successNavigator.openSelectionList(
            requireActivity(),
            cardInfoViews.values.first { cardInfo in it.getListCard() }.getListCard() as ArrayList<CardInfo2>,
            cardInfo
        )
    }

    private fun onClickActivateCard(cardInfo: CardInfo2) {
        successNavigator.openRedemption(requireActivity(), cardInfo)
        // Two events are sent: a fixed activate_card event, then a dashboard event labelled
        // "activated|" plus the card's trackingLabel, or just "activated|" when the label is null.
        requireActivity().trackScreen("track_event", mapOf("event_category" to "activate_card", "event_action" to "push_button", "event_label" to "activate_card"))

        val empCardType = cardInfo.trackingLabel.orEmpty()
        requireActivity().trackScreen("track_event", mapOf("event_category" to "dashboard", "event_action" to "push_button", "event_label" to "activated|${empCardType}"))
    }

    private fun onClickUnblockCard(cardInfo: CardInfo2) {
        successNavigator.openSummary(requireActivity(), cardInfo)
    }

    private fun onClickReActivateCard(cardInfo: CardInfo2) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call.
        val phoneIntent = Intent(Intent.ACTION_DIAL, ktcContactNumber.toTelUri())
        startActivity(phoneIntent)
    }

    private fun onShortcutClick(shortcut: ShortcutEnum) {
        when (shortcut) {
            ShortcutEnum.PROMOTION -> otpVerifyNavigator.openOtp(requireContext())
            ShortcutEnum.PAY_KTC_BILL -> {
                // Any index other than 0 to 2, including the initial 3, uses the credit card list.
                val cards = when (selectedGroupIndex) {
                    0 -> creditCards
                    1 -> personalLoanCards
                    2 -> carLoanCards
                    else -> creditCards
                }
                val filtered =
                    cards.filter { it.isPayBillAllowed == true && it.isEnabled == true }
                if (filtered.isNotEmpty()) {
                    startActivity(
                        payBillNavigator.buildPaymentIntent(
                            requireActivity(), ArrayList(filtered), filtered.first()
                        )
                    )
                }
            }
            ShortcutEnum.CASH_WITHDRAWAL -> {
                val cards = when (selectedGroupIndex) {
                    0 -> creditCards
                    1 -> personalLoanCards
                    2 -> carLoanCards
                    else -> creditCards
                }
                val filtered =
                    cards.filter { it.isCashWithdrawalAllowed == true && it.isEnabled == true } as ArrayList<CardInfo2>
                cashWithdrawalCards = filtered
                // Nothing happens for an empty list. A PIN login opens the list at once. Otherwise
                // the settings screen opens under request code 1205, and onActivityResult opens
                // the list when that returns RESULT_OK.
                if (filtered.isNotEmpty()) {
                    if (requireActivity().isWifiConnected()) {
                        showWifiError(btnBlock = {})
                    } else if (service.isLoginByPin) {
                        // Login by PIN
                        openCashWithdrawalList()
                    } else {
                        // Not login pin
                        startActivityForResult(
                            cardIntentBuilder.buildSettingsIntent(
                                requireContext(),
                                isRegister = true
                            ),
                            1205
                        )
                    }
                }
            }
            else -> {}
        }
        // Sent after every shortcut tap, even when no screen opened, labelled "dashboard|" plus
        // the shortcut's type().
        trackDashboardButton(shortcut.type())
    }

    /**
     * Does nothing while cashWithdrawalCards is null, and opens the list with its first card
     * preselected.
     */
    fun openCashWithdrawalList() {
        cashWithdrawalCards?.let { list ->
            itemListNavigator.openWithList(requireContext(), list.first(), ArrayList(list))
        }
    }

    internal fun scheduleDelayedAction() {
        // Posts to the main thread 100 ms later and marks only the panel whose index equals
        // selectedGroupIndex as selected. Panels missing from the map at that moment are not
        // touched.
        Handler(Looper.getMainLooper()).postDelayed({
            cardInfoViews.forEach { (index, view) ->
                view.isSelected = index == selectedGroupIndex
            }
        }, 100)
    }

    internal fun trackDashboardButton(type: String) {
        requireActivity().trackScreen("track_event", mapOf("event_category" to "dashboard", "event_action" to "push_button", "event_label" to "dashboard|${type}"))
    }

    /**
     * Rebuilds the disabled set from the selected group's list on each call. PROMOTION is never
     * added, so it always stays enabled.
     */
    internal fun updateShortcuts() {
        val disabledShortcuts = ArrayList<ShortcutEnum>()
        val cards = when (selectedGroupIndex) {
            0 -> creditCards
            1 -> personalLoanCards
            2 -> carLoanCards
            else -> creditCards
        }

        // A shortcut stays disabled unless an enabled card allows it
        var isPayBillDisabled = true
        var isCashWithdrawalDisabled = true

        for (card in cards) {
            if (card.isEnabled == true) {
                // A card enables a shortcut only if it is enabled, allows that action and does not
                // list the shortcut's key in its own disabledShortcuts. An empty list, or a list
                // where every card is disabled, leaves both shortcuts disabled.
                if (card.isPayBillAllowed == true && !card.disabledShortcuts.contains("pay_ktb_bill")) {
                    isPayBillDisabled = false
                }
                if (card.isCashWithdrawalAllowed == true && !card.disabledShortcuts.contains("cash_withdrawal")) {
                    isCashWithdrawalDisabled = false
                }
            }
        }

        if (isPayBillDisabled) {
            disabledShortcuts.add(ShortcutEnum.PAY_KTC_BILL)
        }

        if (isCashWithdrawalDisabled) {
            disabledShortcuts.add(ShortcutEnum.CASH_WITHDRAWAL)
        }

        // The full list and the disabled set are reassigned together, and the whole row is
        // redrawn.
        with(shortcutAdapter) {
            shortcuts = shortcutList
            this.disabledShortcuts = disabledShortcuts
            notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the settings screen opened with request 1205 continues to
        // the withdrawal list; a cancelled result does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1205) {
            openCashWithdrawalList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume fetches the announcement and coupons again and reapplies the panel
        // highlight.
        homeViewModel.getAnnouncement()
        homeViewModel.getDashboardCoupon()

        scheduleDelayedAction()

    }
}
