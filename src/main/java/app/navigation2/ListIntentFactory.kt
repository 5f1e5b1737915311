/*
 * Builds a list screen Intent; both the selected card and the item list are nullable, so callers
 * may pass neither.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import app.card.CardInfo2

interface ListIntentFactory {
    fun buildListIntent(
        context: Context,
        cardInfo: CardInfo2?,
        notificationItemList: ArrayList<CardInfo2>?
    ): Intent
}
