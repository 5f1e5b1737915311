/*
 * Turns touches on the given text view into a single debounced tap that opens the bank selector or
 * starts loading bank codes. ACTION_DOWN stores the start point in the FloatRef holders, and MOVE
 * and UP measure against it with touchSlop. Only an UP that stays inside the slop, comes from an
 * unobscured window and falls outside the 800 ms window does anything. The time of the last
 * accepted tap is kept on the view through the tag extension functions.
 */
package com.zenrifen.cashwithdrawal.ui.account.add

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class AccountTextTouchListener(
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
                // Returning true only while the finger stays inside the slop keeps the gesture a
                // tap. With touchSlop 16, a move of dx 10 and dy -20 returns false.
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
                            // When codes are loaded, the last chosen bank is preselected before
                            // the selector is shown. Without codes, a load starts only if cardInfo
                            // and its cardNumber are both non-null, and this tap shows nothing.
                            if (viewModel.hasBankCodes()) {
                                if (selectedBank != null) {
                                    bankSelector.mSelectedId = selectedBank!!
                                }
                                // The isShowing check stops a second tap from showing the selector
                                // twice.
                                if (!bankSelector.isShowing) bankSelector.show()
                            } else {
                                cardInfo?.run {
                                    cardNumber?.let {
                                        viewModel.loadBankCodes(it)
                                    }
                                }
                            }
                        }
                    }
                    return true
                }
                // A finger that moved past the slop still gets true, so the UP is consumed without
                // acting.
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        return false
    }
}
