package com.zenrifen.core.router

import android.app.Activity
import app.card.CardInfo2

/** Cash withdrawal for a card; itemlist.ItemListNavigatorImpl implements it. */
interface CashWithdrawRouter {
    fun navigate(activity: Activity, cardList: ArrayList<CardInfo2>, selectedCard: CardInfo2?)
}
