/*
 * Opens the expiry date picker when the image view is tapped, using the same tap test as
 * ButtonTouchListener. ACTION_DOWN records the start point, and MOVE and UP reject movement beyond
 * the touch slop. UP also rejects obscured windows, and an 800 ms debounce stored in the view's
 * tag drops rapid repeats. An accepted tap shows an ExpiryDatePickerSheet whose listener writes
 * the picked date back into the activity.
 */
package com.zenrifen.activatecard.ui.input

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import ui.expiry.ExpiryDatePickerSheet
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ImageViewTouchListener(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val touchSlop: Int,
    val view: ImageView,
    val activity: ActivateCardInputActivity
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val distX = event.x - startX.element
                val distY = event.y - startY.element
                if (abs(distX) > touchSlop || abs(distY) > touchSlop) {
                    return false
                }

                return true
            }

            MotionEvent.ACTION_UP -> {
                // See if the user intends to tap.
                val distX = abs(event.x - startX.element)
                val distY = abs(event.y - startY.element)

                if (distX > touchSlop || distY > touchSlop) {
                    // The user does not intend to tap.
                    return true
                }

                if ((event.flags).and(MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    // The window is obscured by another window.
                    return false
                }

                // Debounce repeated taps within 800 ms, except on checkable views.
                val currentTime = System.currentTimeMillis()
                // Uses the same debounce rule as the button: a repeat within 800 ms of the last
                // accepted tap is dropped unless the view is Checkable, so a quick double tap
                // opens only one sheet.
                if (!((currentTime - view.getViewTagValue() <= 800L) && view !is Checkable)) {
                    view.setViewTagValue(currentTime)
                    openCalendar()
                }

                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> {
                return false
            }
        }
    }

    /**
     * Each accepted tap builds a new sheet and listener. The listener is attached before show, so
     * a date picked in the sheet reaches the activity. The fragment tag passed to show is an empty
     * string.
     */
    private fun openCalendar() {
        val bottomSheet = ExpiryDatePickerSheet()
        val listener = ExpiryDateSelectionListener(activity)
        bottomSheet.listener = listener
        bottomSheet.show(activity.supportFragmentManager, "")
    }
}
