/*
 * Shows the confirmation screen for a points and credits payment and turns the submit result into
 * a receipt or an error dialog. onCreate reads a PointCreditModel from the intent and requests a
 * random order id. It then fills the card, merchant, amount and fee views from that model and
 * attaches a touch listener to the confirm button. observeViewModel stores the returned order id
 * and handles the submit result, opening the receipt screen on success. getViewBinding builds the
 * binding by hand and fails fast if a required view is absent. The model and the order id are the
 * state shared between these steps.
 */
package com.zenrifen.qrpay.ui.payment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.binding.CardPayBinding
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.formatDate
import com.zenrifen.core.widget.BarTextView
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.core.widget.FieldAmountView
import com.zenrifen.core.widget.card.CardDisplayView
import com.zenrifen.core.widget.point.PointBalanceView
import com.zenrifen.qrpay.common.BaseQrPayActivity
import com.zenrifen.qrpay.ui.QrPayViewModel
import com.zenrifen.qrpay.ui.receipt.QrPointsAndCreditsReceiptActivity
import kotlin.jvm.internal.Ref
import android.view.ViewConfiguration
import com.zenrifen.core.util.FormatUtils
import lifecycle.observeData
import model.PointCreditModel
import model.SlipInformation
import org.koin.androidx.viewmodel.ext.android.viewModel

class QrPointsAndCreditsConfirmActivity : BaseQrPayActivity<ViewBinding>() {

    /**
     * Obtained through Koin's viewModel delegate, so it is created lazily on first access.
     */
    val viewModel: QrPayViewModel by viewModel()

    private var pointCreditModel: PointCreditModel? = null
    /**
     * Holds the id from the random-order-id request. It stays an empty string until that result
     * arrives, or when the response or its field is null.
     */
    var randomOrderId: String = ""

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Inflates the layout and binds each required child by hand. id always holds the last id
     * looked up, so a missing cdvMerchant, for example, makes the exception name that resource.
     * llBottomCard and llInformation are only checked for presence and are not passed to
     * CardPayBinding.
     */
    override fun getViewBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.activity_qr_point_and_credits_confirm, null, false)
        // Binds every required view and reports the first one that is missing.
        var id = R.id.btnConfirm
        val btnConfirm = ViewBindings.findChildViewById<AppCompatButton>(view, id)
        if (btnConfirm != null) {
            id = R.id.btvTitle
            val btvTitle = ViewBindings.findChildViewById<BarTextView>(view, id)
            if (btvTitle != null) {
                id = R.id.cdvCard
                val cdvCard = ViewBindings.findChildViewById<CardDisplayView>(view, id)
                if (cdvCard != null) {
                    id = R.id.cdvMerchant
                    val cdvMerchant = ViewBindings.findChildViewById<CardDisplayView>(view, id)
                    if (cdvMerchant != null) {
                        id = R.id.favPointToRedeem
                        val favPointToRedeem = ViewBindings.findChildViewById<FieldAmountView>(view, id)
                        if (favPointToRedeem != null) {
                            id = R.id.favRedeemInfo
                            val favRedeemInfo = ViewBindings.findChildViewById<FieldAmountView>(view, id)
                            if (favRedeemInfo != null) {
                                id = R.id.llBottomCard
                                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                    id = R.id.llInformation
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                        id = R.id.pbvPoints
                                        val pbvPoints = ViewBindings.findChildViewById<PointBalanceView>(view, id)
                                        if (pbvPoints != null) {
                                            return CardPayBinding(
                                                view as ConstraintLayout, btnConfirm, btvTitle, cdvCard,
                                                cdvMerchant, favPointToRedeem, favRedeemInfo, pbvPoints
                                            )
                                        }
                                    }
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

    override fun observeViewModel() {
        // Error results go to handleErrors; the success branch closes the loading view and stores
        // the id.
        viewModel.randomOrderIdResult.observeData(this) { result ->
            handleResponse(result, onError = ::handleErrors) { response ->
                dismissLoadingView()
                randomOrderId = response?.randomOrderId.orEmpty()
            }
        }

        viewModel.qrForeverSubmitResult.observeData(this) { result ->
            handleResponse(result, onError = ::handleErrors) {
                dismissLoadingView()
                // Status "0000" opens the receipt screen with a SlipInformation built mostly from
                // the response, but the merchant id and amount come from the model passed to this
                // activity. Any other status shows a dialog with the server's retMessage, or
                // LOAD_005 when that is null.
                if (it.status == "0000") {
                    val slipInformation = SlipInformation(
                        refCode = it.refId,
                        merchantName = it.merchantName,
                        merchantId = pointCreditModel?.qrCode,
                        cardNumber = it.cardNoMask,
                        paymentMethod = it.cardName,
                        amount = pointCreditModel?.amountBal?.toString(),
                        points = it.point,
                        transactionDate = formatDate(it.transactionDate),
                    )
                    val intent = Intent(this, QrPointsAndCreditsReceiptActivity::class.java)
                    intent.putExtra("EXTRA_SLIP_INFORMATION", slipInformation)
                    startActivity(intent)
                } else {
                    val message = it.retMessage ?: getString(R.string.LOAD_005)
                    CustomDialog.newInstance {
                        this.messageText = message
                        this.positiveText = getString(R.string.BLCA_024)
                    }.show(supportFragmentManager, "")
                }
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = getString(R.string.PRN_045)
        initCustomToolbar(title, "SIMPLE")
        // If the extra is missing, the model stays null and the block below is skipped, so no
        // views are filled and the confirm button gets no touch listener.
        pointCreditModel = intent.getParcelableExtra("EXTRA_POINT_CREDIT_MODEL")
        // Requested after super.onCreate's observeViewModel so that its result is observed.
        viewModel.getRandomOrderId()

        val model = pointCreditModel
        model?.let {
            // The cast matches the CardPayBinding returned by getViewBinding.
            val confirmBinding = binding as CardPayBinding
            confirmBinding.pointBalance.setAmount(FormatUtils.formatNumber(it.pointBalance))
            confirmBinding.cardPrimary.setCardImage(it.cardInfo?.imageUrl.orEmpty())
            confirmBinding.cardPrimary.setCardName(it.cardInfo?.cardName.orEmpty())
            confirmBinding.cardPrimary.setCardNo(it.cardInfo?.cardNumber.orEmpty())
            confirmBinding.bar.setTitle(it.redeemResponse?.earningTitle.orEmpty())
            confirmBinding.cardSecondary.setCardImage(it.redeemResponse?.image.orEmpty())
            confirmBinding.cardSecondary.setCardName(it.redeemResponse?.name.orEmpty())
            confirmBinding.cardSecondary.setCardNo(it.redeemResponse?.creditUnit.orEmpty())
            confirmBinding.amountField.setAmount(FormatUtils.formatNumber(it.amountBal.toString()))
            confirmBinding.feeField.setTitle(it.redeemResponse?.title.orEmpty())
            confirmBinding.feeField.setAmount(FormatUtils.formatNumber(it.pointValue?.toString()))
            confirmBinding.feeField.setUnit(it.redeemResponse?.unit.orEmpty())
            val btnConfirm = confirmBinding.button
            // touchSlop is the platform's scaled distance a finger may drift before a touch counts
            // as a scroll. The two fresh FloatRefs give the listener somewhere to keep the start
            // position between events.
            val touchSlop = ViewConfiguration.get(btnConfirm.context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef().also { btnConfirm.isClickable = true }
            btnConfirm.setOnTouchListener(
                ConfirmPointsTouchListener(
                    downX, downY,
                    touchSlop,
                    btnConfirm, model, this
                )
            )
        }
    }
}
