/*
 * Recognizes a deliberate tap on a ManagementMenuListAdapter row and forwards the row's MenuEnum
 * to the adapter's onMenuClick. The adapter's FloatRefs carry the ACTION_DOWN point to the MOVE
 * and UP checks against touchSlop. The row's tag keeps the last accepted tap time, so a repeat
 * within 800 ms is ignored.
 */
package com.zenrifen.cardinfo.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.cardinfo.model.MenuEnum
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class MenuItemTouchListener(
    private val downX: FloatRef,
    private val downY: FloatRef,
    private val touchSlop: Int,
    layout: ConstraintLayout,
    private val adapter: ManagementMenuListAdapter,
    private val item: MenuEnum
) : View.OnTouchListener {

    private val view: View = layout

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = event.x - downX.element
                val diffY = event.y - downY.element
                // Returns false once either offset passes touchSlop, which ends tap tracking for
                // this gesture.
                return !(abs(diffX) > touchSlop || abs(diffY) > touchSlop)
            }

            MotionEvent.ACTION_UP -> {
                if (
                    (abs(event.x - downX.element) > touchSlop) ||
                    (abs(event.y - downY.element) > touchSlop)
                ) {
                    // A release past touchSlop means the finger dragged, so the event is consumed
                    // and no menu item fires.
                    return true
                }

                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    // FLAG_WINDOW_IS_OBSCURED means another window covered this one; false reports
                    // the event as not handled.
                    return false
                }

                val currentTime = System.currentTimeMillis()
                val lastClickTime = view.getViewTagValue()

                // With the last tap at 2000 and this one at 2800, the 800 ms gap still counts as
                // too soon, so nothing fires; at 2801 it goes through.
                if ((currentTime - lastClickTime <= 800) && view !is Checkable) {
                    return true
                }

                view.setViewTagValue(currentTime)

                // Handle ACTION_UP
                adapter.onMenuClick(item)

                // Consumed after the callback, so no other listener sees this release.
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }

        return false
    }

}
