/*
 * Switches the dashboard to the tab at tabIndex when its card view is tapped, then reschedules the
 * fragment's delayed action, refreshes shortcuts and reports the tab name. Tap detection,
 * obscured-window refusal and the 800 ms tag timestamp follow the same pattern as the announcement
 * listeners, with startX and startY shared through Ref holders.
 */
package com.zenrifen.home.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.home.ui.widget.DashboardCardInfoListView
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Treats a touch that stays within the touch slop as a click; repeated clicks within 800 ms are ignored.
class DashboardTabTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: DashboardCardInfoListView,
    private val fragment: HomeFragment,
    private val tabIndex: Int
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
                return false
            }
            MotionEvent.ACTION_UP -> {
                if (abs(event.x - startX.element) <= touchSlop && abs(event.y - startY.element) <= touchSlop) {
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == MotionEvent.FLAG_WINDOW_IS_OBSCURED)
                        return false
                    val currentTimeMillis = System.currentTimeMillis()
                    // Example: taps at 1000 ms and 1700 ms give a gap of 700, which is at most
                    // 800, so the second tap is dropped.
                    if (currentTimeMillis.minus(view.getViewTagValue()) <= 800 && view !is Checkable) {
                        return true
                    }
                    view.setViewTagValue(currentTimeMillis)

                    // Tapping the tab that is already selected changes nothing, though the
                    // timestamp above is still updated.
                    if (fragment.selectedGroupIndex != tabIndex) {
                        // The index is updated before the three calls, so any of them that reads
                        // selectedGroupIndex sees the new tab.
                        fragment.selectedGroupIndex = tabIndex
                        fragment.scheduleDelayedAction()
                        fragment.updateShortcuts()

                        // Maps 0 to 3 to tracking names, so index 2 gives carloan; any other index
                        // is tracked as an empty string.
                        val tabName = when (fragment.selectedGroupIndex) {
                            0 -> "credit"
                            1 -> "personalloan"
                            2 -> "carloan"
                            3 -> "coupon"
                            else -> ""
                        }
                        fragment.trackDashboardButton(tabName)
                    }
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
