/*
 * Shows a confirmation screen for a flexible installment on one card, then submits it as two
 * chained requests after the user slides to confirm. The card, detail rows and plan data come from
 * intent extras read in init, and setUpViews renders them into the card slider and the detail
 * list. Sliding asks the view model for a random order id, and that id's observer passes it with
 * the card number, plan code and month to the installment call. A "0000" status adds a
 * transaction-date row and opens the receipt screen; failures show a bottom sheet that finishes
 * through the receipt navigator and log an unsuccess event.
 */
package com.zenrifen.installment.ui.input

import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsTracker
import app.binding2.SlideConfirmBinding
import app.model.slider.CardSliderDisplay
import app.model.slider.ItemRowDetailModel
import app.navigation2.ReceiptNavigator
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanResponse
import com.zenrifen.apilayer.repository.installment.InstallmentPlan
import com.zenrifen.core.adapter.MenuAdapter
import com.zenrifen.core.extension.getErrorMessage
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.setLoadingState
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.core.widget.card.CardSliderLayout
import com.zenrifen.installment.ui.result.NewInstallmentReceiptActivity
import com.zenrifen.networks.model.Failure
import extension.observeResponse
import installment.InstallmentBindingActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * setUpViews reads cardSlide and rowDetails, so it can show them only if init has filled them
 * first.
 */
class NewInstallmentInfoConfirmActivity : InstallmentBindingActivity<SlideConfirmBinding>() {

    private val viewModel: FlexiInstallmentViewModel by viewModel()
    private var cardSlide: CardSliderDisplay? = null
    /**
     * The success path appends to this list and hands it to the receipt screen, so it must stay
     * mutable.
     */
    private var rowDetails: ArrayList<ItemRowDetailModel> = ArrayList()
    private var installmentPlanResponse: GetInstallmentPlanResponse? = null
    private var selectedInstallmentPlan: InstallmentPlan? = null
    private val rowDetailAdapter by lazy { MenuAdapter() }
    private val receiptNavigator: ReceiptNavigator by inject()


