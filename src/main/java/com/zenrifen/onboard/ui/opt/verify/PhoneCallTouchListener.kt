/*
 * Logs an analytics event when the call button is tapped. A touch counts as a tap only if it ends
 * within touchSlop of where it began. startX and startY are shared refs: they are written on
 * ACTION_DOWN and read on MOVE and UP. The button's view tag holds the time of the last logged
 * tap, which drives the 800 ms debounce.
 */
package com.zenrifen.onboard.ui.opt.verify

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import analytics.AnalyticsTracker
import kotlin.jvm.internal.Ref

/**
 * Tracks taps on the call button, ignoring repeated taps within 800 ms.
 */
class PhoneCallTouchListener(val startX: Ref.FloatRef,
  val startY: Ref.FloatRef,
  val touchSlop: Int,
  val button: Button,
  val activity: OtpVerifyFailedActivity) : View.OnTouchListener {
  override fun onTouch(v: View?, event: MotionEvent): Boolean {
    return when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        startX.element = event.x
        startY.element = event.y
        true
      }
      MotionEvent.ACTION_UP -> {
        if (Math.abs(event.x - startX.element) <= touchSlop && Math.abs(
            event.y - startY.element) <= touchSlop) {
          // If the window is obscured by another window, false is returned and nothing is logged.
          if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED == 0) {
            val timeTag: Long = System.currentTimeMillis()
            // For example, with a stored tag of 10000 and a current time of 10500, the difference
            // of 500 is not above 800, so no event is logged. Checkable buttons skip this check
            // and always log.
            if ((timeTag - button.getViewTagValue() > 800L) || (button is Checkable)) {
              button.setViewTagValue(timeTag)
              val data = mapOf(
                  "event_category" to "registration",
                  "event_action" to "push_button",
                  "event_label" to "call_telphone"
              )
              AnalyticsTracker.logEvent(activity, "track_event", data)
            }
            true
          } else {
            false
          }
        } else {
          // The finger moved beyond the slop, so the event is consumed but no tap is counted.
          true
        }
      }
      MotionEvent.ACTION_MOVE -> {
        // MOVE reports whether the pointer is still inside the slop area around the down point.
        Math.abs(event.x - startX.element) <= touchSlop && Math.abs(
          event.y - startY.element) <= touchSlop
      }
      else -> event.action == MotionEvent.ACTION_CANCEL
    }
  }
}
