/*
 * Deletes the holder's current selection when a button gets a single, stationary, unobscured tap.
 * The shared refs carry the start point from ACTION_DOWN to ACTION_MOVE and ACTION_UP, which
 * compare movement against touchSlop. A timestamp in the button's view tag filters out a repeat
 * tap within 800 ms.
 */
package com.zenrifen.notification.ui.adapter

import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

/**
 * Passes a copy of the holder's selected items to [NotificationViewHolder.onDeleteMessages] on a single tap.
 */
class TapToOpenTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    button: Button,
    private val holder: NotificationViewHolder
    ) : View.OnTouchListener{

    /**
     * The tag of this view holds the last accepted tap time, which the repeat check reads.
     */
    private val targetView : View = button

    /**
     * Button touch listener
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            ACTION_DOWN -> {
                // Later actions compare against these values, so they depend on ACTION_DOWN having
                // run.
                startX.element = event.x
                startY.element = event.y
                true
            }

            ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // False once either axis moves beyond the slop, true otherwise.
                Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop
            }

            ACTION_UP -> {
                // A release outside the slop is consumed without a delete request.
                if (Math.abs(event.x - startX.element) <= touchSlop && Math.abs(event.y - startY.element) <= touchSlop) {
                    // Taps delivered through an obscuring window are ignored
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val tapTime = System.currentTimeMillis()
                        // For example, with a stored time of 2000 and a tap at 2700, the gap of
                        // 700 is within 800 and the tap is ignored. A gap of 801 passes. A
                        // Checkable target skips this check.
                        val isDoubleTap = (tapTime - targetView.getViewTagValue() <= 800L) && targetView !is Checkable
                        if (!isDoubleTap) {
                            // The stamp is written only for accepted taps, so ignored taps do not
                            // extend the window.
                            targetView.setViewTagValue(tapTime)
                            // The list is copied before use. Nothing is deleted if the selection
                            // is empty.
                            val items = ArrayList(holder.selectedIds)
                            if (items.isNotEmpty()) {
                                holder.onDeleteMessages(items)
                            }
                        }
                        // Returned whether or not the tap was ignored as a repeat.
                        true
                    } else false
                } else true
            }

            ACTION_CANCEL -> true
            else -> false
        }
    }
}
