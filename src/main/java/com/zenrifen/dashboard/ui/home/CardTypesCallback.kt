/*
 * Once card types are loaded, passes them to the adapter and then opens pending cards.
 */
package com.zenrifen.dashboard.ui.home

class CardTypesCallback(private val activity: NewDashboardActivity) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // While cardTypes is null, this does nothing.
        activity.cardTypes?.let {
            activity.cardTypeAdapter.setCardTypeList(it)
            activity.openPendingCards()
        }
    }
}
