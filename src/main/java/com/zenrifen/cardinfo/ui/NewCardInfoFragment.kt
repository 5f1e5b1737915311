package com.zenrifen.cardinfo.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.isVisible
import analytics.AnalyticsTracker
import app.card.CardInfo2 as CardInfo
import databinding.FragmentNewCardInfoBinding
import extensions.observeLiveData as observeData
import app.navigation2.ItemListNavigator
import app.navigation2.SuccessNavigator
import app.navigation2.TransferIntentFactory
import app.store.CardTypeStore
import app.navigation2.CardIntentBuilder as CardRepository
import app.navigation2.ItemNavigator as CardHelper
import app.navigation2.ListIntentFactory as CardRequestService
import app.navigation2.OtpIntentFactory as CardResourceProvider
import app.navigation2.PayBillNavigator as CardAnalytics
import app.navigation2.ReceiptNavigator as CardFormatter
import app.navigation2.SelectionNavigator as CardSettings
import com.zenrifen.apilayer.repository.cardactive.CardActiveLockOtpResponse
import com.zenrifen.app.R
import com.zenrifen.cardinfo.adapter.CardInfoPagerAdapter
import com.zenrifen.cardinfo.adapter.MenuAdapter
import com.zenrifen.cardinfo.base.BaseCardInfoFragment
import com.zenrifen.cardinfo.model.MenuEnum
import com.zenrifen.cardinfo.ui.accountdetails.CardInfoAccountDetailsFragment
import com.zenrifen.cardinfo.ui.management.CardInfoManagementFragment
import com.zenrifen.cardinfo.ui.points.CardInfoPointsFragment
import com.zenrifen.cardinfo.ui.spending.CardInfoSpendingFragment
import com.zenrifen.cardinfo.ui.tutorial.RequestActivateCardTutorialDialogFragment
import com.zenrifen.cardinfo.ui.viewinfo.ViewCardInfoViewModel
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.ui.DialogViewModel
import com.zenrifen.core.util.flattenGroupItems
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.ViewPager2Animator
import com.zenrifen.networks.model.Response
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * NewCardInfoFragment - Fragment for displaying card information based on a multi-card layout.
 * This fragment handles the display of card details, the request/activate card banners and the menu actions of the cards.
 */
