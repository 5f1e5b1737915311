/*
 * Turns touches on the leave-message button into a debounced tap that closes the
 * ContactEntryDialog and then notifies its listener. It tracks the press in the FloatRef pair,
 * checks touchSlop, refuses releases in an obscured window and keeps the 800 ms gap, in the same
 * way as the dialog's other button listeners.
 */
package contact

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class LeaveMessageTouchListener(
    private val downX: FloatRef,
    private val downY: FloatRef,
    private val touchSlop: Int,
    private val view: Button,
    private val dialog: ContactEntryDialog,
) : View.OnTouchListener {

    /**
     * DOWN, MOVE and CANCEL are claimed so that the gesture keeps arriving here; actions not
     * listed return false.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = motionEvent.x
                downY.element = motionEvent.y

                return true
            }

            MotionEvent.ACTION_UP -> {
                val diffX = abs(motionEvent.x - downX.element)
                val diffY = abs(motionEvent.y - downY.element)

                return if (diffX <= touchSlop && diffY <= touchSlop) {
                    if ((motionEvent.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {

                        // Ignore repeated taps within 800 ms, except on checkable views.
                        val downTime = this.view.getViewTagValue()
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - downTime > 800L || this.view is Checkable) {
                            this.view.setViewTagValue(currentTime)
                            dialog.run {
                                // dismiss runs before the callback, so the listener is reached
                                // after the dismissal has been requested.
                                dismiss()
                                listener?.onLeaveMessageClicked()
                            }
                        }
                        true
                    } else {
                        false
                    }
                } else {
                    true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = motionEvent.x - downX.element
                val diffY = motionEvent.y - downY.element
                // Example with touchSlop 24: a move of 20 px keeps the gesture, while a move of 25
                // px on either axis releases it.
                return !(abs(diffX) > touchSlop || abs(diffY) > touchSlop)
            }

            MotionEvent.ACTION_CANCEL -> return true
        }
        return false
    }

}
