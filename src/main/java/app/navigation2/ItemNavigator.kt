package app.navigation2

import android.content.Context
import app.card.CardInfo2

interface ItemNavigator {
    /**
     * Same shape as ReceiptNavigator.openReceipt: a Context, a card and a String list.
     */
    fun openItems(
        activity: Context, cardInfo: CardInfo2, list: ArrayList<String>
    )
}