class NewCardInfoFragment : BaseCardInfoFragment<FragmentNewCardInfoBinding>() {

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        /**
         * Show dialog tutorial for request activate card.
         *
         * @param isRequest Indicates whether the tutorial is for requesting a card (true)
         *                  or activating a card (false).
         * @param height The height of the banner for request or activate card in pixel.
         */
        fun NewCardInfoFragment.showRequestTutorial(isRequest: Boolean, height: Int) {
            val type = if (isRequest) RequestActivateCardTutorialDialogFragment.Type.REQUEST
            else RequestActivateCardTutorialDialogFragment.Type.ACTIVATE

            RequestActivateCardTutorialDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_TYPE", type)
                    putInt("EXTRA_HEIGHT", height)
                }
            }.show(
                childFragmentManager,
                "RequestCardTutorialDialogFragment.kt"
            )

            // The tutorial is recorded as read each time it is shown, under an id that depends on
            // its type.
            viewInfoViewModel.readTutorial(
                if (type == RequestActivateCardTutorialDialogFragment.Type.REQUEST) "TTR_RequestCard"
                else "TTR_ActivateCard"
            )
        }

        /**
         * Handle the activation of the selected card.
         *
         * @param card The selected card to be activated.
         */
        fun NewCardInfoFragment.activateCard(card: CardInfo) {
            successNavigator.openRedemption(requireActivity(), card)

            // Track card activation action in analytics.
            AnalyticsTracker.track(
                requireActivity(), "track_event", mapOf(
                    "event_category" to "activate_card",
                    "event_action" to "push_button",
                    "event_label" to "activate_card"
                )
            )
        }
    }

    /**
     * Holds the currently selected card.
     * The default is `null`.
     */
    var selectedCard: CardInfo? = null

    /**
     * Adapter for the pages of the tabs.
     */
    val pageAdapter: CardInfoPagerAdapter by lazy {
        // The pages are child fragments, tied to this fragment's child manager and lifecycle.
        CardInfoPagerAdapter(
            childFragmentManager, lifecycle
        )
    }

    /**
     * The adapter of the menu actions, created in [setupMenuAction].
     */
    private lateinit var menuActionAdapter: MenuAdapter

    /**
     * Holds the list of cards shown in the card banner.
     * The default is `emptyList()`.
     */
    var cardList: List<CardInfo> = emptyList()

    /**
     * Tabs currently shown for the selected card.
     */
    var tabs: List<CardInfoTab> = mutableListOf()

    /**
     * @see [DEFAULT_TAB_INDEX].
     */
    var selectedTabIndex: Int = DEFAULT_TAB_INDEX

    /**
     * Store for the card lists of each card type.
     */
    val cardTypeRepository by inject<CardTypeStore>()

    val successNavigator: SuccessNavigator by inject()
    val cardRepository: CardRepository by inject()
    private val sharedViewModel: DialogViewModel by sharedViewModel()
    val viewInfoViewModel: ViewCardInfoViewModel by viewModel()
    val cardRequestService by inject<CardRequestService>()
    private val cardPaymentHelper: ItemListNavigator by inject()
    val cardAnalytics by inject<CardAnalytics>()
    val cardSettings by inject<CardSettings>()
    val cardFormatter by inject<CardFormatter>()
    val cardResourceProvider by inject<CardResourceProvider>()
    private val cardDetailIntentFactory: TransferIntentFactory by inject()
    val cardHelper by inject<CardHelper>()

    /**
     * Each tab fragment is created once and reused across tab rebuilds. This lets the tab entries
     * of two cards compare as the same tab in updateTabs.
     */
    val cardAccountInfoFragment: CardInfoAccountDetailsFragment by lazy {
        CardInfoAccountDetailsFragment()
    }
    private val spendingInfoFragment: CardInfoSpendingFragment by lazy {
        CardInfoSpendingFragment()
    }
    private val pointsInfoFragment: CardInfoPointsFragment by lazy {
        CardInfoPointsFragment()
    }
    private val cardInfoManagementFragment: CardInfoManagementFragment by lazy {
        CardInfoManagementFragment()
    }

    /**
     * Lifecycle callback for activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 1205 opens the list. Other codes and cancelled
        // results are ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 1205) {
            activateSelectedCards()
        }
    }

    /**
     * Lifecycle callback for creating the fragment.
     *
     * @param savedInstanceState The saved instance state of the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Track page load event in analytics for card info screen.
        AnalyticsTracker.track(
            requireActivity(), "track_event", mapOf(
                "event_category" to "card_info",
                "event_action" to "page_load",
                "event_label" to "card_info"
            )
        )
    }

    override fun createBinding(): FragmentNewCardInfoBinding =
        FragmentNewCardInfoBinding.inflate(layoutInflater)

    override fun observeViewModel() {
        // Reload the card list of the selected card's type when it becomes visible.
        sharedViewModel.visible.observeData(this) { isVisible ->
            if (isVisible) {
                // Get the current index of the selected card or default to 0 if not found
                val index = cardList.indexOf(selectedCard).takeIf { it > 0 } ?: 0

                // This keeps the card selected before the list is replaced. Its cardType picks
                // which store list is loaded, and any other type keeps the current cardList.
                val selectedCardFromSwitchAccount = selectedCard

                // Take the card list of the selected card's type from `cardTypeRepository`.
                val filteredCardList = when (selectedCardFromSwitchAccount?.cardType) {
                    "credit" -> cardTypeRepository.getCardTypeList("credit")
                        ?.flattenGroupItems() ?: emptyList()

                    "personalloan" -> cardTypeRepository.getCardTypeList("personalloan")
                        ?.flattenGroupItems() ?: emptyList()

                    "carloan" -> cardTypeRepository.getCardTypeList("carloan")
                        ?.flattenGroupItems() ?: emptyList()

                    else -> cardList
                }

                // Unselect all cards.
                filteredCardList.forEach {
                    it.isSelected = false
                }

                // Select the card at the last selected index.
                if (index < filteredCardList.size) {
                    // getOrNull already guards the bounds. If index is past the end of the new
                    // list, no card is marked selected.
                    filteredCardList.getOrNull(index)?.isSelected = true
                }

                // Update the card list with the filtered list
                cardList = filteredCardList

                // Update the selected card with the item at the same index in the filtered card list
                selectedCard = cardList.getOrNull(index)

                // The banner receives the list even when selectedCard is null, so it always
                // reflects cardList.
                binding.layoutCardBanner.setItem(cardList)

                // Update the tab layout
                updateTabs()

                setupMenuAction()

                // Pass the selected card to the current page and update the banner.
                selectedCard?.let {
                    // Only the page currently shown in the pager receives the card. The other
                    // pages are not updated here.
                    pageAdapter.getPageAt(binding.vpCardInfoDetails.currentItem)?.onPrefsReady(it)
                    updateCardBanner(it)
                }
            }
        }

        // Navigate to card information screen when a card is selected
        sharedViewModel.result.observeData(this) { selectedCard ->
            startActivity(
                cardDetailIntentFactory.buildAmountIntent(
                    requireContext(),
                    selectedCard,
                    // The amount of the account details tab is passed only for the card shown there.
                    if (selectedCard.cardId == cardAccountInfoFragment.card?.cardId) cardAccountInfoFragment.creditLimit
                    else 0.0
                )
            )
        }

        viewInfoViewModel.cardActiveLockOtpData.observeData(this) { result: Response<CardActiveLockOtpResponse> ->
            handleFragmentResponse(result, onSuccess = CardActiveLockOtpHandler(this))
        }
    }

    override fun onPrepareViews() {
        // Get the touch slop value from the ViewConfiguration for tap detection.
        val tapSlop = ViewConfiguration.get(binding.ivBack.context).scaledTouchSlop

        // Variables to keep track of the X and Y coordinates of the touch event.
        var downX = 0F
        var downY = 0F

        // A touch released within the touch slop counts as a tap on the back button.
        binding.ivBack.isClickable = true
        binding.ivBack.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    // The release must be within the touch slop on both axes. A drag that ends
                    // farther away is not treated as a tap.
                    if (abs(event.x - downX) <= tapSlop && abs(event.y - downY) <= tapSlop) {
                        requireActivity().onBackPressed()
                    }
                }
            }
            // Returning true consumes every event, so the view's own click handling never runs. A
            // cancelled gesture (ACTION_CANCEL) or a release outside the slop does nothing.
            true
        }

        // Set up card listeners for user interactions with cards in the UI.
        setupCard()

        // Add a tab selection listener for handling tab events in the card information UI.
        binding.tabCardInfoDetails.addOnTabSelectedListener(CardInfoTabListener(this, binding.tabCardInfoDetails))

        // Set up the ViewPager with the page adapter.
        binding.vpCardInfoDetails.apply {
            adapter = pageAdapter

            // Disable user input on the ViewPager to prevent gestures.
            isUserInputEnabled = false

            // Attach the ViewPager2 to a ViewPager2Animator to customize the animation during page transitions.
            ViewPager2Animator().setViewPager(this)
        }

        // This runs before selectedCard is read from the arguments. On a first view it sees null,
        // so updateTabs does nothing and the menu is built empty and inactive. setupMenuAction
        // must still run here so that menuActionAdapter is initialized.
        updateTabs()

        setupMenuAction()

        // Retrieve the selected card and the list of cards from the arguments.
        selectedCard = arguments?.getParcelable<CardInfo>("EXTRA_CARD_LIST_SELECTED")
        // With the key removed, a later call of onPrepareViews reads null here, and
        // updateCardSelection then falls back to the first card of the list.
        arguments?.remove("EXTRA_CARD_LIST_SELECTED") // Remove the key after retrieving the selected card.
        // A missing list becomes an empty one, which updateCardSelection handles by showing no
        // cards.
        val cards = arguments?.getParcelableArrayList<CardInfo>("EXTRA_CARD_LIST") ?: arrayListOf()
        cardList = cards

        // Bind the card data to the UI and select the given card or the first one.
        updateCardSelection(cards, selectedCard)
    }

    /**
     * Opens the list of active cards that allow cash withdrawal.
     */
    fun activateSelectedCards() {
        cardPaymentHelper.openWithList(
            context = requireContext(),
            cardInfo = selectedCard ?: return,
            notificationItemList = ArrayList(cardList.filter {
                // Comparing with true treats a null flag as false, so cards with unknown values
                // are left out of the list.
                it.isCashWithdrawalAllowed == true && it.isEnabled == true
            })
        )
    }

    /**
     * Shows the cards in the banner and scrolls to the selected card, or to the first card if none is selected.
     */
    private fun updateCardSelection(
        cards: List<CardInfo>,
        selectedCard: CardInfo?
    ) {
        // An empty list is still handed to the banner so that it shows no cards, and no selection
        // is made.
        if (cards.isEmpty()) {
            binding.layoutCardBanner.setItem(cards)
            binding.layoutCardBanner.updateGuidelines(cards)
            return
        }

        selectedCard?.let {
            // A card that is not found (-1) and the first card (0) both map to index 0.
            val selectIndex = cards.indexOf(selectedCard).takeIf { index -> index > 0 } ?: 0

            binding.layoutCardBanner.apply {
                // Sets the list of cards to be displayed in the UI.
                setItem(cards)

                updateGuidelines(cards)

                // Show the card at selectIndex.
                this.binding.vpCard.setCurrentItem(selectIndex, false)
            }
        } ?: run {
            // If no card is selected, choose the first card as the selected one.
            updateCardSelection(cards, cards[0])
        }
    }

    /**
     * Builds the tabs for the selected card and refreshes the tab layout and pages when they change.
     */
    private fun updateTabs() {
        // Exit the function if no card is selected.
        selectedCard?.let { card ->
            val potentialTabs = arrayListOf(
                CardInfoTab(getString(R.string.CI_014), cardAccountInfoFragment),
                CardInfoTab(getString(R.string.CI_015), spendingInfoFragment)
            )
            // tabItems starts as the same list object as potentialTabs, so the points and
            // management tabs added below also show up in tabItems. For example, a non-cash card
            // with a points program gets four tabs (account, spending, points, management), while
            // a card with a receipt gets only the account tab.
            var tabItems: List<CardInfoTab> = potentialTabs

            // A card with a receipt only shows the account details tab.
            if (card.cardDetail?.receiptId != null) {
                tabItems = listOf(CardInfoTab(getString(R.string.CI_014), cardAccountInfoFragment))
            } else if (card.cardKind != "cash") {
                if (card.hasPointsProgram)
                    potentialTabs.add(CardInfoTab(getString(R.string.CI_016), pointsInfoFragment))

                potentialTabs.add(CardInfoTab(getString(R.string.CI_017), cardInfoManagementFragment))
            }

            // Update the tab list only if the tab items have changed.
            val isTabChange = tabItems.size != tabs.size || !tabs.containsAll(tabItems)
            if (isTabChange) {
                // The adapter is detached while its pages are replaced and attached again below,
                // so the pager never binds against a half-updated list.
                binding.vpCardInfoDetails
                    .let { viewPager ->
                        viewPager.adapter = null
                    }

                // Keep `selectedTabIndex` within the bounds of `tabItems`.
                val updatedSelectedTabIndex =
                    if (tabItems.isEmpty() || selectedTabIndex < 0) DEFAULT_TAB_INDEX
                    else if (selectedTabIndex >= tabItems.size) tabItems.lastIndex // If it is, set it to the last index of `tabItems`.
                    else selectedTabIndex // Otherwise, keep the current `selectedTabIndex`.

                // Update the main `tabs` list with the new tab items.
                tabs = tabItems

                with(binding.tabCardInfoDetails) {
                    removeAllTabs()
                    for (tab in tabs) {
                        addTab(
                            newTab().setText(tab.tabName)
                        )
                    }
                }

                // Replace the pages of the adapter with the new tabs.
                val newPages = ArrayList(tabs)
                // The pages are mutated in place. The removal is reported with the old count
                // before the new pages are added and reported, so the adapter never sees counts
                // that disagree with its list.
                val pages = pageAdapter.fragments
                val removedCount = pages.size
                pages.clear()
                pageAdapter.notifyItemRangeRemoved(0, removedCount)
                pages.addAll(newPages)
                pageAdapter.notifyItemRangeInserted(0, pages.size)

                binding.vpCardInfoDetails
                    .let { viewPager ->
                        viewPager.adapter = pageAdapter
                    }

                // Select the tab at updatedSelectedTabIndex
                with(binding.tabCardInfoDetails) {
                    (getTabAt(updatedSelectedTabIndex))?.select()
                }
            }

            // Hide tab bar if there are fewer than 2 tabs.
            binding.tabCardInfoDetails.isVisible = tabItems.size > 1
        }
    }

    /**
     * Creates the menu action adapter and fills it with the actions of the selected card.
     */
    private fun setupMenuAction() {
        // With no selected card, the menu is inactive.
        val isActive = selectedCard?.isEnabled ?: false

        // A new adapter is built on every call, because isActive is fixed at construction from the
        // card selected at that moment.
        menuActionAdapter = MenuAdapter(SetupMenuActionFunction(this), isActive)
        binding.rvMenuAction.adapter = menuActionAdapter

        val card = selectedCard
        // The order of the additions sets the order of the menu items. A card with a receipt gets
        // VIEW_RECEIPT in place of VIEW_STATEMENT, matching the single-tab rule in updateTabs.
        val menuItemTitles = mutableListOf<MenuEnum>().apply {
            if (card?.isPayBillAllowed == true) add(MenuEnum.PAY_BILL)
            if (card?.hasStatement == true) {
                if (card.cardDetail?.receiptId != null) {
                    add(MenuEnum.VIEW_RECEIPT)
                } else {
                    add(MenuEnum.VIEW_STATEMENT)
                }
            }
            if (card?.isCashWithdrawalAllowed == true) add(MenuEnum.WITHDRAW_CASH)
            if (card?.hasInstallment == true) add(MenuEnum.INSTALLMENT)
            if (card?.isRedeemable == true) add(MenuEnum.REDEEM_POINTS)
            if (card?.canTransferPoints == true) add(MenuEnum.TRANSFER_POINTS)
            if (card?.hasPrepaidTopUp == true) add(MenuEnum.PREPAID_TOP_UP)
        }

        // These items are shown with disabled styling.
        val disabledItems = selectedCard?.disabledShortcuts ?: emptyList()
        menuActionAdapter.menuItems = menuItemTitles
        menuActionAdapter.disabledValues = disabledItems
        menuActionAdapter.notifyDataSetChanged()
    }

    /**
     * Sets up the click, long click, selection, double click and card selected callbacks of the card banner.
     */
    private fun setupCard() {
        binding.layoutCardBanner.setOnItemClickListener { card ->
            activateCard(card)
        }

        binding.layoutCardBanner.setOnItemLongClickListener { _ ->
        }

        binding.layoutCardBanner.setOnItemSelectListener(SetupCardViewInfoListener(this))

        binding.layoutCardBanner.setOnItemDoubleClickListener {
        }

        // Set the callback to be invoked when a card is selected.
        binding.layoutCardBanner.onCardSelectedListener = { card, _ ->
            selectedCard = card
            updateTabs()
            setupMenuAction()
            pageAdapter.getPageAt(binding.vpCardInfoDetails.currentItem)?.onPrefsReady(card)
            updateCardBanner(card)
        }
    }

    /**
     * Displays the request or activate card banner.
     *
     * @param isRequest Indicates whether the banner is for requesting a card (true)
     *                  or activating a card (false).
     */
    private fun setRequestActivateCardLayout(isRequest: Boolean) {
        binding.layoutRequestActivateCard.apply {
            root.show()

            // Set the texts based on the type of banner.
            titleText.text = if (isRequest) {
                getString(R.string.TTR_1_03)
            } else {
                getString(R.string.TTR_2_03)
            }

            descriptionText.text = if (isRequest) {
                getString(R.string.TTR_1_04)
            } else {
                getString(R.string.TTR_2_04)
            }

            // A tap on the dismiss button hides the banner.
            dismissButton.apply {
                // Only the request banner can be dismissed. The activate banner has no dismiss
                // button.
                isVisible = isRequest
                val tapSlop = ViewConfiguration.get(context).scaledTouchSlop
                var downX = 0F
                var downY = 0F
                isClickable = true
                setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.x
                            downY = event.y
                        }

                        MotionEvent.ACTION_UP -> {
                            if (abs(event.x - downX) <= tapSlop && abs(event.y - downY) <= tapSlop) {
                                root.hide()
                            }
                        }
                    }
                    true
                }
            }

            ivImage.isVisible = isRequest
            tvButton.isVisible = isRequest
            btnNext.isVisible = !isRequest

            // A tap on the banner requests the physical card, or checks the activation lock and
            // opens the physical activation.
            root.isClickable = true
            root.setOnTouchListener(CardInfoTouchListener(Ref.FloatRef(), Ref.FloatRef(),
                ViewConfiguration.get(root.context).scaledTouchSlop, root, this@NewCardInfoFragment, isRequest))
        }
    }

    /**
     * Shows the banners that belong to the type of the given card.
     */
    private fun updateCardBanner(card: CardInfo) {
        if (card.cardType == "credit") {
            when {
                // A pending physical request takes priority over activation. The request banner is
                // shown only while the preference flag is unset.
                card.physicalRequestPending == true && !prefs.isShownPhysicalRequestBanner ->
                    setRequestActivateCardLayout(isRequest = true)

                card.isActivatable -> setRequestActivateCardLayout(isRequest = false)
                else -> binding.layoutRequestActivateCard.root.hide()
            }

            // Set observer for when the banner has been measured and laid out.
            binding.layoutRequestActivateCard.root.apply {
                // A listener is added on every call, because the banner's size is only known after
                // layout.
                viewTreeObserver.addOnGlobalLayoutListener(
                    TutorialLayoutListener(this@NewCardInfoFragment, this, card)
                )
            }
        } else if (card.cardType == "personalloan") {
            if (card.showProudFdd) {
                binding.layoutProudFDD.apply {
                    root.show()
                    // Both texts are shown in one view, separated by a line break.
                    tvDescription.text = "${getText(R.string.AC_048)}\n${getText(R.string.AC_049)}"
                }

                binding.layoutProudFDD.root.apply {
                    val tapSlop = ViewConfiguration.get(context).scaledTouchSlop
                    var downX = 0F
                    var downY = 0F
                    isClickable = true
                    setOnTouchListener { view, event ->
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                downX = event.x
                                downY = event.y
                            }

                            MotionEvent.ACTION_UP -> {
                                if (abs(event.x - downX) <= tapSlop && abs(event.y - downY) <= tapSlop) {
                                    // The touch listener consumes the events, so performClick is
                                    // the only way a tap reaches the view's click handling.
                                    view.performClick()
                                }
                            }
                        }
                        true
                    }
                }
            } else {
                binding.layoutProudFDD.root.hide()
            }
        }
    }
}
