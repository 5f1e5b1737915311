/*
 * Turns a tap on the change-method text into a jump of the host activity's pager back to its first
 * page and a cleared passport field. The listener handles raw touch events itself. The down
 * position goes into the shared FloatRef holders, and moves and the up event are checked against
 * the touch slop. An accepted tap is throttled by a timestamp kept in the target view's tag.
 */
package com.zenrifen.onboard.ui.login

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class ChangeMethodTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val targetView: View,
    private val fragment: OnboardForeignerFragment
) : View.OnTouchListener {

    private companion object {
        const val CHANGE_METHOD_VIEW_THROTTLE_MS = 800L
    }

    override fun onTouch(v: View, e: MotionEvent): Boolean {
        return when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = e.x
                startY.element = e.y
                true
            }
            MotionEvent.ACTION_UP -> {
                if (abs(e.x - startX.element) > touchSlop || abs(e.y - startY.element) > touchSlop) return true
                // Events delivered while another window covers this one are refused, in line with
                // filterTouchesWhenObscured on the view.
                if ((e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) return false
                val currentTimeMillis = System.currentTimeMillis()
                val oldTimeMillis = targetView.getViewTagValue()
                // Taps repeated within the throttle window are swallowed
                if (currentTimeMillis - oldTimeMillis > CHANGE_METHOD_VIEW_THROTTLE_MS || targetView is Checkable) {
                    // Checkable views skip the throttle. Example: a stored tap at 1000 ms and a
                    // new one at 1500 ms differ by 500, not above 800, so nothing happens; at 1900
                    // ms the gap is 900 and the tap is accepted.
                    targetView.setViewTagValue(currentTimeMillis)
                    // The target must be a TextView and the fragment must be hosted by an
                    // OnboardActivity, or these casts throw.
                    val tv = (targetView as TextView)
                    (fragment.activity as OnboardActivity).binding.viewPager.setCurrentItem(
                        0,
                        false
                    )
                    fragment.clearPassportInput()
                }
                true
            }
            MotionEvent.ACTION_CANCEL -> true
            // A move past the slop returns false, and the up that follows is then consumed without
            // acting, so a drag never counts as a tap.
            MotionEvent.ACTION_MOVE -> {
                val moveX = e.x - startX.element
                val moveY = e.y - startY.element
                return abs(moveX) <= touchSlop && abs(moveY) <= touchSlop
            }
            else -> false
        }
    }
}
