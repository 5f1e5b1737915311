/*
 * Turns a tap on an image view in ConfirmPinFragment into SetupPinActivity's back press.
 * ACTION_DOWN records the start point in the shared Ref holders, and a move or release beyond
 * touchSlop does not count as a tap. Touches from an obscured window are refused. An accepted tap
 * stores its time in the view's tag, so repeats within 800 ms are dropped.
 */
package com.zenrifen.login.ui.setup

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class TapBackListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    imageView: AppCompatImageView,
    private val fragment: ConfirmPinFragment
) : View.OnTouchListener {
    private val view: View = imageView

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                // Returning true claims the gesture, so the later MOVE and UP events arrive here.
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX.element
                val dy = event.y - downY.element
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    return false
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                val dx: Float = abs(event.x - downX.element)
                val dy: Float = abs(event.y - downY.element)
                // For example, a touch down at (10, 10) and up at (14, 12) with touchSlop 8 gives
                // dx 4 and dy 2, so it counts as a tap.
                if (dx <= touchSlop && dy <= touchSlop) {
                    // Touches passed through an obscured window are rejected
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val currentTime: Long = System.currentTimeMillis()
                        // Repeated taps within 800 ms are ignored, except on checkable views
                        if (currentTime - view.getViewTagValue() > 800
                            || view is Checkable
                        ) {
                            view.setViewTagValue(currentTime)
                            (view as AppCompatImageView)

                            (fragment.activity as? SetupPinActivity)?.onBackPressed()
                        }
                        // A repeat dropped by the 800 ms check still returns true, which consumes
                        // the event without going back.
                        return true
                    }
                    return false
                }
                return true
            }
        }
        return false
    }
}
