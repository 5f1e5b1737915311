/*
 * Shows a top-up confirmation summary built from fragment arguments, then submits a credit top-up
 * when the user slides the confirm button. onPrepareViews reads the card, receiver and top-up
 * detail from arguments, fills the summary rows and wires the slider to set Loading and then call
 * the use case. onViewReady observes the shared result. On success it appends a transaction-time
 * row and opens the receipt activity. On failure it picks an error sheet by the server's return
 * code. rowDetails is shared by both paths, so the receipt gets the summary rows plus the time
 * row.
 */
package com.zenrifen.topup.ui.input

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.card.CardInfo2 as CardInfo
import app.model.slider.ItemRowDetailModel
import databinding.TopUpConfirmBinding
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.topup.CreditTopUpRequest
import com.zenrifen.core.adapter.MenuAdapter
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.extension.showFragmentErrorSheet
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.topup.common.BaseTopUpActivity
import com.zenrifen.topup.common.BaseTopUpFragment
import com.zenrifen.topup.ui.receipt.TopUpReceiptActivity
import topup.model.MemberReceiverDisplay
import topup.model.TopUpDetailDisplayModel
import extension.observeResponse
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TopUpConfirmFragment : BaseTopUpFragment<TopUpConfirmBinding>() {
    /**
     * sharedViewModel scopes the view model to the host activity, so creditTopUpLiveData and
     * messageLiveData are the same instances the activity sees.
     */
    private val viewModel: TopUpInputViewModel by sharedViewModel()
    private val rowDetailAdapter by lazy { MenuAdapter() }
    /**
     * Filled in onPrepareViews, extended on success, then passed whole to the receipt.
     */
    private val rowDetails = arrayListOf<ItemRowDetailModel>()
    /**
     * Each of these stays null if its argument is absent or of another type; later uses fall back
     * to "" or 0.
     */
    private var selectedCard: CardInfo? = null
    private var receiver: MemberReceiverDisplay? = null
    private var topUpDetail: TopUpDetailDisplayModel? = null

    override fun onViewReady() {
        viewModel.creditTopUpLiveData.observeResponse(this) { response ->
            handleFragmentResponse(response = response,
                onError = {
                    when ((it.failure as? Failure.ServerError)?.formData?.retMsgCode) {
                        "1016", "ISC2410" -> {
                            // For codes "1016" and "ISC2410", the formatted amount is published
                            // first (null when there is no detail), then a sheet is shown whose
                            // action removes this fragment.
                            viewModel.messageLiveData.value =
                                topUpDetail?.let { detail -> FormatUtils.formatInteger(detail.amount) }
                            (activity as TopUpInputActivity).showErrorBottomSheet(
                                getString(R.string.TUMI_034),
                                getString(R.string.TUMI_035),
                                R.string.TUMI_036,
                            ) {
                                // Safe calls skip the removal if the fragment is already detached
                                // from its activity.
                                activity?.supportFragmentManager?.beginTransaction()
                                    ?.remove(this@TopUpConfirmFragment)
                                    ?.commit()
                            }
                        }

                        "CC030217ERR003" -> BaseTopUpActivity.showInputError(activity as TopUpInputActivity,
                            getString(R.string.TUMI_044),
                            getString(R.string.TUMI_045)
                        )

                        else -> showFragmentErrorSheet(it) {
                            // Any other failure shows the generic sheet and resets the slider so
                            // the user can slide again.
                            binding.btnNext.resetSlider()
                        }
                    }
                    true
                }) { data ->
                rowDetails += ItemRowDetailModel(
                    getString(R.string.TUMI_025),
                    data?.transactionDateTime ?: ""
                )
                // Success path: data may be null, so the time and reference code default to "".
                val context = requireContext()
                val intent = Intent(context, TopUpReceiptActivity::class.java)
                intent.putExtra("EXTRA_CARD_LIST_SELECTED", selectedCard)
                // The list sent here already includes the transaction-time row added just above.
                intent.putExtra("EXTRA_ROW_DETAIL_LIST", rowDetails)
                intent.putExtra("EXTRA_REF_CODE", data?.reqRefNo ?: "")
                startActivity(intent)
            }
        }
    }

    override fun onPrepareViews() {
        binding.rvTopUpDetails.adapter = rowDetailAdapter
        binding.btnNext.setOnSlide {
            // Loading is set before the call so observers show progress until the result handler
            // posts the final response.
            viewModel.creditTopUpLiveData.value = Response.Loading
            // With missing arguments this sends an empty card number and an amount of 0.
            viewModel.creditTopUpUseCase.invoke(
                CreditTopUpRequest(selectedCard?.cardNumber ?: "", topUpDetail?.amount ?: 0)
            ) { ConfirmTopUpResultHandler(viewModel)(it) }
        }

        // The typed getParcelable overload only exists from API 33
        selectedCard = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("EXTRA_CARD_LIST_SELECTED", CardInfo::class.java)
            } else {
                // The untyped overload is cast with as?, so a wrong type gives null instead of
                // throwing.
                it.getParcelable<Parcelable>("EXTRA_CARD_LIST_SELECTED") as? CardInfo
            }
        }
        receiver = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("EXTRA_RECEIVER", MemberReceiverDisplay::class.java)
            } else {
                it.getParcelable<Parcelable>("EXTRA_RECEIVER") as? MemberReceiverDisplay
            }
        }
        topUpDetail = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("EXTRA_TOP_UP_DETAIL", TopUpDetailDisplayModel::class.java)
            } else {
                it.getParcelable<Parcelable>("EXTRA_TOP_UP_DETAIL") as? TopUpDetailDisplayModel
            }
        }
        // Rows in order: the fixed first row, the receiver account, the fee (credit cards only),
        // then the amount.
        rowDetails += ItemRowDetailModel(getString(R.string.TUMI_018),
            getString(R.string.TUMI_037))
        rowDetails += ItemRowDetailModel(getString(R.string.TUMI_019),
            receiver?.displayAccount ?: "")
        // Only status "credit" adds the fee row; any other card gets three rows.
        if (selectedCard?.status == "credit") {
            rowDetails += ItemRowDetailModel(getString(R.string.TUMI_020),
                FormatUtils.formatAmount(topUpDetail?.topUpFee.orEmpty()))
        }
        // Formats with grouping and two decimals, e.g. 1500 becomes "1,500.00", and 0.0 when there
        // is no detail.
        rowDetails += ItemRowDetailModel(getString(R.string.TUMI_021),
            FormatUtils.formatDecimal("#,##0.00", topUpDetail?.amount?.toDouble() ?: 0.0))
        // Submits copies with the third flag set to true, while rowDetails keeps the originals
        // that go to the receipt.
        rowDetailAdapter.submitList(rowDetails.map {
            ItemRowDetailModel(it.title, it.value, true)
        })
    }

    override fun createBinding(): TopUpConfirmBinding {
        val view = layoutInflater.inflate(R.layout.fragment_top_up_confirm, null, false)
        // id tracks the view being looked up, so the exception names the first one missing; for
        // example, if btnNext is found but rvTopUpDetails is not, the message names
        // rvTopUpDetails.
        var id = R.id.btnNext
        val button = ViewBindings.findChildViewById<SlideToConfirmButton>(view, R.id.btnNext)
        if (button != null) {
            id = R.id.rvTopUpDetails
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvTopUpDetails)
            if (recyclerView != null) {
                id = R.id.tvTopUp
                // tvTopUp only has to be present; it is not passed to the binding.
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTopUp) != null) {
                    return TopUpConfirmBinding(view as ConstraintLayout, button, recyclerView)
                }
            }
        }
        // Reached only when one of the three required views is absent from the inflated layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
