/*
 * Observer body for selectedCard: it stores the emitted card on the activity and passes
 * setCardList the activity's filtered cards with that card. Because let is called without a safe
 * call, it also runs for null.
 */
package com.zenrifen.installment.ui.launch

import app.card.CardInfo2
import kotlin.jvm.internal.Lambda

internal class InstallmentPaymentLaunchActivityOnSelectedCard(private val activity: InstallmentPaymentLaunchActivity) :
    Lambda<Unit>(1), Function1<CardInfo2?, Unit> {
    override fun invoke(card: CardInfo2?) {
        card.let {
            activity.selectedCard = it
            activity.setCardList(activity.getCards(), activity.selectedCard)
        }
    }

}
