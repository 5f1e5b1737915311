/*
 * Handles taps on the skip text of the email-entry screen. It uses the same slop test and view-tag
 * debounce as the other listeners, reading the down position from Ref.FloatRef holders set on
 * ACTION_DOWN. On an accepted release, however, it sets consentMode on the activity and calls
 * registerConfirm without first copying any typed email into the activity.
 */
package com.zenrifen.onboard.ui.email

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class EnterEmailTouchListener(val downX: Ref.FloatRef, val downY: Ref.FloatRef, val touchSlop: Int, val view: View, val activity: EmailEnterActivity) : View.OnTouchListener {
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

                if (consume.not()) {
                    // Drifted releases are consumed silently, so the view's own handling never
                    // turns them into a click.
                    return true
                }

                // ignore touches that came through an obscuring window
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    // Returning false lets the event fall through to the view's own onTouchEvent
                    // instead of consuming it here.
                    return false
                }

                // mis-clicking prevention, using threshold of 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                // A release within 800 ms of the last accepted tap on this view, for example 300
                // ms later, is consumed with no action unless the view is Checkable.
                if (currentTimeMillis - view.getViewTagValue() <= 800 && view !is Checkable) return true
                view.setViewTagValue(currentTimeMillis)

                activity.consentMode = true
                activity.emailViewModel.registerConfirm(activity.newPinValue, activity.registerDisplay)

                consume = true

            }

            MotionEvent.ACTION_CANCEL -> {
                consume = true
            }
        }
        return consume
    }
}
