/*
 * Turns a touch on an image button into a throttled tap that starts the help intent from the
 * activity's qrPayRouter. ACTION_DOWN records the start point, and ACTION_UP compares the lift
 * point against it using touchSlop. A tap within the slop is dropped if its window is obscured,
 * and otherwise is throttled through a timestamp stored in the button's view tag. An accepted tap
 * then checks Wi-Fi state before the intent is built.
 */
package com.zenrifen.dashboard.ui.home

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageButton
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.extension.showWifiError
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.absoluteValue

/**
 * startX and startY are Ref holders, so the point written on ACTION_DOWN is still available when
 * ACTION_UP and ACTION_MOVE read it.
 */
class ThrottledTapListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val button: AppCompatImageButton,
    private val activity: NewDashboardActivity
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            // Returning true on down keeps the rest of the gesture coming to this listener.
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                true
            }

            MotionEvent.ACTION_UP -> {
                val dx = abs(event.x - startX.element)
                val dy = abs(event.y - startY.element)
                // A lift beyond touchSlop on either axis counts as a drag and is consumed with no
                // action. For example, with touchSlop 16, a lift 20 px right of the down point
                // does nothing.
                if (dx > touchSlop || dy > touchSlop) {
                    true
                } else {
                    // Taps delivered through an obscuring window are not handled
                    val isInsideButton = (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0
                    if (!isInsideButton) {
                        false
                    } else {
                        // Example: after an accepted tap at 1000 ms, a tap at 1500 ms is swallowed
                        // (500 ≤ 800), and a tap at 1900 ms passes (900 > 800), because swallowed
                        // taps do not update the stored time.
                        val currentTime = System.currentTimeMillis()
                        // The last accepted tap time is read from the button's view tag.
                        val lastClickTime = button.getViewTagValue()
                        // Repeated taps within 800 ms are swallowed unless the view is checkable
                        if ((currentTime - lastClickTime) > 800L || button is Checkable) {
                            // The time is stored before the Wi-Fi check, so a tap stopped there
                            // still starts a new 800 ms window.
                            button.setViewTagValue(currentTime)

                            // When isWifiConnected returns true, the Wi-Fi error is shown and no
                            // intent is started.
                            if (activity.isWifiConnected()) {
                                activity.showWifiError()
                                return true
                            }

                            // A null intent starts nothing, but the tap is still consumed.
                            activity.qrPayRouter.buildHelpIntent(activity)?.let {
                                activity.startActivity(it)
                            }
                            return true
                        }
                        // Throttled taps still return true.
                        true
                    }
                }
            }

            // The stored start point is kept until the next down overwrites it.
            MotionEvent.ACTION_CANCEL -> true
            MotionEvent.ACTION_MOVE -> {
                val moveDx = event.x - startX.element
                val moveDy = event.y - startY.element
                // Returns true only while the finger stays within touchSlop of the down point on
                // both axes.
                moveDx.absoluteValue <= touchSlop && moveDy.absoluteValue <= touchSlop
            }

            else -> false
        }
    }
}
