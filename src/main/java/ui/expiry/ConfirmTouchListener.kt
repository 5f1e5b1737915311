package ui.expiry

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class ConfirmTouchListener(private val downX: Ref.FloatRef,
                           private val downY: Ref.FloatRef,
                           private val touchSlop: Int,
                           private val view: AppCompatTextView,
                           private val fragment: ExpiryDatePickerSheet
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
            }
            MotionEvent.ACTION_UP -> {
                // An up that drifted more than touchSlop on either axis is consumed without
                // confirming.
                if (Math.abs(event.x - downX.element) <= touchSlop && Math.abs(event.y - downY.element) <= touchSlop) {
                    // ignore touches delivered while the window is obscured
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0)  {
                        val now = System.currentTimeMillis()
                        // Accepted taps are spaced at least 800 ms apart, so a quick double tap
                        // confirms only once; Checkable views bypass this.
                        if (now - getViewTagValue(this.view) > 800 || this.view is Checkable) {
                            setViewTagValue(this.view, now)
                            //reduce false positive finger bounce clicks
                        } else {
                            return true
                        }
                        // The month is zero-padded, so picker value 3 becomes "03" and is passed
                        // with the year's raw Int into activate_cart_format_date_expire.
                        val date = String.format("%02d", fragment.binding.pickerFirst.value)
                        val result = fragment.getString(R.string.activate_cart_format_date_expire, date, fragment.binding.pickerSecond.value)
                        // If no listener is set, the sheet is only dismissed.
                        fragment.listener?.onDateSelected(result)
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
