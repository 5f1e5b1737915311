/*
 * Sends a request for a temporary credit line when the button gets a tap rather than a drag. Down,
 * move and up are judged against touchSlop from the point stored in the caller-supplied refs. An
 * accepted up is dropped if the window is obscured, and is debounced through a timestamp in the
 * view's tag. The request is built from the activity's selected card, slider value and reason
 * code, and its result flows through RequestLorleMexLineHandler into requestLorleMexLineResult.
 */
package com.zenrifen.lorlemex.ui.temporarycredit

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.apilayer.repository.card.RequestLorleMexLineRequest
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.networks.model.Response
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Touch listener for the button that requests a temporary credit line.
 */
class RequestLorleMexTouchListener(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val touchSlop: Int,
    button: AppCompatButton,
    val activity: CreateTemporaryCreditActivity
) : View.OnTouchListener {
    val view: View = button

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val isTouchWithinScrollTolerance = abs(event.x - startX.element) <= touchSlop &&
                        abs(event.y - startY.element) <= touchSlop
                return isTouchWithinScrollTolerance
            }
            MotionEvent.ACTION_UP -> {
                val isTouchWithinScrollTolerance = abs(event.x - startX.element) <= touchSlop &&
                        abs(event.y - startY.element) <= touchSlop

                if (isTouchWithinScrollTolerance) {
                    // Ignore touches delivered while the window is obscured.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                        return false
                    }

                    val currentTimeMillis = System.currentTimeMillis()
                    // Taps repeated within 800 ms are swallowed unless the view is checkable.
                    if ((currentTimeMillis - view.getViewTagValue() > 800L)
                        || view is Checkable
                    ) {
                        view.setViewTagValue(currentTimeMillis)

                        // With no card or no reason selected, the request carries an empty string
                        // in that field rather than failing here.
                        val cardAccountId = activity.selectedCard?.cardId.orEmpty()
                        // activity.binding must be a CreditAmountBinding here for the cast to
                        // succeed; a thumb at 12000f is sent as 12000.0.
                        val amount = (activity.binding as app.binding3.CreditAmountBinding).creditAmountSlider.value.toDouble()
                        val reason = activity.selectedReasonCode.orEmpty()
                        val authorization = true
                        val request = RequestLorleMexLineRequest(
                            cardAccountId, amount, reason, authorization
                        )

                        val viewModel = activity.viewModel
                        // Loading is posted before the use case runs, so observers of the same
                        // LiveData see it ahead of the outcome.
                        viewModel.requestLorleMexLineResult.value = Response.Loading
                        viewModel.requestLorleMexLineUseCase(
                            request,
                            false,
                            RequestLorleMexLineHandler(viewModel)
                        )
                    }

                    return true
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        // Actions other than down, move, up and cancel fall through unconsumed.
        return false
    }
}
