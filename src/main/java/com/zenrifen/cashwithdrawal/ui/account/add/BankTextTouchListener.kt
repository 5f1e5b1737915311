/*
 * Turns touches on the given text view into a single debounced tap that opens the account type
 * selector. When the activity already has an accountType, that type is preselected. ACTION_DOWN
 * stores the start point in the FloatRef holders, and UP measures against it with touchSlop. Only
 * a small, unobscured tap outside the 800 ms window acts, and the time of the last accepted tap is
 * kept on the view through the tag extension functions.
 */
package com.zenrifen.cashwithdrawal.ui.account.add

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class BankTextTouchListener(
        val startX: Ref.FloatRef,
        val startY: Ref.FloatRef,
        val touchSlop: Int,
        view: AppCompatTextView,
        val activity: AddAccountActivity
) : View.OnTouchListener {
    val view: View = view

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            // DOWN returns true so Android keeps sending the rest of the gesture to this listener.
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // With touchSlop 16, a drift of dx 5 and dy 12 returns true, while dx 17 returns
                // false.
                return Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop
            }
            MotionEvent.ACTION_UP -> {
                val dx = Math.abs(event.x - startX.element)
                val dy = Math.abs(event.y - startY.element)
                if (dx <= touchSlop && dy <= touchSlop) {
                    // A tap that arrives while another window covers this one is not handled, and
                    // the listener returns false.
                    if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                        return false
                    }

                    val now = System.currentTimeMillis()

                    // Ignore repeated clicks within 800 ms unless the view is checkable
                    val shouldClick =
                            if (now - view.getViewTagValue() > 800L ||
                                    view is Checkable
                            ) {
                                view.setViewTagValue(now)
                                true
                            } else {
                                false
                            }

                    if (shouldClick) {
                        activity.apply {
                            // accountType and accountTypeSelector are read once into locals, so
                            // the null check on selectedType still holds when it is assigned.
                            val selectedType = accountType
                            val selector = accountTypeSelector
                            if (selectedType != null) {
                                selector.mSelectedId = selectedType
                            }
                            if (!selector.isShowing) selector.show()
                        }
                    }
                    return true
                }
                // A finger that moved past the slop still gets true, so the UP is consumed without
                // opening anything.
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        return false
    }
}
