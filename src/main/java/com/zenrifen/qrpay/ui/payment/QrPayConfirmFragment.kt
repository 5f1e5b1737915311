/*
 * Runs the confirmation step of a QR payment: the layout is inflated by hand, every expected child
 * view is checked, and a few of them are wrapped in a SlideConfirmBinding. Card and merchant
 * details are read from the fragment arguments and shown on screen. Sliding the button asks
 * QrPayViewModel for a random order id, and the success of that request feeds submitQrInfo. The
 * submit result then opens the receipt screen or shows an error dialog on the host QrPayActivity.
 * Both observers show and dismiss that activity's loading view, and server failures are turned
 * into dialogs by handleErrors.
 */
package com.zenrifen.qrpay.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseFragment
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.formatDate
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.qrpay.ui.QrPayViewModel
import com.zenrifen.qrpay.ui.receipt.QrPayReceiptActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.databinding.CardInfoBinding
import app.model.slider.CardSliderDisplay
import qrinfo.QrInfoDisplay
import ui.binding.SlideConfirmBinding
import model.receipt.QrReceiptDisplay
import model.receipt.DiscountItem
import app.selectcard.SelectCardBottomSheetModel

class QrPayConfirmFragment : BaseFragment() {

    /**
     * Obtained through Koin and shared by both observer chains: randomOrderIdResult leads into
     * submitQrInfo, whose outcome arrives on qrSubmitResult.
     */
    private val viewModel: QrPayViewModel by viewModel()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * and the error dialog's block also reads it to reset the slider.
     */
    private lateinit var binding: SlideConfirmBinding

    /**
     * Stays null when the argument is absent; in that case the order-id success handler skips
     * submitQrInfo and no receipt can be opened.
     */
    private var selectedCard: CardSliderDisplay? = null
    private var qrInfo: QrInfoDisplay? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's own layoutInflater is used instead of the inflater parameter, and
        // attachToRoot is false so the view is returned unattached.
        val view = layoutInflater.inflate(R.layout.fragment_qr_pay_confirm, container, false)
        // Every listed child must be present in the inflated layout
        fun <T : View> requiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        // A missing id fails fast with a NullPointerException naming the resource, rather than
        // failing later on first use.
        val btnConfirm = requiredView<SlideToConfirmButton>(R.id.btnConfirm)
        val clCardInfo = CardInfoBinding.bind(requiredView<View>(R.id.clCardInfo))
        // These lookups only assert that the views exist; their results are discarded.
        requiredView<ConstraintLayout>(R.id.clInfo)
        requiredView<Guideline>(R.id.glSeparator)
        requiredView<Guideline>(R.id.glSeparator2)
        requiredView<Guideline>(R.id.glSeparator3)
        requiredView<LinearLayout>(R.id.llButton)
        requiredView<LinearLayout>(R.id.llPaymentTrans)
        requiredView<AppCompatTextView>(R.id.tvAmount)
        val tvAmountValue = requiredView<AppCompatTextView>(R.id.tvAmountValue)
        requiredView<AppCompatTextView>(R.id.tvMerchant)
        requiredView<AppCompatTextView>(R.id.tvMerchantID)
        val tvMerchantIDValue = requiredView<AppCompatTextView>(R.id.tvMerchantIDValue)
        val tvMerchantValue = requiredView<AppCompatTextView>(R.id.tvMerchantValue)
        requiredView<AppCompatTextView>(R.id.tvPaymentTransaction)
        requiredView<AppCompatTextView>(R.id.tvTitle)
        requiredView<AppCompatTextView>(R.id.tvUsedDes)
        // The root of fragment_qr_pay_confirm must be a ConstraintLayout, otherwise this cast
        // throws ClassCastException.
        val root = view as ConstraintLayout
        // onViewCreated later writes the amount, merchant id and merchant name through this
        // binding's titleText, detailText and footerText.
        binding = SlideConfirmBinding(
            root,
            btnConfirm,
            clCardInfo,
            tvAmountValue,
            tvMerchantIDValue,
            tvMerchantValue
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keys must match those used by whoever builds the arguments; a mismatch leaves the
        // field null without an error.
        selectedCard = arguments?.getParcelable("EXTRA_SELECTED_CARD")
        qrInfo = arguments?.getParcelable("EXTRA_QR_INFO_DISPLAY")
        selectedCard?.apply {
            binding.confirmInfo.ivCardArtwork.loadImage(cardImage)
            binding.confirmInfo.tvCardName.text = cardName
            binding.confirmInfo.tvCardNumber.text = cardNumber
        }
        qrInfo?.apply {
            binding.footerText.text = getMerchantName()
            binding.detailText.text = getMerchantId()
            // A null amount is passed as an empty string, so formatAmount decides what an empty
            // amount displays.
            binding.titleText.text = FormatUtils.formatAmount(getAmount() ?: "")
        }
        // Each slide starts a new order-id request; the reaction lives in the observer registered
        // in onViewReady.
        binding.slideButton.setOnSlide { viewModel.getRandomOrderId() }
    }