    /**
     * Checks each required child view in a fixed order, and id always holds the view being
     * checked, so the exception names the first one missing; e.g. if btnConfirm exists but
     * cardLayout does not, the message names cardLayout. Only four of the seven views go into the
     * binding; the other three are only checked for presence.
     */
    override fun getViewBinding(): SlideConfirmBinding {
        val view = layoutInflater.inflate(R.layout.activity_new_installment_info_confirm, null, false)
        var id = R.id.btnConfirm
        val confirmButton = ViewBindings.findChildViewById<SlideToConfirmButton>(view, R.id.btnConfirm)
        if (confirmButton != null) {
            id = R.id.cardLayout
            val cardSlider = ViewBindings.findChildViewById<CardSliderLayout>(view, R.id.cardLayout)
            if (cardSlider != null) {
                id = R.id.clDetails
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clDetails) != null) {
                    id = R.id.clInstallmentDetails
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clInstallmentDetails) != null) {
                        id = R.id.rvInstallmentDetails
                        val recyclerView =
                            ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvInstallmentDetails)
                        if (recyclerView != null) {
                            id = R.id.tvTitle
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                                id = R.id.tvTitleInstallmentDetail
                                if (ViewBindings.findChildViewById<AppCompatTextView>(
                                        view,
                                        R.id.tvTitleInstallmentDetail
                                    ) != null
                                ) {
                                    // The root view is cast to ConstraintLayout, so a layout whose
                                    // root is another type fails here with a ClassCastException.
                                    return SlideConfirmBinding(
                                        view as ConstraintLayout,
                                        confirmButton,
                                        cardSlider,
                                        recyclerView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        super.init()
        // These keys must match the ones the launching screen used; a missing extra leaves the
        // field null, and a missing row list becomes an empty list.
        cardSlide = intent?.getParcelableExtra("EXTRA_CURRENT_CARD_SLIDE")
        rowDetails =
            intent?.getParcelableArrayListExtra<ItemRowDetailModel>("EXTRA_ROW_DETAIL_LIST") ?: arrayListOf()
        installmentPlanResponse = intent?.getParcelableExtra<GetInstallmentPlanResponse>("EXTRA_INSTALLMENT_PLAN")
        selectedInstallmentPlan = intent?.getParcelableExtra<InstallmentPlan>("EXTRA_INSTALLMENT_PLAN_SELECTED")

    }

    override fun observeViewModel() {
        // First stage: sliding requests an order id, and its loading state turns on the loading
        // indicator for the whole flow.
        viewModel.randomOrderIdLiveData.observeResponse(this) {
            handleResponse(
                it,
                onLoading = { setLoadingState(true) },
                onError = {
                    binding.confirmButton.resetSlider()
                    dismissLoadingView()
                    showErrorBottomSheet(getErrorMessage(it.failure.message),
                        dismissListener = {
                            receiptNavigator.finishReceipt(this@NewInstallmentInfoConfirmActivity)
                        })
                    trackUnsuccess()
                    true
                },
                onSuccess = {
                    it?.randomOrderId?.let {
                        // Missing data falls back to empty strings, so the installment call is
                        // still made; e.g. with no card slide, cardNo is "" while the plan code
                        // and month are sent as received.
                        val cardNo = cardSlide?.cardNoDecrypt.orEmpty()
                        val planId = installmentPlanResponse?.code.orEmpty()
                        val month = selectedInstallmentPlan?.month.orEmpty()
                        viewModel.flexiInstallment(cardNo, planId, month, it)
                    }
                }
            )
        }

        // Second stage: loading is only ever switched off here, which ends the indicator turned on
        // by the order-id request.
        viewModel.flexiInstallmentResult.observeResponse(this) {
            handleResponse(
                it,
                onLoading = { isLoading -> if (!isLoading) setLoadingState(false) },
                onError = {
                    binding.confirmButton.resetSlider()
                    dismissLoadingView()
                    val failure = it.failure
                    val retMsgCode =
                        (failure as? Failure.ServerError)?.formData?.retMsgCode

                    if (retMsgCode == "CC00090106") {
                        // A server error carrying this exact message code gets fixed title and
                        // description strings instead of the server's message.
                        val title = getString(R.string.ISM_019)
                        val desc = getString(R.string.ISM_020)
                        this.showErrorBottomSheet(title, desc) {
                            receiptNavigator.finishReceipt(this@NewInstallmentInfoConfirmActivity)
                        }
                    } else {
                        showErrorBottomSheet(getErrorMessage(it.failure.message),
                            dismissListener = {
                                receiptNavigator.finishReceipt(this@NewInstallmentInfoConfirmActivity)
                            })

                    }
                    trackUnsuccess()
                    true
                },
                onSuccess = { flexiResponse ->
                    flexiResponse?.let {
                        // Only the status "0000" counts as success; any other status goes to the
                        // else branch and shows retMessage.
                        val status = it.status == "0000"
                        if (status) {
                            // The transaction date becomes an extra row, so the receipt screen
                            // gets the confirmed rows plus this date.
                            rowDetails.add(
                                ItemRowDetailModel(
                                    getString(R.string.ISM_014),
                                    it.transactionDate.orEmpty()
                                )
                            )
                            // The receipt opens only when a card slide was passed in; without one,
                            // a successful result leaves the user on this screen.
                            cardSlide?.let { currentCardSlide ->
                                val refCode = it.refNo.orEmpty()
                                val intent = Intent(this, NewInstallmentReceiptActivity::class.java)
                                intent.putExtra("EXTRA_CURRENT_CARD_SLIDE", currentCardSlide)
                                intent.putParcelableArrayListExtra("EXTRA_ROW_DETAIL_LIST", rowDetails)
                                intent.putExtra("EXTRA_REF_CODE", refCode)
                                startActivity(intent)
                            }
                        } else {
                            // Unlike the onError paths, this branch does not reset the slider or
                            // dismiss the loading view.
                            trackUnsuccess()
                            showErrorBottomSheet(it.retMessage.orEmpty(),
                                dismissListener = {
                                    receiptNavigator.finishReceipt(this@NewInstallmentInfoConfirmActivity)
                                })
                        }
                    }

                })
        }

    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")
        cardSlide?.let {
            binding.cardSlider.setItem(listOf(it))

            // The slider holds exactly one item, so page 0 is the passed card.
            binding.cardSlider.setCurrentPage(0)
        }
        binding.recyclerView.apply {
            adapter = rowDetailAdapter
            rowDetailAdapter.submitList(rowDetails)
        }
        // Sliding starts only the order-id request; the installment call follows from that
        // request's success observer.
        binding.confirmButton.setOnSlide {
            viewModel.getRandomOrderId()
        }
    }

    /**
     * Logs the same fixed category, action and label from each failure path, whether the request
     * failed or returned a non-"0000" status.
     */
    private fun trackUnsuccess() {
        AnalyticsTracker.trackEvent(
            this,
            "track_event",
            mapOf(
                "event_category" to "Installment",
                "event_action" to "page_load",
                "event_label" to "installment_unsuccess"
            )
        )
    }
}
