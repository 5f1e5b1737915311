/*
 * Hides the announcement content area when the close icon is tapped and sets isShowAnnouncement to
 * false in AppPreferences. Tap detection, the obscured-window check and the 800 ms tag timestamp
 * work as in AnnouncementClickTouchListener.
 */
package com.zenrifen.home.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.hide
import app.binding.dashboard.DashboardHomeBinding
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Treats a touch that stays within the touch slop as a click; repeated clicks within 800 ms are ignored.
class AnnouncementDismissTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatImageView,
    private val fragment: HomeFragment
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - startX.element
                val deltaY = event.y - startY.element
                if (abs(deltaX) <= touchSlop && abs(deltaY) <= touchSlop) {
                    return true
                }
                // Past the slop the move is left unconsumed.
                return false
            }
            MotionEvent.ACTION_UP -> {
                if (abs(event.x - startX.element) <= touchSlop && abs(event.y - startY.element) <= touchSlop) {
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == MotionEvent.FLAG_WINDOW_IS_OBSCURED)
                        return false
                    val currentTimeMillis = System.currentTimeMillis()
                    // Example: a second tap 300 ms after the first is swallowed because 300 is at
                    // most 800.
                    if (currentTimeMillis.minus(view.getViewTagValue()) <= 800 && view !is Checkable) {
                        return true
                    }
                    // The timestamp is stored before the dismiss, so a quick repeat tap is
                    // ignored.
                    view.setViewTagValue(currentTimeMillis)

                    (fragment.binding as DashboardHomeBinding).content.hide()
                    // Cleared after hiding, so the dismissed state is kept in preferences and not
                    // only in the view.
                    fragment.service.isShowAnnouncement = false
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
