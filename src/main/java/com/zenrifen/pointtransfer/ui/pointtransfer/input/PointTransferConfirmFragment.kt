/*
 * Shows a confirmation list for a point transfer built from the fragment arguments. When the
 * slider is completed, it requests an order id and then submits either a card-to-card transfer or
 * a member redeem request. The choice depends on whether a card transfer info parcel was supplied.
 * onPrepareViews fills the shared state fields and two row lists: detailRows is shown on screen,
 * and receiptRows is handed to PointTransferReceiptActivity after a transaction date is appended.
 * observeViewModel chains the order-id result into the transfer call, and the transfer result into
 * the receipt screen; every error resets the slider and logs a failure event.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.input

import com.zenrifen.core.extension.stripCommas
import analytics.AnalyticsTracker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRequest
import com.zenrifen.apilayer.repository.point.PointTransferRequest
import com.zenrifen.apilayer.repository.point.RedeemConfirmRequest
import com.zenrifen.app.R
import com.zenrifen.core.adapter.MenuAdapter
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.networks.model.Response
import com.zenrifen.pointtransfer.common.BasePointTransferFragment
import com.zenrifen.pointtransfer.ui.pointtransfer.PointTransferReceiptActivity
import app.binding.transfer.SlideConfirmListBinding
import extensions.observeLiveData
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.model.slider.ItemRowDetailModel
import app.point.PointTransferInfo
import app.point.PointTransferMemberInfo

class PointTransferConfirmFragment : BasePointTransferFragment<ViewBinding>() {

    private val viewModel by viewModel<PointTransferInputViewModel>()

    /**
     * transferInfo drives the card flow and memberInfo the member flow; the observers read both
     * after onPrepareViews has filled them.
     */
    private var transferInfo: PointTransferInfo? = null
    private var memberInfo: PointTransferMemberInfo? = null
    /**
     * Filled with Bundle.getInt, which yields 0 for a missing key, so this is null only when the
     * fragment has no arguments at all.
     */
    private var pointInput: Int? = null
    private var pointEarn: Int? = null
    private var memberInput: String? = null

    /**
     * True only when the card transfer parcel was found; every later branch between card and
     * member handling tests this flag.
     */
    private var isTransferInfo: Boolean = false

    /**
     * The two lists hold parallel rows but use different label strings for points and earn, and
     * only receiptRows gets the account and transaction date rows.
     */
    private val detailRows = arrayListOf<ItemRowDetailModel>()
    private val receiptRows = arrayListOf<ItemRowDetailModel>()

    private val rowDetailAdapter by lazy { MenuAdapter() }

    override fun createBinding(): ViewBinding {
        // Inflated without a parent; the root is later cast to ConstraintLayout, so the layout's
        // root must be that type.
        val view = layoutInflater.inflate(R.layout.fragment_point_transfer_confirm, null, false)
        // Every required child view must exist; otherwise report the first missing one
        var id = R.id.btnNext
        val btnNext = ViewBindings.findChildViewById<SlideToConfirmButton>(view, R.id.btnNext)
        if (btnNext != null) {
            id = R.id.rvTransferDetails
            val rvTransferDetails = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvTransferDetails)
            if (rvTransferDetails != null) {
                id = R.id.tvTransfer
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTransfer) != null) {
                    return SlideConfirmListBinding(view as ConstraintLayout, btnNext, rvTransferDetails)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPrepareViews() {
        (binding as SlideConfirmListBinding).listView.adapter = rowDetailAdapter
        (binding as SlideConfirmListBinding).confirmButton.setOnSlide {
            AnalyticsTracker.trackEvent(
                requireContext(),
                "track_event",
                mapOf(
                    "event_category" to "point_transfer",
                    "event_action" to "push_button",
                    "event_label" to "confirm_transfer"
                )
            )

            // A fresh order id is requested on every completed slide; the transfer itself is sent
            // only from the randomOrderIdResult observer.
            val request = GetRandomOrderIdRequest()
            viewModel.getRandomOrderId(request)
        }

        // The presence of this parcel alone selects the card flow; memberInfo is still read below
        // even when it is present.
        arguments?.getParcelable<PointTransferInfo>("EXTRA_POINT_TRANSFER_INFO")?.let {
            isTransferInfo = true
            transferInfo = it
        }
        memberInfo = arguments?.getParcelable("EXTRA_TRANSFER_MEMBER_INFO")
        pointInput = arguments?.getInt("EXTRA_POINT_INPUT")
        pointEarn = arguments?.getInt("EXTRA_POINT_EARN")
        memberInput = arguments?.getString("EXTRA_POINT_MEMBER_INPUT")


        // Initialize rows
        val nameTitle = if (isTransferInfo) {
            // With a missing name, the row shows an empty value rather than being skipped.
            transferInfo?.receiverCard?.cardName ?: ""
        } else {
            memberInfo?.receiverMember?.memberName ?: ""
        }
        detailRows.add(
            ItemRowDetailModel(
                getString(R.string.PTRN_014),
                nameTitle
            )
        )

        // This row goes only to the receipt. The card flow masks cardNo with FormatUtils.maskNumber
        // before display.
        val accountNumber = if (isTransferInfo) {
            FormatUtils.maskNumber(transferInfo?.receiverCard?.cardNo).orEmpty()
        } else {
            memberInfo?.receiverMember?.memberName.orEmpty()
        }
        receiptRows.add(
            ItemRowDetailModel(
                getString(R.string.PTRN_020),
                accountNumber
            )
        )

        // Only the member flow adds the member input row, and it adds it to both lists at the same
        // position after the name or account row.
        if (!isTransferInfo && memberInput != null) {
            detailRows.add(
                ItemRowDetailModel(
                    getString(R.string.PTRN_038),
                    memberInput.orEmpty()
                )
            )
            receiptRows.add(
                ItemRowDetailModel(
                    getString(R.string.PTRN_038),
                    memberInput.orEmpty()
                )
            )
        }

        // The same formatted string feeds both lists; it is null only when pointInput is null.
        val point = pointInput?.let { FormatUtils.formatInteger(it) }
        detailRows.add(
            ItemRowDetailModel(
                getString(R.string.PTRN_015),
                point
            )
        )
        receiptRows.add(
            ItemRowDetailModel(
                getString(R.string.PTRN_021),
                point
            )
        )

        val earn = pointEarn?.let { FormatUtils.formatInteger(it) }
        detailRows.add(
            ItemRowDetailModel(
                getString(R.string.PTRN_016),
                earn
            )
        )
        receiptRows.add(
            ItemRowDetailModel(
                getString(R.string.PTRN_022),
                earn
            )
        )

        // The adapter receives detailRows only, so the rows added to receiptRows later never
        // appear on this screen.
        rowDetailAdapter.submitList(detailRows)
    }

    override fun observeViewModel() {
        // On success, the shared isTransferInfo flag picks which request is built, so both
        // branches rely on onPrepareViews having already run.
        viewModel.randomOrderIdResult.observeLiveData(this, { response ->
            handleFragmentResponse(
                response = response,
                onSuccess = { orderId ->
                    hideLoading()
                    if (isTransferInfo) {
                        // Missing card fields become empty strings, while pointInput is passed as
                        // it is and may be null.
                        val request = PointTransferRequest(
                            transferInfo?.senderCard?.cardNo.orEmpty(),
                            transferInfo?.senderCard?.productId.orEmpty(),
                            transferInfo?.receiverCard?.cardNo.orEmpty(),
                            transferInfo?.receiverCard?.productId.orEmpty(),
                            pointInput,
                            orderId.randomOrderId
                        )
                        viewModel.pointTransfer(request)
                    } else {
                        // Numeric fallbacks: pointInput 500 becomes 500.0, and a missing
                        // pointInput or fixedCredit becomes 0.0. If qty is null or does not parse
                        // as an Int after stripCommas, the quantity defaults to 1.
                        val request = RedeemConfirmRequest(
                            memberInfo?.senderCard?.cardNo.orEmpty(),
                            memberInfo?.receiverMember?.memberId.orEmpty(),
                            memberInfo?.senderCard?.productId.orEmpty(),
                            memberInput.orEmpty(),
                            memberInfo?.senderCard?.expireDate.orEmpty(),
                            memberInfo?.redeemResponse?.pointOnly.orEmpty(),
                            pointInput?.toDouble() ?: 0.0,
                            memberInfo?.redeemResponse?.fixedCredit ?: 0.0,
                            memberInfo?.redeemResponse?.qty?.let { it.stripCommas().toIntOrNull() } ?: 1,
                            orderId.randomOrderId.orEmpty()
                        )
                        viewModel.transferMember(request)
                    }
                },
                onError = {
                    (binding as SlideConfirmListBinding).confirmButton.resetSlider()
                    trackTransferFailure()
                    false
                }
            )
        })

        // The transaction date row is appended after all rows built in onPrepareViews, so it is
        // the last row on the receipt.
        viewModel.pointTransferResult.observeLiveData(this, { response ->
            handleFragmentResponse(
                response = response,
                onSuccess = {
                    hideLoading()
                    receiptRows.add(
                        ItemRowDetailModel(
                            getString(R.string.PTRN_023),
                            it.transactionDate
                        )
                    )
                    startActivity(
                        PointTransferReceiptActivity.ReceiptIntents.createIntent(
                            context = requireContext(),
                            selectedCard = transferInfo?.senderCard,
                            detailList = receiptRows,
                            refCode = it.refNo.orEmpty()
                        )
                    )
                },
                onError = {
                    (binding as SlideConfirmListBinding).confirmButton.resetSlider()
                    trackTransferFailure()
                    false
                }
            )
        })

        // Unlike the card flow, the success value here is nullable, so both the date and the
        // reference code may be absent; the reference code falls back to an empty string.
        viewModel.transferMemberResult.observeLiveData(this, { response ->
            handleFragmentResponse(
                response = response,
                onSuccess = {
                    hideLoading()
                    receiptRows.add(
                        ItemRowDetailModel(
                            getString(R.string.PTRN_023),
                            it?.transactionDate
                        )
                    )
                    startActivity(
                        PointTransferReceiptActivity.ReceiptIntents.createIntent(
                            context = requireContext(),
                            selectedCard = memberInfo?.senderCard,
                            detailList = receiptRows,
                            refCode = it?.referenceCode.orEmpty()
                        )
                    )
                },
                onError = {
                    (binding as SlideConfirmListBinding).confirmButton.resetSlider()
                    trackTransferFailure()
                    false
                }
            )
        })
    }

    /**
     * Called from the error handler of each of the three observers, so any failed step logs the
     * same event label.
     */
    private fun trackTransferFailure() {
        AnalyticsTracker.trackEvent(
            requireContext(),
            "track_event",
            mapOf(
                "event_category" to "point_transfer",
                "event_action" to "page_load",
                "event_label" to "transfer_unsuccess"
            )
        )
    }
}
