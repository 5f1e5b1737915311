package com.zenrifen.pointtransfer.ui.pointtransfer

import com.zenrifen.apilayer.repository.point.PointTransferResponse
import com.zenrifen.apilayer.repository.point.RedeemCategoryRequest
import com.zenrifen.apilayer.repository.point.TransferCardListRequest

/**
 * The points moved: keeps the bank's answer and asks for the sender's card list again, which
 * holds the receiver card's new balance for the summary.
 */
class TransferSuccessAction(private val activity: CreatePointTransferActivity) : (PointTransferResponse) -> Unit {
    override fun invoke(response: PointTransferResponse) {
        activity.pointTransferResponse = response
        val sender = activity.senderCard
        activity.pointTransferViewModel.getTransferCardAndCategory(
            TransferCardListRequest(sender?.cardNo, sender?.productId),
            RedeemCategoryRequest(sender?.cardNo, sender?.productId)
        )
    }
}
