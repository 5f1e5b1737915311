/*
 * Sends a voice_call analytics event when the voice call button is tapped. The listener uses the
 * same slop, obscured-window and 800 ms view-tag checks as the phone call listener. ACTION_DOWN
 * records the start point in the shared refs, and ACTION_UP compares against it.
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
 * Tracks taps on the voice call button, ignoring repeated taps within 800 ms.
 */
class VoiceCallTouchListener(val startX: Ref.FloatRef,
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
          // An UP event flagged as coming through an obscured window returns false without
          // logging.
          if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED == 0) {
            val timeTag: Long = System.currentTimeMillis()
            // The tag stores the last logged time. A tap 900 ms after the previous one logs, since
            // 900 is above 800, but one 300 ms after it does not. Checkable buttons always log.
            if ((timeTag - button.getViewTagValue() > 800L) || (button is Checkable)) {
              button.setViewTagValue(timeTag)
              val data = mapOf(
                  "event_category" to "registration",
                  "event_action" to "push_button",
                  "event_label" to "voice_call"
              )
              AnalyticsTracker.logEvent(activity, "track_event", data)
            }
            true
          } else {
            false
          }
        } else {
          // Releasing outside the slop still consumes the event but records nothing.
          true
        }
      }
      MotionEvent.ACTION_MOVE -> {
        // Returns false once the pointer has left the slop area.
        Math.abs(event.x - startX.element) <= touchSlop && Math.abs(
          event.y - startY.element) <= touchSlop
      }
      else -> event.action == MotionEvent.ACTION_CANCEL
    }
  }
}
