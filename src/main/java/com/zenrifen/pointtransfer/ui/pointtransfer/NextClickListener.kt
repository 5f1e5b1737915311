package com.zenrifen.pointtransfer.ui.pointtransfer

import android.os.SystemClock
import android.view.View
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRequest
import com.zenrifen.apilayer.repository.point.PointTransferRequest
import com.zenrifen.apilayer.usecase.data.GetRandomOrderIdUseCase
import com.zenrifen.networks.model.Response
import org.koin.android.ext.android.get

/**
 * Sends the typed points from the sender card to the receiver card: the bank first gives an order
 * id, then the transfer carries it. The answer, or a failed order id, reaches the screen through
 * the view model's transfer result. Taps within [interval] ms of the last one are ignored.
 */
class NextClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: CreatePointTransferActivity
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) return
        lastClickTime = now
        val sender = activity.senderCard ?: return
        val receiver = activity.receiverCard ?: return
        val points = activity.binding.edtPoint.getAmount().toInt()
        activity.isButtonConfirm = true
        CreatePointTransferActivity.setNextButtonEnabled(activity, false)
        val viewModel = activity.pointTransferViewModel
        activity.get<GetRandomOrderIdUseCase>().invoke(GetRandomOrderIdRequest()) { res ->
            res.result(
                {
                    viewModel.pointTransferLiveData.value = Response.Error(it)
                    it
                },
                {
                    viewModel.pointTransfer(
                        PointTransferRequest(
                            sender.cardNo,
                            sender.productId.orEmpty(),
                            receiver.cardNo,
                            receiver.productId.orEmpty(),
                            points,
                            it.randomOrderId
                        )
                    )
                    it
                }
            )
        }
    }
}
