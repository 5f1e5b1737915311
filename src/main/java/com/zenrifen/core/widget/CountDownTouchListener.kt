/*
 * Turns a tap on view into a restart of a countdown. On a clean release it cancels the running
 * timer, resets milliLeft to totalMilli, starts a new TextCountDownTimer and calls onClickRefresh.
 * Press coordinates are kept in the FloatRef holders between the down and up events.
 */
package com.zenrifen.core.widget

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class CountDownTouchListener(
    private val downX: FloatRef,
    private val downY: FloatRef,
    private val touchSlop: Int,
    private val view: View,
    private val countDown: KTCTextTimerCountDown
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - downX.element
                val deltaY = event.y - downY.element
                // Once the finger drifts past touchSlop, the move is returned unhandled.
                if (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) {
                    return false
                }
            }
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_UP -> {
                val deltaX = abs(event.x - downX.element)
                val deltaY = abs(event.y - downY.element)
                // With a touchSlop of 16, a press at (100, 100) released at (110, 120) moves 20
                // vertically, so it is consumed with no restart.
                if (deltaX > touchSlop || deltaY > touchSlop) return true

                val isIsolationEventBySystem = event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
                if (isIsolationEventBySystem) return false

                // Preventing multiple clicks, using threshold of 800 ms
                val currentTime = System.currentTimeMillis()
                // With the last accepted tap at 10000 ms, a tap at 10500 gives 500 and is a
                // duplicate, while a tap at 10900 gives 900 and is accepted. Checkable views are
                // never treated as duplicates.
                val isDuplicate = currentTime - view.getViewTagValue() <= 800 && view !is Checkable
                if (isDuplicate) return true

                view.setViewTagValue(currentTime)
                countDown.timer?.cancel()
                countDown.timer = null
                countDown.milliLeft = countDown.totalMilli
                countDown.timer = TextCountDownTimer(countDown, countDown.milliLeft).also { it.start() }
                countDown.onClickRefresh.invoke()
            }
            else -> return false
        }
        return true
    }
}
