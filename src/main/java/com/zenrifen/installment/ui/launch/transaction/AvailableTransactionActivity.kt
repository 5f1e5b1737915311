/*
 * Lists a card's transactions that can be turned into installments, lets the user swipe between
 * cards to reload that list, and opens the installment input screen for a tapped transaction. init
 * reads the chosen card and the card list from the intent. setUpViews turns the cards into slides
 * and picks the slide whose number matches the chosen card. onStart and slide changes ask
 * transactionViewModel for transactions, and observeViewModel renders them or an empty or error
 * state. A tapped row asks installmentInfoViewModel for a plan, and its result starts
 * NewInstallmentInfoInputActivity.
 */
package com.zenrifen.installment.ui.launch.transaction

import com.zenrifen.core.util.FormatUtils

import analytics.AnalyticsTracker
import android.content.Intent
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import installment.InstallmentBindingActivity
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.app.databinding.ActivityAvailableTransactionBinding
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.getErrorMessage
import com.zenrifen.core.extension.setLoadingState
import com.zenrifen.installment.ui.input.InstallmentInfoInputViewModel
import com.zenrifen.installment.ui.input.NewInstallmentInfoInputActivity
import app.model.installment.InstallmentRecordDisplay
import com.zenrifen.installment.ui.newlist.InstallmentListAdapter
import com.zenrifen.installment.ui.newlist.toRecordDisplay
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import livedata.observe
import app.elleno.CardTypeMapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.model.slider.CardSliderDisplay
import app.model.slider.ItemRowDetailModel

class AvailableTransactionActivity : InstallmentBindingActivity<ViewBinding>() {
    /**
     * Only used once, in setUpViews, to choose the starting slide by card number.
     */
    private var selectedCard: CardInfo2? = null

    /**
     * Stays null until a slide matches selectedCard or the user swipes; while null, onStart loads
     * nothing and row taps are ignored.
     */
    private var currentCardSlide: CardSliderDisplay? = null
    private val transactionViewModel by viewModel<AvailableTransactionViewModel>()
    private val installmentInfoViewModel by viewModel<InstallmentInfoInputViewModel>()

    /**
     * Row taps go to onClickAvailableTransaction; detail display is turned off for this list.
     */
    private val installmentListAdapter = InstallmentListAdapter(::onClickAvailableTransaction, showInstallmentDetail = false)
    private var cardList: ArrayList<CardInfo2> = arrayListOf()
    private val cardSlideList = arrayListOf<CardSliderDisplay>()

    override fun getViewBinding(): ViewBinding {
        return ActivityAvailableTransactionBinding.inflate(layoutInflater)
    }

    override fun init() {
        super.init()
        // Both extras may be absent; a missing list becomes an empty list, so no slides are built.
        selectedCard = intent?.getParcelableExtra("EXTRA_CARD_LIST_SELECTED")
        cardList = intent?.getParcelableArrayListExtra("EXTRA_CARD_LIST") ?: arrayListOf()
    }

