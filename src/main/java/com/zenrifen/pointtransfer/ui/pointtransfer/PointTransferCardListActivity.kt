/*
 * Shows a slider of the cards passed in the intent that are available and selectable, and below it
 * tabs of transfer-target cards and redeem categories for the card in focus. setUpViews fills the
 * slider, focuses the passed-in card and calls loadTransferData, which asks the view model for the
 * transfer card list and the redeem categories together. Two observers turn those responses into
 * tabs in the shared tabItems list, and each then calls showTabs to rebind the pager and rebuild
 * the tab labels. Sliding to a different card clears the pager and tabItems and loads again for
 * the new card.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.card.CardInfo2 as CardInfo
import app.elleno.CardTypeMapper
import com.google.android.material.tabs.TabLayout
import com.zenrifen.apilayer.repository.point.RedeemCategoryRequest
import com.zenrifen.apilayer.repository.point.TransferCardListRequest
import com.zenrifen.app.R
import com.zenrifen.core.adapter.TabPagerAdapter
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.widget.card.CardSliderLayout
import com.zenrifen.pointtransfer.common.BasePointTransferActivity
import com.zenrifen.pointtransfer.ui.pointtransfer.category.PointTransferCardListFragment
import com.zenrifen.pointtransfer.ui.pointtransfer.category.PointTransferCategoryFragment
import app.binding.transfer.CardSliderBinding
import lifecycle.observe
import extensions.toRedeemGroups
import com.zenrifen.core.util.FormatUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.point.PointCardListDisplay
import app.model.slider.FragmentPageTab

class PointTransferCardListActivity : BasePointTransferActivity<CardSliderBinding>() {

    private val viewModel: PointTransferViewModel by viewModel()
    /**
     * The card whose transfer data is loaded; set from the intent extra and replaced on each slide
     * to another card; while it is null loadTransferData sends nothing.
     */
    private var selectedCard: CardInfo? = null
    /**
     * Only the intent's cards that are available and selectable; null when the extra is missing;
     * also the source of images and expiry dates for transfer targets.
     */
    private var cardList: ArrayList<CardInfo>? = null

    /**
     * Shared by both observers: card-list tabs are inserted at the front and the category tab
     * appended; replaced by an empty list when the slider moves to another card.
     */
    var tabItems = arrayListOf<FragmentPageTab>()
    private val pageAdapter: TabPagerAdapter by lazy { TabPagerAdapter(supportFragmentManager, lifecycle) }
    /**
     * Points from the latest card-list response, empty when the server sends none; copied into
     * every selected-card display built afterwards.
     */
    var rewardPoint: String = ""

    /**
     * Checks each required child in turn, keeping its id in id, so the error below names the first
     * view not found; the title is checked but not kept in the binding.
     */
    override fun getViewBinding(): CardSliderBinding {
        val view = layoutInflater.inflate(R.layout.activity_point_transfer_card_list, null, false)
        var id = R.id.cardLayout
        val sliderLayout = ViewBindings.findChildViewById<CardSliderLayout>(view, id)
        if (sliderLayout != null) {
            id = R.id.tab
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
            if (tabLayout != null) {
                id = R.id.tvTitle
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                    id = R.id.vpPointTransfer
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                    if (viewPager != null) {
                        return CardSliderBinding(view as ConstraintLayout, sliderLayout, tabLayout, viewPager)
                    }
                }
            }
        }
        // Reached only when a lookup failed, so id still holds the missing view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.trackEvent(
            this,
            "track_event",
            mapOf(
                "event_category" to "point_transfer",
                "event_action" to "page_load",
                "event_label" to "point_transfer"
            )
        )
    }

    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(this,R.string.point_transfer,R.string.point_transfer_select)
    }

    @Suppress("UNCHECKED_CAST")
    override fun setUpViews() {
        super.setUpViews()

        initCustomToolbar(type = "SIMPLE")

        @Suppress("DEPRECATION")
        cardList = (intent.getParcelableArrayListExtra<CardInfo>("extra_cards_list"))?.filter {
            it.isAvailable == true && (it.isSelectable)
        } as ArrayList<CardInfo>?
        @Suppress("DEPRECATION")
        val selectedCard = intent.getParcelableExtra<CardInfo>("extra_selected_card")
        if (selectedCard != null) {
            this.selectedCard = selectedCard
            // The extra is read once; a later read of this intent finds nothing and leaves
            // selectedCard as it is.
            intent.removeExtra("extra_selected_card")
        }

        cardList?.let {
            val cardSliderLayout = binding.sliderLayout
            val cardStatusDisplayList = CardTypeMapper.toRedeemItems(it)
            cardSliderLayout.setItem(cardStatusDisplayList)
            // Finds the slider item whose decrypted number equals the selected card's number, then
            // takes its position in the mapped list; with no match the position is -1.
            cardSliderLayout.setCurrentPage(cardStatusDisplayList.indexOf(cardSliderLayout.cardList.firstOrNull {
                    item -> item.cardNoDecrypt == this.selectedCard?.cardNo
            }))
        }

        binding.sliderLayout.setPointLabel(R.string.PTRN_026)
        // Logs every slide, but reloads only when the focused card differs from the selected one,
        // so sliding back onto the same card triggers no request.
        binding.sliderLayout.onCardChangeListener = { activeCard ->
            AnalyticsTracker.trackEvent(
                this,
                "track_event",
                mapOf(
                    "event_category" to "point_transfer",
                    "event_action" to "slide",
                    "event_label" to (activeCard.cardName ?: "")
                )
            )
            if (activeCard.cardNoDecrypt != this.selectedCard?.cardNo) {
                // Detaching the adapter keeps the old card's pages off screen until showTabs
                // attaches it again with the new tabs.
                binding.viewPager.adapter = null
                tabItems = arrayListOf()
                // Becomes null when no filtered card has that number, and then loadTransferData
                // sends no request.
                this.selectedCard = cardList?.find{ cardInfo -> cardInfo.cardNo == activeCard.cardNoDecrypt }
                loadTransferData()
            }
        }
        // Swiping is off, so pages change only through the tab layout, whose listener is given
        // this activity.
        binding.viewPager.isUserInputEnabled = false
        val tabLayout = binding.tabLayout
        tabLayout.addOnTabSelectedListener(TabSelectionListener(this, tabLayout))

        loadTransferData()
    }

    /**
     * Builds both requests from the same card number and product id, with missing values sent as
     * empty strings; results arrive through the two live data observed in observeViewModel.
     */
    private fun loadTransferData() {
        selectedCard?.let { card ->
            val cardNo = card.cardNo.orEmpty()
            val productId = card.productId.orEmpty()
            val redeemCategoryRequest = RedeemCategoryRequest(cardNo = cardNo, productId = productId)
            val transferCardListRequest = TransferCardListRequest(cardNo, productId)
            viewModel.getTransferCardAndCategory(transferCardListRequest, redeemCategoryRequest)
        }
    }

    override fun observeViewModel() {
        observe(viewModel.cardListLiveData, this) { response ->
            handleResponse(response) { data ->
                dismissLoadingView()
                // Stored before any selectedCardDisplay call below, so every tab built from this
                // response carries these points.
                rewardPoint = data.rewardPoint.orEmpty()
                val activeCard = binding.sliderLayout.cardList.firstOrNull {
                    it.cardNoDecrypt == selectedCard?.cardNo
                }
                // Writes the formatted points onto the slider item of the selected card, or null
                // when the server sent none, then redraws the slider.
                activeCard?.point = data.rewardPoint?.let { FormatUtils.formatNumber(it) }
                binding.sliderLayout.notifyCardsChanged()
                // Groups "1" and "3" share the first tab and group "2" fills the second; cards
                // with any other group key get no tab.
                val groupOneThirdList = data.cardLists?.filter {
                    it.groupKey == "1" || it.groupKey == "3"
                }
                // Drops the selected card as a target and duplicates by equality; image and expiry
                // date come from the intent card with the same number and are null when none
                // matches; an absent card list gives an empty list.
                val groupOneThirdListDisplay = groupOneThirdList
                    ?.filter { item -> item.cardNo != selectedCard?.cardNo }
                    ?.distinct()
                    ?.map { item ->
                        PointCardListDisplay(
                            cardNo = item.cardNo.orEmpty(),
                            cardNoDisplay = item.cardNoDisplay,
                            cardNoMask = item.cardNoMask,
                            cardImage = cardList?.find{ it.cardNo == item.cardNo}?.imageUrl,
                            productId = item.productId,
                            holderName = item.holderName,
                            cardName = item.cardName,
                            pointOutstanding = item.pointOutstanding,
                            expireDate = cardList?.find { it.cardNo == item.cardNo }?.expiryDate,
                            pointCurrency = item.pointCurrency
                        )
                    }.orEmpty()
                val groupTwoList = data.cardLists?.filter { it.groupKey == "2" }
                // Same mapping as for the first tab, applied to group "2".
                val groupTwoListDisplay = groupTwoList?.filter { item -> item.cardNo != selectedCard?.cardNo }
                    ?.distinct()
                    ?.map { item ->
                    PointCardListDisplay(
                        cardNo = item.cardNo.orEmpty(),
                        cardNoDisplay = item.cardNoDisplay,
                        cardNoMask = item.cardNoMask,
                        cardImage = cardList?.find{ it.cardNo == item.cardNo}?.imageUrl,
                        productId = item.productId,
                        holderName = item.holderName,
                        cardName = item.cardName,
                        pointOutstanding = item.pointOutstanding,
                        expireDate = cardList?.find { it.cardNo == item.cardNo }?.expiryDate,
                        pointCurrency = item.pointCurrency
                    )
                }.orEmpty()

                val tabs: MutableList<FragmentPageTab> = mutableListOf()
                // A tab is added only when it has cards: a response holding only group "2" cards
                // yields just the PTRN_028 tab.
                if (groupOneThirdListDisplay.isNotEmpty()) {
                    val tab1Title = getString(R.string.PTRN_027)
                    val tab1SelectedCard = selectedCardDisplay()
                    val tab1Fragment = PointTransferCardListFragment()
                    tab1Fragment.arguments = Bundle().apply {
                        putParcelable("EXTRA_SELECTED_CARD", tab1SelectedCard)
                        putParcelableArrayList("EXTRA_LIST_POINT_CARD_LIST_DISPLAY", ArrayList(groupOneThirdListDisplay))
                    }
                    tabs.add(
                        FragmentPageTab(
                            tabName = tab1Title,
                            tabFragment = tab1Fragment
                        )
                    )
                }

                if (groupTwoListDisplay.isNotEmpty()) {
                    val tab2Title = getString(R.string.PTRN_028)
                    val tab2SelectedCard = selectedCardDisplay()
                    val tab2Fragment = PointTransferCardListFragment()
                    tab2Fragment.arguments = Bundle().apply {
                        putParcelable("EXTRA_SELECTED_CARD", tab2SelectedCard)
                        putParcelableArrayList("EXTRA_LIST_POINT_CARD_LIST_DISPLAY", ArrayList(groupTwoListDisplay))
                    }
                    tabs.add(
                        FragmentPageTab(
                            tabName = tab2Title,
                            tabFragment = tab2Fragment
                        )
                    )
                }
                // Card-list tabs go in at the front and the category tab is appended at the end,
                // so the category tab stays last whichever of the two responses arrives first.
                // A category tab built before this response holds the earlier point value, so it
                // is rebuilt with the value stored above.
                val refreshedSelectedCard = selectedCardDisplay()
                // Only category fragments are swapped; card-list entries hit continue.
                // Bundle(oldArguments) keeps the redeem list and only the selected card is
                // overwritten.
                for (index in tabItems.indices) {
                    val oldArguments = (tabItems[index].tabFragment as? PointTransferCategoryFragment)?.arguments ?: continue
                    val refreshedFragment = PointTransferCategoryFragment()
                    refreshedFragment.arguments = Bundle(oldArguments).apply {
                        putParcelable("EXTRA_SELECTED_CARD", refreshedSelectedCard)
                    }
                    tabItems[index] = FragmentPageTab(
                        tabName = tabItems[index].tabName,
                        tabFragment = refreshedFragment
                    )
                }
                // Inserted at index 0 in order, so the first-group tab comes before the second and
                // both precede any category tab already present.
                tabItems.addAll(0, tabs)

                showTabs(tabItems)
            }
        }

        observe(viewModel.redeemCategoryLiveData, this) { response ->
            handleResponse(response) { data ->
                dismissLoadingView()
                // The category tab is added only for a non-empty list; with null data or an empty
                // list showTabs still runs with the tabs already collected.
                data?.redeemLists?.let { redeemList ->
                    if (redeemList.isNotEmpty()) {
                        val thirdTabTitle = getString(R.string.PTRN_029)
                        val thirdTabRedeemList = ArrayList(redeemList).toRedeemGroups()
                        val thirdTabSelectedCard = selectedCardDisplay()
                        val thirdTabFragment = PointTransferCategoryFragment()
                        thirdTabFragment.arguments = Bundle().apply {
                            putParcelableArrayList("EXTRA_REDEEM_LIST", thirdTabRedeemList)
                            putParcelable("EXTRA_SELECTED_CARD", thirdTabSelectedCard)
                        }
                        tabItems.add(
                            FragmentPageTab(
                                tabName = thirdTabTitle,
                                tabFragment = thirdTabFragment
                            )
                        )
                    }
                }

                showTabs(tabItems)
            }
        }
    }

    /**
     * Reattaches the adapter removed on a slide, rebuilds the labels from scratch and hands the
     * adapter the same list, so label and page at each index come from the same entry.
     */
    private fun showTabs(tabList: ArrayList<FragmentPageTab>) {
        binding.viewPager.adapter = pageAdapter
        val tabLayout = binding.tabLayout
        tabLayout.removeAllTabs()
        tabList.forEach { tabLayoutBinding ->
            tabLayout.addTab(tabLayout.newTab().setText(tabLayoutBinding.tabName))
        }
        pageAdapter.setTabs(tabList)
    }

    /** The selected card with the points the server gave, a new one for each tab: a card-list tab sets its currency on it. */
    private fun selectedCardDisplay(): PointCardListDisplay? = selectedCard?.let { card ->
        PointCardListDisplay(
            cardNo = card.cardNo.orEmpty(),
            cardNoDisplay = card.cardNoDisplay,
            cardNoMask = card.cardNoMask,
            cardImage = card.imageUrl,
            productId = card.productId,
            holderName = card.holderName,
            cardName = card.cardName,
            pointOutstanding = rewardPoint,
            expireDate = card.expiryDate,
            pointCurrency = null
        )
    }

    companion object {
        const val defaultIndex = 0
    }
}
