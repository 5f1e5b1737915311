/*
 * When a card is picked in the selection sheet, makes the fragment's matching card current,
 * rebinds its details, requests a fresh code and logs the card name.
 */
package com.zenrifen.qrpay.ui.scanner

import app.selectcard.SelectCardBottomSheetModel

class CardSheetSelectListener(val fragment: QRCodePayFragment) :
    (SelectCardBottomSheetModel) -> Unit {
    override fun invoke(item: SelectCardBottomSheetModel) {
        fragment.apply {
            selectedCard =
                cardList.find {
                    // Sheet items carry the card's cardId in cardNoDecrypt, as built by
                    // toCardItem; when nothing matches, selectedCard becomes null and
                    // bindCardDetail keeps the previous card's fields.
                    it.cardId == item.cardNoDecrypt
                }
            bindCardDetail()
            generateQrCode(cardId, expireDate)
            trackEvent(item.cardName.orEmpty())
        }
    }
}
