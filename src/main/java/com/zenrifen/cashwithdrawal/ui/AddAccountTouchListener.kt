/*
 * Turns touches on a linear layout into a debounced tap that submits an add-account request from
 * NewCashWithdrawalReceiptActivity. The down point lives in the shared float refs, and only an UP
 * within touchSlop, on an unobscured window and more than 800 ms after the last stamped tap,
 * builds the request from the activity's cardSlide and accountInfo. The view model's result is set
 * to Loading and handed, wrapped in a handler, to the use case.
 */
package com.zenrifen.cashwithdrawal.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat
import com.zenrifen.apilayer.repository.cw.CWAddAccountRequest
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.networks.model.Response
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class AddAccountTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    view: android.widget.LinearLayout,
    val activity: NewCashWithdrawalReceiptActivity): View.OnTouchListener {

    /**
     * Debounce stamps are read from and written to this view, not the view passed to onTouch.
     */
    val view: View = view

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x - downX.element
                val moveY = event.y - downY.element

                // True while drift stays within the slop on both axes; with touchSlop 8, a drift
                // of (5, -3) gives true and (10, 0) gives false.
                return !(abs(moveX) > touchSlop || abs(moveY) > touchSlop)
            }
            MotionEvent.ACTION_UP -> {
                //Only treat it as a tap if the finger stayed within the touch slop
                if (abs(event.x - downX.element) <= touchSlop && abs(event.y - downY.element) <= touchSlop) {
                    //Ignore taps while the window is obscured
                    if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                        return false
                    }

                    //Click view if not double clicking too quick
                    val currentTime = System.currentTimeMillis()
                    val lastTime = this.view.getViewTagValue()
                    // Example: last stamp 1000, now 1700 gives 700, so the tap is swallowed; now
                    // 1900 gives 900 and it proceeds. Checkable views skip this check.
                    if (currentTime - lastTime <= 800L && this.view !is Checkable) return true

                    this.view.setViewTagValue(currentTime)
                    val image = this.view as android.widget.LinearLayout

                    /// Perform

                    with (activity) {
                        // Nothing is sent unless both cardSlide and accountInfo are non-null; null
                        // text fields become empty strings.
                        cardSlide?.let { card ->
                            accountInfo?.let { info ->
                                val request = CWAddAccountRequest(info.accountNo.orEmpty(), info.accountType.orEmpty()
                                    , info.bankCode.orEmpty(), card.cardNoDecrypt.orEmpty(),
                                    info.bankName.orEmpty())
                                // Mark the request as loading, then run the use case and post its result
                                val result = addAccountViewModel.addAccountResult
                                // Loading is posted before the use case starts, and the handler
                                // wraps this same result.
                                result.postValue(Response.Loading)
                                addAccountViewModel.accountUseCase(request, result = com.zenrifen.cashwithdrawal.ui.account.add.AddAccountResultHandler(result))
                            }
                        }
                    }


                    return true
                }

                // An UP past the slop is still consumed but does nothing.
                return true
            }
            else -> return event.action == MotionEvent.ACTION_CANCEL
        }
    }
}
