/*
 * Turns a tap on one view into the confirm-registration step. The caller passes Ref.FloatRef
 * holders that keep the down position between calls: ACTION_DOWN writes them, and ACTION_MOVE and
 * ACTION_UP measure drift against them. A gesture counts as a tap only while drift on both axes
 * stays within touchSlop. On a qualifying release the listener debounces through a timestamp kept
 * on the view's tag, copies the email out of the activity's registerDisplay, asks the view model
 * to confirm and logs an analytics event.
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

class ConfirmButtonTouchListener(val downX: Ref.FloatRef, val downY: Ref.FloatRef, val touchSlop: Int, val view: View, val activity: EmailConfirmActivity) : View.OnTouchListener {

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
                consume = abs(diffX) <= touchSlop && abs(diffY) <= touchSlop
            }

            MotionEvent.ACTION_UP -> {
                val diffX = event.x - downX.element
                val diffY = event.y - downY.element
                consume = abs(diffX) <= touchSlop && abs(diffY) <= touchSlop

                // A release that drifted past the slop, such as 30 px with a slop of 16, is
                // consumed without confirming, so the view never sees it as a click.
                if (consume.not()) {
                    return true
                }

                // ignore touches that came through an obscuring window
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    return false
                }

                // mis-clicking prevention, using threshold of 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                // Checkable views skip this guard. For other views, taps accepted at t and at
                // t+500 ms mean the second is dropped, while one at t+900 ms goes through.
                if (currentTimeMillis - view.getViewTagValue() <= 800 && view !is Checkable) {
                    return true
                }
                // The stamp is written only for accepted taps, so the 800 ms window counts from
                // the last confirm.
                view.setViewTagValue(currentTimeMillis)

                // Falls back to an empty string when registerDisplay or its email is null.
                activity.email = activity.registerDisplay?.email ?: ""
                activity.emailViewModel.registerConfirm(activity.newPinValue, activity.registerDisplay)
                AnalyticsTracker.trackEvent(activity, "track_event",
                    mapOf("event_category" to "registration",
                        "event_action" to "push_button",
                        "event_label" to "next_to_bio_setup"))

                consume = true

            }

            MotionEvent.ACTION_CANCEL -> {
                consume = true
            }
        }
        return consume
    }

}
