/*
 * Handles taps on the Next button of the email-entry screen. A tap is a gesture whose movement
 * from the down point stays within touchSlop on both axes; the down point lives in caller-owned
 * Ref.FloatRef holders. An accepted release is debounced through a timestamp on the view's tag. It
 * then stores the confirmed email on the activity, calls registerConfirm and logs an analytics
 * event.
 */
package com.zenrifen.onboard.ui.email

import analytics.AnalyticsTracker
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class NextButtonTouchListener(val downX: Ref.FloatRef, val downY: Ref.FloatRef, val touchSlop: Int, val view: View, val activity: EmailEnterActivity) : View.OnTouchListener {
    /**
     * Android only calls a touch listener while its view is enabled, so this runs only when
     * updateNextButtonState last found both fields filled, equal and valid.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var consume = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                consume = true
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = event.x - downX.element
                val diffY = event.y - downY.element
                // Once drift exceeds the slop, returning false passes that move event on to the
                // view's own onTouchEvent.
                consume = abs(diffX) <= touchSlop && abs(diffY) <= touchSlop
            }

            MotionEvent.ACTION_UP -> {
                val diffX = event.x - downX.element
                val diffY = event.y - downY.element
                consume = abs(diffX) <= touchSlop && abs(diffY) <= touchSlop

                if (consume.not()) {
                    return true
                }

                // ignore touches that came through an obscuring window
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    return false
                }

                // mis-clicking prevention, using threshold of 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                // Checkable views skip this guard. For others, a release 500 ms after the last
                // accepted one is ignored, while one 1000 ms later passes.
                if (currentTimeMillis - view.getViewTagValue() <= 800 && view !is Checkable) return true
                view.setViewTagValue(currentTimeMillis)

                // The confirm field matched the entered field when the button was last enabled,
                // and the activity's email is assigned before registerConfirm runs.
                activity.email = activity.getConfirmEmail()
                activity.emailViewModel.registerConfirm(activity.newPinValue, activity.registerDisplay)
                AnalyticsTracker.trackEvent(
                    activity,
                    "track_event",
                    mapOf(
                        "event_category" to "registration",
                        "event_action" to "push_button",
                        "event_label" to "next_to_reconfirm_email"
                    )
                )

                consume = true

            }

            MotionEvent.ACTION_CANCEL -> {
                consume = true
            }
        }
        return consume
    }
}
