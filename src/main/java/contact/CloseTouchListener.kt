/*
 * Turns touches on the close icon into one debounced tap that dismisses the ContactEntryDialog.
 * The gesture logic matches the dialog's other button listeners: the press point is kept in the
 * FloatRef pair, and movement beyond touchSlop on either axis cancels the tap. A release in an
 * obscured window is refused, and taps less than 800 ms apart are dropped.
 */
package contact

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class CloseTouchListener(
    private val downX: FloatRef,
    private val downY: FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatImageView,
    private val dialog: ContactEntryDialog
) : View.OnTouchListener {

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

                // A release beyond touchSlop still returns true, so the drag is consumed but the
                // dialog stays open.
                return if (diffX <= touchSlop && diffY <= touchSlop) {
                    if ((motionEvent.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {

                        // Ignore repeated taps within 800 ms, except on checkable views.
                        val downTime = this.view.getViewTagValue()
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - downTime > 800L || this.view is Checkable) {
                            this.view.setViewTagValue(currentTime)
                            dialog.dismiss()
                        }
                        true
                    } else {
                        false
                    }
                } else {
                    true
                }
            }

            // Returns false once the finger moves farther than touchSlop on either axis; within
            // that distance the gesture stays claimed.
            MotionEvent.ACTION_MOVE -> {
                val diffX = motionEvent.x - downX.element
                val diffY = motionEvent.y - downY.element
                return !(abs(diffX) > touchSlop || abs(diffY) > touchSlop)
            }

            MotionEvent.ACTION_CANCEL -> return true
        }
        return false
    }
}
