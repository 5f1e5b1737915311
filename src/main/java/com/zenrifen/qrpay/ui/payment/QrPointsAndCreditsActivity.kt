package com.zenrifen.qrpay.ui.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewConfiguration
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.point.RedeemResponse
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.qrpay.common.BaseQrPayActivity
import com.zenrifen.qrpay.ui.QrPayViewModel
import kotlin.jvm.internal.Ref
import lifecycle.observeData
import org.koin.androidx.viewmodel.ext.android.viewModel
import qrinfo.QrInfoDisplay
import ui.binding.CardSliderBinding

/**
 * Pays a points merchant's QR code (QRForever) with a card's points: shows the merchant, the card's
 * points and the points the code asks for; it asks the bank for the merchant's redeem rate
 * (v1/point/queryRedeemDetail), and Next opens the confirm screen with them and the rate.
 */
class QrPointsAndCreditsActivity : BaseQrPayActivity<CardSliderBinding>() {

    val viewModel: QrPayViewModel by viewModel()

    var cardDisplay: CardInfo2? = null
    var qrInfoResponse: QrInfoDisplay? = null
    /** The merchant's redeem rate as the bank answered it; the confirm screen's labels come from it. */
    var redeemResponse: RedeemResponse? = null
    val availablePoints: String? get() = cardDisplay?.point
    val pointValue: Int? get() = qrInfoResponse?.pointAmount

    override fun getViewBinding(): CardSliderBinding = CardSliderBinding.inflate(layoutInflater, null, false)

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCustomToolbar(getString(R.string.QRPAY2_001), "SIMPLE")
        cardDisplay = intent.getParcelableExtra("EXTRA_CARD_DISPLAY")
        qrInfoResponse = intent.getParcelableExtra("EXTRA_QR_INFO_RESPONSE")
        binding.labelText.text = qrInfoResponse?.merchantName
        binding.footerText.text = getString(R.string.qr_pay_receipt_amount,
            FormatUtils.formatNumber(availablePoints), getString(R.string.PRN_037))
        binding.amountInput.setAmount(pointValue?.toString().orEmpty())
        val button = binding.button
        button.isClickable = true
        button.setOnTouchListener(PointsAndCreditsTouchListener(Ref.FloatRef(), Ref.FloatRef(),
            ViewConfiguration.get(this).scaledTouchSlop, button, this))
        viewModel.redeemRequest(cardDisplay?.cardNoDecrypt.orEmpty(), qrInfoResponse?.catCode.orEmpty(),
            cardDisplay?.productId.orEmpty())
    }

    override fun observeViewModel() {
        viewModel.redeemResult.observeData(this) { result ->
            handleResponse(result, onError = ::handleErrors) { redeemResponse = it }
        }
    }
}
