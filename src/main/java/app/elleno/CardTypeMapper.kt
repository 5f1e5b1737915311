/*
 * Maps card data for display: a card-type string picks a string resource, and a list of cards is
 * copied field by field into slider items.
 */
package app.elleno

import androidx.annotation.StringRes
import com.zenrifen.app.R
import app.model.slider.CardSliderDisplay
import app.card.CardInfo2

object CardTypeMapper {

@StringRes
fun cardTypeToStringRes(cardType: String?): Int {
    // Several types share a resource (credit and corp, cash and proud, pberm and carloan), and
    // null or any unlisted type falls back to CI_001.
    return when (cardType) {
        "credit" ->  R.string.DB2_002
        "cash" -> R.string.DB2_003
        "corp" -> R.string.DB2_002
        "pberm" -> R.string.DB2_004
        "proud" -> R.string.DB2_003
        "carloan" -> R.string.DB2_004
        else -> R.string.CI_001
    }
}


/**
 * The result list is presized to the input size and keeps the input order.
 */
fun toRedeemItems(cards: List<CardInfo2>) = cards.mapTo(ArrayList(cards.size)) {
    // Each card becomes one slide, found again later by its card number in cardNoDecrypt.
    CardSliderDisplay(
        cardExitType = it.productType,
        cardNoDecrypt = it.cardNo,
        cardImage = it.imageUrl,
        cardName = it.cardName,
        cardNumber = it.cardNoMask,
        cardAvailableBalance = it.availableBalance,
        cardBrand = it.cardBrand,
        expireDate = it.expiry
    )
}
}
