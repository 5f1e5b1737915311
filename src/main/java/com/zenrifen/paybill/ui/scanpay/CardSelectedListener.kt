/*
 * Matches a card picked in the selection sheet to cardList by cardNoDecrypt, stores it as
 * selectedCard, redraws the card row and requests that card's info only when a match exists.
 */
package com.zenrifen.paybill.ui.scanpay

import app.selectcard.SelectCardBottomSheetModel

internal class CardSelectedListener(private val activity: ScanAndPayActivity) : (SelectCardBottomSheetModel) -> Unit {
    override fun invoke(card: SelectCardBottomSheetModel) {
        activity.selectedCard = activity.cardList?.find { card.cardNoDecrypt == it.cardNoDecrypt }
        activity.refreshCardInfo()

        activity.selectedCard?.let { activity.viewModel.getCardInfo(it) }
    }
}
