/*
 * Function object that sends a block or unblock request for one card through the activity's view
 * model, then logs a switch analytics event.
 */
package com.zenrifen.blockcard.ui.block

import analytics.AnalyticsTracker
import app.card.CardInfo2 as CardInfo
import com.zenrifen.apilayer.repository.card.BlockCardRequest
import com.zenrifen.core.util.reverseMonthYear

internal class TempBlockCardSwitchAction(
    private val activity: BlockCardActivity,
    private val card: CardInfo?,
    private val isChecked: Boolean,
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.apply {
            // A null card sends an empty card number and a null expiry and brand.
            val request = BlockCardRequest(
                cardNo = card?.cardNo.orEmpty(),
                code = if (activity.binding.btnTempBlockCardSetting.isChecked) "Block" else "UnBlock",
                expireDate = card?.expiry?.reverseMonthYear(),
                cardBrand = card?.cardBrand
            )

            blockCard(request)
        }

        AnalyticsTracker.track(
            activity = activity,
            eventName = "track_event",
            params = mapOf(
                "event_category" to "temp_block",
                "event_action" to "switch",
                "event_label" to "temp_block|${isChecked}"
            )
        )
    }
}
