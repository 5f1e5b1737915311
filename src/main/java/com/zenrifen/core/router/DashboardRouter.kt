package com.zenrifen.core.router

import android.app.Activity
import app.card.CardInfo2

/** Back to the dashboard from the end of a flow; SuccessNavigatorImpl implements it. */
interface DashboardRouter {
    fun openDashboard(activity: Activity)

    /** A fresh dashboard, with an optional success title for its dialog. */
    fun goToDashboard(activity: Activity, title: String?)

    /** The card information pages of the cards, opened on the selected card and section. */
    fun openCardInformation(activity: Activity, cardList: ArrayList<CardInfo2>, selectedCard: CardInfo2?, section: Int)
}
