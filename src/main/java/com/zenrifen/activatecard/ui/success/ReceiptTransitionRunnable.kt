/*
 * Captures a receipt view as an image when run, choosing by requestType which layout and which
 * saver to use. Each branch casts context and binding to concrete types, so the caller must pair
 * the type code with a matching activity and binding, or the `as` cast throws ClassCastException.
 * Branches 0, 1, 3 and 8 use a saver held by the activity, while 4 to 7, 9 and the default build a
 * new ReceiptImageSaver. The result reaches the caller only through onSuccess and onFailed, which
 * are forwarded to captureView. RequestCardSuccessActivity posts this with code 1 after a delay.
 */
package com.zenrifen.activatecard.ui.success

import android.content.Context
import android.net.Uri
import androidx.viewbinding.ViewBinding
import app.ui.binding.ActivateCardSuccessBinding2
import app.ui.binding.RequestCardSuccessBinding
import app.views.ItemSlipBinding
import com.zenrifen.blockcard.ui.block.BlockCardSuccessActivity
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.installment.ui.result.NewInstallmentReceiptActivity
import com.zenrifen.paybill.ui.scanpay.ScanAndPayActivity
import com.zenrifen.pointtransfer.ui.pointtransfer.PointTransferReceiptActivity
import app.binding2.NewInstallmentReceiptBinding
import databinding.LayoutPaybillSummaryBinding
import app.binding.detail.DetailHeaderBinding
import app.binding.detail.DetailScrollBinding
import app.binding.WrapperBinding
import app.binding.transfer.PointTransferReceiptBinding
import ui.binding.QrPaySaveSlipBinding
import app.binding3.CreditDetailHeaderBinding

/**
 * requestType selects the branch, and any value outside 0 to 9 falls to the
 * CreditDetailHeaderBinding branch.
 */
class ReceiptTransitionRunnable(
    val context: Context,
    val binding: ViewBinding,
    val onSuccess: (Uri) -> Unit,
    val onFailed: (String) -> Unit,
    val requestType: Int
) : Runnable {

    override fun run() {
        when (requestType) {
            0 -> (context as ActivateCardSuccessActivity).receiptGenerator.captureView(
                (binding as ActivateCardSuccessBinding2).root, onSuccess, onFailed
            )

            1 -> (context as RequestCardSuccessActivity).receiptService.captureView(
                (binding as RequestCardSuccessBinding).root, onSuccess, onFailed
            )

            // receiptHelper is nullable here, so when it is null nothing is captured and neither
            // callback runs.
            2 -> (context as BlockCardSuccessActivity).receiptHelper?.captureView(
                (binding as ItemSlipBinding).root, onSuccess, onFailed
            )

            3 -> (context as NewInstallmentReceiptActivity).receiptHelper.captureView(
                (binding as NewInstallmentReceiptBinding).root, onSuccess, onFailed
            )

            4 -> ReceiptImageSaver(context).captureView(
                (binding as LayoutPaybillSummaryBinding).root, onSuccess, onFailed
            )

            // The context must be a ScanAndPayActivity, but the saver receives it only as a
            // Context.
            5 -> ReceiptImageSaver(context as ScanAndPayActivity).captureView(
                (binding as DetailScrollBinding).root, onSuccess, onFailed
            )

            6 -> ReceiptImageSaver(context).captureView(
                (binding as DetailHeaderBinding).root, onSuccess, onFailed
            )

            7 -> ReceiptImageSaver(context).captureView(
                (binding as WrapperBinding).root, onSuccess, onFailed
            )

            // Uses the activity's own receiptManager rather than a new saver.
            8 -> {
                (context as PointTransferReceiptActivity).receiptManager.captureView(
                    (binding as PointTransferReceiptBinding).root, onSuccess, onFailed
                )
            }

            9 -> {
                ReceiptImageSaver(context).captureView(
                    (binding as QrPaySaveSlipBinding).root, onSuccess, onFailed
                )
            }

            else -> ReceiptImageSaver(context).captureView(
                (binding as CreditDetailHeaderBinding).root, onSuccess, onFailed
            )
        }
    }
}
