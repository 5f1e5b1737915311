/*
 * Turns touches on the given button into a single debounced tap that sends an account status
 * check. ACTION_DOWN stores the start point in the FloatRef holders, and MOVE and UP measure
 * against it with touchSlop. Only an UP inside the slop, from an unobscured window and outside the
 * 800 ms window, sends the request. The activity builds the request, the view model's use case
 * sends it, and CheckAccountStatusResultHandler posts the result into checkAccountStatusResult.
 */
package com.zenrifen.cashwithdrawal.ui.account.add

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.networks.model.Response
import kotlin.jvm.internal.Ref

class CheckStatusButtonTouchListener(
        val startX: Ref.FloatRef,
        val startY: Ref.FloatRef,
        val touchSlop: Int,
        view: AppCompatButton,
        val activity: AddAccountActivity
) : View.OnTouchListener {
    val view: View = view

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // With touchSlop 16, a move of dx 3 and dy 20 returns false because dy is past the
                // slop.
                return Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop
            }
            MotionEvent.ACTION_UP -> {
                val dx = Math.abs(event.x - startX.element)
                val dy = Math.abs(event.y - startY.element)
                if (dx <= touchSlop && dy <= touchSlop) {
                    // A tap that arrives while another window covers this one is not handled, and
                    // the listener returns false.
                    if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                        return false
                    }

                    val now = System.currentTimeMillis()

                    // Ignore repeated clicks within 800 ms unless the view is checkable
                    val shouldClick =
                            if (now - view.getViewTagValue() > 800L ||
                                    view is Checkable
                            ) {
                                view.setViewTagValue(now)
                                true
                            } else {
                                false
                            }

                    if (shouldClick) {
                        activity.apply {
                            val request = buildCheckRequest()
                            // These steps match AddAccountViewModel.checkAccountStatus, except
                            // that the request comes from buildCheckRequest. Loading is posted
                            // before the call, so observers see it first.
                            viewModel.checkAccountStatusResult.postValue(Response.Loading)
                            viewModel.checkAccountStatusUseCase.invoke(
                                    request,
                                    result = CheckAccountStatusResultHandler(viewModel.checkAccountStatusResult)
                            )
                        }
                    }
                    return true
                }
                // A finger that moved past the slop still gets true, so the UP is consumed and
                // nothing is sent.
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        // Actions not listed above return false.
        return false
    }
}