    override fun setUpViews() {
        initCustomToolbar(
            type = "SIMPLE",
        )
        (binding as ActivityAvailableTransactionBinding).rvAvailableList.layoutManager = LinearLayoutManager(this)
        (binding as ActivityAvailableTransactionBinding).rvAvailableList.adapter = installmentListAdapter

        // Clearing first keeps slides from piling up if setUpViews runs again.
        cardSlideList.clear()
        cardSlideList.addAll(CardTypeMapper.toRedeemItems(cardList))

        // Set current card slide content
        cardSlideList.find { cardDisplay ->
            cardDisplay.cardNoDecrypt == selectedCard?.cardNo
        }?.let { currentCardSlide = it }

        // Set layout for card slide
        with((binding as ActivityAvailableTransactionBinding).cardLayout) {
            setItem(cardSlideList)
            // If no slide matched, currentCardSlide is null and indexOf gives -1, which is passed
            // to setCurrentPage unchanged.
            val indexToSet = cardSlideList.indexOf(currentCardSlide)
            setCurrentPage(indexToSet)
            // Transactions are reloaded only when the slide really changes, but the slide event is
            // tracked on every callback.
            onCardChangeListener = {
                val oldCardSlide = currentCardSlide
                currentCardSlide = it
                if (oldCardSlide != it) {
                    currentCardSlide?.apply {
                        transactionViewModel.getAvailableTransaction(this.cardNoDecrypt.orEmpty())
                    }
                }
                AnalyticsTracker.trackEvent(
                    this@AvailableTransactionActivity,
                    "track_event",
                    mapOf(
                        "event_category" to "Installment",
                        "event_action" to "slide",
                        "event_label" to it.cardName.orEmpty(),
                    ),
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the screen becomes visible, so coming back from the input screen reloads
        // the current card's list.
        currentCardSlide?.apply {
            transactionViewModel.getAvailableTransaction(cardNoDecrypt.orEmpty())
        }
        AnalyticsTracker.trackEvent(
            this@AvailableTransactionActivity,
            "track_event",
            mapOf(
                "event_category" to "Installment",
                "event_action" to "page_load",
                "event_label" to "Installment",
            ),
        )
    }

    override fun observeViewModel() {
        observe(transactionViewModel.responseLiveData, this) { resp ->
            handleResponse(
                resp,
                { isShow -> setLoadingState(isShow) },
                ::handleErrors,
            ) { successResponse ->
                val availableTransaction = successResponse?.items?.toMutableList()
                (binding as ActivityAvailableTransactionBinding).llAvailableList.isVisible =
                    availableTransaction.isNullOrEmpty().not()
                // A null item list yields a null list for the adapter.
                val displayDetails = availableTransaction?.map { it.toRecordDisplay() }
                // A null list is passed straight to the adapter, while the empty state below
                // treats null and empty alike.
                installmentListAdapter.submitList(displayDetails)
                // For a non-empty list this passes false, which shows the list and hides the empty
                // view again.
                showEmptyState(isEmpty = availableTransaction.isNullOrEmpty())
            }
        }

        // Plan errors close the loading view and show the error's message, and returning true
        // marks them as handled.
        observe(installmentInfoViewModel.installmentPlanResult, this) { resp ->
            handleResponse(
                resp,
                { isShow -> setLoadingState(isShow) },
                { error ->
                    dismissLoadingView()
                    showErrorBottomSheet(getErrorMessage(error.failure.message))
                    true
                },
            ) { response ->
                if (response != null) {
                    // These two rows, merchant name and formatted amount, travel to the input
                    // screen as its detail list.
                    val installmentList = arrayListOf(
                        ItemRowDetailModel(getString(R.string.ISM_003), response.merchantName),
                        ItemRowDetailModel(getString(R.string.ISM_004), FormatUtils.formatNumber(response.thbAmount)),
                    )
                    // Takes the slide current at the moment the plan arrives, not at the moment of
                    // the tap.
                    val cardSlide = currentCardSlide
                    startActivity(
                        Intent(
                            this@AvailableTransactionActivity,
                            NewInstallmentInfoInputActivity::class.java,
                        ).apply {
                            putExtra("EXTRA_CURRENT_CARD_SLIDE", cardSlide)
                            putExtra("EXTRA_INSTALLMENT_PLAN", response)
                            putParcelableArrayListExtra("EXTRA_ROW_DETAIL_LIST", installmentList)
                        },
                    )
                }
            }
        }
    }

    private fun onClickAvailableTransaction(selectedItem: InstallmentRecordDisplay) {
        if (currentCardSlide != null) {
            // Relies on cardList and cardSlideList sharing order; for example, the slide at index
            // 2 picks cardList[2].
            val card = cardList[cardSlideList.indexOf(currentCardSlide)]
            // A missing transaction code is sent as an empty string.
            installmentInfoViewModel.getInstallmentPlan(card, selectedItem.code.orEmpty())
        }
    }

    // A server error with "CC00099999" means there is nothing to show; other server errors also show a message
    private fun handleErrors(error: Response.Error): Boolean {
        // Loading is closed before any branch, so it never stays on after an error.
        dismissLoadingView()
        val failure = error.failure
        if (failure is Failure.ServerError) {
            val failureCode = failure.formData?.retMsgCode
            // For this code only the empty state is shown; any other server error also opens an
            // error sheet.
            if (failureCode == "CC00099999") {
                showEmptyState(isEmpty = true)
            } else {
                showEmptyState(isEmpty = true)
                showErrorBottomSheet(getString(R.string.SPDC_055))
            }
            // Server errors are handled here; returning false leaves every other failure to
            // handleResponse.
            return true
        }
        return false
    }

    /**
     * Keeps the empty view and the list mutually exclusive: one visible, the other gone.
     */
    private fun showEmptyState(isEmpty: Boolean) = with(binding as ActivityAvailableTransactionBinding) {
        llEmptyState.isVisible = isEmpty
        llAvailableList.isGone = isEmpty
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
