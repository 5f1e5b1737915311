/*
 * Turns raw touch events on a receipt button into a debounced click that closes the receipt
 * activity. ACTION_DOWN records the press position in the shared float refs. ACTION_UP counts as a
 * click only when the finger stayed within touchSlop on both axes and the window was not obscured.
 * The last click time is stored in the view's tag, so taps less than 800 ms apart are dropped
 * unless the view is Checkable.
 */
package com.zenrifen.dashboard.ui.atmpin

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class TapClickListener(val startX: Ref.FloatRef, val startY: Ref.FloatRef, val touchSlop: Int, button: Button, val activity: ATMPinReceiptActivity) : View.OnTouchListener {

  val view: View = button

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        startX.element = event.x
        startY.element = event.y
        // Returning true claims the gesture, so the later MOVE and UP events are delivered to this
        // listener.
        return true
      }
      MotionEvent.ACTION_UP -> {
        // With touchSlop 8 and a press at (100, 100), a release at (106, 95) is a tap. A release
        // at (110, 100) is consumed without a click.
        return if (Math.abs(event.x - startX.element) <= touchSlop && Math.abs(event.y - startY.element) <= touchSlop) {
          if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
            // Ignore repeated taps within 800 ms unless the view is checkable
            val currentTime = System.currentTimeMillis()
            if (currentTime - view.getViewTagValue() > 800L || view is Checkable) {
              view.setViewTagValue(currentTime)

              // Process Click
              handleClick()
            }
            true
          } else {
            // For an obscured window false is returned, so the event is not consumed.
            false
          }
        } else {
          true
        }
      }
      // The event is consumed while the finger stays inside the slop and released to others once
      // it moves beyond it.
      MotionEvent.ACTION_MOVE -> return !(Math.abs(event.x - startX.element) > touchSlop || Math.abs(event.y - startY.element) > touchSlop)
      MotionEvent.ACTION_CANCEL -> return true
    }
    return false
  }

  private fun handleClick() {
    // In the activate-card flow, hand over to the router before closing
    if (activity.intent.getBooleanExtra("EXTRA_IS_ACTIVATE_CARD_FLOW", false)) {
      // openFlag runs only when the launching intent set the activate-card flag; finish follows in
      // either case.
      activity.injectedService.openFlag(activity, true)
    }
    activity.finish()
  }

}
