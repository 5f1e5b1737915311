/*
 * Shared (CardType) -> Unit object whose invoke does nothing with its argument.
 */
package com.zenrifen.dashboard.ui.home.adapter

import com.zenrifen.apilayer.repository.dashboard.CardType

object DashboardCardTypeAdapterSelectDefault : Function1<CardType, Unit> {
    override fun invoke(it: CardType) {}
}
