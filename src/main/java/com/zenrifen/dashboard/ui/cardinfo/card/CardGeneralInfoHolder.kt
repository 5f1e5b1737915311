package com.zenrifen.dashboard.ui.cardinfo.card

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.apilayer.repository.card.CardInfo
import com.zenrifen.app.R
import com.zenrifen.core.util.FormatUtils

/**
 * The general part of the card information tab (layout fragment_card_info): the card's name,
 * number and available balance as v2/card/getInfo returns them.
 */
class CardGeneralInfoHolder(view: View) {
    private val cardName: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tvCardName)!!
    private val cardNumber: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tvCardNumber)!!
    private val availableBalance: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tvAvailableBalance)!!

    fun bind(card: CardInfo) {
        cardName.text = card.cardName.orEmpty()
        cardNumber.text = card.cardNoDisplay ?: card.cardNoMask.orEmpty()
        availableBalance.text = card.availableBalance?.let { FormatUtils.formatCurrency(it) }.orEmpty()
    }
}
