/*
 * Detects a tap on ExpiryDatePickerSheet's cancel label and dismisses the sheet. The down position
 * goes into the FloatRef holders, and a move beyond touchSlop drops the gesture. An up counts only
 * if it stays within touchSlop of the down point on both axes and the window isn't obscured. A
 * second accepted up within 800 ms is swallowed unless the view is Checkable, using the timestamp
 * kept through setViewTagValue.
 */
package ui.expiry

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class CancelTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatTextView,
    private val fragment: ExpiryDatePickerSheet
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true for the down makes this view receive the rest of the gesture.
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
            }
            MotionEvent.ACTION_UP -> {
                // With touchSlop 8 and a down at (10,10), an up at (15,17) is a tap; an up at
                // (10,30) skips dismissal and still returns true.
                if (Math.abs(event.x - downX.element) <= touchSlop && Math.abs(event.y - downY.element) <= touchSlop) {
                    // ignore touches delivered while the window is obscured
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0)  {
                        val now = System.currentTimeMillis()
                        // If the last accepted tap was at 1000 ms, an up at 1500 ms is swallowed
                        // (500 ≤ 800), while one at 1900 ms is accepted.
                        if (now - getViewTagValue(this.view) > 800 || this.view is Checkable) {
                            setViewTagValue(this.view, now)
                            //reduce false positive finger bounce clicks
                        } else {
                            return true
                        }
                        fragment.dismiss()
                    } else {
                        return false
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                //check for excess swipe move (to avoid false click after swipe / scroll)
                val diffX = event.x - downX.element
                val diffY = event.y - downY.element
                if (Math.abs(diffX) > touchSlop || Math.abs(diffY) > touchSlop ) {
                    // Returning false here declines the move once it exceeds touchSlop.
                    return false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
            else -> {
                return false
            }
        }
        return true
    }
}
