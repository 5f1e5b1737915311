/*
 * Callback that passes the given card directly to the fragment's activateCard companion extension.
 */
package com.zenrifen.cardinfo.ui

import app.card.CardInfo2
import com.zenrifen.cardinfo.ui.NewCardInfoFragment.Companion.activateCard

class SetupCardActivateListener(private val fragment: NewCardInfoFragment) : (CardInfo2) -> Unit {
    override fun invoke(card: CardInfo2) {
        fragment.activateCard(card)
    }
}
