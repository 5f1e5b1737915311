/*
 * Shows the popup list when the button gets a tap that counts as a click. ACTION_DOWN stores the
 * touch point in the shared float refs, and later events compare their distance to touchSlop. On
 * ACTION_UP the popup is shown only if the finger stayed within the slop and the window was not
 * obscured. It also needs more than 800 ms since the last accepted tap, which is kept in the
 * button's tag, unless the button is Checkable.
 */
package com.zenrifen.spendingcontrol.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ListPopupWindow
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class PopupButtonTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    view: Button,
    private val  popupWindow: ListPopupWindow
) : View.OnTouchListener {

    /**
     * Holds the button whose view tag keeps the time of the last tap that opened the popup.
     */
    private val targetView: Button = view

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                // The finger moved past the slop, so the release is swallowed as the end of a drag
                // and the popup stays closed.
                if (abs(event.x - downX.element) > touchSlop || abs(event.y - downY.element) > touchSlop) {
                    return true
                } else if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED == 0) {
                    val curTime = System.currentTimeMillis()
                    val lastClickTime = targetView.getViewTagValue()

                    // For example, with a tag time of 5000 ms, a release at 5600 ms is dropped,
                    // while one at 5801 ms shows the popup.
                    if (curTime - lastClickTime > 800L || targetView is Checkable) {
                        targetView.setViewTagValue(curTime)
                        // show() runs only after the new time is stored, so the tag always
                        // reflects the tap that opened the popup.
                        popupWindow.show()
                    }
                    return true
                } else {
                    // The button is covered by another window, so the event is left unconsumed.
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX.element
                val dy = event.y - downY.element
                // Leaving the slop square during a move gives up the event stream by returning
                // false.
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
