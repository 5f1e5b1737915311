package com.zenrifen.qrpay.ui.payment

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.viewTagValue
import com.zenrifen.core.util.hideKeyboard
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import com.zenrifen.core.util.FormatUtils

/**
 * Clears the amount input when the container is tapped: it hides the keyboard, drops focus and
 * resets the amount to its raw value formatted by FormatUtils.formatNumber. downX and downY carry
 * the ACTION_DOWN position through to ACTION_UP.
 */
class ClickOutsideTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    clicked: ConstraintLayout,
    val ui: QrPayInputFragment,
) : View.OnTouchListener {
    val clicked: View = clicked

    override fun onTouch(v: View?, event: MotionEvent): Boolean = when (event.action) {
        // Returning true claims the gesture, so the later MOVE and UP events reach this listener.
        MotionEvent.ACTION_DOWN -> {
            downX.element = event.x
            downY.element = event.y
            true
        }

        // Once the finger moves past touchSlop on either axis, the listener returns false.
        MotionEvent.ACTION_MOVE -> {
            with(event) {
                if (
                    abs(x - downX.element) > touchSlop ||
                    abs(y - downY.element) > touchSlop
                ) {
                    return false
                }
            }
            true
        }

        MotionEvent.ACTION_CANCEL -> true
        MotionEvent.ACTION_UP -> {
            with(event) {
                // A release outside the slop is not a click, but the event is still reported as
                // handled.
                if (
                    abs(x - downX.element) > touchSlop ||
                    abs(y - downY.element) > touchSlop
                ) {
                    return@with
                }
                if (flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                    // Window is obscured: don't perform the click.
                    return false
                }
                val curTime = System.currentTimeMillis()
                // Ignore repeated clicks within 800 ms
                if (curTime - clicked.viewTagValue <= 800 && clicked !is Checkable) {
                    return@with
                }
                clicked.viewTagValue = curTime

                (clicked as ConstraintLayout).run {
                    with(ui) {
                        (activity as QrPayActivity).hideKeyboard()
                        binding.amountInput.clearFocus()
                        binding.amountInput.setAmount(FormatUtils.formatNumber(binding.amountInput.getRawAmount(), null))
                    }
                }
            }
            true
        }

        else -> false
    }
}
