/*
 * Builds the QR pay input screen from the host activity's intent: it reads the card list and QR
 * info, fills the card slider and merchant labels, and prepares the amount input. The slider's
 * change callback sets selectedCard and rebinds amount validation to that card's balance.
 * QrPayInputFragmentButtonEnabler reacts to amount edits and runs once more 200 ms after setup.
 * Touch listeners on the button and the container handle confirming and tapping outside the input.
 */
package com.zenrifen.qrpay.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseFragment
import com.zenrifen.core.util.logScreenView
import ui.binding.CardSliderBinding
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import android.view.ViewConfiguration
import com.zenrifen.core.util.FormatUtils
import qrinfo.QrInfoDisplay
import app.model.slider.CardSliderDisplay

class QrPayInputFragment : BaseFragment() {
    private var cardList: ArrayList<CardInfo2>? = null

    internal var selectedCard: CardSliderDisplay? = null
    internal var qrInfo: QrInfoDisplay? = null
    /**
     * Assigned in onCreateView; because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: CardSliderBinding

    // region fragment's lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardSliderBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        context?.logScreenView(R.string.qr_pay, R.string.qr_pay)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing extra becomes an empty list, so cardList is non-null from here on.
        cardList = requireActivity().intent.getParcelableArrayListExtra("EXTRA_CARD_DISPLAY_LIST") ?: arrayListOf<CardInfo2>()
        qrInfo = requireActivity().intent.getParcelableExtra("EXTRA_QR_INFO_RESPONSE")

        // The error dialog's block finishes the activity; the rest of this method still runs with
        // the empty list.
        if (cardList.isNullOrEmpty()) {
            (activity as? QrPayActivity)?.showCommonError(
                title = getString(R.string.POP_012),
                subTitle = getString(R.string.QRPAY_044),
                block = { activity?.finish() }
            )
        }

        // sortedWith is stable, so within the selected and unselected groups the cards keep their
        // intent order.
        cardList?.sortedWith(CardSelectedComparator<CardInfo2>())?.let { sorted ->
            binding.cardSlider.setItem(ArrayList(sorted).map {
                CardSliderDisplay(
                    cardNoDecrypt = it.cardNoDecrypt,
                    cardImage = it.imageUrl,
                    cardName = it.cardName,
                    cardNumber = it.cardNumber,
                    cardAvailableBalance = it.availableBalance,
                    cardAvailableBalanceDisplay = getString(R.string.qr_pay_available_balance, getString(R.string.QRPAY_009), FormatUtils.formatAmount(it.availableBalance.orEmpty()), getString(R.string.QRPAY_034)),
                    cardBrand = it.cardBrand,
                    expireDate = it.expiry
                )
            })
        }

        qrInfo?.let { info ->
            binding.footerText.text = info.merchantName
            binding.labelText.text = info.merchantId
            if (!info.amount.isNullOrEmpty()) {
                // A non-numeric amount parses to 0.0 and disables the button: "12.50" enables it
                // and "abc" does not.
                val amount = info.amount?.toDoubleOrNull() ?: 0.0
                binding.button.isEnabled = amount != 0.0
                binding.amountInput.setAmount(info.amount ?: "")
            }
        }

        binding.cardSlider.onCardChangeListener = {
            selectedCard = it
            binding.amountInput.bindAmountValidation(it?.cardAvailableBalance?.toDoubleOrNull() ?: 0.0, false)
        }

        binding.amountInput.addPriceTextChangedListener(QrPayInputFragmentButtonEnabler(this))

        // This runs after the qrInfo block, so the amount ends as qrInfo.amount, or "0.0" when
        // there is no QR info or no amount.
        binding.amountInput.setAmount(qrInfo?.amount ?: "0.0")
        // selectedCard may still be null here, which gives a 0.0 limit until the slider callback
        // rebinds it.
        binding.amountInput.bindAmountValidation(selectedCard?.cardAvailableBalance?.toDoubleOrNull() ?: 0.0, false)

        // When the QR info or amountEditable is missing, the amount stays read-only.
        val isEditable = qrInfo?.amountEditable ?: false
        binding.amountInput.setAmountEditable(isEditable)

        binding.amountInput.postDelayed({
            QrPayInputFragmentButtonEnabler(this).invoke()
        }, 200)

        // The also on downY marks the button clickable as a side effect of building the arguments.
        binding.button.setOnTouchListener(ConfirmButtonTouchListener(
            touchSlop = ViewConfiguration.get(binding.button.context).scaledTouchSlop,
            downX = Ref.FloatRef(),
            downY = Ref.FloatRef().also { binding.button.isClickable = true },
            view = binding.button,
            fragment = this@QrPayInputFragment
        ))
        binding.container.setOnTouchListener(ClickOutsideTouchListener(
            touchSlop = ViewConfiguration.get(binding.container.context).scaledTouchSlop,
            downX = Ref.FloatRef(),
            downY = Ref.FloatRef().also { binding.container.isClickable = true },
            clicked = binding.container,
            ui = this@QrPayInputFragment
        ))
    }

    // endregion fragment's lifecycle

    companion object {
        const val REQUEST_CODE = 0
    }
}
