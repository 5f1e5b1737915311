/*
 * A singleton callback that takes a CardInfo2 and ignores it, doing nothing.
 */
package com.zenrifen.dashboard.ui.home.adapter

import app.card.CardInfo2

object DashboardCardGroupAdapterItemSelectedDefault : Function1<CardInfo2, Unit> {
    override fun invoke(it: CardInfo2) {}
}
