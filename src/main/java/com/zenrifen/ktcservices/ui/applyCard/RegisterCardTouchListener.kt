/*
 * Turns touches on a button into a debounced request for card-registration info. DOWN saves the
 * start point in the shared FloatRef holders, and MOVE and UP check the drift on each axis against
 * touchSlop. On an accepted UP, which must be within slop, on a window that is not obscured and
 * outside 800 ms of the last accepted tap, the listener drives the activity's view model directly.
 * It marks cardInfoLiveData as Loading and then runs the get-info use case.
 */
package com.zenrifen.ktcservices.ui.applyCard

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardGetInfoRequest
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.networks.model.Response
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class RegisterCardTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    view: Button,
    val activity: ApplyCardDetailsActivity,
) : View.OnTouchListener {

    /**
     * The last accepted tap time is kept on this stored button.
     */
    val view: View = view

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                // Must return true to get MOVE, UP, CANCEL motion events.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val isInsideView =
                    abs(event.x - downX.element) <= touchSlop && abs(event.y - downY.element) <= touchSlop
                return isInsideView
            }

            MotionEvent.ACTION_UP -> {
                val isInsideView =
                    abs(event.x - downX.element) <= touchSlop && abs(event.y - downY.element) <= touchSlop

                if (isInsideView) {
                    // Touches on an obscured window are ignored.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                        return false
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    // Drops repeated clicks within 800 ms, except on checkable views.
                    if (currentTimeMillis - this.view.getViewTagValue() <= 800L && this.view !is Checkable) {
                        return true
                    }
                    // The timestamp is written even when product is null, so an ignored tap still
                    // restarts the 800 ms window.
                    this.view.setViewTagValue(currentTimeMillis)
                    // No request is made until the activity has a product. The tap is consumed
                    // either way.
                    if (activity.product != null) {
                        val viewModel = activity.viewModel
                        // The request is built with its default constructor and carries no product
                        // data.
                        val request = RegisterCreditCardGetInfoRequest()
                        // Loading is set before the call so that observers see it ahead of any
                        // result, as in the view model's own request methods.
                        viewModel.cardInfoLiveData.value = Response.Loading
                        viewModel.registerCreditCardGetInfoUseCase.invoke(request) {
                            // Each result goes to a new GetRegisterCreditCardInfoResultHandler
                            // bound to the same view model.
                            GetRegisterCreditCardInfoResultHandler(viewModel).invoke(it)
                        }
                    }
                }

                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        return false
    }
}
