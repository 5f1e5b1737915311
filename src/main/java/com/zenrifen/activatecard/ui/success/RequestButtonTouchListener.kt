/*
 * Turns touches on the request success button into a debounced tap that shows the navigator's
 * message. The down event stores its point in the shared FloatRef holders; later events are
 * measured against that point using touchSlop.
 */
package com.zenrifen.activatecard.ui.success

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class RequestButtonTouchListener(
  private val startX: Ref.FloatRef,
  private val startY: Ref.FloatRef,
  private val touchSlop: Int,
  button: Button,
  private val activity: RequestCardSuccessActivity,
) : View.OnTouchListener {

  /**
   * The button passed to the constructor; the debounce time is kept in this view's tag, not in
   * onTouch's view parameter.
   */
  private val view: View = button


  override fun onTouch(
    view: View,
    event: MotionEvent,
  ): Boolean {
    return when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        startX.element = event.x
        startY.element = event.y
        true
      }
      MotionEvent.ACTION_MOVE -> {
        val dx = event.x - startX.element
        val dy = event.y - startY.element
        // Returns false as soon as the drift exceeds touchSlop on either axis.
        return abs(dx) <= touchSlop && abs(dy) <= touchSlop
      }
      MotionEvent.ACTION_CANCEL -> true
      MotionEvent.ACTION_UP -> {
        // With touchSlop 8, a down at (40,40) and an up at (52,40) differ by 12 on x, so the
        // release is not treated as a tap.
        val isConsidered = abs(event.x - startX.element) <= touchSlop && abs(event.y - startY.element) <= touchSlop

        if (isConsidered) {
          // Ignore touches delivered while the window is obscured
          if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) return false

          val now = System.currentTimeMillis()
          // Debounce repeated clicks within 800 ms, except for checkable views
          if (now - this.view.getViewTagValue() > 800L || this.view is Checkable) {
            this.view.setViewTagValue(now)
            activity.successNavigator.showMessage(activity, true)
          }
        }
        // An up event returns true whether or not the message was shown.
        return true
      }
      else -> false
    }
  }
}
