/*
 * Callback on a CardInfo2 that ignores the card and does nothing.
 */
package com.zenrifen.dashboard.ui.favourite

import app.card.CardInfo2

internal object NoopCardInfoCallback : (CardInfo2) -> Unit {
    override fun invoke(card: CardInfo2) = Unit
}
