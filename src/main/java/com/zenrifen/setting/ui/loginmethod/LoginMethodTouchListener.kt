/*
 * Turns a release on the settings-flow action button into a login-method request. It reads the
 * activity's switch through its binding and calls setLoginMethod on the activity's view model, so
 * the activity must have set up its views first. After the request starts, it logs the push_button
 * analytics event, and it does this only for accepted taps.
 */
package com.zenrifen.setting.ui.loginmethod

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import analytics.AnalyticsTracker
import ui.binding2.ToggleSwitchBinding
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Click handling through touch events: drags beyond the touch slop, obscured windows
// and repeated clicks within 800 ms are ignored; an accepted click is also tracked.
class LoginMethodTouchListener(
    private val view: View,
    private val activity: ChooseLoginMethodActivity
) : View.OnTouchListener {
    /**
     * Down position shared between calls: set on ACTION_DOWN and compared on ACTION_MOVE and
     * ACTION_UP.
     */
    private val downX = Ref.FloatRef()
    private val downY = Ref.FloatRef()
    private val touchSlop =
        ViewConfiguration.get(view.context).scaledTouchSlop

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_UP -> {
                // Measured from the down point; with a slop of 24 px, a release 30 px away is
                // consumed as a drag.
                if (abs(event.x - downX.element) > touchSlop || abs(
                        event.y - downY.element
                    ) > touchSlop
                ) {
                    return true
                }

                // The event is left unconsumed and no request is sent.
                if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                    return false
                }

                val timestamp = System.currentTimeMillis()
                val lastTimestamp = view.getViewTagValue()

                if ((timestamp - lastTimestamp <= 800L) && view !is Checkable) {
                    return true
                }

                // The timestamp on the view's tag marks the last accepted click. Storing it before
                // the request means further taps within 800 ms are dropped.
                view.setViewTagValue(timestamp)

                val viewButton = view as AppCompatButton
                if ((activity.binding as ToggleSwitchBinding).enabledSwitch.isChecked) {
                    activity.viewModel.setLoginMethod("Biometric")
                } else {
                    activity.viewModel.setLoginMethod("PIN")
                }

                AnalyticsTracker.track(
                    activity = activity,
                    eventName = "track_event",
                    params = mapOf(
                        "event_category" to "registration",
                        "event_action" to "push_button",
                        "event_label" to "next_to_t_c_2"
                    )
                )

                return true
            }

            // The event stays consumed only while it is within the slop of the down point.
            MotionEvent.ACTION_MOVE -> {
                val x: Float = event.x - downX.element
                val y: Float = event.y - downY.element
                return (abs(x) <= touchSlop && abs(y) <= touchSlop)
            }

            else -> return false
        }
    }
}
