package com.zenrifen.spendingcontrol.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getLastClickTime
import com.zenrifen.core.extension.setLastClickTime
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Tap listener for the done button. It applies the same slop check, obscured-window check and 800
 * ms debounce as the other touch listeners.
 */
class PermanentSpendingDoneTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val slop: Int,
    val button: Button,
    val activity: PermanentSpendingSuccessActivity
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX.element
                val dy = event.y - downY.element
                abs(dx) <= slop && abs(dy) <= slop
            }
            MotionEvent.ACTION_UP -> {
                val dx = abs(event.x - downX.element)
                val dy = abs(event.y - downY.element)
                if (dx > slop || dy > slop) return true
                if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) return false

                // Ignore repeated clicks within 800 ms
                val now = System.currentTimeMillis()
                if (now - button.getLastClickTime() <= 800L && button !is Checkable) return true
                button.setLastClickTime(now)

                // Back to the main screen under this one (which reloads its cards), as the other
                // flows' Done buttons go, and then finishes this activity, so going back does not
                // return to the success screen.
                activity.serviceLazy.showMessage(activity, true)
                activity.finish()
                true
            }
            else -> event.action == MotionEvent.ACTION_CANCEL
        }
    }
}
