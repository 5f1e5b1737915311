/*
 * Consumes taps on a view and records each accepted tap time in view.debounceTimestamp, running no
 * action itself. DOWN stores the start point in the shared Ref holders. MOVE and UP compare later
 * positions against touchSlop, and only a steady, unobscured UP reaches the timestamp check.
 */
package com.zenrifen.setting.ui.notification

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.core.extension.debounceTimestamp
import kotlin.jvm.internal.Ref

/**
 * 중복 클릭 방지 터치 리스너
 */
class DebouncedTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: View
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val movedX = event.x - downX.element
                val movedY = event.y - downY.element
                // Once either axis drifts past touchSlop, the event is left unconsumed.
                return if (Math.abs(movedX) > touchSlop || Math.abs(movedY) > touchSlop) {
                    false
                } else {
                    true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (Math.abs(event.x - downX.element) > touchSlop ||
                    Math.abs(event.y - downY.element) > touchSlop
                ) {
                    return true
                }

                // A tap whose window was partly covered by another window is not consumed.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) return false

                val currentTime = System.currentTimeMillis()
                val lastClickTime = view.debounceTimestamp

                // Example: last stamp 1000 ms and now 1700, so 700 is not above 800 and the stamp
                // is kept; at 1900 it is replaced. Checkable views always update.
                if (currentTime - lastClickTime > 800L || view is Checkable) {
                    view.debounceTimestamp = currentTime
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> return false
        }
    }
}
