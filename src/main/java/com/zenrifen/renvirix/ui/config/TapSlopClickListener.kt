/*
 * Turns raw touch events on a button into a guarded tap. An accepted tap either opens a warning
 * dialog or opens the activity's confirm screen. A touch counts only if the finger stays within
 * touchSlop of its down point, the window is not obscured, and more than 800 ms have passed since
 * the last accepted tap. The time of that tap is kept in the view's tag. The start coordinates are
 * held in Ref.FloatRef objects that the caller owns.
 */
package com.zenrifen.renvirix.ui.config

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.renvirix.extensions.subtractAmounts
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class TapSlopClickListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    button: AppCompatButton,
    private val activity: RenviRixConfigActivity
) : View.OnTouchListener {
    private val view = button
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return when (event.action) {
            // Records where the press began so that later events can measure how far the finger
            // has moved.
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                true
            }
            MotionEvent.ACTION_CANCEL -> {
                true
            }
            // Reports whether the finger is still inside the slop box on both axes.
            MotionEvent.ACTION_MOVE -> abs(event.x - startX.element) <= touchSlop &&
                    abs(event.y - startY.element) <= touchSlop
            MotionEvent.ACTION_UP -> {
                // ----- check tap movement distance -----
                if (abs(event.x - startX.element) <= touchSlop &&
                    abs(event.y - startY.element) <= touchSlop
                ) {
                    // A touch that passes through an overlapping window is rejected and reported
                    // as not handled.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        // ----- check tap debounce -----
                        val now = System.currentTimeMillis()
                        // Example: a tap 500 ms after the stored time is dropped, while one 900 ms
                        // after it goes on. Checkable views skip the debounce.
                        if (now - view.getViewTagValue() <= DEBOUNCE_THRESHOLD && view !is Checkable) {
                            // ignore debounced tap
                            true
                        }
                        else {
                            // The timestamp is saved before any navigation, so a quick second tap
                            // is caught by the debounce.
                            view.setViewTagValue(now)
                            // ----- tap is valid -----
                            if (activity.displayMode == "ECOUPON") {
                                // In ECOUPON mode, a positive result from subtractAmounts of
                                // redemptionNum and the response qty shows the warning dialog
                                // instead of the confirm screen.
                                if (activity.redemptionNum.toString().subtractAmounts(
                                        activity.redeemResponse?.qty) > 0
                                ) {
                                    CustomDialog
                                        .newInstance(CheckInputValidLambda(activity))
                                        .show(activity.supportFragmentManager, "")
                                }
                                else {
                                    activity.openConfirmScreen()
                                }
                            }
                            else {
                                activity.openConfirmScreen()
                            }
                            true
                        }
                    }
                    else {
                        // ignore tap on an obscured window
                        false
                    }
                }
                else {
                    // ignore invalid tap
                    true
                }
            }
            else -> false
        }
    }

    companion object {
        /**
         * Milliseconds within which a repeated tap is ignored.
         */
        private const val DEBOUNCE_THRESHOLD = 800L
    }
}
