package com.zenrifen.topup.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

/**
 * Turns a touch on the layout into one account-inquiry request per tap. The start point is kept in
 * Ref holders passed in, so it is shared with the code that created them.
 */
class TapToConfirmListener(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val touchSlop: Int,
    layout: ConstraintLayout,
    val activity: TopUpActivity
) : View.OnTouchListener {

    val view: View = layout

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Track where the touch started
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dX = Math.abs(event.x - startX.element)
                val dY = Math.abs(event.y - startY.element)
                // If moved significantly, it's a swipe/scroll not a tap.
                // If moved less than touchSlop, still consider it a tap.
                return dX <= touchSlop && dY <= touchSlop
            }

            MotionEvent.ACTION_UP -> {
                val dX = Math.abs(event.x - startX.element)
                val dY = Math.abs(event.y - startY.element)
                // Only treat it as a tap if the finger moved less than touchSlop
                if (dX <= touchSlop && dY <= touchSlop) {
                    // Ignore taps delivered while the window is obscured
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val timestamp = System.currentTimeMillis()
                        // Ignore repeated taps within 800 ms unless the view is checkable
                        if (timestamp - this.view.getViewTagValue() <= 800L && this.view !is Checkable) {
                            return true
                        }
                        // The time is saved only when a request is sent, so a rejected repeat does
                        // not extend the 800 ms window.
                        this.view.setViewTagValue(timestamp)
                        // A null selectedCard still sends the inquiry, with an empty card number.
                        activity.viewModel.getAccountInquiry(activity.selectedCard?.detail?.number ?: "")
                        return true
                    }
                    // Returning false leaves an obscured tap to the view's own touch handling.
                    return false
                }
                return true
            }

            // The cancelled gesture stays consumed, and no request is sent.
            MotionEvent.ACTION_CANCEL -> return true
            else -> return false
        }
    }

}
