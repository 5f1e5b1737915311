package com.zenrifen.core.router

import android.content.Context
import android.content.Intent
import app.card.CardInfo2

/** Point redemption for a card; renvirix.intent.RenviRixIntentFactory implements it. */
interface RenviRixRouter {
    fun createIntent(context: Context, cardList: ArrayList<CardInfo2>, selectedCard: CardInfo2): Intent
}
