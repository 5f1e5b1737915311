/*
 * Turns raw touches on the submit button into a debounced tap that sends the chosen statement
 * channels to the server. ACTION_DOWN stores the start point in the shared FloatRefs, and MOVE and
 * UP compare later points against touchSlop. Only an UP within slop, on an unobscured window and
 * past the 800 ms gap builds an UpdateLorvoVoRequest from the activity's two switches and
 * hasEligibleCards. The outcome is written to the activity's viewModel.updateLorvoVoResult, so the
 * screen observes it like the other view model results.
 */
package com.zenrifen.lorvovo.ui.statement

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import databinding.ActivityStatementChannelBinding
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class SubmitButtonTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: Button,
    private val activity: LorvoVoActivity
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Both coordinates must be recorded here because MOVE and UP measure distance from
                // them; a missed DOWN leaves the values from the previous gesture in place.
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX.element
                val dy = event.y - downY.element
                // Stop consuming once the finger has moved past the touch slop
                return !(abs(dx) > touchSlop || abs(dy) > touchSlop)
            }

            MotionEvent.ACTION_UP -> {
                val dx = abs(event.x - downX.element)
                val dy = abs(event.y - downY.element)
                // Example: touchSlop 24, down at (100,100), up at (105,130): dy is 30, so the drag
                // is consumed without submitting.
                if (dx > touchSlop || dy > touchSlop) return true

                // Returning false leaves the event unconsumed when another window covers this one.
                if (event.getFlags() and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) return false

                val now = System.currentTimeMillis()
                val lastClick = view.getViewTagValue()
                // Ignore repeated clicks within 800 ms
                if (now - lastClick > 800L || view is Checkable) {
                    view.setViewTagValue(now)
                    // At least one channel must be on; with both off, the request is skipped and
                    // the STMC_021 message is shown instead.
                    if ((activity.binding as ActivityStatementChannelBinding).switchEStatement.getSwitchState() ||
                        (activity.binding as ActivityStatementChannelBinding).switchHardCopy.getSwitchState()
                    ) {
                        activity.viewModel.apply {
                            updateLorvoVoResult.value = Response.Loading
                            // The three fields use different formats: "True"/"False" for e-statement,
                            // "Y"/"N" for hard copy and for card eligibility.
                            updateLorvoVoUseCase.invoke(
                                UpdateLorvoVoRequest(
                                    if ((activity.binding as ActivityStatementChannelBinding).switchEStatement.getSwitchState()) "True" else "False",
                                    if ((activity.binding as ActivityStatementChannelBinding).switchHardCopy.getSwitchState()) "Y" else "N",
                                    if (activity.hasEligibleCards.not()) "N" else "Y"
                                )
                            ) {
                                it.result(
                                    { failure -> updateLorvoVoResult.triggerError(failure) },
                                    { data ->
                                        data?.let { updateLorvoVoResult.value = Response.Success(it) }
                                        data as FormData
                                    })
                            }
                        }
                    } else activity.showErrorDialog(
                        activity.getString(R.string.STMC_021)
                    ) { }
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> return true
        }
        // Any other action, such as pointer events, is left unconsumed.
        return false
    }
}
