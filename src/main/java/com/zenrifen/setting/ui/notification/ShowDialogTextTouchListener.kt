/*
 * Uses the same gesture checks and 800 ms debounce as ShowDialogImageTouchListener, but is bound
 * to a text view. A steady, unobscured tap opens the activity's selectorBottomSheet and reports
 * the click through SettingNotificationActivity.trackPushButtonClick.
 */
package com.zenrifen.setting.ui.notification

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.core.extension.debounceTimestamp
import kotlin.jvm.internal.Ref

/**
 * 다이얼로그를 띄우는 텍스트뷰 터치 리스너
 */
class ShowDialogTextTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatTextView,
    private val activity: SettingNotificationActivity
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val movedX = event.x - downX.element
                val movedY = event.y - downY.element
                // Movement past touchSlop on either axis returns false, so this listener stops
                // consuming the move.
                return if (Math.abs(movedX) > touchSlop || Math.abs(movedY) > touchSlop) {
                    false
                } else {
                    true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (Math.abs(event.x - downX.element) > touchSlop ||
                    Math.abs(event.y - downY.element) > touchSlop
                ) {
                    return true
                }

                // Touches delivered through a partly covered window are not consumed and open
                // nothing.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) return false

                val currentTime = System.currentTimeMillis()
                val lastClickTime = view.debounceTimestamp

                // Example: an accepted tap at 5000 ms and another at 5600 gives 600, which is not
                // above 800, so the second tap is consumed and does nothing else.
                if (currentTime - lastClickTime > 800L || view is Checkable) {
                    view.debounceTimestamp = currentTime

                    activity.selectorBottomSheet?.show(activity.supportFragmentManager, "")
                    // Tracking runs only for taps that passed the debounce check.
                    SettingNotificationActivity.trackPushButtonClick(activity)
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> return false
        }
    }
}
