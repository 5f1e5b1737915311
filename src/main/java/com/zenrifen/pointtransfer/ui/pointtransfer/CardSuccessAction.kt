package com.zenrifen.pointtransfer.ui.pointtransfer

import android.content.Intent
import com.zenrifen.apilayer.repository.point.TransferCardListResponse
import com.zenrifen.core.extension.stripCommas
import com.zenrifen.pointtransfer.model.PointTransferSummary

/**
 * The card list after a transfer: opens the summary with the bank's answer and the receiver
 * card's new balance, and closes this step. A list that comes before any transfer is ignored.
 */
class CardSuccessAction(private val activity: CreatePointTransferActivity) : (TransferCardListResponse) -> Unit {
    override fun invoke(cardList: TransferCardListResponse) {
        val response = activity.pointTransferResponse ?: return
        val receiver = activity.receiverCard
        val toBalance = cardList.cardLists?.firstOrNull { it.cardNo == receiver?.cardNo }
            ?.pointOutstanding?.stripCommas()?.toDoubleOrNull()
        activity.startActivity(
            Intent(activity, SummaryPointTransferActivity::class.java).putExtra(
                "POINT_TRANSFER_SUMMARY",
                PointTransferSummary(response, activity.senderCard?.cardNo, receiver?.cardNo, toBalance)
            )
        )
        activity.finish()
    }
}
