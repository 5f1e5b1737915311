/*
 * Opens the activity's selectorBottomSheet when the image view is tapped, with the same touch
 * handling as DebouncedTouchListener. DOWN stores the start point in the shared Ref holders, drift
 * beyond touchSlop cancels the tap, and an obscured window is refused. An accepted UP no more than
 * 800 ms after the previous accepted one on the same view is swallowed, so quick repeated taps
 * show the sheet once.
 */
package com.zenrifen.setting.ui.notification

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.debounceTimestamp
import kotlin.jvm.internal.Ref

/**
 * 다이얼로그를 띄우는 이미지뷰 터치 리스너
 */
class ShowDialogImageTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatImageView,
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
                    // A drag released away from the start is consumed but opens nothing.
                    return true
                }

                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) return false

                val currentTime = System.currentTimeMillis()
                val lastClickTime = view.debounceTimestamp

                // The timestamp moves only when the sheet opens, so the 800 ms window counts from
                // the last accepted tap, not from swallowed ones.
                if (currentTime - lastClickTime > 800L || view is Checkable) {
                    view.debounceTimestamp = currentTime

                    // If selectorBottomSheet is null nothing is shown, but the click is still
                    // tracked.
                    activity.selectorBottomSheet?.show(activity.supportFragmentManager, "")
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
