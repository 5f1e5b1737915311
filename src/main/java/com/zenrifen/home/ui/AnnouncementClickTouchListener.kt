/*
 * Opens AnnouncementDetailActivity for one announcement when its text view is tapped, passing the
 * content and start value as extras. startX and startY are Ref holders written on ACTION_DOWN and
 * read on later events of the same gesture. The last click time lives in the view's tag through
 * getViewTagValue and setViewTagValue.
 */
package com.zenrifen.home.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.apilayer.repository.announcement.Announcement
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.dashboard.ui.announcement.AnnouncementDetailActivity
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Treats a touch that stays within the touch slop as a click; repeated clicks within 800 ms are ignored.
class AnnouncementClickTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatTextView,
    private val fragment: HomeFragment,
    private val announcement: Announcement
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                // Consuming DOWN keeps the MOVE and UP events of this gesture coming to this
                // listener.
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
                    // Refuses the tap when another window covers this one.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == MotionEvent.FLAG_WINDOW_IS_OBSCURED)
                        return false
                    val currentTimeMillis = System.currentTimeMillis()
                    // Example: last click at 10 000 ms and now 10 500 ms gives a gap of 500, which
                    // is at most 800, so the tap is swallowed; a Checkable view skips this check.
                    if (currentTimeMillis.minus(view.getViewTagValue()) <= 800 && view !is Checkable) {
                        return true
                    }
                    view.setViewTagValue(currentTimeMillis)

                    // Null content or start are sent as empty strings.
                    fragment.startActivity(
                        Intent(fragment.requireActivity(), AnnouncementDetailActivity::class.java)
                            .putExtra("EXTRA_ANNOUNCEMENT_DETAIL", announcement.content ?: "")
                            .putExtra("EXTRA_START_ANNOUNCEMENT_DATE", announcement.start ?: "")
                    )
                }
                // UP is consumed even when the finger moved beyond the slop, so no click happens
                // in that case.
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
            else -> return false
        }
    }
}
