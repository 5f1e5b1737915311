/*
 * Turns a touch sequence on a button of BlockCardActivity into one deliberate tap that opens the
 * dialer. ACTION_DOWN records the start point in the FloatRefs passed in. ACTION_MOVE and
 * ACTION_UP measure later points against that start using touchSlop. The view's tag keeps the time
 * of the last accepted tap, and repeat taps are dropped before the dial intent is started.
 */
package com.zenrifen.blockcard.ui.block

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.toTelUri
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class BlockCardDialTouchListener(
    private val downX: FloatRef,
    private val downY: FloatRef,
    private val touchSlop: Int,
    button: Button,
    private val activity: BlockCardActivity
) : View.OnTouchListener {

    private val view: View = button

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
                // Returns true while the finger stays within touchSlop on both axes and false once
                // either axis goes past it; with a slop of 8, a 9 px drift on x gives false.
                return !(abs(diffX) > touchSlop || abs(diffY) > touchSlop)
            }

            MotionEvent.ACTION_UP -> {
                if (
                    abs(event.x - downX.element) > touchSlop ||
                    abs(event.y - downY.element) > touchSlop
                ) {
                    // A release beyond touchSlop ends a drag, not a tap, so it is consumed without
                    // dialing.
                    return true
                }

                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    return false
                }

                val currentTime = System.currentTimeMillis()
                val lastClickTime = view.getViewTagValue()

                // A tap 800 ms or less after the last accepted one is consumed and ignored unless
                // the view is Checkable; last at 1000 and now 1700 gives 700 and is dropped, while
                // now 1900 gives 900 and goes on.
                if ((currentTime - lastClickTime <= 800) && view !is Checkable) {
                    return true
                }

                view.setViewTagValue(currentTime)

                // Handle ACTION_UP
                val phoneNumber = "+6600000000"
                val callIntent = Intent(Intent.ACTION_DIAL, phoneNumber.toTelUri())
                activity.startActivity(callIntent)
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }

        return false
    }

}
