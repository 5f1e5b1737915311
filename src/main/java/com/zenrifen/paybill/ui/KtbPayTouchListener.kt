/*
 * Treats a touch on the pay-via-KTB view as a tap only when the finger stays within touchSlop, the
 * window is not obscured and 800 ms have passed since the last accepted tap. Such a tap loads the
 * dashboard accounts into the view model's accountsResult and tracks a pay_via_ktb event. The down
 * event stores the start point in the shared FloatRefs, which the move and up events then compare
 * against.
 */
package com.zenrifen.paybill.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.apilayer.repository.ktb.KtbDashBoardRequest
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.extension.showWifiError
import com.zenrifen.core.extension.transformResult
import com.zenrifen.networks.model.Response
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class KtbPayTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: ConstraintLayout,
    private val activity: PayBillDashboardActivity
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                val dx = abs(event.x - startX.element)
                val dy = abs(event.y - startY.element)
                // A release more than touchSlop pixels from the press on either axis counts as a
                // drag and is consumed without action. With a slop of 8, dx 3 and dy 20 give a
                // drag.
                if (dx > touchSlop || dy > touchSlop) {
                    return true
                }
                // When another window covered this one, the event is left unconsumed and no action
                // runs.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == MotionEvent.FLAG_WINDOW_IS_OBSCURED) {
                    return false
                }
                val now = System.currentTimeMillis()
                // The view tag holds the time of the last accepted tap. A release at 1500 after a
                // tap at 1000 is only 500 ms later, so it is ignored. Checkable views skip this
                // guard.
                if (now - view.getViewTagValue() > 800 || view is Checkable) {
                    view.setViewTagValue(now)
                    when {
                        // Only the else branch sends the dashboard request; when isWifiConnected
                        // is true, only showWifiError runs.
                        activity.isWifiConnected() -> activity.showWifiError()

                        else -> {
                            val viewModel = activity.viewModel
                            // Loading is posted before the request, so observers show progress
                            // until transformResult writes the outcome.
                            viewModel.accountsResult.value = Response.Loading
                            viewModel.ktbDashBoardUseCase(KtbDashBoardRequest()) {
                                viewModel.transformResult(
                                    it,
                                    viewModel.accountsResult,
                                    { AccountListMapper(it).orEmpty() }
                                )
                            }
                        }
                    }
                    // The event is tracked on each accepted tap, whichever branch ran.
                    activity.trackEvent("pay_via_ktb")
                    return true
                }
                // A release inside the 800 ms window is still consumed, so nothing else acts on
                // it.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val lx = event.x
                val ly = event.y
                val xTranslate = lx - startX.element
                val yTranslate = ly - startY.element
                // The event stays consumed while the finger is within touchSlop of the start and
                // goes unconsumed once it moves farther.
                return !(abs(xTranslate) > touchSlop || abs(yTranslate) > touchSlop)
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> return false
        }
    }
}
