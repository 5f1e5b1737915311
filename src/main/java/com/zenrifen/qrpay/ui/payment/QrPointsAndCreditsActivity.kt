package com.zenrifen.qrpay.ui.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewConfiguration
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.point.RedeemResponse
import com.zenrifen.app.R
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.qrpay.common.BaseQrPayActivity
import kotlin.jvm.internal.Ref
import qrinfo.QrInfoDisplay
import ui.binding.CardSliderBinding

/**
 * Pays a points merchant's QR code (QRForever) with a card's points: shows the merchant, the card's
 * points and the points the code asks for; Next opens the confirm screen with them.
 */
class QrPointsAndCreditsActivity : BaseQrPayActivity<CardSliderBinding>() {

    var cardDisplay: CardInfo2? = null
    var qrInfoResponse: QrInfoDisplay? = null
    /** The redeem rate; this screen asks for none, and the confirm screen leaves its fields empty without one. */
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
    }
}
