package com.zenrifen.core.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import kotlin.math.abs

/**
 * Runs [onTap] for a tap on this view: a press released within the touch slop, not while another
 * window covers the view, and not within 800 ms of the last tap (Checkable views are never held
 * back). Every event of the gesture is consumed.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.debouncedTapListener(onTap: () -> Unit) {
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var downX = 0f
    var downY = 0f
    var lastTap = 0L
    isClickable = true
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                true
            }

            MotionEvent.ACTION_UP -> {
                val isTap = abs(event.x - downX) <= touchSlop && abs(event.y - downY) <= touchSlop
                val now = System.currentTimeMillis()
                if (isTap && event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED == 0 &&
                    (now - lastTap > 800L || view is Checkable)
                ) {
                    lastTap = now
                    onTap()
                }
                true
            }

            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> true
            else -> false
        }
    }
}
