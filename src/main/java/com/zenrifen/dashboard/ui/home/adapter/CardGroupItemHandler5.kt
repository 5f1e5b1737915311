/*
 * Callback on a CardInfo2 that keeps a View. Each call reads DashboardViewHolder.currentPosition
 * and then always throws NullPointerException.
 */
package com.zenrifen.dashboard.ui.home.adapter

import android.view.View
import app.card.CardInfo2

internal class CardGroupItemHandler5(
    holder: DashboardViewHolder,
    private val view: View
) : (CardInfo2) -> Unit {
    override fun invoke(card: CardInfo2) {
        val position = DashboardViewHolder.currentPosition
        throw NullPointerException()
    }
}
