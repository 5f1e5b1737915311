package com.zenrifen.home.adapter

import app.card.CardInfo2

// Default no-op card callback.
internal object CreditCardListHorizontalAdapter1 : (CardInfo2) -> Unit {
    /**
     * Ignores the card, so a holder of this default reacts to no click.
     */
    override fun invoke(p1: CardInfo2) {
    }
}
