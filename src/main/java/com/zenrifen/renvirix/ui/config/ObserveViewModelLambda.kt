/*
 * Stores the first reward's sumPoint from a card-points response as the activity's total and
 * refreshes its views.
 */
package com.zenrifen.renvirix.ui.config

import com.zenrifen.apilayer.repository.card.CardPointsInfoResponse
import kotlin.jvm.internal.Lambda

internal class ObserveViewModelLambda(private val activity: RenviRixConfigActivity) :
    Lambda<Unit>(1), (CardPointsInfoResponse?) -> Unit {
    override fun invoke(response: CardPointsInfoResponse?) {
        response?.apply {
            rewardsList?.let {
                // An empty list gives "0.00", and a null response or list leaves the activity
                // unchanged.
                activity.allRedeemPoint = if (it.isNotEmpty()) it[0].sumPoint.toString() else "0.00"
                activity.updateViews()
            }
        }
    }
}
