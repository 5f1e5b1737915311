/*
 * Observes the host view model's reload event and, on each one, starts the intent the navigator
 * builds from the current cards and selected card.
 */
package com.zenrifen.dashboard.ui.cardinfo

/**
 * Opens the Payment feature for the currently selected card.
 */
class PaymentLauncher(private val activity: CardInfoActivity) : (Unit) -> Unit {
    override fun invoke(u: Unit) {
        val navigator = activity.cardDetailNavigator
        activity.startActivity(
            navigator.buildPaymentIntent(
                context = activity,
                cards = activity.getCards(),
                cardDisplay = activity.selectedCard
            )
        )
    }
}
