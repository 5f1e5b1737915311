/*
 * Guards a button that closes the app's activity stack. The touch handling matches
 * SecurityActionTouchListener: the down position is kept in shared refs, and a release moved past
 * touchSlop, an obscured window, or a second tap within 800 ms of the last accepted one does
 * nothing. An accepted tap calls finishAffinity, which finishes this activity and those below it
 * in the task that share its affinity.
 */
package com.zenrifen.login.ui.security

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class TapGuardTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    val view: Button,
    private val activity: AppSecurityActivity,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                val upX = event.x
                val upY = event.y

                if (
                    abs(upX - startX.element) > touchSlop || abs(upY - startY.element) > touchSlop
                ) {
                    return true
                }

                // With the window obscured, the event is not consumed and nothing is closed.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    return false
                }

                // Ignores repeated taps within 800 ms
                val currentTime = System.currentTimeMillis()
                // The view tag stores the last accepted tap time. Checkable views bypass this and
                // always proceed.
                if (
                    (currentTime - view.getViewTagValue() <= 800L) && view !is Checkable
                ) {
                    return true
                } else {
                    view.setViewTagValue(currentTime)
                }

                activity.finishAffinity()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x - startX.element
                val moveY = event.y - startY.element
                // Returns false once movement from the down point exceeds touchSlop on either
                // axis.
                return abs(moveX) <= touchSlop && abs(moveY) <= touchSlop
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
            else -> return false
        }
    }
}
