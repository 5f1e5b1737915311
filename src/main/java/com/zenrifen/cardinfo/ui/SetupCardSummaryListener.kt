/*
 * Callback that asks successNavigator to open the summary for the given card from the host
 * activity.
 */
package com.zenrifen.cardinfo.ui

import app.card.CardInfo2

class SetupCardSummaryListener(private val fragment: NewCardInfoFragment) : (CardInfo2) -> Unit {
    override fun invoke(card: CardInfo2) {
        fragment.successNavigator.openSummary(fragment.requireActivity(), card)
    }
}
