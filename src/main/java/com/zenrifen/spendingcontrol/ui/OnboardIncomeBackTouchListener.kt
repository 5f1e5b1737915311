/*
 * Turns raw touches on a button into a debounced tap that calls the activity's onBackPressed.
 * ACTION_DOWN stores the start point in the shared float refs, and later events measure against
 * it. A tap counts only if the finger stayed within slop pixels on both axes, and the last click
 * time kept on the button blocks quick repeats.
 */
package com.zenrifen.spendingcontrol.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.core.extension.getLastClickTime
import com.zenrifen.core.extension.setLastClickTime
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class OnboardIncomeBackTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val slop: Int,
    val button: AppCompatButton,
    val activity: OnboardUpdateIncomeActivity
) : View.OnTouchListener {

    override fun onTouch(v: View, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = e.x
                downY.element = e.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX.element
                val dy = e.y - downY.element
                // Once the finger leaves the slop square the move is no longer consumed.
                return abs(dx) <= slop && abs(dy) <= slop
            }
            MotionEvent.ACTION_UP -> {
                if (abs(e.x - downX.element) > slop || abs(e.y - downY.element) > slop) return true
                // A touch that passes through an obscured window is not consumed and triggers
                // nothing.
                if (e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) return false
                // Ignore repeated clicks within 800 ms
                val now = System.currentTimeMillis()
                // Checkable buttons skip the wait; otherwise a tap 600 ms after the last one (600
                // ≤ 800) is swallowed.
                if (now - button.getLastClickTime() <= 800L && button !is Checkable) return true
                button.setLastClickTime(now)
                activity.onBackPressed()
                return true
            }
            MotionEvent.ACTION_CANCEL -> return true
        }
        return false
    }
}
