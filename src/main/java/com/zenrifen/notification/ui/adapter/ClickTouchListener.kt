/*
 * Turns touches on a notification row into taps. ACTION_DOWN stores the start point in the shared
 * FloatRef holders. An ACTION_UP within touchSlop of that point, in a window that is not obscured,
 * toggles the checkbox in edit mode or otherwise opens the message through the holder.
 */
package com.zenrifen.notification.ui.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.hide
import app.binding.lists.ItemSelectionBinding
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.notification2.NotificationItem

class ClickTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: ConstraintLayout,
    private val item: NotificationItem,
    private val binding: ItemSelectionBinding,
    private val adapter: NotificationMessageAdapter.MessageViewHolder
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val action = event.action
        // Returning true on DOWN keeps the later MOVE and UP events coming to this listener.
        if (action == MotionEvent.ACTION_DOWN) {
            startX.element = event.x
            startY.element = event.y
            return true
        }

        if (action == MotionEvent.ACTION_UP) {
            val moveX = event.x - startX.element
            val moveY = event.y - startY.element
            // Both axes must stay within the slop; e.g. with slop 8, a down at (10,10) and an up
            // at (15,12) move 5 and 2, so this counts as a tap.
            if (abs(moveX) <= touchSlop && abs(moveY) <= touchSlop) {
                val flags = event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED
                if (flags == 0) {
                    val now = System.currentTimeMillis()
                    // Taps within 800 ms of the previous one are ignored
                    val recent = now.minus(view.getViewTagValue()) <= 800
                    // Checkable views skip the 800 ms window, and the stored tag is refreshed only
                    // when a tap is accepted.
                    if (!recent || view is Checkable) {
                        view.setViewTagValue(now)
                        with(binding) {
                            if (item.isEditMode == true) {
                                checkBox.isChecked = !checkBox.isChecked
                            } else {
                                if (item.isRead != "Y") badgeIcon.hide()
                                adapter.onMessageClicked(item)
                            }
                        }
                    }

                    return true
                }
            } else return true
        } else if (action == MotionEvent.ACTION_MOVE) {
            val moveX = event.x - startX.element
            val moveY = event.y - startY.element
            // True while the finger stays within the slop, false once it leaves it.
            return !(abs(moveX) > touchSlop || abs(moveY) > touchSlop)
        } else return action == MotionEvent.ACTION_CANCEL

        return false
    }

}
