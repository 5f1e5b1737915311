/*
 * Turns a raw touch sequence on the wrapped image view into a debounced back navigation.
 * ACTION_DOWN stores the touch point in the two shared float refs, and later MOVE and UP events
 * measure their distance from that point against touchSlop. On ACTION_UP the back dispatcher of
 * the activity fires only if the finger stayed within the slop, the window was not obscured, and
 * the time check passes. That check uses the last accepted tap time, which is kept in the view's
 * tag.
 */
package com.zenrifen.spendingcontrol.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class BackButtonTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    view: AppCompatImageView,
    private val activity: UploadUpdateIncomeActivity
) : View.OnTouchListener {

    /**
     * Holds the view whose tag stores the last accepted tap time, so the debounce survives across
     * separate touch sequences.
     */
    private val targetView: View = view

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                // When the finger drifted past touchSlop on either axis, the gesture is consumed
                // but treated as a drag, so no back action happens.
                if (abs(event.x - downX.element) > touchSlop || abs(event.y - downY.element) > touchSlop) {
                    return true
                } else if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED == 0) {
                    val curTime = System.currentTimeMillis()
                    val lastClickTime = targetView.getViewTagValue()

                    // For example, with a last accepted tap at 1000 ms, an up at 1700 ms (700
                    // elapsed) is ignored and one at 1900 ms (900 elapsed) goes through; a
                    // Checkable view skips the 800 ms wait.
                    if (curTime - lastClickTime > 800L || targetView is Checkable) {
                        // The tap time is stored before dispatching back, so a repeat tap that
                        // arrives during navigation is measured against this tap.
                        targetView.setViewTagValue(curTime)
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                    return true
                } else {
                    // Touches that arrive while another window covers this one are not consumed
                    // and trigger nothing.
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX.element
                val dy = event.y - downY.element
                // Once a move leaves the slop square, false is returned and the event is no longer
                // consumed.
                return if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    false
                } else true
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        return false
    }
}
