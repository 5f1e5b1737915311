/*
 * Wraps one deferred call in a Runnable whose four constructor arguments are untyped and are cast
 * according to caseIndex. Index 0 hands an event to the transport scheduler. Indexes 1 to 5, and
 * every other value, capture a receipt view and report through a pair of result callbacks. Each
 * branch casts owner, view and both callbacks to the types that case expects, so a caller must
 * pass matching objects or the cast throws at run time.
 */
package ui.transition

import android.content.Context
import app.ui.binding.ActivateCardSuccessBinding
import app.ui.binding2.CashWithdrawalReceiptBinding
import app.viewbinding.RowListBinding
import databinding.ApplyCardBinding
import binding.SlipHeaderBinding
import databinding.LayoutTopUpReceiptSlipBinding
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.zenrifen.activatecard.ui.success.ActivatePhysicalCardSuccessActivity
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalReceiptActivity
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.dashboard.ui.atmpin.ATMPinReceiptActivity
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardSuccessActivity
import com.zenrifen.spendingcontrol.ui.PermanentSpendingSuccessActivity
import com.zenrifen.topup.ui.receipt.TopUpReceiptActivity
import callback.ResultCallback

// Runs one of several deferred tasks, selected by caseIndex
class DispatchRunnable(
    private val owner: Any,
    private val view: Any,
    private val onSuccess: Any,
    private val onFailed: Any,
    private val caseIndex: Int
) : Runnable {

    /**
     * The casts happen inside run, so a mismatched argument fails on the thread that runs this
     * task, not when the task is built.
     */
    override fun run() {
        when (caseIndex) {
            0 -> {
                // Schedules the event: owner is the scheduler, view the context, onFailed the event
                // and onSuccess the callback.
                (owner as DefaultScheduler).schedule(
                    view as TransportContext,
                    onFailed as EventInternal,
                    onSuccess as TransportScheduleCallback
                )
            }
            // Activation success receipt: the activity's own receiptManager captures the binding's
            // root view.
            1 -> {
                val activity = owner as ActivatePhysicalCardSuccessActivity
                val binding = view as ActivateCardSuccessBinding
                val success = onSuccess as ResultCallback
                val failed = onFailed as ResultCallback
                val code = ActivatePhysicalCardSuccessActivity.DEFAULT_CODE
                val rootView = binding.rootView

                // success and failed are passed straight to captureView, which reports the outcome
                // through them.
                activity.receiptManager.captureView(rootView, success, failed)
            }
            // Cash withdrawal receipt, captured through the activity's receiptRepository.
            2 -> {
                val activity = owner as NewCashWithdrawalReceiptActivity
                val binding = view as CashWithdrawalReceiptBinding
                val success = onSuccess as ResultCallback
                val failed = onFailed as ResultCallback
                val code = NewCashWithdrawalReceiptActivity.defaultCode
                val rootView = binding.rootView

                activity.receiptRepository.captureView(rootView, success, failed)
            }
            // ATM PIN slip: owner only needs to be a Context, because a new ReceiptImageSaver is
            // built from it.
            3 -> {
                val activity = owner as Context
                val binding = view as SlipHeaderBinding
                val success = onSuccess as ResultCallback
                val failed = onFailed as ResultCallback
                val code = ATMPinReceiptActivity.REQUEST_CODE_STORAGE_PERMISSION
                // This binding exposes rootLayout, which is captured in place of a rootView.
                val rootView = binding.rootLayout

                ReceiptImageSaver(activity).captureView(rootView, success, failed)
            }
            // Apply-card receipt, captured through the activity's receiptService.
            4 -> {
                val activity = owner as ApplyCardSuccessActivity
                val binding = view as ApplyCardBinding
                val success = onSuccess as ResultCallback
                val failed = onFailed as ResultCallback
                val code = ApplyCardSuccessActivity.DEFAULT_FLAGS
                val rootView = binding.rootView

                activity.receiptService.captureView(rootView, success, failed)
            }
            5 -> {
                val activity = owner as PermanentSpendingSuccessActivity
                val binding = view as RowListBinding
                val success = onSuccess as ResultCallback
                val failed = onFailed as ResultCallback
                val code = PermanentSpendingSuccessActivity.DEFAULT_VALUE
                // This case captures the row list's root view.
                val rootView = binding.rootView

                // If receiptHelper is null, the capture is skipped and neither callback is invoked
                // here.
                activity.receiptHelper?.captureView(rootView, success, failed)
            }
            else -> {
                // Any index other than 0 to 5, negative values included, lands here and captures
                // the top-up receipt slip with a new ReceiptImageSaver.
                val activity = owner as Context
                val binding = view as LayoutTopUpReceiptSlipBinding
                val success = onSuccess as ResultCallback
                val failed = onFailed as ResultCallback
                val code = TopUpReceiptActivity.PERMISSION_REQUEST_CODE
                val rootView = binding.rootView

                ReceiptImageSaver(activity).captureView(rootView, success, failed)
            }
        }
    }
}
