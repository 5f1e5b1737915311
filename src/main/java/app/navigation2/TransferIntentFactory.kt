/*
 * Builds Intents for a transfer flow and the permanent-spending screens; the imports alias the
 * spending model classes to the shorter names used in the signatures.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import app.spending.model.PermanentSpendingAppStatusModel as PermanentSpendingAppStatus
import app.spending.model.PermanentSpendingStateModel as PermanentSpendingState

interface TransferIntentFactory {
    fun buildTransferIntent(
        context: Context,
        cardInfo: CardInfo2,
        list: ArrayList<CardInfo2>
    ): Intent
    fun buildStatusIntent(context: Context, title: PermanentSpendingState): Intent
    /**
     * Carries a Double amount together with the card.
     */
    fun buildAmountIntent(context: Context, cardInfo: CardInfo2, message: Double): Intent
    fun buildConfirmIntent(context: Context, cardInfo: CardInfo2, item: PermanentSpendingAppStatus): Intent
}
