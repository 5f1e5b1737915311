/*
 * Turns raw touch events on an account row into a single click. DOWN stores the start point in the
 * shared float refs, and MOVE keeps returning true only while the finger stays within touchSlop on
 * both axes. UP fires adapter.onAccountClicked only if the finger stayed within the slop and the
 * window was not obscured. The last accepted click time is kept as a tag on the row view, so the
 * debounce holds across the new listeners bound to the same row.
 */
package com.zenrifen.paybill.ui.account

import app.account.AccountDisplayModel
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

/**
 * Treats a touch that stays within the touch slop as a click on the account;
 * a repeated click within 800 ms is ignored unless the view is checkable.
 */
class AccountTouchListener(private val startX: Ref.FloatRef,
                           private val startY: Ref.FloatRef, private val touchSlop: Int,
                           private val view: ConstraintLayout, private val adapter: AccountAdapter,
                           private val item: AccountDisplayModel) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                true
            }
            MotionEvent.ACTION_UP -> {
                // Example with touchSlop 16: down at (10,10) and up at (20,30) gives dy 20 > 16,
                // so no click fires but the event is still consumed.
                if (Math.abs(event.x - startX.element) <= touchSlop && Math.abs(event.y - startY.element) <= touchSlop) {
                    // Returns false without clicking when another window covers this one.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val now = System.currentTimeMillis()
                        // The tag changes only on an accepted click. With a last click at 1000 ms,
                        // an up at 1500 ms (500 ≤ 800) is ignored, while one at 1900 ms fires.
                        if (now - this.view.getViewTagValue() <= 800L && this.view !is Checkable) {
                            true
                        } else {
                            this.view.setViewTagValue(now)
                            adapter.onAccountClicked(item)
                            true
                        }
                    } else {
                        false
                    }
                } else {
                    true
                }
            }
            // Returns false once the finger has moved beyond the slop on either axis.
            MotionEvent.ACTION_MOVE -> !(Math.abs(event.x - startX.element) > touchSlop ||
                    Math.abs(event.y - startY.element) > touchSlop)
            else -> event.action == MotionEvent.ACTION_CANCEL
        }
    }
}