    override fun onViewReady() {
        // First link of the chain: the random order id becomes the serial for the submit call.
        viewModel.randomOrderIdResult.observe(this) {
            handleFragmentResponse(it, {
                (activity as? QrPayActivity)?.showLoadingView()
            }, {
                it.handleErrors(this@QrPayConfirmFragment)
            }, onSuccess = { randomOrderIdResponse ->
                (activity as? QrPayActivity)?.dismissLoadingView()
                if (selectedCard != null && qrInfo != null) {
                    // Both arguments are required; a null response or id gives an empty serial
                    // rather than skipping the call.
                    viewModel.submitQrInfo(
                        selectedCard = selectedCard!!,
                        qrInfo = qrInfo!!,
                        serial = randomOrderIdResponse?.randomOrderId.orEmpty()
                    )
                }
            })
        }
        // Second link: interprets the submit response by its status and return code.
        viewModel.qrSubmitResult.observe(this) {
            handleFragmentResponse(it, {
                (activity as? QrPayActivity)?.showLoadingView()
            }, {
                it.handleErrors(this@QrPayConfirmFragment)
            }, onSuccess = { qrSubmitResponse ->
                (activity as? QrPayActivity)?.dismissLoadingView()
                qrSubmitResponse.apply {
                    // Three outcomes: status "0000" opens the receipt, code CCPGS00043 shows a
                    // dialog whose block presses back, and anything else shows a dialog whose
                    // block resets the slider.
                    if (this.status == "0000") {
                        // For example, a transactionAmount of 1234.5 is formatted with "#,##0.00"
                        // as "1,234.50" and then combined with the QR currency through the string
                        // resource; a null amount becomes "0.00". An empty voucher number is
                        // stored as null.
                        val receipt = QrReceiptDisplay(
                            refCode = referenceId,
                            transType = transactionType,
                            cardType = selectedCard?.cardName.orEmpty(),
                            cardNoMask = cardNoMask?.let { FormatUtils.maskNumber(it) },
                            amount = getString(
                                R.string.qr_pay_receipt_amount_space,
                                FormatUtils.formatDecimal(
                                    "#,##0.00",
                                    transactionAmount?.toDouble() ?: 0.0
                                ), qrInfo?.getCurrency()
                            ),
                            merchant = qrInfo?.getMerchantName(),
                            transDate = formatDate(transactionDate),
                            currency = qrInfo?.getCurrency(),
                            voucherNumber = qrcVoucherNo.orEmpty().takeIf { it.isNotEmpty() },
                            discountItem = discountDetails?.map { discountDetail ->
                                DiscountItem(
                                    discountAmount = discountDetail.discountAmt,
                                    discountDetail = discountDetail.discountNote
                                )
                            }
                        )
                        // The receipt opens only when a card was passed in; its fields are copied
                        // one by one into a SelectCardBottomSheetModel.
                        selectedCard?.run {
                            startActivity(
                                QrPayReceiptActivity.IntentFactory.newIntent(
                                    context = requireContext(),
                                    selectedCard = SelectCardBottomSheetModel(
                                        cardNoDecrypt = cardNoDecrypt,
                                        cardImage = cardImage,
                                        cardName = cardName,
                                        cardNumber = cardNumber,
                                        cardAvailableBalance = cardAvailableBalance,
                                        cardAvailableBalanceDisplay = cardAvailableBalanceDisplay,
                                        cardBrand = cardBrand,
                                        expireDate = expireDate
                                    ),
                                    slipInformation = receipt
                                )
                            )
                        }
                    } else if (this.retMsgCode == "CCPGS00043") {
                        (requireActivity() as? QrPayActivity)?.showCommonError(
                            title = requireActivity().getString(R.string.QRPAY2_039),
                            subTitle = requireActivity().getString(R.string.QRPAY2_040),
                            block = { requireActivity().onBackPressed() }
                        )
                    } else {
                        // CC00090106 gets a local message; any other code uses the server's
                        // retMessage and falls back to LOAD_005 only when it is null, so an empty
                        // message shows an empty title.
                        val msgCode = this.retMsgCode
                        val messageError = when {
                            msgCode == "CC00090106" ->
                                requireActivity().getString(R.string.QRPAY_047)
                            else -> this.retMessage
                                ?: requireActivity().getString(R.string.LOAD_005)
                        }
                        (requireActivity() as? QrPayActivity)?.showCommonError(
                            title = messageError,
                            block = { binding.slideButton.resetSlider() }
                        )
                    }
                }

            }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The screen view is logged only while the fragment has a context.
        context?.let { context ->
            ScreenViewTracker.logScreenView(
                context,
                R.string.qr_pay,
                R.string.qr_pay_confirm
            )
        }
    }

    /**
     * Dismisses the loading view first. Every ServerError shows a dialog and returns true; any
     * other failure shows nothing here and returns false.
     */
    private fun Response.Error.handleErrors(fragment: QrPayConfirmFragment): Boolean =
        run {
            (fragment.activity as? QrPayActivity)?.dismissLoadingView()
            when (val error = this.failure) {
                is Failure.ServerError -> true.also {
                    // CCPGS00043 and CC00090024 each map to a fixed title and subtitle; every
                    // server-error dialog here presses back from its block instead of resetting
                    // the slider.
                    if (error.formData?.retMsgCode == "CCPGS00043") {
                        (fragment.requireActivity() as? QrPayActivity)?.showCommonError(
                            title = fragment.requireActivity()
                                .getString(R.string.QRPAY2_039),
                            subTitle = fragment.requireActivity()
                                .getString(R.string.QRPAY2_040),
                            block = { fragment.requireActivity().onBackPressed() }
                        )
                    } else if (error.formData?.retMsgCode == "CC00090024") {
                        (fragment.requireActivity() as? QrPayActivity)?.showCommonError(
                            title = fragment.requireActivity()
                                .getString(R.string.QRPAY2_042),
                            subTitle = fragment.requireActivity()
                                .getString(R.string.QRPAY2_043),
                            block = {
                                fragment.requireActivity().onBackPressed()
                            }
                        )
                    } else {
                        // Unlike the submit-result path, both a null and an empty retMessage fall
                        // back to SPDC_055.
                        val errorMessage =
                            if (error.formData?.retMessage.isNullOrEmpty()) {
                                fragment.getString(R.string.SPDC_055)
                            } else {
                                error.formData?.retMessage
                            }
                        (fragment.requireActivity() as? QrPayActivity)?.showCommonError(
                            title = errorMessage.orEmpty(),
                            block = { fragment.requireActivity().onBackPressed() }
                        )
                    }
                }
                else -> false
            }
        }

    companion object {
        const val INITIAL_CODE = 0
    }
}
